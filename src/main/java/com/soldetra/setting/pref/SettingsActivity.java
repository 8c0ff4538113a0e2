/*
 * Hosts the settings pages as one preference fragment at a time in the prefs container, always
 * under the tag SETTINGS_FRAGMENT, so the back stack listener, Up handling and results can find
 * the current page. onCreate picks the first page from the fragment_title extra. Nested pages are
 * pushed onto the back stack through onPreferenceStartFragment, and back or Up pops them before
 * the activity itself closes. Results from other screens can uncheck notification counter
 * switches, store a chosen app, or push the lock page. A permission result with code 0 toggles the
 * system 12/24 hour setting.
 */
package com.soldetra.setting.pref;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.soldetra.R;
import com.soldetra.ad.DelayedAppRefresher;
import com.soldetra.settings.LauncherPrefs;
import com.soldetra.setting.pref.fragments.CommonPreferences;
import com.soldetra.setting.pref.fragments.DrawerPreferences;
import com.soldetra.setting.pref.fragments.LockPreferences;
import com.soldetra.setting.pref.fragments.NotificationCounterPreferences;
import com.soldetra.setting.pref.fragments.RemoveAdPreferences;
import com.kk.preferencelib.fragments.TitledPreferenceFragment;

public class SettingsActivity extends AppCompatActivity implements PreferenceFragment.OnPreferenceStartFragmentCallback
{
    /**
     * Becomes null when the launching intent lacks the fragment_title extra, because
     * getStringExtra returns null for a missing key.
     */
    private String fragmentTitle = "";
    Toolbar toolbar;
    /**
     * Holds the page created in onCreate and is never updated when pages are pushed or swapped, so
     * it always describes the first page.
     */
    TitledPreferenceFragment currentFragment = null;
    /**
     * Set only when onCreate opens CommonPreferences. onResume then sets that title once and
     * clears the flag.
     */
    public boolean commonPending = false;

    /**
     * Tries a plain start first. If that throws, for example from a non-activity context, it
     * retries as a new task, and a second failure is dropped silently.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Uses the same retry as launch. A null or empty title adds no extra, so onCreate falls back
     * to RemoveAdPreferences.
     */
    public static void launchWithTitle(Context context, String title) {
        Intent intent = new Intent(context, SettingsActivity.class);
        if (!TextUtils.isEmpty(title))
            intent.putExtra("fragment_title", title);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Does not call super, so no fragment or view state is written into outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Does nothing if called before onCreate has set toolbar.
     */
    public final void setTitleText(String title) {
        if(toolbar !=null){
            toolbar.setTitle(title);
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on; a cancelled or other result leaves every preference as it
        // was.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode)
        {
            // Code 1 breaks out of the switch to the missed call line below; every other case
            // returns inside the switch.
            case 1:
                break;
            case 2:
                // Reaches the unread SMS switch through a static field of
                // NotificationCounterPreferences, so that field must already be set when this
                // result arrives.
                NotificationCounterPreferences.unreadSmsPreference.setChecked(false);
                return;

            // Pushes LockPreferences under the shared tag with a back stack entry, so back returns
            // to the page underneath.
            case 1102: {
                Bundle extras = new Bundle();
                Fragment preferenceFragment = Fragment.instantiate(this, LockPreferences.class.getName(), extras);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.prefs, preferenceFragment, "SETTINGS_FRAGMENT");
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.addToBackStack(null);
                transaction.commit();
                return;
            }

            case 68:
                // Without data nothing is stored; a failed store is only logged.
                if (data != null) {
                    // The chosen app comes back under intent_key_apps; a missing extra passes null
                    // on to LauncherPrefs.
                    String selectedApplication = data.getStringExtra("intent_key_apps");
                    try {
                        LauncherPrefs.setSelectedApplication(this, selectedApplication);
                    } catch (Exception er) {
                        er.printStackTrace();
                    }
                }
                return;

            default:
                return;
        }
        // Request code 1 ends here
        NotificationCounterPreferences.missedCallPreference.setChecked(false);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getFragmentManager();
        // popBackStackImmediate pops one page synchronously, which also fires the back stack
        // listener that retitles the toolbar. Only with an empty back stack does the activity
        // close.
        if(fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferences);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Push the content below the translucent status bar
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Runs only on API 19 and 20, where the translucent status flag lets content draw
            // under the status bar, so room for the bar is made by hand.
            final Window win = getWindow();
            
            final ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            
            win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            int statusBarHeight = 0;
            // Looks up the platform's status_bar_height dimension by name; if it is not found, the
            // height stays 0.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            
            View view = contentView.getChildAt(0);
            if(view != null) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)view.getLayoutParams();
                // The margin is added only when the first child is not already pushed down and is
                // not itself a strip of status bar height, so the offset is not applied on top of
                // an existing one.
                if(layoutParams != null && layoutParams.topMargin < statusBarHeight
                   && layoutParams.height != statusBarHeight)
                {
                    ViewCompat.setFitsSystemWindows(view, false);
                    layoutParams.topMargin += statusBarHeight;
                    view.setLayoutParams(layoutParams);
                }
            }

            view = contentView.getChildAt(0);
            // Inserts a colored strip at index 0 unless the first child already has exactly the
            // status bar height; in that case the existing strip is only recolored, so strips do
            // not stack.
            if (view == null || view.getLayoutParams() == null || view.getLayoutParams().height != statusBarHeight) {
                // add a fake view to push the actionbar down
                final View mTintView = new View(this);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
                mTintView.setBackgroundColor(ContextCompat.getColor(this, R.color.setting_status_bar_primary));
                contentView.addView(mTintView, 0, layoutParams);
            } else {
                // status bar height view already exist
                view.setBackgroundColor(ContextCompat.getColor(this, R.color.setting_status_bar_primary));
            }
        }

        Intent intent = getIntent();
        if (intent != null) {
            fragmentTitle = intent.getStringExtra("fragment_title");
        }


        // "Draw" opens DrawerPreferences and "Common" opens CommonPreferences, marking its title
        // as pending for onResume. Any other or missing title opens RemoveAdPreferences.
        if (TextUtils.equals(fragmentTitle, "Draw")) {
            currentFragment = new DrawerPreferences();
        } else if (TextUtils.equals(fragmentTitle, "Common")) {
            currentFragment = new CommonPreferences();
            commonPending = true;
        } else {
            currentFragment = new RemoveAdPreferences();
        }
        // The first page is added without a back stack entry, so back from it closes the activity.
        getFragmentManager().beginTransaction().add(R.id.prefs, currentFragment,
                                         "SETTINGS_FRAGMENT").commit();

        // The initial add creates no back stack entry, so this listener only reacts to later
        // pushes and pops.
        getFragmentManager().addOnBackStackChangedListener(new BackStackChangeListener(this));
        DelayedAppRefresher.getInstance().scheduleRefresh("setting");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            FragmentManager fm = getFragmentManager();
            // On the first page, Up closes the activity when the page is RemoveAdPreferences, when
            // the launch title was Common, or when the first page was the drawer or ad page.
            // Otherwise Up swaps in RemoveAdPreferences instead of leaving.
            if(fm.getBackStackEntryCount() == 0) {
                Fragment f = getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
                if (f instanceof RemoveAdPreferences) {
                    onBackPressed();
                } else if (TextUtils.equals("Common", fragmentTitle)) {
                    onBackPressed();
                } else if ((currentFragment instanceof DrawerPreferences)
                       || (currentFragment instanceof RemoveAdPreferences)) {
                    onBackPressed();
                } else {
                    Fragment preferenceFragment = new RemoveAdPreferences();
                    // The swap adds no back stack entry, so the next back closes the activity.
                    // commitAllowingStateLoss lets it go through even after state has been saved.
                    getFragmentManager().beginTransaction().replace(R.id.prefs, preferenceFragment,
                                                     "SETTINGS_FRAGMENT").commitAllowingStateLoss();
                    // A replace without the back stack fires no back stack change, so the title is
                    // set here directly.
                    setTitleText(((TitledPreferenceFragment)preferenceFragment).getTitle());
                    return true;
                }
            } else {
                onBackPressed();
            }
        }
        // Handled Up presses still fall through to super; only the swap above reports the event as
        // consumed.
        return super.onOptionsItemSelected(item);
    }

    @Override protected void onResume() {
        super.onResume();
        // Titles for the drawer and common pages are set from resources on resume. The common
        // title is applied only once, because commonPending is cleared first.
        if (currentFragment instanceof DrawerPreferences) {
            setTitleText(getResources().getString(R.string.drawer_title));
        } else if ((currentFragment instanceof CommonPreferences) && commonPending) {
            commonPending = false;
            setTitleText(getResources().getString(R.string.pref_title_common));
        }
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragment caller, Preference pref) {
        String fragment = pref.getFragment();
        // Preference.getExtras creates the bundle when none exists, so the puts below always have
        // a bundle to write to.
        Bundle extras = pref.getExtras();
        int titleRes = pref.getTitleRes();
        CharSequence fragmentTitle = pref.getTitle();
        // When a preference has both a title resource and a title, the title text written next
        // overwrites the resource string under the same key.
        if (titleRes != 0) {
            extras.putString(PreferenceActivity.EXTRA_SHOW_FRAGMENT_TITLE, getString(titleRes));
        }

        if (fragmentTitle != null) {
            extras.putString(PreferenceActivity.EXTRA_SHOW_FRAGMENT_TITLE, fragmentTitle.toString());
        }
        // Each nested page replaces the current one under the shared tag and goes onto the back
        // stack, so back or Up returns to the calling page and the listener retitles the toolbar.
        Fragment preferenceFragment = Fragment.instantiate(this, fragment, extras);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.prefs, preferenceFragment, "SETTINGS_FRAGMENT");
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        transaction.commit();

        // Returning true tells the calling fragment that this activity handled the fragment start.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Toggles time_12_24 without checking grantResults: "12" becomes "24", and any other
        // value, including null, becomes "12".
        if (requestCode == 0) {
            try {
                String timeFormat24 = Settings.System.getString(getContentResolver(), "time_12_24");
                if (TextUtils.equals(timeFormat24, "12")) {
                    Settings.System.putString(getContentResolver(), "time_12_24", "24");
                }else{
                    Settings.System.putString(getContentResolver(), "time_12_24", "12");
                }
            } catch (Exception e) {
                // If writing the system setting throws, opens this app's write settings screen
                // instead. It reuses request code 0, which onActivityResult ignores.
                try {
                    Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(intent, requestCode);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
