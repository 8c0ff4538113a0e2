/*
 * Lets the user pick what a launcher gesture does, from three tabbed lists: built-in actions,
 * launcher apps and shortcut-creating activities. launch starts it in mode 0 with a preference key
 * and, when called from the Launcher, keeps the launcher's current GestureInfo in a static field.
 * The click listeners and the shortcut result either write the choice to shared preferences under
 * that key (mode 0) or store it in the kept GestureInfo through applyGestureSetting (modes 3 and
 * 4). finishWithResult then updates Workspace's static gesture-enabled flags and closes the
 * activity, and onDestroy clears the static target.
 */
package com.soldetra.gesture;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.soldetra.GestureInfo;
import com.soldetra.Launcher;
import com.soldetra.R;
import com.soldetra.Workspace;
import com.soldetra.settings.LauncherPrefs;
import com.soldetra.util.ActivityStyleUtil;
import com.pagetracker.core.PageTracker;

public class AppChooserActivity extends AppCompatActivity {
    /**
     * Shared by all instances; set only by launch from a Launcher and reset to null in onDestroy,
     * and while it is null applyGestureSetting changes nothing.
     */
    static GestureInfo gestureTarget;
    /**
     * onActivityResult only handles replies that carry this request code.
     */
    static int shortcutRequestCode = 1;
    /**
     * Extra names written by launch and read back in onCreate; launch always puts 0 under the mode
     * extra.
     */
    private static String modeExtra = "fling_gesture";
    private static String prefKeyExtra = "preference_key";
    private ListView appList;
    ChooserAdapter appsAdapter;
    Context activityContext;
    private ListView actionList;
    ChooserAdapter actionsAdapter;
    /**
     * 0 stores the pick in shared preferences under prefKey; 3 and 4 write the primary or
     * secondary slot of gestureTarget; any other value stores nothing, but the chooser still
     * finishes.
     */
    int mode;
    /**
     * May be null when launch was given none; applyGestureFlags then leaves every flag alone.
     */
    String prefKey;
    private ListView shortcutList;
    ChooserAdapter shortcutsAdapter;
    private Toolbar toolbar;

    /**
     * Used when the lock screen action is picked but its app is missing; the hint's image button
     * opens the app's store page and its layout only closes the dialog.
     */
    public static void showLockScreenHint(Activity activity) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.defaultPositiveText();
        builder.customView(LayoutInflater.from(activity).inflate(R.layout.lockscreen_hint, null));
        MaterialDialog dialog = builder.show();
        View customView = dialog.getCustomView();
        // Without a custom view the dialog still shows, but no click handlers are attached.
        if (customView != null) {
            ImageButton imageButton = (ImageButton) customView.findViewById(2131820914);
            LinearLayout linearLayout = (LinearLayout) customView.findViewById(2131820913);
            imageButton.setOnClickListener(new LockScreenClickListener(activity, dialog));
            linearLayout.setOnClickListener(new DismissClickListener(dialog));
        }
    }

    /**
     * A null prefKey is not put at all, so onCreate reads null for it.
     */
    public static void launch(Activity activity, String prefKey) {
        Intent intent = new Intent(activity, AppChooserActivity.class);
        intent.putExtra(modeExtra, 0);
        if (prefKey != null) {
            intent.putExtra(prefKeyExtra, prefKey);
        }
        // From any other activity gestureTarget is not touched and keeps whatever value it already
        // had.
        if (activity instanceof Launcher) {
            gestureTarget = ((Launcher) activity).currentGestureInfo;
        }
        activity.startActivity(intent);
    }

    /**
     * A null info or a mode other than 3 or 4 changes nothing.
     */
    final void applyGestureSetting(GestureInfo info, int action, String app, String shortcutUri, CharSequence title, int mode) {
        if (info != null) {
            // Replacing a cover widget action (14) in the slot being set (secondary in mode 4)
            // tells the widget it is no longer bound
            int replaced = mode == 4 ? info.secondaryAction : info.primaryAction;
            // True only when the old action in the slot is 14 and the new one is not; e.g.
            // replacing 14 with 6 sends the event, while replacing 6 with 14, or 14 with 14, does
            // not.
            if (!(action == 14 || replaced != 14 || replaced == action)) {
                ComponentName widget = info.getCoverWidget(mode == 4);
                // No event goes out when the gesture has no cover widget for that slot.
                if (widget != null) {
                    Intent intent = new Intent("com.nlauncher.ACTION_GESTURE_COVER_WIDGET_EVENT");
                    intent.putExtra("extra_widget_componentname", widget);
                    sendBroadcast(intent);
                }
            }
            // Mode 3 fills the primary slot and mode 4 the secondary; a missing app or shortcut is
            // stored as the literal "null_string" instead of null.
            switch (mode) {
                case 3:
                    info.primaryAction = action;
                    if (app != null) {
                        info.primaryApp = app;
                    } else {
                        info.primaryApp = "null_string";
                    }
                    if (shortcutUri != null) {
                        info.primaryShortcut = shortcutUri;
                    } else {
                        info.primaryShortcut = "null_string";
                    }
                    // GesturePickListener always passes a null title, and so does a shortcut reply
                    // without a name, so both take the branch that sets the title from the action.
                    if (title != null) {
                        info.setPrimaryTitle(title);
                        return;
                    } else {
                        info.setPrimaryTitleForAction(action);
                        return;
                    }
                case 4:
                    info.secondaryAction = action;
                    if (app != null) {
                        info.secondaryApp = app;
                    } else {
                        info.secondaryApp = "null_string";
                    }
                    if (shortcutUri != null) {
                        info.secondaryShortcut = shortcutUri;
                    } else {
                        info.secondaryShortcut = "null_string";
                    }
                    if (title != null) {
                        info.setSecondaryTitle(title);
                        return;
                    } else {
                        info.setSecondaryTitleForAction(action);
                        return;
                    }
                default:
                    return;
            }
        }
    }

    /**
     * Passing false means the gesture was cleared, which can switch its group off; the flags are
     * updated before the activity closes.
     */
    final void finishWithResult(boolean hasAction) {
        applyGestureFlags(hasAction);
        finish();
    }

    /**
     * A missing package throws NameNotFoundException, which is caught and logged, so the result is
     * false.
     */
    final boolean isPackageInstalled(String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    // Keeps a gesture group enabled as long as one of its gestures still has an action
    final void applyGestureFlags(boolean hasAction) {
        // Stays true unless the partner gesture's stored action is 0.
        boolean partnerHasAction = true;
        // Keys that match no branch below also leave every flag unchanged.
        if (this.prefKey == null) {
            return;
        }
        // hasAction true: the gesture now has an action, so its group is switched on. hasAction
        // false: the gesture was cleared, and its group stays on only if the partner gesture still
        // has a non-zero action. For example, clearing swipe down keeps swipes enabled while swipe
        // up is set.
        if (hasAction) {
            if (this.prefKey.equals("pref_guesture_swipe_down") || this.prefKey.equals("pref_guesture_swipe_up")) {
                Workspace.swipeGestureEnabled = true;
            } else if (this.prefKey.equals("pref_guesture_pinch_in") || this.prefKey.equals("pref_guesture_pinch_out")) {
                Workspace.pinchGestureEnabled = true;
            } else if (this.prefKey.equals("pref_guesture_desktop_double_tap")) {
                Workspace.doubleTapGestureEnabled = true;
            } else if (this.prefKey.equals("pref_guesture_two_fingers_up") || this.prefKey.equals("pref_guesture_two_fingers_down")) {
                Workspace.twoFingerSwipeGestureEnabled = true;
            } else if (this.prefKey.equals("pref_guesture_two_fingers_rotate_ccw") || this.prefKey.equals("pref_guesture_two_fingers_rotate_cw")) {
                Workspace.rotateGestureEnabled = true;
            }
        } else if (this.prefKey.equals("pref_guesture_swipe_down")) {
            Workspace.swipeGestureEnabled = LauncherPrefs.getSwipeUpAction(this.activityContext) == 0 ? false : true;
        } else if (this.prefKey.equals("pref_guesture_swipe_up")) {
            Workspace.swipeGestureEnabled = LauncherPrefs.getSwipeDownAction(this.activityContext) == 0 ? false : true;
        } else if (this.prefKey.equals("pref_guesture_pinch_in")) {
            Workspace.pinchGestureEnabled = LauncherPrefs.getPinchOutAction(this.activityContext) == 0 ? false : true;
        } else if (this.prefKey.equals("pref_guesture_pinch_out")) {
            Workspace.pinchGestureEnabled = LauncherPrefs.getPinchInAction(this.activityContext) == 0 ? false : true;
        } else if (this.prefKey.equals("pref_guesture_desktop_double_tap")) {
            // Double tap has no partner gesture, so clearing it always turns its group off.
            Workspace.doubleTapGestureEnabled = false;
        } else if (this.prefKey.equals("pref_guesture_two_fingers_up")) {
            Workspace.twoFingerSwipeGestureEnabled = LauncherPrefs.getTwoFingersDownAction(this.activityContext) == 0 ? false : true;
        } else if (this.prefKey.equals("pref_guesture_two_fingers_down")) {
            if (LauncherPrefs.getTwoFingersUpAction(this.activityContext) == 0) {
                partnerHasAction = false;
            }
            Workspace.twoFingerSwipeGestureEnabled = partnerHasAction;
        } else if (this.prefKey.equals("pref_guesture_two_fingers_rotate_ccw")) {
            if (LauncherPrefs.getTwoFingersRotateCwAction(this.activityContext) == 0) {
                partnerHasAction = false;
            }
            Workspace.rotateGestureEnabled = partnerHasAction;
        } else if (this.prefKey.equals("pref_guesture_two_fingers_rotate_cw")) {
            if (LauncherPrefs.getTwoFingersRotateCcwAction(this.activityContext) == 0) {
                partnerHasAction = false;
            }
            Workspace.rotateGestureEnabled = partnerHasAction;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a RESULT_OK reply to the shortcut request is handled; a cancelled pick leaves the
        // chooser open.
        if (requestCode == shortcutRequestCode && resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                // The shortcut's name is copied into the shortcut intent's extras, so it is part
                // of the URI stored below.
                Intent shortcutIntent = intent.getParcelableExtra("android.intent.extra.shortcut.INTENT");
                String shortcutName = intent.getStringExtra("android.intent.extra.shortcut.NAME");
                // A reply with no intent or no shortcut intent stores nothing, but still finishes
                // as if an action had been set.
                if (shortcutIntent != null) {
                    shortcutIntent.putExtra("shortcut_extra_name", shortcutName);
                    switch (this.mode) {
                        case 0:
                            // Mode 0 stores the URI, then sets the gesture's own preference to
                            // "7", the same action number modes 3 and 4 store for a shortcut.
                            LauncherPrefs.setShortcutIntent(this.activityContext, this.prefKey, shortcutIntent.toURI());
                            LauncherPrefs.setStringPreferenceByKey(this.activityContext, this.prefKey, "7");
                            break;
                        case 3:
                        case 4:
                            applyGestureSetting(gestureTarget, 7, null, shortcutIntent.toURI(), shortcutName, this.mode);
                            break;
                        default:
                            break;
                    }
                }
            }
            finishWithResult(true);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activityContext = this;
        // A missing mode extra defaults to 0, the preference-writing mode.
        this.mode = getIntent().getIntExtra(modeExtra, 0);
        this.prefKey = getIntent().getStringExtra(prefKeyExtra);
        View content = LayoutInflater.from(this.activityContext).inflate(2130968646, null);
        ViewGroup tabs = (ViewGroup) content.findViewById(2131820775);
        ViewPager viewPager = (ViewPager) content.findViewById(2131820776);
        viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics()));
        // Each tab is tied to the page with the same id, and that page is the list view looked up
        // below.
        TabPagerHelper tabHelper = new TabPagerHelper(this.activityContext, tabs, viewPager);
        tabHelper.addTab(2131362269, 2131820777);
        tabHelper.addTab(2131362168, 2131820778);
        tabHelper.addTab(2131362169, 2131820779);
        this.actionList = (ListView) content.findViewById(2131820777);
        this.actionList.setOnItemClickListener(new GesturePickListener(this));
        this.appList = (ListView) content.findViewById(2131820778);
        this.appList.setOnItemClickListener(new AppPickListener(this));
        this.shortcutList = (ListView) content.findViewById(2131820779);
        this.shortcutList.setOnItemClickListener(new ShortcutPickListener(this));
        // On a fresh instance all three adapters are null, so all are built here; ChooserAdapter
        // reads activityContext and prefKey, so both must be set above first.
        if (this.actionsAdapter == null && this.appsAdapter == null && this.shortcutsAdapter == null) {
            this.actionsAdapter = new ChooserAdapter(this, null, true, false);
            // The apps adapter copies the launcher's own app list, while the shortcuts adapter
            // asks the package manager for activities that answer CREATE_SHORTCUT.
            this.appsAdapter = new ChooserAdapter(this, new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER"), false, true);
            this.shortcutsAdapter = new ChooserAdapter(this, new Intent("android.intent.action.CREATE_SHORTCUT").addCategory("android.intent.category.DEFAULT"), false, false);
        }
        // Adapters are attached only when all three lists and all three adapters exist.
        if (!(this.actionsAdapter == null || this.actionList == null || this.appsAdapter == null || this.appList == null || this.shortcutsAdapter == null || this.shortcutList == null)) {
            this.actionList.setAdapter(this.actionsAdapter);
            this.appList.setAdapter(this.appsAdapter);
            this.shortcutList.setAdapter(this.shortcutsAdapter);
        }
        // The content must be set before the toolbar lookup, because findViewById searches the
        // activity's content view.
        setContentView(content);
        this.toolbar = (Toolbar) findViewById(2131820652);
        setSupportActionBar(this.toolbar);
        ActivityStyleUtil.apply(this);
    }

    /**
     * A chooser started later by a non-Launcher activity then finds null and cannot change a
     * gesture from an earlier session.
     */
    protected void onDestroy() {
        gestureTarget = null;
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // This item acts like the back key; the event is still passed on to the superclass
            // afterwards.
            case 16908332:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * PageTracker is told about every pause and resume of this screen, as a matching pair.
     */
    protected void onPause() {
        super.onPause();
        PageTracker.onPause(this);
    }

    protected void onResume() {
        super.onResume();
        PageTracker.onResume(this);
    }
}
