/*
 * Makes three separate radio buttons act as one group: checking compact, sections or horizontal
 * unchecks the other two.
 */
package com.midelor.allapps;

import android.widget.CompoundButton;

import com.midelor.R;

public final class DrawerStyleCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AllAppsContainerView container;

    public DrawerStyleCheckListener(AllAppsContainerView container) {
        this.container = container;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Calls with isChecked false fall through every branch, so the unchecks made here cause no
        // further changes if they come back to this listener.
        if (buttonView.getId() == R.id.radio_vertical_compact && isChecked) {
            this.container.sectionsStyleRadio.setChecked(false);
            this.container.horizontalStyleRadio.setChecked(false);
        } else if (buttonView.getId() == R.id.radio_vertical_sections && isChecked) {
            this.container.compactStyleRadio.setChecked(false);
            this.container.horizontalStyleRadio.setChecked(false);
        } else if (buttonView.getId() == R.id.radio_horizontal && isChecked) {
            this.container.compactStyleRadio.setChecked(false);
            this.container.sectionsStyleRadio.setChecked(false);
        }
    }
}
