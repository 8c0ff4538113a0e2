/*
 * Caches the title, subtitle and icon views of one platform resolve_list_item row, so getView does
 * not look them up again.
 */
package com.soldetra.wizard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
    public TextView title;

    public TextView subtitle;

    public ImageView icon;

    public ItemViewHolder(View view) {
      // The ids are looked up by name in the android package, where the row layout comes from. An
      // absent name gives 0, and findViewById then returns null.
      int titleId = ResolverActivity.androidResources.getIdentifier("text1", "id", "android");
      int subtitleId = ResolverActivity.androidResources.getIdentifier("text2", "id", "android");
      int iconId = ResolverActivity.androidResources.getIdentifier("icon", "id", "android");
      title = (TextView) view.findViewById(titleId);
      subtitle = (TextView) view.findViewById(subtitleId);
      icon = (ImageView) view.findViewById(iconId);
    }
  }
