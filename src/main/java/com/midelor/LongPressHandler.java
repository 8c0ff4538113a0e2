/*
 * Fires a view's long click when a stylus touches it with its secondary button held, either on
 * touch down or later while it moves over the view. Pass every event of a gesture to handleTouch.
 * The longPressTriggered flag carries state between events, so a held button fires once per press,
 * and getLongPressed exposes that flag. Views that are not long-clickable are left untouched.
 */
package com.midelor;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class LongPressHandler {
    /**
     * True once a stylus long click has fired in the current gesture; cleared on down, up, cancel,
     * or when the button is released mid-move.
     */
    private boolean longPressTriggered;
    private View view;

    public LongPressHandler(View view) {
        this.view = view;
    }

    public final boolean getLongPressed() {
        return longPressTriggered;
    }

    public final boolean handleTouch(MotionEvent event) {
        boolean consumed = false;
        // Scaled slop widens the view bounds for the MOVE hit test, so a stylus drifting slightly
        // outside the view still counts.
        float touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        if (view.isLongClickable()) {
            boolean stylusButtonPressed;
            // isButtonPressed needs API 21; older releases test the same secondary-button bit in
            // the raw button-state mask.
            if (Utilities.atLeastLollipop()) {
                stylusButtonPressed = event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS && event.isButtonPressed(MotionEvent.BUTTON_SECONDARY);
            } else {
                int state = event.getButtonState();
                stylusButtonPressed = event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS && (state & MotionEvent.BUTTON_SECONDARY) == MotionEvent.BUTTON_SECONDARY;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    longPressTriggered = false;
                    if (stylusButtonPressed && view.performLongClick()) {
                        longPressTriggered = true;
                        consumed = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    longPressTriggered = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (Utilities.pointInView(view, event.getX(), event.getY(), touchSlop)) {
                        if (!longPressTriggered && stylusButtonPressed && view.performLongClick()) {
                            longPressTriggered = true;
                            consumed = true;
                        } else if (longPressTriggered && !stylusButtonPressed) {
                            longPressTriggered = false;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // True only for the event that fired the long click, so the caller can stop normal touch
        // handling for that event.
        return consumed;
    }
}
