/*
 * Collects a new delivery address from six text fields and submits it as a 1098 request. save
 * sends nothing unless every field is non-empty. It then builds the request with the merchant
 * number from the shared login info, a timestamp, and a key derived from the type and that
 * timestamp. When the reply's nResul is 1, it sets result code 2 and closes, so the opening screen
 * can react in onActivityResult; any other reply shows sMessage.
 */
package com.midano.qmwallet.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.midano.qmwallet.BaseFragment;
import com.midano.qmwallet.friends.utils.ToastUtils;
import com.midano.qmwallet.model.AddAdressOnBean;
import com.midano.qmwallet.utils.EncryptionHelper;
import com.midano.qmwallet.utils.HttpCallback;
import com.midano.qmwallet.utils.MResource;
import com.midano.qmwallet.utils.OkHttp;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 新增收货地址（1098），成功后以结果码2返回
 */
public class JwxfEditAdressActivity extends BaseActivity {
    private Context mContext;
    private Gson mGson = new Gson();
    /**
     * Created on the main thread during construction; the network callbacks post their UI work to
     * it.
     */
    private Handler handler = new Handler();
    private EditText mName, mPhone, mProvince, mCity, mArea, mDetail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "activity_jwxf_edit_adress"));
        mContext = this;
        setTitle("新增收货地址", "", true);
        mName = findViewById(MResource.getIdByName(this, "id", "name"));
        mPhone = findViewById(MResource.getIdByName(this, "id", "phone"));
        mProvince = findViewById(MResource.getIdByName(this, "id", "province"));
        mCity = findViewById(MResource.getIdByName(this, "id", "city"));
        mArea = findViewById(MResource.getIdByName(this, "id", "area"));
        mDetail = findViewById(MResource.getIdByName(this, "id", "detail"));
        findViewById(MResource.getIdByName(this, "id", "save_btn")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == MResource.getIdByName(this, "id", "save_btn")) {
            save();
        }
    }

    private void save() {
        String name = mName.getText().toString();
        String phone = mPhone.getText().toString();
        String province = mProvince.getText().toString();
        String city = mCity.getText().toString();
        String area = mArea.getText().toString();
        String detail = mDetail.getText().toString();
        // Text is not trimmed, so a field holding only spaces counts as filled.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(province)
                || TextUtils.isEmpty(city) || TextUtils.isEmpty(area) || TextUtils.isEmpty(detail)) {
            ToastUtils.showToast(mContext, "请填写完整信息");
            // Returns before any request is built or sent.
            return;
        }
        String merchantNo = "";
        // If the login info is missing at any level, the merchant number stays empty and the
        // request is still sent.
        if (BaseFragment.bean != null && BaseFragment.bean.getUserData() != null && BaseFragment.bean.getUserData().getMerchant() != null && !TextUtils.isEmpty(BaseFragment.bean.getUserData().getMerchant().getMerchantNo())) {
            merchantNo = BaseFragment.bean.getUserData().getMerchant().getMerchantNo();
        }
        long transTimeSpan = EncryptionHelper.getDate();
        // The key is EncryptionHelper.md5 of the type string followed by the timestamp that is
        // also sent in the body.
        String keySource = "1098" + transTimeSpan;
        String transKey = EncryptionHelper.md5(keySource);
        AddAdressOnBean mBean = new AddAdressOnBean("1098", transKey, transTimeSpan, merchantNo, name, phone, province, city, area, detail);
        OkHttp.post(mGson.toJson(mBean), new HttpCallback() {
            @Override
            public void onFailure(final String errmsg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Transport failures show the callback's error text.
                        ToastUtils.showToast(mContext, errmsg);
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
                            // The reply field is read as "nResul". A missing field or a non-JSON
                            // reply throws and is logged, and the screen stays open with no
                            // message.
                            if (object.getInt("nResul") == 1) {
                                // Result code 2 is set before finish, so it reaches the caller.
                                setResult(2);
                                finish();
                            } else {
                                ToastUtils.showToast(mContext, object.getString("sMessage"));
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
