/*
 * Shows the merchant's customers in a pull-to-refresh list that loads pages of 10 through
 * CustomPresenter. Pulling down asks for page 1 with type 1, which clears and refills the rows;
 * pulling up asks for mPage + 1 with type 2, which appends. The presenter reports back through
 * getUserInfoSuccess. mPage only advances when an appended page is non-empty, so an empty last
 * page is requested again on the next pull-up.
 */
package com.midano.qmwallet.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.midano.qmwallet.BaseFragment;
import com.midano.qmwallet.bean.CustorOutBean;
import com.midano.qmwallet.mvp.contract.CustomContract;
import com.midano.qmwallet.mvp.model.CustomModel;
import com.midano.qmwallet.mvp.presenter.CustomPresenter;
import com.midano.qmwallet.utils.MResource;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户的客户列表（1103），每页10条：下拉重载第1页，上拉追加下一页
 */
public class CustomActivity extends BaseActivity implements CustomContract.View, PullToRefreshBase.OnRefreshListener2<ListView> {
    private final int mPageSize = 10;
    /**
     * The last page shown; it is reset to 1 on every type-1 reply.
     */
    private int mPage = 1;
    private String mMerchantNo = "";
    private CustomPresenter mPresenter;
    private PullToRefreshListView mListView;
    private TextView mCount;
    /**
     * Backing list of the ArrayAdapter, edited in place so that notifyDataSetChanged picks up the
     * changes.
     */
    private List<String> mRows = new ArrayList<String>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "activity_custom"));
        setTitle("我的客户", "", true);
        if (BaseFragment.bean != null && BaseFragment.bean.getUserData() != null && BaseFragment.bean.getUserData().getMerchant() != null && !TextUtils.isEmpty(BaseFragment.bean.getUserData().getMerchant().getMerchantNo())) {
            mMerchantNo = BaseFragment.bean.getUserData().getMerchant().getMerchantNo();
        }
        mCount = findViewById(MResource.getIdByName(this, "id", "custom_count"));
        mListView = findViewById(MResource.getIdByName(this, "id", "listview"));
        // BOTH enables pull-down and pull-up, which are routed to the two callbacks below.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(this);
        mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mRows);
        mListView.setAdapter(mAdapter);
        mPresenter = new CustomPresenter();
        mPresenter.setVM(this, this, new CustomModel());
        // The first load is the same page-1 replace request that a pull-down sends.
        mPresenter.getUserInfo(mMerchantNo, 1, mPageSize, 1, mListView);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        mPresenter.getUserInfo(mMerchantNo, 1, mPageSize, 1, mListView);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        mPresenter.getUserInfo(mMerchantNo, mPage + 1, mPageSize, 2, mListView);
    }

    @Override
    public void getUserInfoSuccess(String PageCount, String Count, List<CustorOutBean> list, int type) {
        mCount.setText("客户总数：" + Count);
        if (type == 1) {
            mPage = 1;
            mRows.clear();
        } else if (list.size() > 0) {
            mPage++;
        }
        for (CustorOutBean bean : list) {
            // Each row shows name and phone on one line and the add time on the next.
            mRows.add(bean.getName() + "  " + bean.getPhone() + "\n" + bean.getAddTime());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
