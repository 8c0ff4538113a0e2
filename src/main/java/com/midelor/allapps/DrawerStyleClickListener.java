/*
 * Confirm button of the drawer style dialog: saves the style name and flags for whichever radio is
 * checked, closes the dialog and refreshes the drawer. When none is checked, nothing is saved and
 * the dialog stays open.
 */
package com.midelor.allapps;

import android.app.Dialog;
import android.view.View;

import com.midelor.settings.SettingsStore;

final class DrawerStyleClickListener implements View.OnClickListener {
    final AllAppsContainerView container;
    final Dialog dialog;

    DrawerStyleClickListener(AllAppsContainerView container, Dialog dialog) {
        this.container = container;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (this.container.compactStyleRadio.isChecked()) {
            // Both vertical styles store scroll direction false; compact sets the compact flag
            // true and sections sets it false.
            SettingsStore.putString(this.container.appContext, "ui_drawer_style", "vertical_compact");
            SettingsStore.putBoolean(this.container.appContext, "ui_drawer_style_compact", true);
            SettingsStore.putBoolean(this.container.appContext, "ui_drawer_scroll_direction", false);
            this.dialog.dismiss();
            this.container.refreshDrawer();
        } else if (this.container.sectionsStyleRadio.isChecked()) {
            SettingsStore.putString(this.container.appContext, "ui_drawer_style", "vertical_sections");
            SettingsStore.putBoolean(this.container.appContext, "ui_drawer_style_compact", false);
            SettingsStore.putBoolean(this.container.appContext, "ui_drawer_scroll_direction", false);
            this.dialog.dismiss();
            this.container.refreshDrawer();
        } else if (this.container.horizontalStyleRadio.isChecked()) {
            // Horizontal leaves the compact flag untouched, stores scroll direction true, and
            // refreshes before dismissing, the reverse order of the vertical branches.
            SettingsStore.putString(this.container.appContext, "ui_drawer_style", "horizontal");
            SettingsStore.putBoolean(this.container.appContext, "ui_drawer_scroll_direction", true);
            this.container.refreshDrawer();
            this.dialog.dismiss();
        }
    }
}
