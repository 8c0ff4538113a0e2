/*
 * Seek bar listener that updates the percentage label while the slider moves, and ignores touch
 * start and stop.
 */
package com.soldetra.setting.pref.fragments;

import android.widget.SeekBar;
import android.widget.TextView;

final class TransparencySeekListener
  implements SeekBar.OnSeekBarChangeListener
{
  final TransparencyClickListener clickListener;
  final TextView valueText;

  TransparencySeekListener(TransparencyClickListener transparencyClickListener, TextView valueText)
  {
    this.clickListener = transparencyClickListener;
    this.valueText = valueText;
  }
  
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    // The label is the integer percent of 255: progress 128 shows 12800/255 = 50%, and progress
    // 255 shows 100%.
    this.valueText.setText(progress * 100 / 255 + "%");
  }
  
  public final void onStartTrackingTouch(SeekBar seekBar) {}
  
  public final void onStopTrackingTouch(SeekBar seekBar) {}
}
