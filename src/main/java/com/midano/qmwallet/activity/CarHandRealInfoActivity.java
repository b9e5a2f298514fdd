/*
 * Lets the user pick an image and uploads it for the application record whose id arrived in the
 * "upimg" extra. The picked image is read fully into memory, Base64-encoded and sent as a 1091
 * request together with a derived key, a timestamp, the merchant number and a running image count.
 * Network callbacks post to a Handler before touching the UI, and only the reply's sMessage is
 * shown.
 */
package com.midano.qmwallet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.midano.qmwallet.BaseFragment;
import com.midano.qmwallet.friends.utils.ToastUtils;
import com.midano.qmwallet.model.CarHandUpSingleImgBean;
import com.midano.qmwallet.utils.EncryptionHelper;
import com.midano.qmwallet.utils.HttpCallback;
import com.midano.qmwallet.utils.MResource;
import com.midano.qmwallet.utils.OkHttp;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * 为一条申请记录逐张上传图片（1091），mNum为已发送的张数
 */
public class CarHandRealInfoActivity extends BaseActivity {
    private static final int PICK_IMAGE = 1;
    private Context mContext;
    private Gson mGson = new Gson();
    private Handler handler = new Handler();
    private String mRecordId;
    /**
     * Counts upload attempts in this screen instance. It starts at 0 and is raised before each
     * send, so the first image goes out as "1". It is not saved if the activity is recreated.
     */
    private int mNum = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "activity_carhand_realinfo"));
        mContext = this;
        setTitle("上传资料", "", true);
        mRecordId = getIntent().getStringExtra("upimg");
        findViewById(MResource.getIdByName(this, "id", "pick_btn")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == MResource.getIdByName(this, "id", "pick_btn")) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results that carry no content Uri.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Copies the stream in 8 KB chunks until read returns -1, so the whole image is
                // held in memory before encoding.
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                in.close();
                // NO_WRAP keeps the Base64 text on one line, with no line breaks inside the JSON
                // string value.
                upload(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            } catch (Exception e) {
                // A read failure is only logged; nothing is sent and the user sees no message.
                e.printStackTrace();
            }
        }
    }

    private void upload(String imageBuf) {
        String merchantNo = "";
        // Falls back to an empty merchant number when the shared login info, or any link in its
        // chain, is missing.
        if (BaseFragment.bean != null && BaseFragment.bean.getUserData() != null && BaseFragment.bean.getUserData().getMerchant() != null && !TextUtils.isEmpty(BaseFragment.bean.getUserData().getMerchant().getMerchantNo())) {
            merchantNo = BaseFragment.bean.getUserData().getMerchant().getMerchantNo();
        }
        long transTimeSpan = EncryptionHelper.getDate();
        // The key is EncryptionHelper.md5 of the type followed by the same timestamp sent in the
        // body. For example, "1091" and 1500000000 hash the text "10911500000000".
        String keySource = "1091" + transTimeSpan;
        String transKey = EncryptionHelper.md5(keySource);
        mNum++;
        CarHandUpSingleImgBean mBean = new CarHandUpSingleImgBean("1091", transKey, imageBuf, "" + mNum, transTimeSpan, merchantNo, mRecordId);
        OkHttp.post(mGson.toJson(mBean), new HttpCallback() {
            @Override
            public void onFailure(final String errmsg) {
                // The Handler was created on the main thread with this activity, so toasts run
                // there.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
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
                            // A reply that lacks sMessage or is not JSON throws and is only
                            // logged; an empty message shows nothing.
                            String sMessage = new JSONObject(response).getString("sMessage");
                            if (!TextUtils.isEmpty(sMessage)) {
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
