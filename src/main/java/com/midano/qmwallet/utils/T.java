package com.midano.qmwallet.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a toast whose length is chosen from a millisecond hint: 2000 gives a short toast and 2001
 * a long one.
 */
public class T {

    /**
     * millis 超过2秒用长提示，否则用短提示
     */
    public static void showMessage(Context context, String msg, int millis) {
        Toast.makeText(context, msg, millis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
