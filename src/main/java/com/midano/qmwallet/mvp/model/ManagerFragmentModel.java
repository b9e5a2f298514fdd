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
            long transType1 = EncryptionHelper.getDate();
            String transType = "1102" + transType1;
            String transKey = EncryptionHelper.md5(transType);
            ManagerOnBean mBean = new ManagerOnBean("1102", transKey, transType1, phone);
            String mStr = mGson.toJson(mBean);
            OkHttps.post(mStr, callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
