/*
 * Sends an order request on behalf of a view and hands the raw reply back to it through getKJInfo.
 */
package com.midano.qmwallet.home.presenter;

import com.midano.qmwallet.config.UrlConfig;
import com.midano.qmwallet.home.model.JyBean;
import com.midano.qmwallet.home.view.IMainFgView;
import com.midano.qmwallet.utils.HttpCallback;
import com.midano.qmwallet.utils.OkHttps;
import com.google.gson.Gson;

public class MainFgPresenter {
    private IMainFgView mView;
    private Gson mGson = new Gson();

    public MainFgPresenter(IMainFgView view) {
        this.mView = view;
    }

    /**
     * 快捷支付下单，应答原样交给 getKJInfo，失败时为空串
     */
    public void KJTrans(JyBean bean) {
        // OkHttps delivers the callbacks on the main thread. A network error or a non-2xx status
        // reaches the view as "", which the view must read as failure.
        OkHttps.post(UrlConfig.TYJK, mGson.toJson(bean), new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                mView.getKJInfo(response);
            }

            @Override
            public void onFailure(String errmsg) {
                mView.getKJInfo("");
            }
        });
    }
}
