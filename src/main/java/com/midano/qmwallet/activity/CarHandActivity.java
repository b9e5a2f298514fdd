/*
 * Shows a paged, pull-to-refresh list of entries fetched with request code "1089", ten rows per
 * page. Every pull resets or advances mPage, relabels both loading headers and calls initData.
 * initData posts a signed JSON request; its callback parses the nested response into fields and
 * posts refreshView to the main Handler. refreshView compares mPage with the reported page count
 * to decide whether to replace, append to or keep mListUse, the list the adapter holds. Tapping a
 * row opens the detail screen with that item, and the right title opens the application details
 * screen.
 */
package com.midano.qmwallet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.midano.qmwallet.Adapter.CarHandAdapter;
import com.midano.qmwallet.friends.utils.ToastUtils;
import com.midano.qmwallet.model.CarHandlBean;
import com.midano.qmwallet.model.HandCarInfoBean;
import com.midano.qmwallet.utils.EncryptionHelper;
import com.midano.qmwallet.utils.HttpCallback;
import com.midano.qmwallet.utils.MResource;
import com.midano.qmwallet.utils.OkHttp;
import com.midano.qmwallet.utils.T;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class CarHandActivity extends BaseActivity  implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener,View.OnClickListener {
    private Context mContext;
    private HandCarInfoBean mHandCarInfoBean;
    /**
     * Rows parsed from the latest response only; rebuilt on each success and merged into mListUse
     * by refreshView.
     */
    private List<HandCarInfoBean.InfoBean1.InfoBean2> mList;
    private Gson mGson = new Gson();
    private CarHandAdapter mAdapter;
    private Handler handler = new Handler();
    /**
     * Inner data of the latest response; its page count drives every paging decision in
     * refreshView.
     */
    private HandCarInfoBean.InfoBean1 mInfoBean1;
    /**
     * Starts at 1; pull-down resets it to 1, pull-up increments it before the request, and a
     * failure or an overshoot winds it back.
     */
    private int mPage = 1;//页数
    private final int mPageSize = 10;//默认每页查询10条
    private PullToRefreshListView mListView;
    /**
     * Backing list handed to the adapter; it accumulates pages and is the list that item clicks
     * index into.
     */
    private List<HandCarInfoBean.InfoBean1.InfoBean2> mListUse;

    /**
     * Time text shown in both loading headers; set at creation and again on every pull.
     */
    private String mLastUpdateTime;
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("HH:mm:ss");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "activity_handcaractivity"));
        mContext = this;
        mLastUpdateTime = mDateFormat.format(new Date(System.currentTimeMillis()));
        setTitle(getResources().getString(MResource.getIdByName(this,"string","cartitle")),getResources().getString(MResource.getIdByName(this,"string","carrighttitle")),true);
        initView();
        initData();
    }

    private void initView() {
        mListUse = new ArrayList<>();
        mListView = findViewById(MResource.getIdByName(this, "id", "listview"));
        // BOTH enables the pull-down callback (reload page 1) and the pull-up callback (next
        // page).
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mRightTitle.setOnClickListener(this);
        mListView.setOnRefreshListener(this);
        mListView.setOnItemClickListener(this);

    }

    private void initData() {
        // The key is an MD5 of "1089" joined with this timestamp, and the same timestamp goes in
        // the body, so both must come from this one getDate call.
        long transTimeSpan = EncryptionHelper.getDate();
        String keySource = "1089" + transTimeSpan;
        final String transKey = EncryptionHelper.md5(keySource);

        // Page and size are read here, so mPage must already hold the wanted page before initData
        // runs.
        CarHandlBean mCarBean = new CarHandlBean(
                "1089",
                transKey,
                transTimeSpan,
                "1",
                mPage,
                mPageSize
        );
        String mValue = mGson.toJson(mCarBean);

        OkHttp.post(mValue, new HttpCallback() {
            @Override
            public void onFailure(final String errmsg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mListView.onRefreshComplete();
                        // The page that failed was not loaded, so the next pull-up asks for it again.
                        if (mPage > 1) {
                            mPage--;
                        }
                        ToastUtils.showToast(mContext, errmsg);
                    }
                });

            }

            @Override
            public void onSuccess(String response) {
                // The response nests JSON in strings: its data field is parsed into InfoBean1,
                // whose CarType_URL is a JSON array whose elements are each parsed into an
                // InfoBean2.
                try {
                    mHandCarInfoBean = mGson.fromJson(response, HandCarInfoBean.class);
                    mInfoBean1 = mGson.fromJson(mHandCarInfoBean.getData(), HandCarInfoBean.InfoBean1.class);
                    JSONArray jsonArray = new JSONArray(mInfoBean1.getCarType_URL());
                    mList = new ArrayList<HandCarInfoBean.InfoBean1.InfoBean2>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HandCarInfoBean.InfoBean1.InfoBean2 dataList = mGson.fromJson(jsonArray.getString(i), HandCarInfoBean.InfoBean1.InfoBean2.class);
                        mList.add(dataList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Posted even when parsing throws, so the refresh indicator is always stopped and
                // refreshView decides what to show from the fields that were set.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshView();
                    }
                });
            }
        });
    }


    /**
     * Runs on the main thread after each successful response. With a page count of 3, mPage 1
     * clears mListUse and loads the first rows, and mPage 3 shows the last-page notice and
     * appends. mPage 4 is set back to 3 and returns without touching the list.
     */
    public void refreshView() {
        mListView.onRefreshComplete();
        // A missing body or an nResul other than 1 leaves the shown list as it is.
        if (mHandCarInfoBean == null || mHandCarInfoBean.getnResul() != 1) {
            Toast.makeText(mContext, "获取信息失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // finalPage stays 0 when the inner data is missing, and the branches below treat that as
        // having no pages.
        int finalPage = 0;
        if (mInfoBean1 != null) {
            finalPage = mInfoBean1.getPageCount();
        }

        if (mPage == finalPage) {
            T.showMessage(CarHandActivity.this, "当前是最后一页", 2000);
            if (mPage == 1) {
                mListUse.clear();
            }
        } else if (mPage > finalPage) {
            // Pulling past the end lands back on the last page, so mPage never stays beyond it;
            // with no pages it returns to 1.
            mPage = (finalPage == 0 ? 1 : finalPage);
            // A reload that finds nothing clears the rows shown.
            if (finalPage == 0 && mAdapter != null) {
                mListUse.clear();
                mAdapter.notifyDataSetChanged();
            }
            Toast.makeText(mContext, "没有查询到相关信息", Toast.LENGTH_SHORT).show();
            return;
        } else if (mPage == 1) {
            mListUse.clear();
        }

        // The first non-empty result creates the adapter around mListUse, and later results are
        // appended. A page-1 reload therefore relies on the clears above to avoid duplicate rows.
        if (mAdapter == null) {
            if (mList != null && mList.size() > 0) {
                mListUse.clear();
                mListUse.addAll(mList);
                mAdapter = new CarHandAdapter(mContext, mListUse);
                mListView.setAdapter(mAdapter);
            }
        } else {
            if (mList != null && mList.size() > 0) {
                for (HandCarInfoBean.InfoBean1.InfoBean2 item : mList) {
                    mListUse.add(item);
                }
                mAdapter.setData(mListUse);
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Reload starts from page 1; refreshView clears mListUse when that page-1 result arrives.
        mPage = 1;
        mLastUpdateTime = mDateFormat.format(new Date(System.currentTimeMillis()));
        initPull();
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Advanced before the request; the failure path or refreshView winds it back if that page
        // fails or does not exist.
        mPage++;
        mLastUpdateTime = mDateFormat.format(new Date(System.currentTimeMillis()));
        initPull();
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is one past the index in mListUse, so tapping the first row (position 1)
        // sends mListUse.get(0).
        startActivity(new Intent(this, CarHandDetailActivity.class).putExtra("CAR_FLAG",mListUse.get(position - 1)));
    }

    private void initPull() {
        // (true, false) addresses the top pull-down layout and (false, true) the bottom pull-up
        // one; both show the time of this pull.
        ILoadingLayout layoutProxy = mListView.getLoadingLayoutProxy(true, false);
        layoutProxy.setLastUpdatedLabel("上次刷新时间:" + mLastUpdateTime);
        layoutProxy.setPullLabel("下拉刷新");
        layoutProxy.setRefreshingLabel("正在加载数据");
        layoutProxy.setReleaseLabel("手指释放刷新数据");
        ILoadingLayout endLayout = mListView.getLoadingLayoutProxy(false, true);
        endLayout.setLastUpdatedLabel("上次刷新时间:" + mLastUpdateTime);
        endLayout.setPullLabel("上拉刷新");
        endLayout.setRefreshingLabel("正在加载数据");
        endLayout.setReleaseLabel("手指释放刷新数据");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the right title opens the application details screen; other clicks are left to
        // BaseActivity.
        if(v.getId()==MResource.getIdByName(this,"id","right_title")){
            startActivity(new Intent(this,CarHandShenQingDetailActivity.class));
        }
    }
}
