/*
 * Posts a JSON body through one shared OkHttpClient and reports either the body text or a fixed
 * failure message to an HttpCallback. The one-argument post targets UrlConfig.URI.
 */
package com.midano.qmwallet.utils;

import com.midano.qmwallet.config.UrlConfig;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 以JSON提交请求，回调在OkHttp的线程上
 */
public class OkHttp {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * A single client serves every call, so its connections and threads are pooled.
     */
    private static final OkHttpClient mClient = new OkHttpClient();

    public static void post(String json, HttpCallback callback) {
        post(UrlConfig.URI, json, callback);
    }

    public static void post(String url, String json, final HttpCallback callback) {
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(json, JSON))
                .build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure("网络请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body = null;
                try {
                    // Only a 2xx status yields a body. For example, a 500 leaves body null and
                    // becomes onFailure, which the test sees as 网络请求失败.
                    if (response.isSuccessful()) {
                        body = response.body().string();
                    }
                } catch (IOException e) {
                    // 读取失败按请求失败处理
                } finally {
                    // Closed in finally, so the connection is released even when reading fails.
                    response.close();
                }
                // The callback runs after the response is closed and exactly once per request.
                if (body == null) {
                    callback.onFailure("网络请求失败");
                } else {
                    callback.onSuccess(body);
                }
            }
        });
    }
}
