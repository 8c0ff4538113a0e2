package com.soldetra.setting.pref;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.midelor.ItemInfo;
import com.soldetra.R;

/**
 * Rows are the positions of choseActivity.appList; a null list gives a count of zero.
 */
final class AppListAdapter extends BaseAdapter {
    final ChoseNotificationAppActivity choseActivity;

    AppListAdapter(ChoseNotificationAppActivity choseapplicationactivity) {
        choseActivity = choseapplicationactivity;
    }

    @Override
    public final int getCount() {
        return choseActivity.appList != null ? choseActivity.appList.size() : 0;
    }

    @Override
    public final Object getItem(int i) {
        return choseActivity.appList != null ? ((Object) (choseActivity.appList.get(i))) : null;
    }

    @Override
    public final long getItemId(int i) {
        // The id is just the position, so it changes when the list changes.
        return (long)i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        if (view == null)
            view = choseActivity.getLayoutInflater().inflate(R.layout.choseapplication_layout, viewgroup, false);
        if (choseActivity.appList != null) {
            ItemInfo item = (ItemInfo)choseActivity.appList.get(i);
            ImageView imageView = (ImageView)view.findViewById(R.id.app_icon);
            RadioButton radioButton = (RadioButton)view.findViewById(R.id.checkBox);
            ((TextView)view.findViewById(R.id.app_name)).setText(item.title);
            // A recycled bitmap is never drawn; rows passing access$3100 get no icon, all others
            // the shared default icon.
            if (item.iconBitmap != null && !item.iconBitmap.isRecycled()) {
                imageView.setImageBitmap(item.iconBitmap);
            } else if (ChoseNotificationAppActivity.isNoneTitle(choseActivity, item.title)) {
                imageView.setImageDrawable(null);
            } else {
                imageView.setImageDrawable(choseActivity.defaultIcon);
            }
            radioButton.setChecked(choseActivity.isAppSelected(item));
            // checkedAppTitle ends up as the title of the last checked row bound, so it follows
            // the order rows are bound in.
            if (radioButton.isChecked()) {
                choseActivity.checkedAppTitle = (String) item.title;
            }
            // Stores the item on the view so it can be read back from the row.
            view.setTag(item);
        }
        return view;
    }
}
