/*
 * Click handler that opens a dialog with a seek bar for the drawer card transparency. It reads the
 * stored alpha, shows its inverse on the slider along with a percentage label, and keeps the label
 * in step through TransparencySeekListener. The value is saved only on the positive button,
 * through TransparencyConfirmCallback.
 */
package com.soldetra.setting.pref.fragments;

import android.app.Activity;
import android.content.Context;
import android.preference.Preference;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.soldetra.settings.TrebuchetPrefs;

final class TransparencyClickListener
  implements Preference.OnPreferenceClickListener
{
  final DrawerPreferences preferences;

  TransparencyClickListener(DrawerPreferences drawerPreferences)
  {
    this.preferences = drawerPreferences;
  }
  
  public final boolean onPreferenceClick(Preference preference)
  {
    // mContext must be an Activity, because its layout inflater is used below.
    Context context = this.preferences.mContext;
    MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
    View view = ((Activity)context)
      .getLayoutInflater()
      .inflate(2130968650, null);
    SeekBar seekBar = (SeekBar)view.findViewById(2131820789);
    TextView label = (TextView)view.findViewById(2131820788);
    
    // Default transparency depends on whether the dark drawer is used
    int defaultAlpha = TrebuchetPrefs.getBooleanResPref(this.preferences.mContext, "ui_drawer_dark", 2131689491)
      ? this.preferences.getResources().getInteger(2131492928)
      : this.preferences.getResources().getInteger(2131492929);
    
    // The stored value is the card alpha; the slider shows its inverse
    int transparency = 255 - TrebuchetPrefs.getIntPref(this.preferences.mContext, "ui_drawer_card_transparency", defaultAlpha);
    // Example: a stored alpha of 200 gives a transparency of 55 and a label of 55*100/255 = 21%
    // after integer division. An alpha of 255 shows 0%.
    label.setText(transparency * 100 / 255 + "%");
    seekBar.setProgress(transparency);
    seekBar.setOnSeekBarChangeListener(new TransparencySeekListener(this, label));
    // Only the positive button is overridden in the callback, so nothing is written unless that
    // button is pressed.
    builder.title(2131362292).customView(view).positiveText(2131361940).defaultNegativeText().callback(new TransparencyConfirmCallback(this, context, seekBar)).show();
    
    return false;
  }
}
