/*
 * Sends a request carrying a phone number. It stamps a time value, derives the key as an MD5 of
 * the code plus that value, serializes the bean with Gson and posts it, and the reply goes to the
 * given callback.
 */
package com.midano.qmwallet.mvp.model;

import com.midano.qmwallet.bean.ManagerOnBean;
import com.midano.qmwallet.mvp.contract.ManagerFragmentContract;
import com.midano.qmwallet.utils.EncryptionHelper;
import com.midano.qmwallet.utils.HttpCallback;
import com.midano.qmwallet.utils.OkHttps;
import com.google.gson.Gson;

/**
 * 公司管理的Model
 */

public class ManagerFragmentModel implements ManagerFragmentContract.Model {
    private Gson mGson = new Gson();
    @Override
    public void loginManger(String phone, HttpCallback callback) {
        try {
            long transTimeSpan = EncryptionHelper.getDate();
            String keySource = "1102" + transTimeSpan;
            String transKey = EncryptionHelper.md5(keySource);
            ManagerOnBean mBean = new ManagerOnBean("1102", transKey, transTimeSpan, phone);
            String mStr = mGson.toJson(mBean);
            OkHttps.post(mStr, callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
