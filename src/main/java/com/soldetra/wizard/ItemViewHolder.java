package com.soldetra.wizard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the title, subtitle and icon of one platform resolve_list_item row, so getView() avoids
 * repeated lookups.
 */
final class ItemViewHolder {
    public TextView title;

    public TextView subtitle;

    public ImageView icon;

    public ItemViewHolder(View view) {
      // Ids are looked up by name in the "android" package at runtime. getIdentifier() returns 0
      // when a name is not found.
      int title_id = ResolverActivity.androidResources.getIdentifier("text1", "id", "android");
      int sub_id = ResolverActivity.androidResources.getIdentifier("text2", "id", "android");
      int icon_id = ResolverActivity.androidResources.getIdentifier("icon", "id", "android");
      title = (TextView) view.findViewById(title_id);
      subtitle = (TextView) view.findViewById(sub_id);
      icon = (ImageView) view.findViewById(icon_id);
    }
  }
