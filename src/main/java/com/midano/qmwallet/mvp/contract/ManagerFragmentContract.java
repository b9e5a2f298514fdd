/*
 * Manager-login contract: the presenter takes a phone number, the model sends it with an
 * HttpCallback, and the view is either told of success or given a message.
 */
package com.midano.qmwallet.mvp.contract;

import com.midano.qmwallet.mvp.base.BaseModel;
import com.midano.qmwallet.mvp.base.BasePresenter;
import com.midano.qmwallet.mvp.base.IBaseView;
import com.midano.qmwallet.utils.HttpCallback;

/**
 * 公司管理的契约类
 */
public interface ManagerFragmentContract {

    interface View extends IBaseView {
        void loginMangerSuccess();
    }

    interface Model extends BaseModel {
        void loginManger(String phone, HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<ManagerFragmentContract.View, ManagerFragmentContract.Model> {
        public abstract void loginManger(String phone);
    }
}
