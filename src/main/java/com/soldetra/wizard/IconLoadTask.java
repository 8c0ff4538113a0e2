/*
 * Loads a missing row icon off the main thread and stores it in the item. It then redraws the
 * adapter so getView shows the icon.
 */
package com.soldetra.wizard;

import android.os.AsyncTask;

final class IconLoadTask extends AsyncTask<ResolveListItem, Void, ResolveListItem> {
    final ResolverActivity owner;

    IconLoadTask(ResolverActivity owner) {
      this.owner = owner;
    }

    @Override
    protected final ResolveListItem doInBackground(ResolveListItem... items) {
      ResolveListItem item = items[0];
      // An item that already has an icon comes back unchanged, with no loading.
      if(item.icon == null){
        item.icon = owner.loadIconForResolveInfo(item.info);
      }
      return item;
    }

    @Override
    protected final void onPostExecute(ResolveListItem result) {
      owner.adapter.notifyDataSetChanged();
    }
  }
