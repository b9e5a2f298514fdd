/*
 * Loads one page of customers through the model and turns the JSON reply into CustorOutBean
 * objects for the view. In both outcomes the list's pull-to-refresh is ended first. After that, a
 * non-empty error or server message is shown as a toast. When nResul is "1", the page count, total
 * count and parsed list go to the view together with the unchanged type.
 */
package com.midano.qmwallet.mvp.presenter;

import android.text.TextUtils;

import com.midano.qmwallet.bean.CustorOutBean;
import com.midano.qmwallet.mvp.contract.CustomContract;
import com.midano.qmwallet.utils.HttpCallback;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomPresenter extends CustomContract.Presenter {
    private Gson mGson = new Gson();

    @Override
    public void getUserInfo(String MerchantNo, int CurPage, int PageSize, int type, PullToRefreshListView mListView) {
        mModel.getUserInfo(MerchantNo, CurPage, PageSize, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mListView.onRefreshComplete();
                if(!TextUtils.isEmpty(errmsg)){
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                // Ending the refresh before parsing means the spinner stops even if parsing
                // throws.
                mListView.onRefreshComplete();
                if(!TextUtils.isEmpty(response)){
                    try {
                        JSONObject mJson = new JSONObject(response);
                        // Data, nResul and sMessage are all required, as are PageCount and Count
                        // later. A reply missing any of them throws JSONException, which is caught
                        // below, so neither the view nor a toast hears about it.
                        String Data = mJson.getString("Data");
                        String nResul = mJson.getString("nResul");
                        String sMessage = mJson.getString("sMessage");
                        if(!TextUtils.isEmpty(nResul) && "1".equals(nResul)){
                            JSONObject mDataJson = new JSONObject(Data);
                            String PageCount = mDataJson.getString("PageCount");
                            String Count = mDataJson.getString("Count");
                            // A missing list is treated as empty, so a page with no entries still
                            // reaches the view as an empty list.
                            String list = "[]";
                            if(mDataJson.has("list")) {
                                list = mDataJson.getString("list");
                            }
                            JSONArray array = new JSONArray(list);
                            List<CustorOutBean> beanList = new ArrayList<CustorOutBean>();
                            // Each element is parsed on its own, so a list of two objects yields
                            // two beans in the same order.
                            for (int i=0; i<array.length(); i++){
                                    CustorOutBean customer = mGson.fromJson(array.getString(i), CustorOutBean.class);
                                    beanList.add(customer);
                            }
                            mView.getUserInfoSuccess(PageCount, Count, beanList, type);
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
