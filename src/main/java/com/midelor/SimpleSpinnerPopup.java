/*
 * Drop-down list for SimpleSpinner. It sizes itself from the owner's width, padding and adapter,
 * shows modally, then moves its selection to the owner's current position. Row clicks go to a
 * SimpleSpinnerItemClickListener, which writes the choice back to the owner and dismisses this
 * popup.
 */
package com.midelor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListPopupWindow;
import android.widget.ListView;

final class SimpleSpinnerPopup extends ListPopupWindow {
    final SimpleSpinner owner;

    public SimpleSpinnerPopup(SimpleSpinner spinner, Context context, AttributeSet attrs, int defStyle) {
        // Passes 0 as the default style attribute and defStyle as the style resource.
        super(context, attrs, 0, defStyle);
        owner = spinner;
        // Modal popups take all input, so a touch outside dismisses the popup instead of reaching
        // views beneath it.
        setModal(true);
        setPromptPosition(ListPopupWindow.POSITION_PROMPT_ABOVE);
        setOnItemClickListener(new SimpleSpinnerItemClickListener(this, spinner));
    }

    @Override
    public final void show() {
        int left = owner.getPaddingLeft();
        // With WRAP_CONTENT, the popup takes the widest item's width, but never less than the
        // spinner's inner width. With MATCH_PARENT, it takes exactly the inner width. Any other value is used as the
        // width directly.
        if (owner.dropDownWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
            int width = owner.getWidth();
            int right = owner.getPaddingRight();
            int desiredWidth = owner.measureContentWidth(owner.adapter, getBackground());
            // For example, an owner 300 px wide with padding 16 and 16 and a widest row of 200
            // gives max(200, 268) = 268.
            setContentWidth(Math.max(desiredWidth, width - left - right));
        } else if (owner.dropDownWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
            setContentWidth(owner.getWidth() - left - owner.getPaddingRight());
        } else {
            setContentWidth(owner.dropDownWidth);
        }
        setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED);
        super.show();
        // getListView() only returns the list after super.show() has built it, so list settings
        // must come after that call.
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        try {
            // Any failure while loading the divider is ignored, and the list keeps the divider it
            // already had.
            getListView().setDivider(owner.getResources().getDrawable(DrawableResIds.listDivider));
        } catch (Exception e) {
        }
        // Opens the list at the owner's currently chosen row.
        setSelection(owner.getSelectedPosition());
    }
}
