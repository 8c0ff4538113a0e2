/*
 * Broadcast receiver that tells the owning activity a theme package changed, so it can react to
 * theme apps being added or removed.
 */
package com.soldetra.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soldetra.util.AppUtils;

final class PackageChangeReceiver extends BroadcastReceiver {
    final ThemeTabActivity activity;

    PackageChangeReceiver(ThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String dataString = intent.getDataString();
        // The data string has the "package:" form, so the prefix test matches packages named
        // com.soldetra.theme…; otherwise the activity is still notified when
        // AppUtils.isActionResolvable reports the given action string as resolvable.
        if (dataString.startsWith("package:com.soldetra.theme") ||
                AppUtils.isActionResolvable(context, "com.kk.launcher.themes"))
            this.activity.onThemePackageChanged();
    }

}
