/*
 * Only shows the payment method layout with a title bar and a back button; it handles no input or
 * data of its own.
 */
package com.midano.qmwallet.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.midano.qmwallet.utils.MResource;

/**
 * 确认消费后打开的支付方式页
 */
public class JwxfPayWayActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "activity_jwxf_payway"));
        setTitle("支付方式", "", true);
    }
}
