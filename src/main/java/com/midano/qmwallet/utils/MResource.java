package com.midano.qmwallet.utils;

import android.content.Context;

/**
 * Looks up resource ids at run time by type and name in the app's own package.
 */
public class MResource {

    /**
     * 按名字查资源id，找不到时为0
     */
    public static int getIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
