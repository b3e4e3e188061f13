package com.zenbefen.android.factory.geyan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenbefen.android.util.LogUtil;

/**
 * Receives the GeYan SDK's messages ("com.getui.gy.action.&lt;appId&gt;", e.g. its init result and gyuid)
 * and logs them in debug mode.
 */
public class GYReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!GeYanUtil.isDebugMode()) {
            return;
        }
        StringBuilder msg = new StringBuilder(String.valueOf(intent.getAction()));
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                msg.append(' ').append(key).append('=').append(extras.get(key));
            }
        }
        LogUtil.d("GYReceiver", msg.toString());
    }
}
