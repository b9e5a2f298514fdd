/*
 * Posts the manager-list request for the agent set in APPConfig.AgentID, using the same
 * time-stamped MD5 key scheme as the other models, and returns the reply through the callback.
 */
package com.midano.qmwallet.mvp.model;

import com.midano.qmwallet.bean.ManagerConfigOnBean;
import com.midano.qmwallet.config.APPConfig;
import com.midano.qmwallet.mvp.contract.ManagerContract;
import com.midano.qmwallet.utils.EncryptionHelper;
import com.midano.qmwallet.utils.HttpCallback;
import com.midano.qmwallet.utils.OkHttps;
import com.google.gson.Gson;

public class ManagerModel implements ManagerContract.Model {
    private Gson mGson = new Gson();
    @Override
    public void getManagerInfo(HttpCallback callback) {
        // Unlike the sibling models there is no try/catch here, so an exception from key building
        // or posting reaches the caller.
        long transTimeSpan = EncryptionHelper.getDate();
        String keySource = "1106" + transTimeSpan;
        String transKey = EncryptionHelper.md5(keySource);
        ManagerConfigOnBean mBean = new ManagerConfigOnBean("1106", transKey, transTimeSpan, APPConfig.AgentID);
        String mStr = mGson.toJson(mBean);
        OkHttps.post(mStr, callback);
    }
}
