// Stand-in for material-dialogs' button callback (obfuscated name "n"): a small replacement written from its callers.
package com.afollestad.materialdialogs;

/**
 * Button callback of a dialog built with {@link m}. Callers extend it and override {@link #a(h)},
 * which runs when the positive button is pressed.
 */
public abstract class n {

    /** Positive button pressed. */
    public void a(h dialog) {
    }
}
