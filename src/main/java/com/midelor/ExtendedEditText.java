/*
 * Lets a caller see the back key while the soft keyboard is open, because onKeyPreIme runs before
 * the input method gets the event.
 */
package com.midelor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/** A text field that tells a listener about back before the keyboard handles it. */
public class ExtendedEditText extends EditText {
    private OnBackKeyListener backKeyListener;

    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBackKeyListener(OnBackKeyListener listener) {
        backKeyListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the release of back reaches the listener; the press, other keys, and back with no
        // listener get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && backKeyListener != null) {
            return backKeyListener.onBackKey();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
