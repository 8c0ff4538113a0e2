package com.soldetra.theme.store;

import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.n;

final class StoragePermissionCallback extends n {
    final ThemeTabActivity activity;

    StoragePermissionCallback(ThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(h dialog) {
        super.a(dialog);
        this.activity.requestPermissions(new String[]{
                "android.permission.READ_EXTERNAL_STORAGE"}, 123);
    }
}
