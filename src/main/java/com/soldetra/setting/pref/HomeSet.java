package com.soldetra.setting.pref;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.soldetra.Launcher;

/**
 * A second home activity, disabled in the manifest. The settings enable it for a moment while they
 * open the home chooser, so that the system asks again which home app to use. Should it be picked,
 * it opens the Launcher and closes.
 */
public class HomeSet extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, Launcher.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
