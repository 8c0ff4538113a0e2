/*
 * Holds one resolver row: the matched activity, its label, an optional subtitle, an icon that is
 * loaded lazily, and an optional intent that replaces the base intent at launch.
 */
package com.soldetra.wizard;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

final class ResolveListItem {
    final ResolverActivity owner;
    Drawable icon;
    ResolveInfo info;
    CharSequence label;
    CharSequence subLabel;
    Intent targetIntent;

    ResolveListItem(ResolverActivity owner, ResolveInfo info, CharSequence label, CharSequence subLabel,
        Intent requestedIntent) {
      this.owner = owner;
      this.info = info;
      this.label = label;
      this.subLabel = subLabel;
      this.targetIntent = requestedIntent;
    }
  }
