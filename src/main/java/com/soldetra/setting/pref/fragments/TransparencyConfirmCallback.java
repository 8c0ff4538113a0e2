/*
 * Positive-button handler that converts the slider position back into an alpha and stores it under
 * the drawer card transparency key.
 */
package com.soldetra.setting.pref.fragments;

import android.content.Context;
import android.widget.SeekBar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.soldetra.settings.TrebuchetPrefs;

final class TransparencyConfirmCallback
  extends MaterialDialog.ButtonCallback
{
  final TransparencyClickListener clickListener;
  final Context context;
  final SeekBar bar;

  TransparencyConfirmCallback(TransparencyClickListener transparencyClickListener, Context context, SeekBar seekBar)
  {
    this.clickListener = transparencyClickListener;
    this.context = context;
    this.bar = seekBar;
  }

  @Override
  public final void onPositive(MaterialDialog dialog)
  {
    super.onPositive(dialog);
    // This is the inverse of the read in TransparencyClickListener: progress 55 is stored as alpha
    // 200, so reopening the dialog shows the same slider position.
    TrebuchetPrefs.setIntPref(this.context, "ui_drawer_card_transparency", 255 - this.bar.getProgress());
  }
}
