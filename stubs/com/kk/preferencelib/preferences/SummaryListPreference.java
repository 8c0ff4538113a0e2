// Stand-in for the preference library's list preference (com.kk.preferencelib): a small replacement on android.preference.ListPreference.
package com.kk.preferencelib.preferences;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * A ListPreference whose summary is the chosen entry; {@link #currentValue} is the stored value
 * ("" while none is stored).
 */
public class SummaryListPreference extends ListPreference {

    public CharSequence currentValue = "";

    public SummaryListPreference(Context context) {
        super(context);
    }

    public SummaryListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        super.onSetInitialValue(restoreValue, defaultValue);
        showValue();
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);
        showValue();
    }

    private void showValue() {
        String value = getValue();
        currentValue = value != null ? value : "";
        CharSequence entry = getEntry();
        if (entry != null) {
            setSummary(entry);
        }
    }
}
