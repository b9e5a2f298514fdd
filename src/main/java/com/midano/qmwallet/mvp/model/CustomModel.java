/*
 * Builds and posts a paged customer-list request. A per-call key is derived from a fixed code and
 * a time value, the request bean is serialized with Gson and sent through OkHttps.post, and the
 * reply goes to the caller's callback.
 */
package com.midano.qmwallet.mvp.model;

import com.midano.qmwallet.bean.CustomOnBean;
import com.midano.qmwallet.mvp.contract.CustomContract;
import com.midano.qmwallet.utils.EncryptionHelper;
import com.midano.qmwallet.utils.HttpCallback;
import com.midano.qmwallet.utils.OkHttps;
import com.google.gson.Gson;

public class CustomModel implements CustomContract.Model {
    private Gson mGson = new Gson();
    @Override
    public void getUserInfo(String MerchantNo, int CurPage, int PageSize, HttpCallback callback) {
        try {
            long transTimeSpan = EncryptionHelper.getDate();
            // The key is the MD5 of the code string followed by the time value, so a value of
            // 12345 gives the source "110312345".
            String keySource = "1103" + transTimeSpan;
            String transKey = EncryptionHelper.md5(keySource);
            // Page number and size are sent as decimal strings, so page 2 becomes "2".
            CustomOnBean mBean = new CustomOnBean("1103", transKey, transTimeSpan, MerchantNo, ""+CurPage, ""+PageSize);
            String mStr = mGson.toJson(mBean);
            OkHttps.post(mStr, callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
