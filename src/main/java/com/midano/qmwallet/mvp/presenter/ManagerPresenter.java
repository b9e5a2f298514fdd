/*
 * Requests the manager list and converts the reply for the view. When nResul is "1", each element
 * of the Data array becomes a ManagerOutBean and the whole list is delivered. Otherwise a
 * non-empty sMessage is shown as a toast, and transport errors are shown the same way.
 */
package com.midano.qmwallet.mvp.presenter;

import android.text.TextUtils;

import com.midano.qmwallet.bean.ManagerOutBean;
import com.midano.qmwallet.mvp.contract.ManagerContract;
import com.midano.qmwallet.utils.HttpCallback;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManagerPresenter extends ManagerContract.Presenter {
    private Gson mGson = new Gson();

    @Override
    public void getManagerInfo() {
        mModel.getManagerInfo(new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if(!TextUtils.isEmpty(errmsg)){
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if(!TextUtils.isEmpty(response)){
                    try {
                        JSONObject mJson = new JSONObject(response);
                        // nResul and sMessage must be present. If either is missing, JSONException
                        // is thrown and caught below, and the view is not notified.
                        String nResul = mJson.getString("nResul");
                        String sMessage = mJson.getString("sMessage");
                        if(!TextUtils.isEmpty(nResul) && "1".equals(nResul)){
                            // Data is optional here and defaults to an empty array, so a success
                            // without Data delivers an empty list.
                            String Data = "[]";
                            if(mJson.has("Data")) {
                                Data = mJson.getString("Data");
                            }
                            JSONArray array = new JSONArray(Data);
                            List<ManagerOutBean> list = new ArrayList<ManagerOutBean>();
                            for (int i=0; i<array.length(); i++){
                                // array.getString(i) returns each object's JSON text, which Gson
                                // then maps, so an array of two objects gives the view two beans.
                                ManagerOutBean manager = mGson.fromJson(array.getString(i), ManagerOutBean.class);
                                list.add(manager);
                            }
                            mView.getManagerInfoSuccess(list);
                        }else {
                            if(!TextUtils.isEmpty(sMessage)){
                                mView.showToast(sMessage);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
