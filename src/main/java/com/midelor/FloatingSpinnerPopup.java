/*
 * Modal list popup for a FloatingSpinner, with the prompt above the list and taps routed to the
 * item click listener. show sizes the content by the spinner's dropDownWidth, then styles the list
 * once it exists.
 */
package com.midelor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListPopupWindow;

final class FloatingSpinnerPopup extends ListPopupWindow {

		final FloatingSpinner spinner;

		public FloatingSpinnerPopup(FloatingSpinner spinner, Context context, AttributeSet attrs, int defStyleAttr) {
			super(context, attrs, 0, defStyleAttr);
			this.spinner = spinner;

			this.setModal(true);
			this.setPromptPosition(POSITION_PROMPT_ABOVE);
			this.setOnItemClickListener(new FloatingSpinnerItemClickListener(this, spinner));
		}

		@Override
		public final void show() {

			int paddingLeft = spinner.getPaddingLeft();

			if(spinner.dropDownWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {

				int spinnerWidth = spinner.getWidth();
				int paddingRight = spinner.getPaddingRight();

				// Wrap content still fills the spinner's inner width: a spinner 300 px wide with
				// 16 px side padding and 200 px of content gives max(200, 268) = 268.
				setContentWidth(Math.max(spinner.measureContentWidth(spinner.adapter, getBackground()), spinnerWidth - paddingLeft - paddingRight));

			} else if(spinner.dropDownWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
				setContentWidth(spinner.getWidth() - paddingLeft - spinner.getPaddingRight());
			} else {
				setContentWidth(spinner.dropDownWidth);
			}

			setInputMethodMode(INPUT_METHOD_NOT_NEEDED);

			super.show();

			// The list view is only created by super.show, so these settings must follow it.
			getListView().setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

			try{

			getListView().setDivider(spinner.getResources().getDrawable(DrawableIds.spinnerDivider));

			} catch(Exception e){

				// keep the default divider
			}
			setSelection(spinner.getSelectedItemPosition());
		}
	}
