package com.soldetra.gesture;

import android.view.View;
import android.widget.AdapterView;

final class ShortcutPickListener implements AdapterView.OnItemClickListener {
    private AppChooserActivity activity;

    ShortcutPickListener(AppChooserActivity appChooserActivity) {
        this.activity = appChooserActivity;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The shortcuts adapter has no header, so the position maps straight to an item. The reply
        // arrives in onActivityResult.
        this.activity.startActivityForResult(this.activity.shortcutsAdapter.createLaunchIntent(position), AppChooserActivity.shortcutRequestCode);
    }
}
