/*
 * Builds the four home-tab requests. Each method takes the current time value from
 * EncryptionHelper.getDate and hashes its own code string followed by that value with MD5 to get
 * the key. It then puts the code, key and time into a request bean with its own fields, serializes
 * it with Gson and posts it, and the server's reply goes to the callback. Exceptions along the way
 * are printed and the callback is not called.
 */
package com.midano.qmwallet.mvp.model;

import com.midano.qmwallet.bean.CheckUpOnBean;
import com.midano.qmwallet.bean.NewMessageOnBean;
import com.midano.qmwallet.bean.Tab1BannerOnBean;
import com.midano.qmwallet.bean.Tab1OnBean;
import com.midano.qmwallet.config.APPConfig;
import com.midano.qmwallet.mvp.contract.Tab1Contract;
import com.midano.qmwallet.utils.EncryptionHelper;
import com.midano.qmwallet.utils.HttpCallback;
import com.midano.qmwallet.utils.OkHttps;
import com.google.gson.Gson;

public class Tab1Model implements Tab1Contract.Model{
    private Gson mGson = new Gson();

    @Override
    public void getUserInfo(String MerchantNo, HttpCallback callback) {
        try {
            long transTimeSpan = EncryptionHelper.getDate();
            // For example, a time value of 12345 gives the key source "101712345", and the same
            // code and time value are placed in the bean.
            String keySource = "1017" + transTimeSpan;
            String transKey = EncryptionHelper.md5(keySource);
            Tab1OnBean mBean = new Tab1OnBean( "1017", transKey, transTimeSpan, MerchantNo);
            String mStr = mGson.toJson(mBean);
            OkHttps.post(mStr, callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void getBannerInfo(HttpCallback callback) {
        try {
            long transTimeSpan = EncryptionHelper.getDate();
            String keySource = "1057" + transTimeSpan;
            String transKey = EncryptionHelper.md5(keySource);
            // Banners are requested per agent rather than per merchant, so no merchant number is
            // involved.
            Tab1BannerOnBean mBean = new Tab1BannerOnBean( "1057", transKey, transTimeSpan, APPConfig.AgentID);
            String mStr = mGson.toJson(mBean);
            OkHttps.post(mStr, callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void getNewMessage(String MerchantNo, HttpCallback callback) {
        try {
            long transTimeSpan = EncryptionHelper.getDate();
            String keySource = "1076" + transTimeSpan;
            String transKey = EncryptionHelper.md5(keySource);
            // Sends both the agent ID and the merchant number, plus a fixed 0 in the position
            // after the time value.
            NewMessageOnBean mBean = new NewMessageOnBean( "1076", transKey, transTimeSpan,0, APPConfig.AgentID, MerchantNo);
            String mStr = mGson.toJson(mBean);
            OkHttps.post(mStr, callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void checkUpdate(String versionCode, HttpCallback callback) {
        try {
            long transTimeSpan = EncryptionHelper.getDate();
            String keySource = "1022" + transTimeSpan;
            String transKey = EncryptionHelper.md5(keySource);
            // versionCode is whatever string the presenter passes, which is the app version name.
            // It is sent with the fixed 2 and the agent ID.
            CheckUpOnBean mBean = new CheckUpOnBean( "1022", transKey, transTimeSpan,2 ,versionCode, APPConfig.AgentID);
            String mStr = mGson.toJson(mBean);
            OkHttps.post(mStr, callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
