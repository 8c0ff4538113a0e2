/*
 * Runs the action a user assigned to a launcher gesture. The first switch maps the gesture type to
 * an action number and stores the gesture's pref key and shortcut URI in static fields. The second
 * switch dispatches on that number, and actions 6 and 7 read those fields. Most actions swallow
 * launch failures, so a target that cannot start does nothing.
 */
package com.soldetra.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.view.WindowManager;
import android.widget.Toast;

import com.soldetra.Launcher;
import com.soldetra.R;
import com.soldetra.gesture.AppChooserActivity;
import com.soldetra.searchwidget.GoogleSearchWidgetProvider;
import com.soldetra.setting.pref.SettingsActivity;
import com.soldetra.settings.LauncherPrefs;
import com.example.search.SearchActivity;

import java.lang.reflect.Method;

public final class GestureActionHandler {
	/**
	 * These fields persist across calls. Type 9 and a screen-off double tap leave the pref key
	 * from an earlier call, and type 9 clears only the URI.
	 */
	private static String sGesturePrefKey = null;
	private static String sShortcutIntentUri = null;

	public static void performGestureAction(int type, Launcher act) {
		// Gesture types outside 3–13 leave actionNum at 0, which falls to the empty default.
		int actionNum = 0;
		switch (type) {
		case 3:
			actionNum = LauncherPrefs.getSwipeUpAction(act);
			sGesturePrefKey = "pref_guesture_swipe_up_string";
			sShortcutIntentUri = LauncherPrefs.getShortcutIntent(act, "pref_guesture_swipe_up");
			break;
		case 4:
			actionNum = LauncherPrefs.getSwipeDownAction(act);
			sGesturePrefKey = "pref_guesture_swipe_down_string";
			sShortcutIntentUri = LauncherPrefs.getShortcutIntent(act, "pref_guesture_swipe_down");
			break;
		case 5:
			actionNum = LauncherPrefs.getPinchInAction(act);
			sGesturePrefKey = "pref_guesture_pinch_in_string";
			sShortcutIntentUri = LauncherPrefs.getShortcutIntent(act, "pref_guesture_pinch_in");
			break;
		case 6:
			actionNum = LauncherPrefs.getPinchOutAction(act);
			sGesturePrefKey = "pref_guesture_pinch_out_string";
			sShortcutIntentUri = LauncherPrefs.getShortcutIntent(act, "pref_guesture_pinch_out");
			break;
		case 7:
			// When double tap is set to turn off the screen, it maps to 101 whatever the stored
			// double-tap action is. This is the only path to lockScreen.
			if (LauncherPrefs.isDoubleTapTurnOffScreen(act)) {
				actionNum = 101;
			} else {
				actionNum = LauncherPrefs.getDesktopDoubleTapAction(act);
				sGesturePrefKey = "pref_guesture_desktop_double_tap_string";
				sShortcutIntentUri = LauncherPrefs.getShortcutIntent(act, "pref_guesture_desktop_double_tap");
			}
			break;
		case 8:
			actionNum = LauncherPrefs.getLongPressMenuButtonAction(act);
			sGesturePrefKey = "pref_guesture_long_press_menu_button_string";
			sShortcutIntentUri = LauncherPrefs.getShortcutIntent(act, "pref_guesture_long_press_menu_button");
			break;
		case 9:
			actionNum = 0;
			sShortcutIntentUri = null;
			break;
		case 10:
			actionNum = LauncherPrefs.getTwoFingersUpAction(act);
			sGesturePrefKey = "pref_guesture_two_fingers_up_string";
			sShortcutIntentUri = LauncherPrefs.getShortcutIntent(act, "pref_guesture_two_fingers_up");
			break;
		case 11:
			actionNum = LauncherPrefs.getTwoFingersDownAction(act);
			sGesturePrefKey = "pref_guesture_two_fingers_down_string";
			sShortcutIntentUri = LauncherPrefs.getShortcutIntent(act, "pref_guesture_two_fingers_down");
			break;
		case 12:
			actionNum = LauncherPrefs.getTwoFingersRotateCcwAction(act);
			sGesturePrefKey = "pref_guesture_two_fingers_rotate_ccw_string";
			sShortcutIntentUri = LauncherPrefs.getShortcutIntent(act, "pref_guesture_two_fingers_rotate_ccw");
			break;
		case 13:
			actionNum = LauncherPrefs.getTwoFingersRotateCwAction(act);
			sGesturePrefKey = "pref_guesture_two_fingers_rotate_cw_string";
			sShortcutIntentUri = LauncherPrefs.getShortcutIntent(act, "pref_guesture_two_fingers_rotate_cw");
			break;
		}

		switch (actionNum) {
		// Expands the panel through reflection on android.app.StatusBarManager. On Jelly Bean and
		// later it calls expandNotificationsPanel and falls back to expand if that throws. Older
		// versions leave fullscreen and then call expand. pendingStatusBarAction is set only on
		// the expand paths.
		case 1: // expand the notification panel
			Object service = act.getSystemService("statusbar");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				try {
					act.prepareStatusBarExpand();
					Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");
					statusbarManager.getDeclaredMethod("expandNotificationsPanel").invoke(service);
				} catch (Exception e) {
					try {
						Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");
						if (service != null) {
							act.pendingStatusBarAction = 1008;
							statusbarManager.getDeclaredMethod("expand").invoke(service);
						}
					} catch (Exception e2) {
						e2.printStackTrace();
					}
				}
			} else {
				try {
					Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");
					if (service != null) {
						setFullscreen(act, false);
						act.pendingStatusBarAction = 1008;
						statusbarManager.getDeclaredMethod("expand").invoke(service);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			break;
		// Tries the Settings component directly. If that throws, it starts the generic
		// ACTION_SETTINGS intent unless interceptAppLaunch returns true.
		case 2: // system settings
			try {
				AppUtils.launchComponent(act, "com.android.settings", "com.android.settings.Settings");
			} catch (Exception e) {
				Intent intent = new Intent(Settings.ACTION_SETTINGS);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				if (!Launcher.interceptAppLaunch(act, intent.getComponent())) {
					try {
						act.startActivity(intent);
					} catch (Exception e2) {
					}
				}
			}
			break;
		case 10: // toggle the hidden notification bar preference
			LauncherPrefs.setHideNotificationBar(act, !LauncherPrefs.isNotificationBarHidden(act));
			break;
		case 8:
			act.toggleStatusBar();
			break;
		case 4: // all apps
			act.showAllApps();
			break;
		case 5: // edit mode
			act.setEditMode(true);
			break;
		case 3: // launcher settings
			act.startActivity(new Intent(act, SettingsActivity.class));
			break;
		case 11: // search activity
			try {
				act.prepareSearchTransition();
				Intent intent = new Intent(act, SearchActivity.class);
				act.startActivity(intent);
			} catch (Exception e) {
			}
			break;
		// Jelly Bean MR1 and later start the SystemUI recents activity by component. Older
		// versions get the status bar binder from ServiceManager, wrap it with asInterface from
		// the first nested class of its interface class, and call toggleRecentApps.
		case 9: // recent apps

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				Intent intent = new Intent("com.android.systemui.recent.action.TOGGLE_RECENTS");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				intent.setComponent(new ComponentName("com.android.systemui",
						"com.android.systemui.recent.RecentsActivity"));
				try {
					act.startActivity(intent);
				} catch (Exception e) {
					;
				}
			} else {
				try {
					Class<?> svcManagerClass = Class.forName("android.os.ServiceManager");
					Method getServiceMethod = svcManagerClass
							.getMethod("getService", String.class);
					IBinder statusBarBinder = (IBinder) getServiceMethod.invoke(svcManagerClass, "statusbar");
					Class<?> statusBarInterface = Class.forName(statusBarBinder.getInterfaceDescriptor());
					Object statusBarService = statusBarInterface.getClasses()[0]
							.getMethod("asInterface", IBinder.class).invoke(null, statusBarBinder);
					Method toggleRecentApps = statusBarInterface.getMethod(
							"toggleRecentApps");
					toggleRecentApps.setAccessible(true);
					toggleRecentApps.invoke(statusBarService);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		// The pref value is a package;class pair split on ';', e.g. a.b;a.b.Main gives package a.b
		// and class a.b.Main. A null value or a missing part throws, and the catch swallows it, so
		// nothing launches.
		case 6: // app chosen for this gesture
			try {
				String componentString = LauncherPrefs.getDefaultAppForKey(act, sGesturePrefKey);
				String[] componentParts = splitComponentString(componentString);
				ComponentName comp = new ComponentName(componentParts[0], componentParts[1]);
				if (!Launcher.interceptAppLaunch(act, comp)) {
					Intent intent = new Intent();
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setComponent(comp);
					intent.setAction("android.intent.action.MAIN");
					act.startActivity(intent);
					Launcher.onAppLaunched(act);
				}
			} catch (Exception e) {
			}
			break;
		// If the lock screen package is installed, its service is started with this launcher's
		// package name as an extra; otherwise the app chooser opens.
		case 15: // lock screen app if installed, otherwise the app chooser
			try {
					if (isPackageInstalled(act, "com.ls.lockscreen")) {
						Intent serviceIntent = new Intent();
						serviceIntent.setAction("com.ls.lockscreen.LockScreenService");
						serviceIntent.setPackage("com.ls.lockscreen");
						serviceIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
						serviceIntent.putExtra("INTENT_EXTRA_REQUEST_PKG", act.getPackageName());
						act.startService(serviceIntent);
					}else{
						 AppChooserActivity.launch(act, null);
					}
                 } catch (Exception e) {
					}
			break;
		case 7: // custom shortcut intent
			try {
				// sShortcutIntentUri comes from the gesture's shortcut pref. A parse or launch
				// failure is only logged.
				Intent intent = Intent.parseUri(sShortcutIntentUri, 0);
				act.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 101:
			act.lockScreen();
			break;
		// Falls back to a web search intent and shows the toast only when both launches throw.
		case 12: // Google search, falling back to web search
			Intent intent = GoogleSearchWidgetProvider.getSearchIntent(act);
			try {
				act.startActivity(intent);
			} catch (Exception e) {
				try {
					intent = new Intent(RecognizerIntent.ACTION_WEB_SEARCH);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					act.startActivity(intent);
				} catch (Exception e2) {
					Toast.makeText(act, R.string.need_install_google_search, Toast.LENGTH_SHORT).show();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Returns false when the package manager throws NameNotFoundException.
	 */
	private static boolean isPackageInstalled(Context context, String packageName) {
		boolean installed = false;
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
			if (pi != null)
				installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return installed;
	}

	/**
	 * Returns null for null input. split takes a regex, and ';' matches itself.
	 */
	public static String[] splitComponentString(String componentString) {
		if (componentString == null)
			return null;
		return componentString.split(";");
	}

	/**
	 * The context must be an Activity for the casts to work. Enabling sets FLAG_FULLSCREEN and
	 * FLAG_LAYOUT_NO_LIMITS together, and disabling clears both.
	 */
	public static void setFullscreen(Context context, boolean enable) {
		if (enable) {
			WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
			lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			((Activity)context).getWindow().setAttributes(lp);
			((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		} else {
			WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
			lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			((Activity)context).getWindow().setAttributes(lp);
			((Activity)context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
	}
}
