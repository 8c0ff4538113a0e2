package com.soldetra.locker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldetra.R;

/**
 * Sets the unlock pattern: the user taps a pattern of at least four dots, then taps it again to
 * confirm. The pattern is stored and the result is RESULT_OK; backing out leaves the old one.
 */
public class ChooseLockPattern extends Activity {

    private PatternPad pad;
    private String firstPattern;

    public static void startForResult(Context context, int requestCode) {
        PatternPad.start(context, new Intent(context, ChooseLockPattern.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pad = new PatternPad(this);
        pad.leftButton.setText(R.string.lock_pattern_clear);
        pad.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pad.clear();
            }
        });
        pad.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        askFirst(R.string.lock_pattern_draw);
        setContentView(pad);
    }

    private void askFirst(int messageRes) {
        firstPattern = null;
        pad.clear();
        pad.message.setText(messageRes);
        pad.rightButton.setText(R.string.lock_pattern_continue);
    }

    private void next() {
        String pattern = pad.getPattern();
        if (firstPattern == null) {
            if (pattern.length() < 4) {
                pad.clear();
                pad.message.setText(R.string.lock_pattern_too_short);
                return;
            }
            firstPattern = pattern;
            pad.clear();
            pad.message.setText(R.string.lock_pattern_confirm);
            pad.rightButton.setText(R.string.lock_pattern_done);
        } else if (firstPattern.equals(pattern)) {
            PatternPad.storePattern(this, pattern);
            setResult(RESULT_OK);
            finish();
        } else {
            askFirst(R.string.lock_pattern_mismatch);
        }
    }
}
