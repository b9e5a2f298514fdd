/*
 * Runs an order-confirmation screen: it loads the merchant's default delivery address, lets the
 * user pick another one, and on confirmation takes one location fix before placing the order. The
 * address comes either from a signed POST handled in getAdress and refreshView, or from the
 * chooser screen through onActivityResult and refresh. Both paths leave the chosen address ID in
 * mID, which xiaDan requires. The confirm button starts the location client, and
 * MyLocationListener stores the coordinates, stops the client and calls xiaDan. For type "0" the
 * presenter submits the payment and answers through getKJInfo, which opens the returned pay URL;
 * type "1" goes to the pay-way screen instead.
 */
package com.midano.qmwallet.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.midano.qmwallet.BaseFragment;
import com.midano.qmwallet.friends.utils.ToastUtils;
import com.midano.qmwallet.home.model.JyBean;
import com.midano.qmwallet.home.presenter.MainFgPresenter;
import com.midano.qmwallet.home.view.IMainFgView;
import com.midano.qmwallet.model.AdressListOnBean;
import com.midano.qmwallet.model.AdressOutBean;
import com.midano.qmwallet.share.RWebActivity;
import com.midano.qmwallet.utils.EncryptionHelper;
import com.midano.qmwallet.utils.HttpCallback;
import com.midano.qmwallet.utils.MResource;
import com.midano.qmwallet.utils.OkHttp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JwxfXiaDanActivity extends BaseActivity implements IMainFgView {
    private TextView mXfjeTxt;
    private Button mSureBtn;
    private TextView mNameTxt;
    private TextView mPhoneTxt;
    private TextView mAdressTxt;
    private Context mContext;
    private PercentRelativeLayout mRelay;
    private PercentRelativeLayout mTopRelay;
    private LinearLayout mLine1;
    private String mType;
    /**
     * Default address picked by refreshView; null when the loaded list has no entry flagged as
     * default.
     */
    private AdressOutBean mBean;
    /**
     * Presenter that submits the order; it answers through the IMainFgView callbacks, of which
     * only getKJInfo acts here.
     */
    private MainFgPresenter mainFgPresenter = new MainFgPresenter(this);
    private Gson mGson = new Gson();
    /**
     * Created on the main thread, so Runnables posted from the HTTP callbacks run their view
     * updates there.
     */
    private Handler handler = new Handler();
    /**
     * mName through mDetail hold the parts of the address last picked in the chooser; only refresh
     * writes them.
     */
    private String mName = "";
    private String mPhone = "";
    private String mProvince = "";
    private String mCity = "";
    private String mArea = "";
    private String mDetail = "";
    /**
     * Merchant number sent with the order; it stays empty if the shared login data lacks one.
     */
    String merchantNo = "";
    /**
     * Amount ordered; the shown code never changes it, so every order is for 200, shown as
     * "200.00" on the pay page.
     */
    private double mPayMoney = 200;
    /**
     * ID of the chosen delivery address; empty means none, and xiaDan then refuses to order.
     */
    private String mID = "";
    /**
     * Request code for the address chooser; onActivityResult matches results against it.
     */
    private int mRequestCode = 1;
    public LocationClient mLocationClient = null;
    /**
     * Written by MyLocationListener just before it calls xiaDan, so an order carries the fix that
     * triggered it.
     */
    double latitude = 0;
    double longitude = 0;
    public MyLocationListener myListener = new MyLocationListener();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(MResource.getIdByName(mContext, "layout", "activity_jwxf_dingdan"));
        setTitle("确认订单","",true);
        // initView must run before initData, because initData and the address response write to
        // the views that initView looks up.
        initView();
        initData();
    }

    /**
     * 处理页面控件
     */
    private void initView() {
        mXfjeTxt = findViewById(MResource.getIdByName(mContext, "id", "xfje_text"));
        mSureBtn = findViewById(MResource.getIdByName(mContext, "id", "sure_btn"));
        mNameTxt = findViewById(MResource.getIdByName(mContext, "id", "name"));
        mPhoneTxt = findViewById(MResource.getIdByName(mContext, "id", "phone"));
        mAdressTxt = findViewById(MResource.getIdByName(mContext, "id", "adress"));
        mRelay = findViewById(MResource.getIdByName(mContext, "id", "top_relay"));
        mTopRelay = findViewById(MResource.getIdByName(mContext, "id", "top_layout"));
        mLine1 = findViewById(MResource.getIdByName(mContext, "id", "line1"));

        // Confirming does not order directly but first needs a location fix. Without either
        // location permission it only asks for both under request code 10000; with one granted it
        // starts the client, and the listener places the order.
        mSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) mContext,new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION},10000);
                } else {
                    mLocationClient.start();
                }
            }
        });

        // Opens the address chooser; its result arrives in onActivityResult under mRequestCode.
        mTopRelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(mContext, JwxfAdressChooseActivity.class);
                startActivityForResult(mIntent,mRequestCode);
            }
        });

        //声明LocationClient类
        mLocationClient = new LocationClient(getApplicationContext());
        // Options must be set on the client before start is called from the confirm button.
        initLocation();
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
    }

    /**
     * Configures high-accuracy, GPS-enabled fixes in the bd09ll coordinate system, repeating every
     * 1000 ms until the listener stops the client after its first result.
     */
    private void initLocation(){
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        int span=1000;
        option.setScanSpan(span);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setLocationNotify(true);//可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        mLocationClient.setLocOption(option);
    }

    /**
     * 下单
     */
    private void xiaDan() {
        // An address ID is required for both order types; with none, the user is only told to
        // choose an address.
        if (!TextUtils.isEmpty(mID)) {
            if (mType.equals("0")) {
                // Sends the fixed amount, merchant number, coordinates as strings and the address
                // ID; the other arguments are constants passed as they stand. The presenter's
                // answer arrives in getKJInfo.
                mainFgPresenter.KJTrans(new JyBean("" + mPayMoney, merchantNo, 1, "K0", 1, 4, "", 123, ""+latitude,""+longitude,mID));
            } else if (mType.equals("1")) {
                startActivity(new Intent(this, JwxfPayWayActivity.class));
            }
        } else {
            ToastUtils.showToast(mContext, "请选择收货地址");
        }
    }

    /**
     * 获取数据
     */
    @SuppressLint("WrongConstant")
    private void initData() {
        mType = getIntent().getStringExtra("type");
        // Type "1" hides the amount and relabels the button; any other value keeps the amount
        // visible.
        if (!TextUtils.isEmpty(mType) && "1".equals(mType)) {
            mXfjeTxt.setVisibility(View.GONE);
            mSureBtn.setText("确认消费");
        }
        // Each link of the shared login data is null-checked, so a missing merchant leaves
        // merchantNo empty rather than throwing.
        if (BaseFragment.bean != null && BaseFragment.bean.getUserData() != null && BaseFragment.bean.getUserData().getMerchant() != null && !TextUtils.isEmpty(BaseFragment.bean.getUserData().getMerchant().getMerchantNo())) {
            merchantNo = BaseFragment.bean.getUserData().getMerchant().getMerchantNo();
        }
        getAdress();
    }

    @SuppressLint("WrongConstant")
    private void refreshView(List<AdressOutBean> list) {
        // The first entry flagged "1" wins. mBean is reset before the loop, so if no entry is
        // flagged, no earlier address stays in effect.
        mBean = null;
        for (AdressOutBean bean : list) {
            if ("1".equals(bean.getIsDefault())) {
                mBean = bean;
                break;
            }
        }
        if (mBean != null) {
            mID = mBean.getID();
            mLine1.setVisibility(View.INVISIBLE);
            mRelay.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mBean.getName())) {
                mNameTxt.setText("收货人：" + mBean.getName());
            }
            if (!TextUtils.isEmpty(mBean.getPhoneNumber())) {
                mPhoneTxt.setText(mBean.getPhoneNumber());
            }
            // The address is built from province down to detail, stopping at the first empty part:
            // province "A", an empty city and area "C" give just "A".
            String finaAdress = "";
            if (!TextUtils.isEmpty(mBean.getProviceName())) {
                finaAdress = mBean.getProviceName();
                if (!TextUtils.isEmpty(mBean.getCityName())) {
                    finaAdress = finaAdress + mBean.getCityName();
                    if (!TextUtils.isEmpty(mBean.getAreaName())) {
                        finaAdress = finaAdress + mBean.getAreaName();
                        if (!TextUtils.isEmpty(mBean.getDetailAdress())) {
                            finaAdress = finaAdress + mBean.getDetailAdress();
                        }
                    }

                }
            }
            mAdressTxt.setText("收货地址："+finaAdress);
        } else {
            mLine1.setVisibility(View.VISIBLE);
            mRelay.setVisibility(View.INVISIBLE);
            // Clearing mID here blocks ordering until an address is chosen.
            mID = "";
        }
    }

    @SuppressLint("WrongConstant")
    private void refresh(AdressOutBean bean) {
        // Unlike refreshView, this never clears the display: a null bean changes nothing, and an
        // empty name, phone or address leaves the previous text in place, while mID still takes
        // the new bean's ID.
        if (bean != null) {
            mLine1.setVisibility(View.INVISIBLE);
            mRelay.setVisibility(View.VISIBLE);
            mName = bean.getName();
            if (!TextUtils.isEmpty(mName)) {
                mNameTxt.setText("收货人：" + mName);
            }
            mPhone = bean.getPhoneNumber();
            if (!TextUtils.isEmpty(mPhone)) {
                mPhoneTxt.setText(mPhone);
            }
            mID = bean.getID();
            mProvince = bean.getProviceName();
            mCity = bean.getCityName();
            mArea = bean.getAreaName();
            mDetail = bean.getDetailAdress();
            String finaAdress = "";
            if (!TextUtils.isEmpty(mProvince)) {
                finaAdress = mProvince;
                if (!TextUtils.isEmpty(mCity)) {
                    finaAdress = finaAdress + mCity;
                    if (!TextUtils.isEmpty(mArea)) {
                        finaAdress = finaAdress + mArea;
                        if (!TextUtils.isEmpty(mDetail)) {
                            finaAdress = finaAdress + mDetail;
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(finaAdress)) {
                mAdressTxt.setText("收货地址：" + finaAdress);
            }
        }
    }

    /**
     * 获取默认地址数据
     */
    private void getAdress() {
        // The request is signed with an MD5 of the code "1099" followed by the timestamp, and the
        // same timestamp is sent with it; for example, a timestamp of 1234 gives md5("10991234").
        long transTimeSpan = EncryptionHelper.getDate();
        String keySource = "1099" + transTimeSpan;
        String transKey = EncryptionHelper.md5(keySource);
        // No request is sent when the login data has no merchant number, so the address area keeps
        // whatever state it already has.
        if (BaseFragment.bean != null && BaseFragment.bean.getUserData() != null && BaseFragment.bean.getUserData().getMerchant() != null && !TextUtils.isEmpty(BaseFragment.bean.getUserData().getMerchant().getMerchantNo())) {
            String merchantNo = BaseFragment.bean.getUserData().getMerchant().getMerchantNo();
            AdressListOnBean mAdressBean = new AdressListOnBean("1099", transKey, transTimeSpan, merchantNo);
            String mValue = mGson.toJson(mAdressBean);
            OkHttp.post(mValue, new HttpCallback() {
                @Override
                public void onFailure(final String errmsg) {
                    // OkHttp callbacks are posted through handler so that toasts and view updates
                    // run on the main thread.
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
                        @SuppressLint("WrongConstant")
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(response);
                                int nResul = object.getInt("nResul");
                                String data = object.getString("Data");
                                String sMessage = object.getString("sMessage");
                                // Data is parsed as a JSON array of addresses only when nResul is
                                // 1; otherwise a non-empty sMessage is shown.
                                if (!TextUtils.isEmpty(data) && nResul == 1) {
                                    List<AdressOutBean> mList = new ArrayList<>();
                                    JSONArray array = new JSONArray(data);
                                    for (int i = 0; i < array.length(); i++) {
                                        AdressOutBean mMyBean = mGson.fromJson(array.getString(i), AdressOutBean.class);
                                        mList.add(mMyBean);
                                    }
                                    if (mList.size() > 0) {
                                        refreshView(mList);
                                    }else{
                                        mID = "";
                                        mLine1.setVisibility(View.VISIBLE);
                                        mRelay.setVisibility(View.INVISIBLE);
                                        mNameTxt.setText("");
                                        mPhoneTxt.setText("");
                                        mAdressTxt.setText("");
                                    }
                                } else if (!TextUtils.isEmpty(sMessage)) {
                                    ToastUtils.showToast(mContext, sMessage);
                                }
                            } catch (Exception e) {
                                // Any parse error, including a missing nResul, Data or sMessage
                                // key, is only logged and leaves the screen unchanged.
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Only getKJInfo is acted on by this screen; the other presenter callbacks are left empty.
     */
    @Override
    public void getWXInfo(String info) {

    }

    @Override
    public void getZFBInfo(String info) {

    }

    @SuppressLint("WrongConstant")
    @Override
    public void getKJInfo(String json) {
        if (json != null && !json.equals("")) {
            try {
                JSONObject object = new JSONObject(json);
                // Code "00" means success: the merchant's name, the fixed amount formatted to two
                // decimals and the returned pay_url are passed on to open the web pay page.
                if (object.getString("code").equals("00")) {
                    Toast.makeText(this, "下单成功", Toast.LENGTH_SHORT).show();
                    String userName = "";
                    if (BaseFragment.bean != null && BaseFragment.bean.getUserData() != null && BaseFragment.bean.getUserData().getMerchant() != null && !TextUtils.isEmpty(BaseFragment.bean.getUserData().getMerchant().getName())) {
                        userName = BaseFragment.bean.getUserData().getMerchant().getName();
                    }
                    startActivity(new Intent(this, RWebActivity.class).putExtra("url", object.getString("pay_url"))
                            .putExtra("title", getResources().getString(MResource.getIdByName(this, "string", "home_kj"))).putExtra("type", 1)
                            .putExtra("name", userName).putExtra("money", String.format("%.2f", mPayMoney)));
                } else {
                    // On failure the server's msg is shown, but an empty msg or one equal to the
                    // success text is replaced with the failure text, so a failed order never
                    // reads as a success.
                    String msg = object.getString("msg");
                    if (msg == null || msg.equals("")) {
                        msg = "下单失败！";
                    }
                    if (msg.equals("下单成功")) {
                        msg = "下单失败！";
                    }
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A missing code, msg or pay_url key throws here and is reported as a failed
                // order.
                e.printStackTrace();
                Toast.makeText(this, "下单失败！", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "下单失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 from the chooser carries the picked address; any other result, including
        // leaving the chooser without picking, reloads the default address from the server.
        if (requestCode == mRequestCode && resultCode == 2) {
            if (data != null) {
                AdressOutBean bean = (AdressOutBean) data.getSerializableExtra("data");
                if (bean != null) {
                    refresh(bean);
                }else{
                    // A result without an address clears mID, which blocks ordering, but leaves
                    // the shown address text as it was.
                    mID = "";
                }
            }
        } else {
            getAdress();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the repeating location client, so it does not run on, or place an order, after the
        // screen is gone.
        mLocationClient.stop();
        super.onDestroy();
    }

    /**
     * Receives fixes from the client started by the confirm button and turns a fix into one order
     * attempt.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            //以下只列举部分获取经纬度相关（常用）的结果信息
            //更多结果信息获取说明，请参照类参考中BDLocation类中的说明
            latitude = bdLocation.getLatitude();    //获取纬度信息
            // Stopping the client before calling xiaDan keeps the 1000 ms repeat from placing a
            // second order for the same tap.
            longitude = bdLocation.getLongitude();    //获取经度信息
            //定位完成
            mLocationClient.stop();
            xiaDan();
        }
    }
}
