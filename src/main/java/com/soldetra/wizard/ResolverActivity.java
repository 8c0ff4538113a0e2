package com.soldetra.wizard;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import com.soldetra.R;

/**
 * Lists the apps that answer the started intent (the home chooser of the setup wizard) with the
 * platform's row layout, and launches the one picked. Once the rows are laid out, ResolveAdapter
 * points at this launcher's row with a GuideOverlayView.
 */
public class ResolverActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
  /** The platform's resources: the rows use its resolve_list_item layout and ids. */
  static final Resources androidResources = Resources.getSystem();

  PackageManager packageManager;
  boolean queryResolvedFilter;
  boolean showExtended;
  int launcherIndex;
  int iconSize;
  int columnCount = 1;
  /** Grid forms of the list; this screen shows a plain list, so both stay null. */
  GridView gridView;
  GridView secondaryGrid;
  ListController listController;
  Button alwaysButton;
  Button listAlwaysButton;
  private Button onceButton;
  GuideOverlayView guideView;
  ResolveAdapter adapter;
  private int checkedPosition = ListView.INVALID_POSITION;

  /** Holds the list the rows are shown in. */
  static final class ListController {
    private final ListView listView;

    ListController(ListView listView) {
      this.listView = listView;
    }

    ListView getListView() {
      return listView;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    packageManager = getPackageManager();
    iconSize = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getLauncherLargeIconSize();
    setContentView(R.layout.resolver_activity);
    ListView listView = (ListView) findViewById(R.id.resolver_list);
    listController = new ListController(listView);
    onceButton = (Button) findViewById(R.id.resolver_button_once);
    alwaysButton = listAlwaysButton = (Button) findViewById(R.id.resolver_button_always);
    onceButton.setOnClickListener(this);
    alwaysButton.setOnClickListener(this);

    // The intent names this activity; the list shows the other answers to its action and categories.
    Intent comparing = new Intent(getIntent());
    comparing.setComponent(null);
    // Always needs each answer's filter to make the pick the preferred one.
    queryResolvedFilter = true;
    adapter = new ResolveAdapter(this, this, comparing, 0);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(this);
    if (adapter.getCount() == 0) {
      finish();
    }
  }

  Drawable loadIconForResolveInfo(ResolveInfo info) {
    return info.loadIcon(packageManager);
  }

  /** Notes that the guide was offered. */
  void onGuideChecked(Context context) {
    context.getSharedPreferences("resolver_guide", Context.MODE_PRIVATE).edit()
        .putBoolean("guide_checked", true).apply();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    checkedPosition = position;
    onceButton.setEnabled(true);
    alwaysButton.setEnabled(true);
  }

  /** Once starts the picked activity; Always first makes it the preferred one over the resolved set. */
  @Override
  public void onClick(View v) {
    if (checkedPosition != ListView.INVALID_POSITION) {
      Intent intent = adapter.intentAt(checkedPosition);
      if (v == alwaysButton) {
        ResolveInfo picked = adapter.resolveInfoAt(checkedPosition);
        ComponentName[] set = new ComponentName[adapter.resolveList.size()];
        for (int i = 0; i < set.length; i++) {
          ActivityInfo ai = ((ResolveInfo) adapter.resolveList.get(i)).activityInfo;
          set[i] = new ComponentName(ai.packageName, ai.name);
        }
        packageManager.addPreferredActivity(picked.filter, picked.match, set, intent.getComponent());
      }
      startActivity(intent);
      finish();
    }
  }
}
