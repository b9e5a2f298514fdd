/*
 * Drives the home tab's four requests and converts each reply for the view. All four show a
 * transport error message as a toast, but each reads a successful reply differently. User info is
 * mapped wholesale with Gson. Banners and the latest notice are read with org.json and gated on
 * nResul being 1. The update check either opens an update prompt through IntentUtils or records a
 * no-update state. mView, mModel and mContext are inherited from BasePresenter.
 */
package com.midano.qmwallet.mvp.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.midano.qmwallet.Other.model.LoginInfoBean;
import com.midano.qmwallet.bean.Tab1BannerOutBean;
import com.midano.qmwallet.mvp.contract.Tab1Contract;
import com.midano.qmwallet.utils.AppUtils;
import com.midano.qmwallet.utils.HttpCallback;
import com.midano.qmwallet.utils.IntentUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("WrongConstant")
public class Tab1Presenter extends Tab1Contract.Presenter {
    private Gson mGson = new Gson();

    @Override
    public void getUserInfo(String MerchantNo, PullToRefreshScrollView mScrollView) {
        mModel.getUserInfo(MerchantNo, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                // The scroll view is optional, and when given its refresh is ended on both
                // outcomes so the pull gesture does not keep spinning.
                if(mScrollView != null){
                    mScrollView.onRefreshComplete();
                }
                if(!TextUtils.isEmpty(errmsg)){
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if(mScrollView != null){
                    mScrollView.onRefreshComplete();
                }
                if(!TextUtils.isEmpty(response)){
                    try {
                        // The whole reply is mapped to LoginInfoBean, and its Data part is then
                        // parsed a second time into UserData.
                        LoginInfoBean merchantBean = mGson.fromJson(response, LoginInfoBean.class);
                        if(merchantBean!= null && merchantBean.getData()!= null){
                            // On success the nested payload is moved into the user data and the
                            // raw Data is cleared, so the view only finds it through the user
                            // data.
                            LoginInfoBean.UserData userData = mGson.fromJson(merchantBean.getData(), LoginInfoBean.UserData.class);
                            if(userData != null){
                                merchantBean.setUserData(userData);
                            }
                            merchantBean.setData(null);
                        }
                        // The view is called even when Data was absent, and the bean then carries
                        // no user data. No nResul check is made here.
                        mView.getUserInfoSuccess(merchantBean);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void getBannerInfo() {
        mModel.getBannerInfo(new HttpCallback() {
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
                        // A missing Data counts as an empty banner list. nResul and sMessage, by
                        // contrast, must be present, or JSONException is thrown and caught below.
                        String Data = "[]";
                        if(mJson.has("Data")) {
                            Data = mJson.getString("Data");
                        }
                        String nResul = mJson.getString("nResul");
                        String sMessage = mJson.getString("sMessage");
                        if(!TextUtils.isEmpty(nResul) && "1".equals(nResul)){
                            JSONArray array = new JSONArray(Data);
                            List<Tab1BannerOutBean> beanList = new ArrayList<Tab1BannerOutBean>();
                            for (int i=0; i<array.length(); i++){
                                // Each element's JSON text is mapped on its own, keeping the
                                // server's order.
                                Tab1BannerOutBean banner = mGson.fromJson(array.getString(i), Tab1BannerOutBean.class);
                                    beanList.add(banner);
                            }
                            mView.getBannerInfoSuccess(beanList);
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

    @Override
    public void getNewMessage(String MerchantNo) {
        mModel.getNewMessage(MerchantNo, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if(!TextUtils.isEmpty(errmsg)){
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                // Only null is screened out. An empty reply fails in the JSONObject constructor
                // and is caught below.
                if (response != null) {
                    try {
                        JSONObject object = new JSONObject(response);
                        // getInt also accepts a numeric string, so both 1 and "1" pass. Any other
                        // value, and any parse failure, is ignored silently with no toast.
                        int nResul = object.getInt("nResul");
                        if (nResul == 1) {
                            JSONObject data = new JSONObject(object.getString("Data"));
                            if (data != null) {
                                // A missing SMSPushID or MessContent field becomes an empty string
                                // rather than null.
                                String noticeId = "";
                                String MessContent = "";
                                if(data.has("SMSPushID")) {
                                    noticeId = data.getString("SMSPushID");
                                }
                                if(data.has("MessContent")) {
                                    MessContent = data.getString("MessContent");
                                }
                                mView.getNewMessageSuccess(noticeId, MessContent);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void checkUpdate() {
        // The version name, not a numeric version code, is what gets sent as versionCode.
        String versionCode = AppUtils.getVersionName(mContext);
        mModel.checkUpdate(versionCode, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if(!TextUtils.isEmpty(errmsg)){
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (response != null) {
                    try {
                        JSONObject object = new JSONObject(response);
                        int nResul = object.getInt("nResul");
                        // sMessage and Data are optional and default to empty strings.
                        String sMessage = "";
                        if(object.has("sMessage")) {
                            sMessage = object.getString("sMessage");
                        }
                        String Data = "";
                        if(object.has("Data")) {
                            Data = object.getString("Data");
                        }
                        // For any nResul above 1, Data is parsed and handed to
                        // IntentUtils.tipAppUpdate. With nResul 2 and no Data, the empty string
                        // makes JSONObject throw, and no prompt appears.
                        if (nResul > 1) {
                            JSONObject data = new JSONObject(Data);
                            IntentUtils.tipAppUpdate(mContext, data);
                        }else {
                            // For nResul 1, 0 or any lower value, IntentUtils.typeUpdata is set to
                            // 2 and the message is shown as a toast, even when it is empty.
                            IntentUtils.typeUpdata = 2;
                            mView.showToast(sMessage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
