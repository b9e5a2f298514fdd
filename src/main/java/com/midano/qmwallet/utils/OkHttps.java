/*
 * Wraps OkHttp.post so that both callbacks are re-posted to the main looper, letting callers
 * update views directly.
 */
package com.midano.qmwallet.utils;

import android.os.Handler;
import android.os.Looper;

import com.midano.qmwallet.config.UrlConfig;

/**
 * 同OkHttp，但回调在主线程上
 */
public class OkHttps {
    public static void post(String json, HttpCallback callback) {
        post(UrlConfig.URI, json, callback);
    }

    public static void post(String url, String json, final HttpCallback callback) {
        // Created on the caller's thread for each call but bound to the main looper, so posting to
        // it works from the OkHttp thread.
        final Handler mHandler = new Handler(Looper.getMainLooper());
        OkHttp.post(url, json, new HttpCallback() {
            @Override
            public void onSuccess(final String response) {
                // The response is captured as final and delivered later, after the OkHttp callback
                // has returned.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(response);
                    }
                });
            }

            @Override
            public void onFailure(final String errmsg) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(errmsg);
                    }
                });
            }
        });
    }
}
