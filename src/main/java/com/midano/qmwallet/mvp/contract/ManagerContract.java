/*
 * Defines the view, model and presenter roles for loading a list of manager entries: the presenter
 * asks the model to fetch, then hands parsed ManagerOutBean objects to the view.
 */
package com.midano.qmwallet.mvp.contract;

import com.midano.qmwallet.bean.ManagerOutBean;
import com.midano.qmwallet.mvp.base.BaseModel;
import com.midano.qmwallet.mvp.base.BasePresenter;
import com.midano.qmwallet.mvp.base.IBaseView;
import com.midano.qmwallet.utils.HttpCallback;

import java.util.List;

public interface ManagerContract {

    interface View extends IBaseView {
        /**
         * Called only when the server reports success, and the list can be empty.
         */
        void getManagerInfoSuccess(List<ManagerOutBean> list);
    }

    interface Model extends BaseModel {
        void getManagerInfo(HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<ManagerContract.View, ManagerContract.Model> {
        public abstract void getManagerInfo();
    }
}
