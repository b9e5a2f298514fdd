package com.midano.qmwallet.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;

/**
 * Holds the update-check result in a shared static field and shows the update prompt dialog.
 */
public class IntentUtils {
    /**
     * 检查更新的结果，2 表示已是最新版本
     */
    public static int typeUpdata;

    /**
     * 提示有新版本，"立即更新"打开下载地址
     */
    public static void tipAppUpdate(final Context context, JSONObject data) {
        // Read with optString, so a missing url, version or note becomes empty text instead of
        // throwing.
        final String url = data.optString("url");
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + data.optString("version"))
                .setMessage(data.optString("note"))
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The url is captured once when the dialog is built; the dialog's context
                        // starts the browser intent.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
