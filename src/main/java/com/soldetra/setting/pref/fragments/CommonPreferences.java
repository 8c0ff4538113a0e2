/*
 * Builds the common settings screen and holds the flow for making this app the home launcher.
 * onCreate wires two entries to listeners, and the static dialog helpers hand this fragment to
 * their callback classes. setDefaultLauncher picks a route by device brand. Two brands open a home
 * chooser directly. Every other brand briefly enables the HomeSet component, opens either the
 * system home settings or a home chooser, and then disables HomeSet again. onActivityResult starts
 * LockPreferences when request 1102 comes back OK, using the context captured in
 * onActivityCreated.
 */
package com.soldetra.setting.pref.fragments;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.provider.Settings;

import com.afollestad.materialdialogs.MaterialDialog;
import com.soldetra.R;
import com.soldetra.setting.pref.HomeSet;

public class CommonPreferences extends BasePreferences  {
    /**
     * Set from getActivity() in onActivityCreated, so it is null before then; onActivityResult
     * relies on it.
     */
    Context context;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored whatever the request code.
        if ((resultCode != Activity.RESULT_OK))
            return;
        switch (requestCode)
        {
            // Only request 1102 is handled; it is the last case, so the missing break lets nothing
            // fall through.
            case 1102:
                LockPreferences.start(context);
        }
    }

    @SuppressWarnings("deprecation")
    public static void setDefaultLauncher(Context context) {
        String manufacturer = Build.BRAND;
        String model = Build.MODEL;
        // Exact, case-sensitive brand matches choose the direct chooser route instead of the
        // enable and disable route below.
        if (manufacturer.equals("Xiaomi") || manufacturer.equals("Meizu")) {
            Intent selector = new Intent(Intent.ACTION_MAIN);
            selector.addCategory(Intent.CATEGORY_HOME);

            // The system resolver is targeted explicitly only when the package manager can resolve
            // it; otherwise the plain home intent lets the system pick.
            if (isResolverAvailable(context)) {
                selector.setComponent(new ComponentName("android", "com.android.internal.app.ResolverActivity"));
            }

            // NEW_TASK lets the start succeed from a context that is not an activity.
            selector.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A failed start is swallowed, so nothing opens if no activity handles the intent.
            try {
                context.startActivity(selector);
            } catch (Exception e) {
            }
        } else {
            PackageManager pm = context.getPackageManager();
            // HomeSet is enabled only for the span of this method and disabled at its end.
            // DONT_KILL_APP keeps the running process alive across each toggle.
            ComponentName cn = new ComponentName(context, HomeSet.class);
            pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);

            // Settings.ACTION_HOME_SETTINGS needs API 21, so older devices go straight to the
            // chooser with request code 2101.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Three brands try the system home settings page first, then a second settings
                // action; other brands use the chooser.
                if ("HONOR".equals(manufacturer) || "Huawei".equals(manufacturer) || "Lenovo".equals(manufacturer)) {
                    try {
                        final Intent intent1 = new Intent(Settings.ACTION_HOME_SETTINGS);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // resolveActivity guards each start so an unhandled intent is skipped
                        // instead of thrown; if neither intent resolves, nothing is launched.
                        if (pm.resolveActivity(intent1, 0) != null) {
                            context.startActivity(intent1);
                        } else {
                            final Intent intent2 = new Intent("com.android.settings.PREFERRED_SETTINGS");
                            intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

                            if (pm.resolveActivity(intent2, 0) != null)
                                context.startActivity(intent2);
                        }
                        }
                    catch (Exception e) {
                        // If a start throws, this falls back to a home chooser. The cast requires
                        // context to be an Activity.
                        Intent selector = new Intent(Intent.ACTION_MAIN);
                        selector.addCategory(Intent.CATEGORY_HOME);
                        ((Activity) context).startActivityForResult(selector, 2101);
                    }
                } else {
                    // The chooser with request code 2101 also depends on context being an
                    // Activity.
                    Intent selector = new Intent(Intent.ACTION_MAIN);
                    selector.addCategory(Intent.CATEGORY_HOME);
                    ((Activity) context).startActivityForResult(selector, 2101);
                }
            }
            else {
                Intent selector = new Intent(Intent.ACTION_MAIN);
                selector.addCategory(Intent.CATEGORY_HOME);
                ((Activity) context).startActivityForResult(selector, 2101);
            }

            // Runs as soon as the launch call returns, not after the user picks, so HomeSet is
            // disabled while the opened screen is still showing.
            pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        }
    }

    // The dialog text explains the steps for the device's brand.
    static void showSetDefaultDialog(CommonPreferences preferences, Context context) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        String brand = Build.BRAND;
        // An unmatched brand falls to the else branch and gets the generic message.
        if (brand.equals("Xiaomi")) {
            builder.content(2131362053);
        } else if (brand.equals("Meizu")) {
            builder.content(2131362050);
        } else if (brand.equals("HONOR")) {
            builder.content(2131362049);
        } else {
            builder.content(2131362051);
        }
        // Title and positive button share one resource; the callback receives both this fragment
        // and the context.
        builder.title(2131362054).positiveText(2131362054).callback(new HomeLauncherDialogCallback(preferences, context)).show();
    }

    /**
     * Shows a confirm dialog whose positive action goes to LockPatternCallback with this fragment;
     * the negative button uses the library's default text.
     */
    static void showLockDialog(CommonPreferences preferences, Context context) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(2131362014);
        builder.content(2131361950);
        builder.callback(new LockPatternCallback(preferences));
        builder.positiveText(2131361940);
        builder.defaultNegativeText();
        builder.show();
    }

    private static boolean isResolverAvailable(Context context) {
        // Builds an explicit intent for the system resolver and reports whether the package
        // manager resolves it. Any exception counts as unavailable.
        Intent resolveIntent = new Intent();
        resolveIntent.setComponent(
                new ComponentName(
                        "android",
                        "com.android.internal.app.ResolverActivity"
                )
        );

        try {
            return resolveIntent.resolveActivity(
                    context.getPackageManager()
            ) != null;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final String getTitle()
    {
        // Gives this screen the settings activity title.
        return getResources().getString(R.string.title_activity_settings);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.preference_device_common);
        // Both entries are optional in the resource; each listener is attached only if its key is
        // found.
        Preference setDefaultPref = findPreference("pref_set_default_launcher");
        if(setDefaultPref!=null){
            setDefaultPref.setOnPreferenceClickListener(new SetDefaultLauncherClickListener(CommonPreferences.this));
        }
        Preference securityPref = findPreference("pref_common_security_and_privacy");
        if(securityPref!=null){
            securityPref.setOnPreferenceClickListener(new LockClickListener(CommonPreferences.this));
        }
    }

  }
