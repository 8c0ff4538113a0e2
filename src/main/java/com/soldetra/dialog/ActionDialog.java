/*
 * Shows a centered dialog with a layout fixed at construction; setContent puts a caller's view
 * into a frame of that layout and makes the frame visible, and losing window focus dismisses the
 * dialog.
 */
package com.soldetra.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public final class ActionDialog extends Dialog {
    private View contentView;
    Context context;

    public ActionDialog(Context context) {
        this(context, (byte) 0);
    }

    private ActionDialog(Context context, byte b) {
        super(context, 2131558578);
        this.context = context;
        setContentView(2130968642);
        getWindow().getAttributes().gravity = Gravity.CENTER;
    }

    /**
     * The frame's earlier children are not removed, so each call adds one more view to it.
     */
    public final void setContent(View view) {
        FrameLayout frameLayout = (FrameLayout) findViewById(2131820636);
        frameLayout.setVisibility(View.VISIBLE);
        frameLayout.addView(view);
        this.contentView = view;
    }

    public final void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            dismiss();
        }
    }
}
