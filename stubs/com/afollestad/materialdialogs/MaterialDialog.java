// Stand-in for material-dialogs' MaterialDialog, with its Builder and ButtonCallback: a small replacement on android.app.AlertDialog.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * The dialog {@link Builder} builds: an AlertDialog with an optional custom view.
 */
public class MaterialDialog extends AlertDialog {

    private final View customView;

    MaterialDialog(Context context, final Builder builder) {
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
                        builder.callback.onPositive(MaterialDialog.this);
                    }
                }
            });
        }
        if (builder.negativeText != null) {
            setButton(DialogInterface.BUTTON_NEGATIVE, builder.negativeText, (DialogInterface.OnClickListener) null);
        }
    }

    /** The custom view given to the builder, or null. */
    public final View getCustomView() {
        return customView;
    }

    /**
     * Dialog builder: title, content text or custom view, positive and negative buttons, and a
     * callback for the positive button.
     */
    public static class Builder {

        final Context context;
        CharSequence title;
        CharSequence content;
        View customView;
        CharSequence positiveText;
        CharSequence negativeText;
        ButtonCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        /** Title from a string resource. */
        public final Builder title(int titleRes) {
            title = context.getText(titleRes);
            return this;
        }

        /** Custom content view. */
        public final Builder customView(View view) {
            customView = view;
            return this;
        }

        /** Button callback. */
        public final Builder callback(ButtonCallback buttonCallback) {
            callback = buttonCallback;
            return this;
        }

        /** Content text from a string resource. */
        public final Builder content(int contentRes) {
            content = context.getText(contentRes);
            return this;
        }

        /** Content text. */
        public final Builder content(CharSequence text) {
            content = text;
            return this;
        }

        /** Negative button with the platform's "Cancel" text; it only closes the dialog. */
        public final Builder defaultNegativeText() {
            negativeText = context.getText(android.R.string.cancel);
            return this;
        }

        /** Positive button text from a string resource. */
        public final Builder positiveText(int positiveRes) {
            positiveText = context.getText(positiveRes);
            return this;
        }

        /** Positive button text. */
        public final Builder positiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        /** Positive button with the platform's "OK" text. */
        public final Builder defaultPositiveText() {
            positiveText = context.getText(android.R.string.ok);
            return this;
        }

        /** Builds the dialog without showing it. */
        public final MaterialDialog build() {
            return new MaterialDialog(context, this);
        }

        /** Builds and shows the dialog. */
        public final MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }

    /**
     * Button callback of a dialog built with {@link Builder}. Callers extend it and override {@link #onPositive(MaterialDialog)},
     * which runs when the positive button is pressed.
     */
    public abstract static class ButtonCallback {

        /** Positive button pressed. */
        public void onPositive(MaterialDialog dialog) {
        }
    }
}
