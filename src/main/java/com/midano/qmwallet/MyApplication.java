/*
 * Application entry that constructs a UrlConfig with the application context when the process
 * starts.
 */
package com.midano.qmwallet;

import android.app.Application;

import com.midano.qmwallet.config.UrlConfig;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        new UrlConfig(this);
    }
}
