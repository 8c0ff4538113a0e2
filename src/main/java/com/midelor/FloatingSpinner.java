/*
 * A click builds the list popup on first use and shows it anchored to this button; picking a row
 * stores its position, hands the SpinnerItem to the selection listener and closes the popup. The
 * popup reads dropDownWidth, the adapter and the selection from this button. Scroll updates from a
 * list post the show or hide runnable only when the top-of-list state flips.
 */
package com.midelor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.rey.material.widget.FloatingActionButton;

/**
 * A floating button that drops up a list of SpinnerItems; it hides while the list it floats over
 * is scrolled away from its top, and shows again at the top.
 */
public class FloatingSpinner extends FloatingActionButton implements ScrollAware, View.OnClickListener {
    /**
     * WRAP_CONTENT makes the popup as wide as its widest row but no narrower than the button's
     * inner width; MATCH_PARENT uses that inner width; any other value is taken as pixels.
     */
    int dropDownWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    SpinnerItemAdapter adapter;
    SelectionListener itemSelectedListener;
    /** The icon's angle while the list is closed. */
    float indicatorState;
    private Drawable icon;
    private int selection;
    /**
     * Starts true, so nothing is posted until the list first scrolls away from its top.
     */
    private boolean shown = true;
    private FloatingSpinnerPopup popup;
    final Runnable showRunnable = new ShowSpinnerRunnable(this);
    final Runnable hideRunnable = new HideSpinnerRunnable(this);

    public FloatingSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setAdapter(SpinnerItemAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnItemSelectedListener(SelectionListener listener) {
        itemSelectedListener = listener;
    }

    public Drawable getIconDrawable() {
        // Until setIcon is called, this falls back to getDrawable().
        return icon != null ? icon : getDrawable();
    }

    public Drawable getIndicatorDrawable() {
        return icon;
    }

    public void setIcon(Drawable drawable, boolean animate) {
        icon = drawable;
        super.setIcon(drawable, animate);
    }

    /** Takes the padding and background colour of a style. */
    public void applyStyle(int styleRes) {
        TypedArray a = getContext().obtainStyledAttributes(styleRes,
                new int[]{android.R.attr.padding, android.R.attr.colorBackground});
        // If the style has no padding, the current left padding is kept; either way one value is
        // applied to all four sides.
        int padding = a.getDimensionPixelSize(0, getPaddingLeft());
        setPadding(padding, padding, padding, padding);
        if (a.hasValue(1)) {
            setBackgroundColor(a.getColor(1, 0));
        }
        a.recycle();
    }

    int getSelectedItemPosition() {
        return selection;
    }

    void setSelection(int position) {
        selection = position;
    }

    int measureContentWidth(ListAdapter listAdapter, Drawable background) {
        return SimpleSpinner.measureWidth(getContext(), listAdapter, background);
    }

    /** Grows and shrinks rather than sliding while it has a parent that lays it out freely. */
    boolean useScaleAnimation() {
        return getParent() instanceof ViewGroup;
    }

    @Override
    public void onClick(View v) {
        if (adapter == null) {
            return;
        }
        // The popup is made once and reused; the adapter and anchor are set again on each click,
        // so an adapter set later is the one shown.
        if (popup == null) {
            popup = new FloatingSpinnerPopup(this, getContext(), null, android.R.style.Widget_Material_ListPopupWindow);
            popup.setOnDismissListener(new SpinnerDismissListener(this));
        }
        popup.setAdapter(adapter);
        popup.setAnchorView(this);
        popup.show();
    }

    @Override
    public void updateFabVisibility(RecyclerView recyclerView) {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        // The first two rows count as the top: a first visible position of 1 shows the button, and
        // 2 hides it.
        boolean atTop = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() <= 1;
        if (atTop != shown) {
            shown = atTop;
            post(atTop ? showRunnable : hideRunnable);
        }
    }
}
