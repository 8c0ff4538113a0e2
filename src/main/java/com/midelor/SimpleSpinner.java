/*
 * Shows an icon that opens a ListPopupWindow of the adapter's items and keeps the position that
 * was picked. The popup reads dropDownWidth, the adapter and the selected position from this view
 * each time it opens. Its click listener writes the position back and calls the listener, which is
 * why these fields are package-private and shared with those classes.
 */
package com.midelor;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;

/** An icon that drops down a list of SpinnerItems and reports the one picked. */
public class SimpleSpinner extends ImageView {
    /**
     * Read by the popup on each show: WRAP_CONTENT sizes it to the widest row, MATCH_PARENT to the
     * spinner's inner width, and any other value is passed to setContentWidth as it is.
     */
    int dropDownWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    SpinnerItemAdapter adapter;
    OnSpinnerItemSelectedListener onItemSelectedListener;
    private int selectedPosition;
    private SimpleSpinnerPopup popup;

    public SimpleSpinner(Context context) {
        this(context, null);
    }

    public SimpleSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(SpinnerItemAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    int getSelectedPosition() {
        return selectedPosition;
    }

    void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /** Opens the list under the anchor. */
    public void showDropDown(View anchor) {
        if (adapter == null) {
            return;
        }
        // The popup is created once and reused; later calls only refresh its adapter and anchor
        // before showing it.
        if (popup == null) {
            popup = new SimpleSpinnerPopup(this, getContext(), null, android.R.style.Widget_Material_ListPopupWindow);
        }
        popup.setAdapter(adapter);
        popup.setAnchorView(anchor);
        popup.show();
    }

    /** The widest row of the adapter plus the background's padding. */
    int measureContentWidth(ListAdapter listAdapter, Drawable background) {
        return measureWidth(getContext(), listAdapter, background);
    }

    static int measureWidth(Context context, ListAdapter listAdapter, Drawable background) {
        if (listAdapter == null) {
            return 0;
        }
        int width = 0;
        View row = null;
        FrameLayout parent = new FrameLayout(context);
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // One row view is reused as convertView for every position and measured without limits.
        // For rows 120 and 180 wide and a padding of 8 on each side, the result is 196. An empty
        // adapter yields only the padding.
        for (int i = 0; i < listAdapter.getCount(); i++) {
            row = listAdapter.getView(i, row, parent);
            row.measure(spec, spec);
            width = Math.max(width, row.getMeasuredWidth());
        }
        if (background != null) {
            Rect padding = new Rect();
            background.getPadding(padding);
            width += padding.left + padding.right;
        }
        return width;
    }
}
