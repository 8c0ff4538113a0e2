/*
 * Shows a toast when a broadcast with this receiver's action arrives with extras: one message when
 * isActive is false or missing, another when isActive is true and lock is false.
 */
package com.soldetra.gesture;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class LockScreenReceiver extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
        if (intent.getExtras() != null && intent.getAction().equals("com.soldetra.gesture.LockScreenReceiver")) {
            if (!intent.getBooleanExtra("isActive", false)) {
                Toast.makeText(context, context.getResources().getString(2131361996), Toast.LENGTH_SHORT).show();
            } else if (!intent.getBooleanExtra("lock", true)) {
                Toast.makeText(context, context.getResources().getString(2131361995), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
