/*
 * Turns a manager-login reply into view calls. nResul "1" means success, any other value shows
 * sMessage, and a network failure shows its error text.
 */
package com.midano.qmwallet.mvp.presenter;

import android.text.TextUtils;

import com.midano.qmwallet.mvp.contract.ManagerFragmentContract;
import com.midano.qmwallet.utils.HttpCallback;

import org.json.JSONObject;

public class ManagerFragmentPresenter extends ManagerFragmentContract.Presenter {

    @Override
    public void loginManger(String phone) {
        mModel.loginManger(phone, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                // Empty error text shows nothing.
                if(!TextUtils.isEmpty(errmsg)){
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                // An empty reply is ignored and gives no feedback.
                if(!TextUtils.isEmpty(response)){
                    try {
                        // A missing nResul key makes getString throw, which is caught below, so
                        // nothing is shown. sMessage uses optString and may be empty.
                        JSONObject mJson = new JSONObject(response);
                        String nResul = mJson.getString("nResul");
                        String sMessage = mJson.optString("sMessage");
                        if(!TextUtils.isEmpty(nResul) && "1".equals(nResul)){
                            mView.loginMangerSuccess();
                        }else {
                            if(!TextUtils.isEmpty(sMessage)){
                                mView.showToast(sMessage);
                            }
                        }
                    }catch (Exception e){
                        // Malformed JSON is only logged; the user sees no message.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
