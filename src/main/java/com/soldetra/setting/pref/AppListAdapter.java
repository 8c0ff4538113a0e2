/*
 * Supplies the rows of an app chooser list, reading them live from the owning activity's appList,
 * so the count, items and views follow that list as soon as it changes. getView reuses a recycled
 * row or inflates a new one, then fills in the title, the icon and the radio state, and stores the
 * item as the row's tag. Binding a row also has a side effect: each checked row it binds writes
 * checkedAppTitle back into the activity.
 */
package com.soldetra.setting.pref;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.midelor.ItemInfo;
import com.soldetra.R;

final class AppListAdapter extends BaseAdapter {
    final ChoseNotificationAppActivity choseActivity;

    AppListAdapter(ChoseNotificationAppActivity activity) {
        choseActivity = activity;
    }

    @Override
    public final int getCount() {
        // A null appList counts as empty, so the list shows no rows instead of throwing.
        return choseActivity.appList != null ? choseActivity.appList.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return choseActivity.appList != null ? choseActivity.appList.get(position) : null;
    }

    @Override
    public final long getItemId(int position) {
        // Ids are just positions, so they do not stay with an app when appList is reordered.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null)
            view = choseActivity.getLayoutInflater().inflate(R.layout.choseapplication_layout, parent, false);
        if (choseActivity.appList != null) {
            ItemInfo item = choseActivity.appList.get(position);
            ImageView imageView = (ImageView)view.findViewById(R.id.app_icon);
            RadioButton radioButton = (RadioButton)view.findViewById(R.id.checkBox);
            ((TextView)view.findViewById(R.id.app_name)).setText(item.title);
            // A recycled bitmap is never drawn; the None row gets no icon, all others
            // the shared default icon.
            if (item.iconBitmap != null && !item.iconBitmap.isRecycled()) {
                imageView.setImageBitmap(item.iconBitmap);
            } else if (ChoseNotificationAppActivity.isNoneTitle(choseActivity, item.title)) {
                imageView.setImageDrawable(null);
            } else {
                imageView.setImageDrawable(choseActivity.defaultIcon);
            }
            // The checked state comes from the activity's own selection test. If several rows are
            // checked, checkedAppTitle ends up holding the last one bound.
            radioButton.setChecked(choseActivity.isAppSelected(item));
            if (radioButton.isChecked()) {
                choseActivity.checkedAppTitle = (String) item.title;
            }
            // The tag lets any code holding the row view get its ItemInfo back.
            view.setTag(item);
        }
        return view;
    }
}
