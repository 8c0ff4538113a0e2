// Stand-in for material-dialogs' builder (obfuscated name "m"): a small replacement on android.app.AlertDialog.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.view.View;

/**
 * Dialog builder: title, content text or custom view, positive and negative buttons, and a
 * callback for the positive button.
 */
public class m {

    final Context context;
    CharSequence title;
    CharSequence content;
    View customView;
    CharSequence positiveText;
    CharSequence negativeText;
    n callback;

    public m(Context context) {
        this.context = context;
    }

    /** Title from a string resource. */
    public final m a(int titleRes) {
        title = context.getText(titleRes);
        return this;
    }

    /** Custom content view. */
    public final m a(View view) {
        customView = view;
        return this;
    }

    /** Button callback. */
    public final m a(n buttonCallback) {
        callback = buttonCallback;
        return this;
    }

    /** Content text from a string resource. */
    public final m b(int contentRes) {
        content = context.getText(contentRes);
        return this;
    }

    /** Content text. */
    public final m b(CharSequence text) {
        content = text;
        return this;
    }

    /** Negative button with the platform's "Cancel" text; it only closes the dialog. */
    public final m b() {
        negativeText = context.getText(android.R.string.cancel);
        return this;
    }

    /** Positive button text from a string resource. */
    public final m c(int positiveRes) {
        positiveText = context.getText(positiveRes);
        return this;
    }

    /** Positive button text. */
    public final m c(CharSequence text) {
        positiveText = text;
        return this;
    }

    /** Positive button with the platform's "OK" text. */
    public final m c() {
        positiveText = context.getText(android.R.string.ok);
        return this;
    }

    /** Builds the dialog without showing it. */
    public final h e() {
        return new h(context, this);
    }

    /** Builds and shows the dialog. */
    public final h f() {
        h dialog = e();
        dialog.show();
        return dialog;
    }
}
