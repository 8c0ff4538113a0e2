// Stand-in for the preference library's colour picker callback.
package com.kk.preferencelib.preferences.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
