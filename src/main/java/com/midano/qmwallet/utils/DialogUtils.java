/*
 * Builds and shows a dialog in a single call.
 */
package com.midano.qmwallet.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class DialogUtils {

    /**
     * 显示一个无标题、内容为layoutId的对话框并返回它
     */
    public static Dialog showDialogNoTitle(Context context, int layoutId, boolean cancelable) {
        Dialog dialog = new Dialog(context);
        // requestWindowFeature must come before setContentView, or Android throws an
        // AndroidRuntimeException.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        dialog.setCancelable(cancelable);
        // The dialog is already showing when returned; the caller is responsible for dismissing
        // it.
        dialog.show();
        return dialog;
    }
}
