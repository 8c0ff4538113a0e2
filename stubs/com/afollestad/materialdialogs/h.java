// Stand-in for material-dialogs' dialog class (obfuscated name "h"): a small replacement on android.app.AlertDialog.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * The dialog {@link m} builds: an AlertDialog with an optional custom view.
 */
public class h extends AlertDialog {

    private final View customView;

    h(Context context, final m builder) {
        super(context);
        customView = builder.customView;
        if (builder.title != null) {
            setTitle(builder.title);
        }
        if (builder.content != null) {
            setMessage(builder.content);
        }
        if (customView != null) {
            setView(customView);
        }
        if (builder.positiveText != null) {
            setButton(DialogInterface.BUTTON_POSITIVE, builder.positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (builder.callback != null) {
                        builder.callback.a(h.this);
                    }
                }
            });
        }
        if (builder.negativeText != null) {
            setButton(DialogInterface.BUTTON_NEGATIVE, builder.negativeText, (DialogInterface.OnClickListener) null);
        }
    }

    /** The custom view given to the builder, or null. */
    public final View g() {
        return customView;
    }
}
