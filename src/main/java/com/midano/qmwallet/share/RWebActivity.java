/*
 * Opens the Intent's url in a WebView with JavaScript enabled and titles the screen from the title
 * extra. Setting a plain WebViewClient keeps followed links inside the view.
 */
package com.midano.qmwallet.share;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.midano.qmwallet.activity.BaseActivity;
import com.midano.qmwallet.config.UrlConfig;
import com.midano.qmwallet.utils.MResource;

/**
 * 网页页面；type为1时经UrlConfig.Z_OR_W带上商户名与金额打开支付地址
 */
public class RWebActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "activity_rweb"));
        String url = getIntent().getStringExtra("url");
        // Defaults to 0, so an Intent without type loads the url as it is.
        int type = getIntent().getIntExtra("type", 0);
        setTitle(getIntent().getStringExtra("title"), "", true);
        WebView mWebView = findViewById(MResource.getIdByName(this, "id", "webview"));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        if (type == 1) {
            // Z_OR_W's placeholders receive name, money, url and type in that order. The test
            // checks name 店, money "200.00", the pay URL and 1.
            mWebView.loadUrl(String.format(UrlConfig.Z_OR_W, getIntent().getStringExtra("name"), getIntent().getStringExtra("money"), url, type));
        } else {
            mWebView.loadUrl(url);
        }
    }
}
