/*
 * Customer-list MVP contract. The model fetches one page by merchant, current page and page size;
 * the presenter adds the load type and the list widget; the view receives the page count, the
 * total and the rows.
 */
package com.midano.qmwallet.mvp.contract;

import com.midano.qmwallet.bean.CustorOutBean;
import com.midano.qmwallet.mvp.base.BaseModel;
import com.midano.qmwallet.mvp.base.BasePresenter;
import com.midano.qmwallet.mvp.base.IBaseView;
import com.midano.qmwallet.utils.HttpCallback;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 客户列表的契约类，type 1 重新加载，2 下一页
 */
public interface CustomContract {

    interface View extends IBaseView {
        /**
         * PageCount and Count arrive as Strings. type is echoed back from the presenter call so
         * the view knows how to merge the rows.
         */
        void getUserInfoSuccess(String PageCount, String Count, List<CustorOutBean> list, int type);
    }

    interface Model extends BaseModel {
        void getUserInfo(String MerchantNo, int CurPage, int PageSize, HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<CustomContract.View, CustomContract.Model> {
        public abstract void getUserInfo(String MerchantNo, int CurPage, int PageSize, int type, PullToRefreshListView mListView);
    }
}
