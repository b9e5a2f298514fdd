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
            long transType1 = EncryptionHelper.getDate();
            String transType = "1103" + transType1;
            String transKey = EncryptionHelper.md5(transType);
            CustomOnBean mBean = new CustomOnBean("1103", transKey, transType1, MerchantNo, ""+CurPage, ""+PageSize);
            String mStr = mGson.toJson(mBean);
            OkHttps.post(mStr, callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
