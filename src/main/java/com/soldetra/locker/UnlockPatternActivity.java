package com.soldetra.locker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldetra.R;

/**
 * Asks for the stored unlock pattern. When it matches, the result is RESULT_OK and, if a package
 * was given, that app is opened.
 */
public class UnlockPatternActivity extends Activity {

    private static final String EXTRA_PACKAGE = "unlock_package";
    private PatternPad pad;

    public static void startForResult(Context context, int requestCode, String packageName) {
        Intent intent = new Intent(context, UnlockPatternActivity.class);
        if (packageName != null) {
            intent.putExtra(EXTRA_PACKAGE, packageName);
        }
        PatternPad.start(context, intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pad = new PatternPad(this);
        pad.message.setText(R.string.lock_pattern_unlock);
        pad.leftButton.setText(android.R.string.cancel);
        pad.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pad.rightButton.setText(R.string.lock_pattern_unlock_button);
        pad.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check();
            }
        });
        setContentView(pad);
    }

    private void check() {
        if (!pad.getPattern().equals(PatternPad.storedPattern(this))) {
            pad.clear();
            pad.message.setText(R.string.lock_pattern_wrong);
            return;
        }
        setResult(RESULT_OK);
        String packageName = getIntent().getStringExtra(EXTRA_PACKAGE);
        if (packageName != null) {
            Intent launch = getPackageManager().getLaunchIntentForPackage(packageName);
            if (launch != null) {
                startActivity(launch);
            }
        }
        finish();
    }
}
