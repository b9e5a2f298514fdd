/*
 * Lists the merchant's saved addresses, loaded with request 1099, and returns the tapped one to
 * the caller. The right title's text acts as the mode. Switching it to 保存 shows the add button and
 * puts the adapter into its edit state. Switching back sends one 1100 request per address with its
 * isDefault flag. The add button opens JwxfEditAdressActivity. When it returns with code 2,
 * getData leaves edit mode and reloads the list. Network results are posted through handler, so
 * views and toasts change on the thread that created the activity.
 */
package com.midano.qmwallet.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.midano.qmwallet.Adapter.AdressChooseAdapter;
import com.midano.qmwallet.BaseFragment;
import com.midano.qmwallet.friends.utils.ToastUtils;
import com.midano.qmwallet.model.AdressListOnBean;
import com.midano.qmwallet.model.AdressOutBean;
import com.midano.qmwallet.model.DefaultAdressOnBean;
import com.midano.qmwallet.utils.EncryptionHelper;
import com.midano.qmwallet.utils.HttpCallback;
import com.midano.qmwallet.utils.MResource;
import com.midano.qmwallet.utils.OkHttp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JwxfAdressChooseActivity extends BaseActivity{
    private Gson mGson=new Gson();
    private Handler handler=new Handler();
    private ListView mListView;
    /**
     * The list behind position lookups, replaced by each successful load and by saving in edit
     * mode.
     */
    private List<AdressOutBean> beans;
    private Context mContext;
    private AdressChooseAdapter mAdapter;
    private Button mAddBtn;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this,"layout","activity_jwxf_choose_adress"));
        mContext=this;
        setTitle("选择收货地址","管理",true);
        initView();
        initData();
        getAdress();
    }

    private void initView() {
        mListView= findViewById(MResource.getIdByName(this,"id","listview"));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This plain ListView has no header row, so the position indexes beans directly. A
                // tap returns the address even while in edit mode.
                AdressOutBean bean=beans.get(position);
                Intent data=new Intent();
                data.putExtra("data",bean);
                // Result code 2 and the extra "data" carry the chosen AdressOutBean back to the
                // activity that started this one.
                setResult(2,data);
                finish();
            }
        });
        mAddBtn= findViewById(MResource.getIdByName(this,"id","add_adress"));
        mAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2 matches the branch in onActivityResult that reloads the list.
                startActivityForResult(new Intent(mContext,JwxfEditAdressActivity.class),2);
            }
        });
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                // The button's own text is the only record of the mode: "管理" means viewing, "保存"
                // means editing.
                if (mRightTitle.getText().toString().equals("管理")){
                    mRightTitle.setText("保存");
                    mAddBtn.setVisibility(View.VISIBLE);
                    if (mAdapter!=null){
                        // Before the first load succeeds there is no adapter, so the toggle only
                        // changes the title and the add button.
                        mAdapter.setStatus(true);
                    }
                }else{
                    mAddBtn.setVisibility(View.GONE);
                    mRightTitle.setText("管理");
                    if (mAdapter!=null){
                        // Takes the adapter's list, so the flags as edited are what get saved, and
                        // later taps index this same list.
                        beans=mAdapter.getData();
                        for (int i = 0; i < beans.size(); i++) {
                            AdressOutBean adbean=beans.get(i);
                            // Every address is saved with its own request. Only addresses whose
                            // isDefault is "1" show the server's message, so the others are saved
                            // without a toast.
                            if ("1".equals(adbean.getIsDefault())){
                                saveData(adbean.getID(),adbean.getIsDefault(),true);
                            }else{
                                saveData(adbean.getID(),adbean.getIsDefault(),false);
                            }
                        }
                        mAdapter.setStatus(false);
                    }
                }
            }
        });
    }

    private void saveData(String Id,final String isdefault, final boolean isToast) {
        // The key is the MD5 of "1100" followed by this timestamp, and the same timestamp goes
        // into the body.
        long transTimeSpan= EncryptionHelper.getDate();
        String keySource="1100"+transTimeSpan;
        String transKey= EncryptionHelper.md5(keySource);
        // With no merchant number in the login data, the save is skipped without any message.
        if (BaseFragment.bean!=null&&BaseFragment.bean.getUserData()!=null&&BaseFragment.bean.getUserData().getMerchant()!=null&&!TextUtils.isEmpty(BaseFragment.bean.getUserData().getMerchant().getMerchantNo())) {
            String merchantNo = BaseFragment.bean.getUserData().getMerchant().getMerchantNo();
            DefaultAdressOnBean mAdressBean = new DefaultAdressOnBean("1100", transKey, transTimeSpan,Id ,merchantNo, isdefault);
            String mValue = mGson.toJson(mAdressBean);
            OkHttp.post(mValue, new HttpCallback() {
                @Override
                public void onFailure(final String errmsg) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(errmsg)) {
                                ToastUtils.showToast(mContext, errmsg);
                            }
                        }
                    });
                }

                @Override
                public void onSuccess(final String response) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(response);
                                // The value is discarded. A response without nResul throws here,
                                // and no toast is shown.
                                object.getInt("nResul");
                                String sMessage = object.getString("sMessage");
                                if (isToast&&!TextUtils.isEmpty(sMessage)) {
                                    ToastUtils.showToast(mContext, sMessage);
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

    private void initData() {

    }
    private void getData() {
        // Restores view mode before reloading, so a return from the edit screen never leaves the
        // add button showing.
        mRightTitle.setText("管理");
        mAddBtn.setVisibility(View.GONE);
        getAdress();
    }
    private void getAdress() {
        long transTimeSpan= EncryptionHelper.getDate();
        // Same key rule as saving, but with code 1099: the MD5 of the code plus the timestamp sent
        // in the body.
        String keySource="1099"+transTimeSpan;
        String transKey= EncryptionHelper.md5(keySource);
        if (BaseFragment.bean!=null&&BaseFragment.bean.getUserData()!=null&&BaseFragment.bean.getUserData().getMerchant()!=null&&!TextUtils.isEmpty(BaseFragment.bean.getUserData().getMerchant().getMerchantNo())) {
            String merchantNo = BaseFragment.bean.getUserData().getMerchant().getMerchantNo();
            AdressListOnBean mAdressBean = new AdressListOnBean("1099", transKey, transTimeSpan,merchantNo);
            String mValue = mGson.toJson(mAdressBean);
            OkHttp.post(mValue, new HttpCallback() {
                @Override
                public void onFailure(final String errmsg) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(errmsg)) {
                                ToastUtils.showToast(mContext, errmsg);
                            }
                        }
                    });
                }
                @Override
                public void onSuccess(final String response) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(response);
                                int nResul = object.getInt("nResul");
                                String data = object.getString("Data");
                                String sMessage = object.getString("sMessage");
                                if (!TextUtils.isEmpty(data) && nResul == 1) {
                                    beans=new ArrayList<AdressOutBean>();
                                    // Data is a JSON array string with one address object per
                                    // element.
                                    JSONArray array = new JSONArray(data);
                                    for (int i = 0; i < array.length(); i++) {
                                       AdressOutBean mMyBean = mGson.fromJson(array.getString(i),AdressOutBean.class);
                                        beans.add(mMyBean);
                                    }
                                    // An empty result sets an empty adapter too, so the rows
                                    // shown always match beans.
                                    mAdapter=new AdressChooseAdapter(mContext,beans);
                                    mListView.setAdapter(mAdapter);
                                } else {
                                    if (!TextUtils.isEmpty(sMessage)) {
                                        ToastUtils.showToast(mContext, sMessage);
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

    //接收从编辑地址页面返回的数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either request/result pair resets the title to "管理", hides the add button and reloads
        // the list.
        if (requestCode==1&&resultCode==1){
            getData();
        }else if(requestCode==2&&resultCode==2){
            getData();
        }
    }
}
