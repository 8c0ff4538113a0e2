/*
 * Builds the resolver rows from the package manager's matches for one intent. Only entries that
 * share the first entry's priority and default flag are kept; they are sorted by name and grouped
 * by label so that repeated labels get subtitles. The adapter serves these rows to a list or grid,
 * loads icons lazily through IconLoadTask, and turns a row back into a launchable intent. When row
 * 0 is bound after layout, it measures the host views, configures the owner's guide overlay and
 * posts a delayed show. refresh() rebuilds everything and finishes the owner once no row is left.
 */
package com.soldetra.wizard;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Lists activities matching the base intent, grouped by label. It also records in
 * owner.launcherIndex the first row belonging to this launcher's package.
 */
final class ResolveAdapter extends BaseAdapter {
  /**
   * Keeps every match of the query: buildList copies it before trimming list, so removals do not
   * reach it. It is null when initialList supplies the rows.
   */
  List resolveList;
  /**
   * Compared by package and class name against each added row to set preferredIndex.
   */
  private ResolveInfo defaultInfo;
  private final Intent baseIntent;
  private final Intent[] initialIntents;
  private final List initialList;
  private final int launchFlags;
  private final LayoutInflater inflater;
  /**
   * Row index of the entry that matches defaultInfo, or -1 when no row matched.
   */
  private int preferredIndex;
  /**
   * ResolveListItem rows in display order; buildList clears and refills it.
   */
  List items;
  final ResolverActivity owner;

  /**
   * The caller's intent is copied, so later changes to it do not alter the base that intentAt
   * uses. The list is built right away, so owner.packageManager must already be set.
   */
  public ResolveAdapter(ResolverActivity owner, Context context, Intent comparing, int launchFlags) {
    this.owner = owner;
    preferredIndex = -1;
    baseIntent = new Intent(comparing);
    initialIntents = null;
    initialList = null;
    this.launchFlags = launchFlags;
    inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    items = new ArrayList();
    buildList();
  }

  /**
   * Adds rows list[start..end], which all share label gen. A lone row gets no subtitle. In a
   * group, each row's subtitle is its application label, or its package name once any label
   * repeats or is missing, so rows stay distinguishable.
   */
  private void addResolveInfos(List list,int start, int end, ResolveInfo targetInfo, CharSequence gen) {
    // The range is inclusive: start 2 and end 4 give 3 rows.
    int n = end - start + 1;
    if (n == 1) {
      if (defaultInfo != null
          && defaultInfo.activityInfo.packageName.equals(targetInfo.activityInfo.packageName)
          && defaultInfo.activityInfo.name.equals(targetInfo.activityInfo.name)) {
        preferredIndex = items.size();
      }
      items.add(new ResolveListItem(owner, targetInfo, gen, null, null));
      return;
    }

    // Any group of two or more rows makes getView show subtitles on every row.
    owner.showExtended = true;
    boolean useBadge = false;
    // One repeated or null application label switches the whole group to package names. For
    // example, two apps both labelled Mail both get package subtitles.
    CharSequence firstLabel = targetInfo.activityInfo.applicationInfo.loadLabel(owner.packageManager);
    if (firstLabel != null) {
      HashSet seen = new HashSet();
      seen.add(firstLabel);
      for (int j = start + 1; j <= end; j++) {
        ResolveInfo rj = (ResolveInfo) list.get(j);
        CharSequence extraLabel = rj.activityInfo.applicationInfo.loadLabel(owner.packageManager);
        if (extraLabel == null || seen.contains(extraLabel)) {
          useBadge = true;
          break;
        }
        seen.add(extraLabel);
      }
      seen.clear();
    } else {
      useBadge = true;
    }

    for (int j = start; j <= end; j++) {
      ResolveInfo ri2 = (ResolveInfo) list.get(j);
      if (defaultInfo != null
          && defaultInfo.activityInfo.packageName.equals(ri2.activityInfo.packageName)
          && defaultInfo.activityInfo.name.equals(ri2.activityInfo.name)) {
        preferredIndex = items.size();
      }
      if (useBadge) {
        items.add(new ResolveListItem(owner, ri2, gen, ri2.activityInfo.packageName, null));
      } else {
        items.add(new ResolveListItem(owner, ri2, gen, ri2.activityInfo.applicationInfo
            .loadLabel(owner.packageManager), null));
      }
    }
  }

  /**
   * Rebuilds items from initialList or from a fresh query. It trims, sorts and groups the matches,
   * then records launcherIndex.
   */
  private void buildList() {
    List list;
    items.clear();
    if (initialList != null) {
      list = initialList;
      resolveList = null;
    } else {
      // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT. The resolved filter
      // is requested only when owner.queryResolvedFilter is set.
      list = owner.packageManager.queryIntentActivities(baseIntent,
          PackageManager.MATCH_DEFAULT_ONLY | (owner.queryResolvedFilter ? PackageManager.GET_RESOLVED_FILTER : 0));
      resolveList = list;
      if (list != null) {
        for (int j = list.size() - 1; j >= 0; j--) {
          ResolveInfo ai = (ResolveInfo) list.get(j);
          ActivityInfo activityInfo = ai.activityInfo;
        }
      }
    }

    // A null result leaves items empty and launcherIndex untouched.
    if (list == null)
      return;
    int N = list.size();
    if (N > 0) {
      ResolveInfo first = (ResolveInfo) list.get(0);
      for (int j = 1; j < N; j++) {
        ResolveInfo ai = (ResolveInfo) list.get(j);
        // Everything from the first entry whose priority or default flag differs from entry 0 is
        // dropped. For example, priorities 0, 0, -1, 0 stop at index 2 and leave N = 2.
        if ((first.priority != ai.priority)
            || (first.isDefault != ai.isDefault)) {
          while (j < N) {
            // Copying before the first removal keeps resolveList whole while list is trimmed.
            if (resolveList == list) {
              resolveList = new ArrayList(resolveList);
            }
            // Each removal at j shifts the tail down, so the loop clears indices j through the
            // end.
            list.remove(j);
            N--;
          }
          break;
        }
      }
      // Sorting by display name puts equal labels side by side, which the grouping walk needs.
      if(N > 1){
        Collections.sort(list, new ResolveInfo.DisplayNameComparator(owner.packageManager));
      }
      if (initialIntents != null) {
        for (int j = 0; j < initialIntents.length; j++) {
          Intent ii = initialIntents[j];
          if (ii == null) {
            continue;
          }
          ActivityInfo ai = ii.resolveActivityInfo(owner.getPackageManager(), 0);
          if (ai == null) {
            new StringBuilder("No activity found for ")
            .append(ii);
            continue;
          }
          ResolveInfo ri = new ResolveInfo();
          ri.activityInfo = ai;
          if (ii instanceof LabeledIntent) {
            LabeledIntent li = (LabeledIntent) ii;
            ri.resolvePackageName = li.getSourcePackage();
            ri.labelRes = li.getLabelResource();
            ri.nonLocalizedLabel = li.getNonLocalizedLabel();
            ri.icon = li.getIconResource();
          }
          items.add(new ResolveListItem(owner, ri, ri.loadLabel(owner.getPackageManager()), null, ii));
        }
      }
      // ri0 and groupLabel track the current run of equal labels, and the run is flushed when a
      // new label appears. Sorted labels A, A, B give the groups [0..1] and [2..2].
      ResolveInfo ri0 = (ResolveInfo) list.get(0);
      CharSequence groupLabel = ri0.loadLabel(owner.packageManager);
      // Reset before grouping; addResolveInfos sets it again for any group of more than one row.
      owner.showExtended = false;
      int start = 0;
      for (int i = 1; i < N; i++) {
        // A null label falls back to the package name, so equals never runs on null. With N of 1
        // the loop is skipped and gen can stay null.
        if (groupLabel == null) {
          groupLabel = ri0.activityInfo.packageName;
        }
        ResolveInfo ri = (ResolveInfo) list.get(i);
        CharSequence label = ri.loadLabel(owner.packageManager);
        if (label == null) {
          label = ri.activityInfo.packageName;
        }
        if (!label.equals(groupLabel)) {
          addResolveInfos(list, start, i - 1, ri0, groupLabel);
          start = i;
          ri0 = ri;
          groupLabel = label;
        }
      }
      // The last run is never flushed inside the loop, so it is added here.
      addResolveInfos(list, start, N - 1, ri0, groupLabel);

      // Remember where the launcher's own entry is in the list
      for (int i = 0; i < items.size(); i++) {
        // The first row whose package equals the owner's wins. If none matches, launcherIndex
        // keeps its earlier value.
        if (owner.getPackageName().equals(((ResolveListItem) items.get(i)).info.activityInfo.packageName)) {
          owner.launcherIndex = i;
          return;
        }
      }
    }
  }

  public final ResolveInfo resolveInfoAt(int index) {
    // An index outside 0..getCount()-1 throws IndexOutOfBoundsException.
    return ((ResolveListItem) items.get(index)).info;
  }

  public final void refresh() {
    getCount();
    buildList();
    notifyDataSetChanged();
    int count = getCount();
    
    // An empty list means nothing handles the intent any more, so the owner is finished.
    if (count == 0) {
      owner.finish();
    }
  }

  public final int getPreferredIndex() {
    // -1 when no row matched defaultInfo.
    return preferredIndex;
  }

  public final Intent intentAt(int index) {
    ResolveListItem item = (ResolveListItem) items.get(index);
    // The row's own intent is used when it has one, otherwise the base intent, copied so the
    // stored one stays unchanged.
    Intent intent = new Intent(item.targetIntent != null ? item.targetIntent : baseIntent);
    // FORWARD_RESULT hands the caller's result request to the chosen activity. PREVIOUS_IS_TOP
    // treats the resolver as about to finish when the intent is delivered.
    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
    ActivityInfo activityInfo = item.info.activityInfo;
    // The package comes from the application info and the class from the activity name, which pins
    // the intent to this row.
    intent.setComponent(new ComponentName(
        activityInfo.applicationInfo.packageName, activityInfo.name));
    return intent;
  }

  @Override
  public final int getCount() {
    return items.size();
  }

  @Override
  public final Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public final long getItemId(int position) {
    // The position is the id, so ids change when refresh reorders the rows.
    return position;
  }

  /**
   * Inflates a row only when there is no recycled view. Every bind of row 0 may set up the guide
   * overlay; every row then gets its label, subtitle and icon.
   */
  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      // The row layout comes from platform resources through a parser, which is closed once
      // inflation is done.
      XmlResourceParser parser = ResolverActivity.androidResources.getLayout(ResolverActivity.androidResources.getIdentifier("resolve_list_item", "layout", "android"));
      convertView = inflater.inflate(parser, parent, false);
      parser.close();
      ItemViewHolder newHolder = new ItemViewHolder(convertView);
      convertView.setTag(newHolder);
      ViewGroup.LayoutParams params = newHolder.icon.getLayoutParams();
      // Width and height share one value, so the icon is square at owner.iconSize.
      params.width = params.height = owner.iconSize;
    }
    ResolveListItem item = (ResolveListItem) items.get(position);
    
    ItemViewHolder holder = (ItemViewHolder) convertView.getTag();
    if(position == 0){
      View divider = new View(owner.getApplicationContext());
      divider.setBackgroundColor(owner.getResources().getColor(android.R.color.holo_blue_dark));
      View iconParent = (View)holder.icon.getParent();
	  
      // A measured height of 0 means layout has not run, so positions would be wrong; the guide
      // setup is skipped.
      if(iconParent != null && iconParent.getMeasuredHeight() != 0){
        if(owner.gridView !=null){
          int[] rootCoords = new int[2];
          // Five parents up is the root whose size becomes the overlay window. This depends on the
          // exact nesting of the host layout.
          ViewGroup gridRoot = (ViewGroup)owner.gridView.getParent().getParent().getParent().getParent().getParent();
          int firstChildHeight = gridRoot.getChildAt(0).getMinimumHeight();
          gridRoot.getLocationOnScreen(rootCoords);
          int buttonWidth = owner.alwaysButton.getWidth();
          int buttonHeight = owner.alwaysButton.getHeight();
          // A zero-height button means the host is not laid out yet. Nothing is configured and
          // onGuideChecked is not called.
          if(buttonHeight != 0 ){
            
            // The guide is shown only when the launcher cell exists as a child; onGuideChecked
            // runs either way.
            View launcherChild = owner.gridView.getChildAt(owner.launcherIndex);
            if(launcherChild!=null){
              if(owner.guideView == null){
                owner.guideView = new GuideOverlayView(owner,(String) owner.alwaysButton.getText());
              }
              // The cell position comes from the index and the column count. With 200x250 cells, 4
              // columns and launcherIndex 6, x is 200*2 = 400 and y is 250*1 = 250.
              owner.guideView.configure(owner,gridRoot.getWidth(), 
                  gridRoot.getHeight(), iconParent.getMeasuredWidth()*(owner.launcherIndex%owner.columnCount), 
                  iconParent.getMeasuredHeight()*(owner.launcherIndex/owner.columnCount), iconParent.getMeasuredWidth(),
                  iconParent.getMeasuredHeight(), buttonWidth, 
                  buttonHeight, rootCoords[0], rootCoords[1],firstChildHeight);
              owner.onGuideChecked(owner);
              // A second later the posted runnable calls show() on the configured guide.
              owner.gridView.postDelayed(new ShowGuideOnGridRunnable(this)
              , 1000);
            }else{
              owner.onGuideChecked(owner);
            }
          }
        }else if(owner.secondaryGrid != null){
          // This layout is used only while its child at this position exists.
          View child = owner.secondaryGrid.getChildAt(position);
          if(child != null){
            ViewGroup root = (ViewGroup)owner.secondaryGrid.getParent().getParent().getParent().getParent().getParent();
            int firstChildHeight = root.getChildAt(0).getMeasuredHeight();
            int[] rootCoords = new int[2];
            root.getLocationOnScreen(rootCoords);
            root.getParent();
            int rootBottomPadding = root.getPaddingBottom();
            int rootTopPadding = root.getPaddingTop();
            int buttonWidth = owner.alwaysButton.getMeasuredWidth();
            int buttonHeight = owner.alwaysButton.getMeasuredHeight();
            if(buttonHeight != 0 ){
              View launcherChild = owner.secondaryGrid.getChildAt(owner.launcherIndex);
              if(launcherChild != null){
                if(owner.guideView == null){
                  owner.guideView = new GuideOverlayView(owner,(String) owner.alwaysButton.getText());
                }
                // One column: x is 0 and y is launcherIndex rows down. The height excludes the
                // root's padding, so 1000 minus 40 minus 20 gives 940.
                owner.guideView.configure(owner, root.getMeasuredWidth(), 
                    (root.getMeasuredHeight()-rootBottomPadding-rootTopPadding), 0, 
                    iconParent.getMeasuredHeight()*(owner.launcherIndex), iconParent.getMeasuredWidth(),
                    iconParent.getMeasuredHeight(), buttonWidth, buttonHeight, rootCoords[0], rootCoords[1], firstChildHeight);
                owner.onGuideChecked(owner.getApplicationContext());
                owner.secondaryGrid.postDelayed(new ShowGuideOnSecondaryGridRunnable(this)
                , 1000);
              }else{
                owner.onGuideChecked(owner.getApplicationContext());
              }
            }
          }
        }
        else{
          ListView listView = owner.listController.getListView();
          int buttonWidth = owner.listAlwaysButton.getMeasuredWidth();
          int buttonHeight = owner.listAlwaysButton.getMeasuredHeight();
          owner.listAlwaysButton.getTop();
          // A zero width means the list is not laid out yet, so nothing happens.
          if(listView.getMeasuredWidth() != 0){
            ViewGroup root = (ViewGroup) listView.getParent().getParent();
            int firstChildHeight = ((ViewGroup)root.getChildAt(0)).getMeasuredHeight();
            int rootWidth = root.getMeasuredWidth();
            int rootHeight = root.getMeasuredHeight();
            int rootBottomPadding = root.getPaddingBottom();
            int rootTopPadding = root.getPaddingTop();
            int itemHeight = iconParent.getMeasuredHeight();
            // Only when the launcher row is within the fully visible rows, e.g. 900/150 = 6, so an
            // index up to 5 qualifies.
            if((listView.getMeasuredHeight()/itemHeight) > owner.launcherIndex){
              if(owner.guideView == null){
                // A null app name makes the overlay use its own fallback name in the step text.
                owner.guideView = new GuideOverlayView(owner, null);
              }
              // The highlight spans the whole list width, anchored at the root's top padding.
              owner.guideView.configure(owner, rootWidth, 
                  (rootHeight-rootBottomPadding-rootTopPadding), 0, 
                  itemHeight*(owner.launcherIndex), listView.getWidth(), 
                  itemHeight, buttonWidth, buttonHeight,
                  0,rootTopPadding, firstChildHeight);
              listView.postDelayed(new ShowGuideOnListRunnable(this)
              , 1000);
            }
            // Called whenever the list has a width, whether or not the launcher row was visible.
            owner.onGuideChecked(owner.getApplicationContext());
          }
        }
      }
    }
    holder.title.setText(item.label);
    // Subtitles are shown or hidden for all rows together, depending on whether any group had more
    // than one row.
    if(this.owner.showExtended){    	
      holder.subtitle.setVisibility(View.VISIBLE);
      holder.subtitle.setText(item.subLabel);
    }else{
      holder.subtitle.setVisibility(View.GONE);
    }
    // A missing icon starts a background load. The row shows no image until the task's
    // notifyDataSetChanged redraws it.
    if (item.icon == null) {    	
      new IconLoadTask(owner).execute(item);
    }
    holder.icon.setImageDrawable(item.icon);
    return convertView;
  }
}
