/*
 * Home tab. On creation it reads the merchant number from the merchant_no string resource and asks
 * Tab1Presenter for merchant info, banners, the latest message and an update check; the results
 * come back through the Tab1Contract.View callbacks, which fill the text views. Pull-to-refresh
 * repeats only the merchant-info request. Four buttons open the car, order, consume and manager
 * screens; order and consume share JwxfXiaDanActivity and differ only by the type extra. A
 * successful merchant lookup is stored in the static BaseFragment.bean, which the address screens
 * read for MerchantNo.
 */
package com.midano.qmwallet.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.midano.qmwallet.BaseFragment;
import com.midano.qmwallet.Other.model.LoginInfoBean;
import com.midano.qmwallet.activity.CarHandActivity;
import com.midano.qmwallet.activity.JwxfXiaDanActivity;
import com.midano.qmwallet.activity.ManagerActivity;
import com.midano.qmwallet.bean.Tab1BannerOutBean;
import com.midano.qmwallet.mvp.contract.Tab1Contract;
import com.midano.qmwallet.mvp.model.Tab1Model;
import com.midano.qmwallet.mvp.presenter.Tab1Presenter;
import com.midano.qmwallet.utils.MResource;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

/**
 * 首页：商户信息、公告、最新消息及各业务入口
 */
public class Tab1Fragment extends BaseFragment implements Tab1Contract.View, View.OnClickListener, PullToRefreshBase.OnRefreshListener<ScrollView> {
    private Context mContext;
    private Tab1Presenter mPresenter;
    private PullToRefreshScrollView mScrollView;
    private TextView mMerchantName, mBanner, mNewMessage;
    /**
     * Read once from resources and reused for every refresh.
     */
    private String mMerchantNo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(MResource.getIdByName(mContext, "layout", "fragment_tab1"), container, false);
        mScrollView = view.findViewById(MResource.getIdByName(mContext, "id", "scrollview"));
        mMerchantName = view.findViewById(MResource.getIdByName(mContext, "id", "merchant_name"));
        mBanner = view.findViewById(MResource.getIdByName(mContext, "id", "banner"));
        mNewMessage = view.findViewById(MResource.getIdByName(mContext, "id", "new_message"));
        mScrollView.setOnRefreshListener(this);
        view.findViewById(MResource.getIdByName(mContext, "id", "btn_car")).setOnClickListener(this);
        view.findViewById(MResource.getIdByName(mContext, "id", "btn_order")).setOnClickListener(this);
        view.findViewById(MResource.getIdByName(mContext, "id", "btn_consume")).setOnClickListener(this);
        view.findViewById(MResource.getIdByName(mContext, "id", "btn_manager")).setOnClickListener(this);

        // Read before the presenter calls, because getUserInfo and getNewMessage both need it.
        mMerchantNo = mContext.getString(MResource.getIdByName(mContext, "string", "merchant_no"));
        mPresenter = new Tab1Presenter();
        // setVM wires in the context, view and model, so it must come before the four requests
        // below, which use them.
        mPresenter.setVM(mContext, this, new Tab1Model());
        mPresenter.getUserInfo(mMerchantNo, mScrollView);
        mPresenter.getBannerInfo();
        mPresenter.getNewMessage(mMerchantNo);
        mPresenter.checkUpdate();
        return view;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        mPresenter.getUserInfo(mMerchantNo, mScrollView);
    }

    @Override
    public void onClick(View v) {
        // Each id is looked up by name again for every comparison; the buttons were registered
        // through the same lookup, so the branches match what onCreateView set up.
        int id = v.getId();
        if (id == MResource.getIdByName(mContext, "id", "btn_car")) {
            startActivity(new Intent(mContext, CarHandActivity.class));
        } else if (id == MResource.getIdByName(mContext, "id", "btn_order")) {
            // JwxfXiaDanActivity takes type as a String: "0" here orders, and "1" below consumes.
            startActivity(new Intent(mContext, JwxfXiaDanActivity.class).putExtra("type", "0"));
        } else if (id == MResource.getIdByName(mContext, "id", "btn_consume")) {
            startActivity(new Intent(mContext, JwxfXiaDanActivity.class).putExtra("type", "1"));
        } else if (id == MResource.getIdByName(mContext, "id", "btn_manager")) {
            startActivity(new Intent(mContext, ManagerActivity.class));
        }
    }

    @Override
    public void getUserInfoSuccess(LoginInfoBean merchantBean) {
        // Because every level is checked, a reply without a merchant leaves the earlier
        // BaseFragment.bean and the shown name in place.
        if (merchantBean == null || merchantBean.getUserData() == null || merchantBean.getUserData().getMerchant() == null) {
            return; // 1017 被拒时没有商户，不当作已登录
        }
        // The bean is stored before the name check, so a merchant with an empty name still counts
        // as signed in.
        BaseFragment.bean = merchantBean;
        // An empty name keeps the text the view already showed instead of clearing it.
        if (!TextUtils.isEmpty(merchantBean.getUserData().getMerchant().getName())) {
            mMerchantName.setText(merchantBean.getUserData().getMerchant().getName());
        }
    }

    @Override
    public void getBannerInfoSuccess(List<Tab1BannerOutBean> list) {
        // The separator is added only before the second and later titles: titles A and B give
        // "A\nB", and an empty list gives empty text.
        StringBuilder titles = new StringBuilder();
        for (Tab1BannerOutBean banner : list) {
            if (titles.length() > 0) {
                titles.append("\n");
            }
            titles.append(banner.getTitle());
        }
        mBanner.setText(titles.toString());
    }

    @Override
    public void getNewMessageSuccess(String noticeId, String messContent) {
        mNewMessage.setText(messContent);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
