/*
 * Collects name, ID number, phone and address for an application and submits them with request
 * code "1090". The IN_KEY extra sets one of two modes. A value of 1 edits the record passed as
 * "sqstate": the fields are prefilled and the original values kept. Any other value starts a new
 * application for the id in CAR_FLAG. The next button runs commitSQ, which skips the request when
 * nothing was edited and otherwise calls requestData. A successful reply opens
 * CarHandRealInfoActivity with the returned id as "upimg".
 */
package com.midano.qmwallet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.midano.qmwallet.BaseFragment;
import com.midano.qmwallet.Other.model.LoginInfoBean;
import com.midano.qmwallet.friends.utils.ToastUtils;
import com.midano.qmwallet.model.CarHandShenQinBean;
import com.midano.qmwallet.model.CarHnadRecordBean;
import com.midano.qmwallet.model.HandCarCommitBean;
import com.midano.qmwallet.utils.EncryptionHelper;
import com.midano.qmwallet.utils.HttpCallback;
import com.midano.qmwallet.utils.MResource;
import com.midano.qmwallet.utils.OkHttp;
import com.google.gson.Gson;

public class CarHandShenQingActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    /**
     * Stays -1 when no id extra arrives; in edit mode it holds the record ID instead.
     */
    private int mCarId = -1;
    private EditText mName, mIdNum, mPhone, mAdress;
    /**
     * Original values of an edited record, with empty values stored as ""; commitSQ compares the
     * current text against them.
     */
    private String mNaneOld, mIdCardNaneOld, mPhoneOld, mAdressOld;
    private Button mNextBtn;
    private int mInType;// 1 表示是从记录点过来的，去修改资料
    private CarHnadRecordBean mRecordBean;
    /**
     * Read from BaseFragment.bean at creation; it supplies the merchant number.
     */
    private LoginInfoBean mBean;
    private Gson mGson = new Gson();
    private Handler handler = new Handler();
    private boolean mIsChange;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "activity_carhand_ljsq"));
        mContext = this;
        mInType = getIntent().getIntExtra("IN_KEY", -1);
        // Edit mode needs the record, because its ID is read right away.
        if (mInType == 1) {
            mRecordBean = (CarHnadRecordBean) getIntent().getSerializableExtra("sqstate");
            mCarId = mRecordBean.getID();
        } else {
            mCarId = getIntent().getIntExtra("CAR_FLAG", -1);
        }
        setTitle(getResources().getString(MResource.getIdByName(this, "string", "qicheshenqin")), "", true);
        mBean = BaseFragment.bean;
        initView();
        initData();
    }

    private void initData() {
        if (mInType == 1 && mRecordBean != null) {
            // Only set in edit mode, and commitSQ only reads them in that mode, so equals is
            // always called on a non-null string.
            mNaneOld = TextUtils.isEmpty(mRecordBean.getName()) ? "" : mRecordBean.getName();
            mIdCardNaneOld = TextUtils.isEmpty(mRecordBean.getIDCardNumber()) ? "" : mRecordBean.getIDCardNumber();
            mPhoneOld = TextUtils.isEmpty(mRecordBean.getPhoneNumber()) ? "" : mRecordBean.getPhoneNumber();
            mAdressOld = TextUtils.isEmpty(mRecordBean.getAddress()) ? "" : mRecordBean.getAddress();
            mName.setText(mNaneOld);
            mIdNum.setText(mIdCardNaneOld);
            mPhone.setText(mPhoneOld);
            mAdress.setText(mAdressOld);
        }
    }

    private void initView() {
        mName = findViewById(MResource.getIdByName(this, "id", "sq_name"));
        mIdNum = findViewById(MResource.getIdByName(this, "id", "sq_idnum"));
        mPhone = findViewById(MResource.getIdByName(this, "id", "sq_phone"));
        mAdress = findViewById(MResource.getIdByName(this, "id", "sq_adress"));
        mNextBtn = findViewById(MResource.getIdByName(this, "id", "sq_next_btn"));

        mNextBtn.setOnClickListener(this);
    }


    /**
     * 申请
     */
    private void commitSQ() {
        String mStrName = mName.getText().toString();
        String mStrPhone = mPhone.getText().toString();
        String mStrIdCard = mIdNum.getText().toString();
        String mStrAadress = mAdress.getText().toString();

        if (mInType == 1) {//从记录过来点 修改资料

            // Nothing edited means no request is sent and the flow goes straight on with the
            // record ID; record 42 passes "42" as upimg.
            if (mNaneOld.equals(mStrName) && mIdCardNaneOld.equals(mStrIdCard)
                    && mPhoneOld.equals(mStrPhone) && mAdressOld.equals(mStrAadress)) {

                startActivity(new Intent(mContext, CarHandRealInfoActivity.class).putExtra("upimg", mCarId + ""));
            } else {
                // Any change resubmits the record with its own car type ID.
                requestData(mStrName, mStrPhone, mStrIdCard, mStrAadress, mRecordBean.getCarTypeID());
            }

        } else {//首次申请也是点过来的
            // A new application has no record, so the extra id is empty.
            requestData(mStrName, mStrPhone, mStrIdCard, mStrAadress, "");
        }
    }

    private void requestData(final String mStrName, final String mStrPhone, final String mStrIdCard, final String mStrAadress, final String carid) {
        String mMerchantNo = "";
        // Without a login bean the merchant number is sent as an empty string.
        if (mBean != null) {
            mMerchantNo = mBean.getUserData().getMerchant().getMerchantNo();
        }

        // Same signing scheme as the list request, with code 1090 and a fresh timestamp on each
        // submit.
        long transTimeSpan = EncryptionHelper.getDate();
        String keySource = "1090" + transTimeSpan;
        String transKey = EncryptionHelper.md5(keySource);
        HandCarCommitBean mCarBean = null;
        // The two builds differ in two slots only. The sixth argument is carid (the record's
        // CarTypeID) when editing but mCarId for a new application. The last is mCarId (the record
        // ID) when editing but the empty carid otherwise.
        if (mInType == 1) {
            mCarBean = new HandCarCommitBean(
                    "1090",
                    transKey,
                    transTimeSpan,
                    1,
                    mMerchantNo,
                    carid,
                    mStrName,
                    mStrPhone,
                    mStrIdCard,
                    mStrAadress,
                    mCarId + ""
            );

        } else {
            mCarBean = new HandCarCommitBean(
                    "1090",
                    transKey,
                    transTimeSpan,
                    1,
                    mMerchantNo,
                    mCarId + "",
                    mStrName,
                    mStrPhone,
                    mStrIdCard,
                    mStrAadress,
                    carid
            );
        }
        String mValue = mGson.toJson(mCarBean);
        OkHttp.post(mValue, new HttpCallback() {
            @Override
            public void onSuccess(final String response) {
                // Parsing runs inside the posted Runnable, so the toasts and startActivity below
                // all happen on the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            CarHandShenQinBean mBean = mGson.fromJson(response, CarHandShenQinBean.class);
                            // Success needs nResul 1 and a non-empty data string, which is itself
                            // JSON parsed into CarHandShenQinBean1; only inner state "00" moves
                            // on.
                            if (mBean != null && mBean.getnResul() == 1 && !TextUtils.isEmpty(mBean.getData())) {
                                CarHandShenQinBean.CarHandShenQinBean1 mBean1 = mGson.fromJson(mBean.getData(), CarHandShenQinBean.CarHandShenQinBean1.class);
                                if (mBean1 != null && "00".equals(mBean1.getState())) {

                                    startActivity(new Intent(mContext, CarHandRealInfoActivity.class).putExtra("upimg", mBean1.getOutCarID()));
                                } else {
                                    ToastUtils.showToast(mContext, mBean1.getMessage());
                                }
                            } else if (mBean != null && !TextUtils.isEmpty(mBean.getsMessage())) {
                                ToastUtils.showToast(mContext, mBean.getsMessage());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            public void onFailure(String errmsg) {
                ToastUtils.showToast(mContext, errmsg);
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the next button submits; other clicks are left to BaseActivity.
        if (v.getId() == MResource.getIdByName(this, "id", "sq_next_btn")) {
            commitSQ();//提交申请
        }
    }
}
