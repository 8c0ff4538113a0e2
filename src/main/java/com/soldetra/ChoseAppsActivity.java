/*
 * Lets the user tick launcher activities in a list and returns the ticked ones. startForResult
 * packs the preselected components, the exclude string and a title into the intent. onCreate
 * queries every launcher activity, drops those of excluded packages, sorts them by label, and
 * builds a multiple-choice list with a confirm button, prechecking the preselected items. Confirm
 * maps checked positions back through the same apps order and finishes with RESULT_OK. Leaving any
 * other way sets no result.
 */
package com.soldetra;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Picks several apps (e.g. the apps to lock). The apps of the packages listed in the exclude
 * string ("a;b;") are left out. The result carries the picked apps as "pkg/cls;pkg/cls;" under
 * "intent_key_apps".
 */
public class ChoseAppsActivity extends Activity {
    private static final String EXTRA_SELECTED = "extra_selected_apps";
    private static final String EXTRA_EXCLUDE = "extra_exclude_packages";
    private static final String EXTRA_TITLE = "extra_title";

    private final ArrayList<ResolveInfo> apps = new ArrayList<>();

    /**
     * selected is read back in onCreate as ComponentName entries, so it must hold ComponentName
     * objects for the prechecks to match.
     */
    public static void startForResult(Activity activity, ArrayList selected, String excludePackages, String title, int requestCode) {
        Intent intent = new Intent(activity, ChoseAppsActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_SELECTED, selected);
        intent.putExtra(EXTRA_EXCLUDE, excludePackages);
        intent.putExtra(EXTRA_TITLE, title);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (title != null) {
            setTitle(title);
        }
        String exclude = getIntent().getStringExtra(EXTRA_EXCLUDE);
        ArrayList<ComponentName> selected = getIntent().getParcelableArrayListExtra(EXTRA_SELECTED);
        final PackageManager pm = getPackageManager();
        for (ResolveInfo ri : pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            // The test is whether the exclude string contains the package name followed by ';', so
            // each listed name needs its trailing ';'.
            if (exclude == null || !exclude.contains(ri.activityInfo.packageName + ";")) {
                apps.add(ri);
            }
        }
        // Sorting happens before labels are built, so list positions match indexes in apps; the
        // confirm handler relies on this. Each comparison loads both labels again.
        Collections.sort(apps, new Comparator<ResolveInfo>() {
            @Override
            public int compare(ResolveInfo a, ResolveInfo b) {
                return a.loadLabel(pm).toString().compareToIgnoreCase(b.loadLabel(pm).toString());
            }
        });
        ArrayList<CharSequence> labels = new ArrayList<>();
        for (ResolveInfo ri : apps) {
            labels.add(ri.loadLabel(pm));
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final ListView list = new ListView(this);
        list.setId(R.id.app_list);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        // Positions match indexes in apps. A null selected list leaves every row unchecked.
        for (int i = 0; i < apps.size(); i++) {
            list.setItemChecked(i, selected != null && selected.contains(componentOf(apps.get(i))));
        }
        // A height of 0 with weight 1 lets the list fill all the space above the button.
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button confirm = new Button(this);
        confirm.setId(R.id.confirm_button);
        confirm.setText(R.string.dialog_ok);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder picked = new StringBuilder();
                // Positions that were never checked read as false.
                SparseBooleanArray checked = list.getCheckedItemPositions();
                for (int i = 0; i < apps.size(); i++) {
                    if (checked.get(i)) {
                        // Each picked app appends "package/class;", so picking none yields an
                        // empty extra.
                        picked.append(componentOf(apps.get(i)).flattenToString()).append(';');
                    }
                }
                setResult(RESULT_OK, new Intent().putExtra("intent_key_apps", picked.toString()));
                finish();
            }
        });
        root.addView(confirm);
        setContentView(root);
    }

    private static ComponentName componentOf(ResolveInfo ri) {
        return new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
    }
}
