/*
 * Defines the roles for the home tab. The presenter drives four independent requests through the
 * model: user info, banners, latest notice and update check. Each model method only sends its
 * request and answers through the given HttpCallback, and the presenter reports parsed results
 * back to the view.
 */
package com.midano.qmwallet.mvp.contract;

import com.midano.qmwallet.Other.model.LoginInfoBean;
import com.midano.qmwallet.bean.Tab1BannerOutBean;
import com.midano.qmwallet.mvp.base.BaseModel;
import com.midano.qmwallet.mvp.base.BasePresenter;
import com.midano.qmwallet.mvp.base.IBaseView;
import com.midano.qmwallet.utils.HttpCallback;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

/**
 * APP主页的契约类
 */

public interface Tab1Contract {
    interface View extends IBaseView {
        void getUserInfoSuccess(LoginInfoBean merchantBean);
        void getBannerInfoSuccess(List<Tab1BannerOutBean> list);
        /**
         * Either argument is an empty string when the server data lacks that field.
         */
        void getNewMessageSuccess(String noticeId, String messContent);
    }

    interface Model extends BaseModel {
        void getUserInfo(String MerchantNo, HttpCallback callback);
        void getBannerInfo(HttpCallback callback);
        void getNewMessage(String MerchantNo, HttpCallback callback);
        void checkUpdate(String versionCode, HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<Tab1Contract.View, Tab1Contract.Model> {
        /**
         * The scroll view is only used to end its refresh animation and may be null.
         */
        public abstract void getUserInfo(String MerchantNo, PullToRefreshScrollView mScrollView);
        public abstract void getBannerInfo();
        public abstract void getNewMessage(String MerchantNo);
        public abstract void checkUpdate();
    }
}
