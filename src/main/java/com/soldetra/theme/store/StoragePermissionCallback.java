/*
 * Dialog button callback: tapping the positive button asks the owning activity for read access to
 * external storage.
 */
package com.soldetra.theme.store;

import com.afollestad.materialdialogs.MaterialDialog;

final class StoragePermissionCallback extends MaterialDialog.ButtonCallback {
    final ThemeTabActivity activity;

    StoragePermissionCallback(ThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositive(MaterialDialog dialog) {
        // Runs the default positive handling first, then starts the runtime permission request.
        super.onPositive(dialog);
        // The result comes back to the activity's permission-result callback under request code
        // 123.
        this.activity.requestPermissions(new String[]{
                "android.permission.READ_EXTERNAL_STORAGE"}, 123);
    }
}
