package com.soldetra.setting.pref;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.midelor.ItemInfo;
import com.soldetra.DeviceCheck;
import com.soldetra.R;
import com.soldetra.settings.LauncherPrefs;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Picks the one app whose count a notification counter shows (missed calls, unread messages).
 * The first row, "None", shows no count. The choice is stored under the counter's key as
 * "package;class;".
 */
public class ChoseNotificationAppActivity extends Activity {
    private static final String EXTRA_CURRENT_APP = "extra_current_app";
    private static final String EXTRA_PREF_KEY = "extra_pref_key";

    ArrayList<ItemInfo> appList;
    ArrayList<String> selectedApps = new ArrayList<>();
    Drawable defaultIcon;
    String checkedAppTitle;
    private String prefKey;
    private AppListAdapter adapter;

    public static void start(Context context, String currentApp, String prefKey, int requestCode) {
        startForResult(context, currentApp, prefKey, requestCode);
    }

    public static void startForResult(Context context, String currentApp, String prefKey, int requestCode) {
        Intent intent = new Intent(context, ChoseNotificationAppActivity.class)
                .putExtra(EXTRA_CURRENT_APP, currentApp).putExtra(EXTRA_PREF_KEY, prefKey);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** "package;class;" for an app, "" for the None row. */
    static String getAppKey(ItemInfo item) {
        ComponentName cn = item.componentName;
        return cn == null ? "" : cn.getPackageName() + ";" + cn.getClassName() + ";";
    }

    /** Whether the title is the None row's. */
    static boolean isNoneTitle(ChoseNotificationAppActivity activity, CharSequence title) {
        return TextUtils.equals(title, activity.getString(R.string.chose_app_none));
    }

    boolean isAppSelected(ItemInfo item) {
        return selectedApps.contains(getAppKey(item));
    }

    /** Stores the checked app under the counter's key. */
    void saveSelection() {
        LauncherPrefs.setCountString(this, selectedApps.isEmpty() ? "" : selectedApps.get(0), prefKey);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefKey = getIntent().getStringExtra(EXTRA_PREF_KEY);
        String current = getIntent().getStringExtra(EXTRA_CURRENT_APP);
        if (current != null) {
            selectedApps.add(current);
        }
        defaultIcon = getPackageManager().getDefaultActivityIcon();
        appList = new ArrayList<>();
        ItemInfo none = new ItemInfo();
        none.title = getString(R.string.chose_app_none);
        appList.add(none);
        PackageManager pm = getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo ri : pm.queryIntentActivities(main, 0)) {
            ItemInfo item = new ItemInfo();
            item.title = ri.loadLabel(pm);
            item.componentName = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
            item.iconBitmap = DeviceCheck.createIconBitmap(ri.loadIcon(pm), this);
            appList.add(item);
        }
        Collections.sort(appList, new AppListComparator(this));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(this);
        list.setId(R.id.app_list);
        adapter = new AppListAdapter(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedApps.clear();
                selectedApps.add(getAppKey(appList.get(position)));
                adapter.notifyDataSetChanged();
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button confirm = new Button(this);
        confirm.setId(R.id.confirm_button);
        confirm.setText(R.string.dialog_ok);
        confirm.setOnClickListener(new ConfirmClickListener(this));
        root.addView(confirm);
        setContentView(root);
        setTitle(R.string.chose_app_title);
    }
}
