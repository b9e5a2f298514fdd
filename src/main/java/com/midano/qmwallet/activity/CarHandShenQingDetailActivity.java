/*
 * Shows the logged-in merchant's records from request code 1092 in a paged pull-to-refresh list,
 * and opens CarHandSqStateActivity with a record when its row is tapped. Pull-down reloads page 1
 * with no filters, pull-up asks for the next page with the last filters, and the search icon opens
 * a dialog whose name and phone start a filtered search at page 1. Each caller sets mPage first
 * and then calls initData. initData posts the response back through mHandler, parses one page into
 * mMyList and passes the server's page count to refreshView, which merges that page into mListUse,
 * the list the adapter shows.
 */
package com.midano.qmwallet.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.midano.qmwallet.Adapter.CarHandRecordAdapter;
import com.midano.qmwallet.BaseFragment;
import com.midano.qmwallet.Other.model.LoginInfoBean;
import com.midano.qmwallet.friends.utils.ToastUtils;
import com.midano.qmwallet.model.CarHandSqRecordBean;
import com.midano.qmwallet.model.CarHnadRecordBean;
import com.midano.qmwallet.utils.DialogUtils;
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
import org.json.JSONObject;

public class CarHandShenQingDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener,View.OnClickListener{
    private PullToRefreshListView mListView;
    private CarHandRecordAdapter mAdapter;
    private Context mContext;
    private LoginInfoBean mBean;
    private Gson mGson=new Gson();
    private Handler mHandler=new Handler();
    /**
     * mListUse holds every row shown so far and is the list the adapter was built on; mMyList
     * holds only the page from the latest response.
     */
    private List<CarHnadRecordBean> mListUse;
    private List<CarHnadRecordBean> mMyList;
    /**
     * The 1-based page for the next request, changed before initData is called and stepped back on
     * failure or when past the last page.
     */
    private int mPage=1;
    /**
     * The name and phone filters of the last request, reused by pull-up; empty strings after a
     * pull-down or onResume.
     */
    private String mUserName="";
    private String mPhonenum="";
    private final int mPageSize=10;
    private EditText mMyName;
    private EditText mMyPhone;
    private Dialog mDialog;
    private SimpleDateFormat mDateFormat= new SimpleDateFormat("HH:mm:ss");
    /**
     * The time shown in the loading labels, first set when the activity is created and refreshed
     * on every pull.
     */
    private String mLastUpdateTime=mDateFormat.format(new Date(System.currentTimeMillis()));
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this,"layout","activity_handcarsqxq"));
        mContext=this;
        mBean=BaseFragment.bean;
        setTitle(this.getResources().getString(MResource.getIdByName(this,"string","carrighttitle")),"",true);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen and reloads page 1 with empty filters, so the rows
        // already shown are replaced, not appended to.
        mPage=1;
        initData("","");
    }

    private void initView() {
        mListUse=new ArrayList<CarHnadRecordBean>();
        mListView= findViewById(MResource.getIdByName(this,"id","listview"));
        // BOTH enables pulling from either end: pull-down calls onPullDownToRefresh and pull-up
        // calls onPullUpToRefresh.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(this);
        mListView.setOnItemClickListener(this);
        mRightIcon.setVisibility(View.VISIBLE);
        mRightIcon.setImageResource(MResource.getIdByName(this,"drawable","icon_search_big"));
        mRightIcon.setOnClickListener(this);
    }

    private void initData(String UserName, String Phonenum) {
        // Kept for the next pull-up, which asks for the next page of the same filtered list.
        mUserName=UserName;
        mPhonenum=Phonenum;
        long transTimeSpan= EncryptionHelper.getDate();
        // The key is the MD5 of the code followed by this timestamp. The same transTimeSpan goes into
        // the request body, so both must come from this one getDate() call.
        String keySource="1092"+transTimeSpan;
        String transKey= EncryptionHelper.md5(keySource);
        // If the login data has no merchant number, no request is sent and the list stays as it
        // is.
        if (mBean!=null&&mBean.getUserData()!=null&&mBean.getUserData().getMerchant()!=null&&!TextUtils.isEmpty(mBean.getUserData().getMerchant().getMerchantNo())){
            String mMerchantNo=mBean.getUserData().getMerchant().getMerchantNo();
            // The body carries the code, key and timestamp, the literal "1", the merchant number,
            // both filters, the page size of 10 and mPage.
            CarHandSqRecordBean mCarBean=new CarHandSqRecordBean("1092",transKey,transTimeSpan,"1",mMerchantNo,UserName,Phonenum,mPageSize,mPage);
            String mValue=mGson.toJson(mCarBean);
            OkHttp.post(mValue, new HttpCallback() {
                @Override
                public void onFailure(final String errmsg) {
                    // The callback posts its work to mHandler, which was created with the
                    // activity, so the list and toasts are touched on that thread.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Ends the loading indicator for whichever pull started this request.
                            mListView.onRefreshComplete();
                            // The page that failed was not loaded, so the next pull-up asks for it
                            // again.
                            if (mPage>1){
                                mPage--;
                            }
                            if (!TextUtils.isEmpty(errmsg)){
                                ToastUtils.showToast(mContext,errmsg);
                            }
                        }
                    });
                }
                @Override
                public void onSuccess(final String response) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mListView.onRefreshComplete();
                            try {
                                // A fresh list for each response, so refreshView sees only this
                                // page.
                                mMyList=new ArrayList<CarHnadRecordBean>();
                                JSONObject object=new JSONObject(response);
                                int nResul=object.getInt("nResul");
                                String data=object.getString("Data");
                                String sMessage=object.getString("sMessage");
                                // Data is itself a JSON string holding carList, a JSON array
                                // string of records, and pageCount.
                                if (!TextUtils.isEmpty(data)&&nResul==1){
                                    JSONObject object1=new JSONObject(data);
                                    String carlist=object1.getString("carList");
                                    int pagecount=object1.getInt("pageCount");
                                    JSONArray array=new JSONArray(carlist);
                                    for (int i = 0; i <array.length() ; i++) {
                                        CarHnadRecordBean mMyBean=mGson.fromJson(array.getString(i),CarHnadRecordBean.class);
                                        mMyList.add(mMyBean);
                                    }
                                    // refreshView also handles an empty page past the last one.
                                    refreshView(pagecount);
                                }else{
                                    if (!TextUtils.isEmpty(sMessage)){
                                        ToastUtils.showToast(mContext,sMessage);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * finalPage is the server's page count. If mPage is past it, mPage is pulled back and nothing
     * is appended. For example, with pageCount 3 a pull-up to page 4 resets mPage to 3, and with
     * pageCount 0 it resets to 1 and clears the rows shown. Page 1 replaces the list, and later
     * pages append.
     */
    public void refreshView(int finalPage){
        // Reached when this is the last page. With pageCount 3 and page 3, the toast shows and the
        // rows are still appended. With pageCount 1 and page 1, the old rows are cleared first.
        if (mPage==finalPage) {
            T.showMessage(this, "当前是最后一页",  2000);
            if (mPage==1){
                mListUse.clear();
            }
        }else if (mPage>finalPage) {
            mPage = finalPage==0?1:finalPage;
            if (finalPage==0&&mAdapter!=null){
                mListUse.clear();
                mAdapter.notifyDataSetChanged();
            }
            Toast.makeText(mContext, "没有查询到相关信息", Toast.LENGTH_SHORT).show();
            return;
        }else if (mPage==1){
            mListUse.clear();
        }
        // The first non-empty page builds the adapter over mListUse. Later pages add to mListUse
        // and notify the adapter. If no adapter exists yet and the page is empty, the list stays
        // blank.
        if (mAdapter==null){
            if (mMyList!=null && mMyList.size()>0) {
                mListUse.clear();
                mListUse.addAll(mMyList);
                mAdapter=new CarHandRecordAdapter(mContext,mListUse);
                mListView.setAdapter(mAdapter);
            }
        }else{
            if (mMyList!=null&&mMyList.size()>0) {
                for (CarHnadRecordBean bean:mMyList){
                    mListUse.add(bean);
                }
                mAdapter.setData(mListUse);
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        mPage=1;
        // The new time only appears because initPull runs next and rewrites the labels.
        mLastUpdateTime=mDateFormat.format(new Date(System.currentTimeMillis()));
        initPull();
        initData("","");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page moves forward before the request. onFailure or refreshView moves it back if
        // that page cannot be shown.
        mPage++;
        mLastUpdateTime=mDateFormat.format(new Date(System.currentTimeMillis()));
        initPull();
        initData(mUserName,mPhonenum);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The pull-to-refresh list puts its header at position 0, so row n of mListUse is at
        // position n+1.
        startActivity(new Intent(this,CarHandSqStateActivity.class).putExtra("CAR_FLAG",mListUse.get(position-1)));
    }
    private void initPull() {
        // 设置下拉刷新文本
        ILoadingLayout layoutProxy = mListView.getLoadingLayoutProxy(true,
                false);
        layoutProxy.setLastUpdatedLabel("上次刷新时间:" + mLastUpdateTime);
        layoutProxy.setPullLabel("下拉刷新"); // 刚下拉时，显示的提示
        layoutProxy.setRefreshingLabel("正在加载数据"); // 刷新时
        layoutProxy.setReleaseLabel("手指释放刷新数据"); // 下拉达到一定距离时，显示的提示

        // 设置上拉刷新文本
        ILoadingLayout endLayout = mListView.getLoadingLayoutProxy(false, true);
        endLayout.setLastUpdatedLabel("上次刷新时间:" + mLastUpdateTime);
        endLayout.setPullLabel("上拉刷新"); // 刚上拉时，显示的提示
        endLayout.setRefreshingLabel("正在加载数据"); // 刷新时
        endLayout.setReleaseLabel("手指释放刷新数据"); // 上拉达到一定距离时，显示的提示
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // One handler serves both the search icon and the dialog button, told apart by view id.
        if (v.getId()==MResource.getIdByName(this,"id","right_icon")){
            int viewid=MResource.getIdByName(this,"layout","dialog_carhand_layout");
            // The fields are looked up again each time the dialog opens, so mMyName and mMyPhone
            // always belong to the latest dialog.
            mDialog= DialogUtils.showDialogNoTitle(this,viewid,true);
            View mView=mDialog.getWindow().getDecorView();
            mMyName= mView.findViewById(MResource.getIdByName(this,"id","dia_name"));
            mMyPhone= mView.findViewById(MResource.getIdByName(this,"id","dia_phone"));
            Button mMyBtn= mView.findViewById(MResource.getIdByName(this,"id","dia_btn"));
            mMyBtn.setOnClickListener(this);
        }else if (v.getId()==MResource.getIdByName(this,"id","dia_btn")){
            // A search starts again at page 1; pull-ups keep its filters, and a pull-down or a
            // return to this screen clears them.
            mPage=1;
            initData(mMyName.getText().toString(),mMyPhone.getText().toString());
            mDialog.dismiss();
        }
    }
}
