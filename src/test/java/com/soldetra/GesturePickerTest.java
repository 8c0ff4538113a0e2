package com.soldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.soldetra.gesture.AppChooserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** With the Launcher running, picking "System settings" for the swipe-up gesture stores that action and closes the picker. */
@RunWith(RobolectricTestRunner.class)
public class GesturePickerTest {

    @Test
    public void pickedActionIsStored() {
        Robolectric.buildActivity(Launcher.class).setup();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppChooserActivity.class)
                .putExtra("fling_gesture", 0).putExtra("preference_key", "pref_guesture_swipe_up");
        AppChooserActivity activity = Robolectric.buildActivity(AppChooserActivity.class, intent).setup().get();
        ListView actions = (ListView) activity.findViewById(R.id.lo_shortcuts_list);

        // Row 0 is "None", then "Open the app drawer", then "System settings".
        actions.performItemClick(null, 2, actions.getAdapter().getItemId(2));

        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(activity).getString("pref_guesture_swipe_up", null));
        assertTrue(activity.isFinishing());
    }
}
