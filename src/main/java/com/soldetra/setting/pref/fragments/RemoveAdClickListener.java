/*
 * Click handler that opens the app store page for a fixed package id through
 * AppUtils.openAppStore, then returns false so default click handling continues.
 */
package com.soldetra.setting.pref.fragments;

import android.preference.Preference;

import com.soldetra.util.AppUtils;

final class RemoveAdClickListener
  implements Preference.OnPreferenceClickListener
{
  final RemoveAdPreferences fragment;

  RemoveAdClickListener(RemoveAdPreferences removeAdPreferences)
  {
    this.fragment = removeAdPreferences;
  }
  
  public final boolean onPreferenceClick(Preference preference)
  {
    AppUtils.openAppStore(this.fragment.mContext, "com.nnlauncher.prime");
    return false;
  }
}
