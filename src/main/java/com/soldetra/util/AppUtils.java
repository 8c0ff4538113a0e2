/*
 * Static helpers for a launcher: cached version lookups, package and intent checks, wallpaper and
 * sharing intents, starting activities or the app store, and deciding whether to show an ad popup.
 * The version name and code live in static fields that are filled on the first successful lookup
 * and reused after that. Activity starts go through createLauncherIntent or startActivitySafely,
 * which retries with a new-task flag. openAppStore chains two such attempts before showing a
 * toast. showClearAdPopup combines hasPremiumKey, which needs both isPackageInstalled and
 * isActionResolvable, with the ad configuration.
 */
package com.soldetra.util;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.launcher3.WallpaperCropActivity;
import com.charging.model.BatAdItem;
import com.charging.model.BatAdManager;
import com.charging.model.ConfigStore;
import com.charging.model.MobiOfferService;
import com.soldetra.Launcher;
import com.soldetra.R;
import com.soldetra.ad.ProPopupAd;
import com.soldetra.widget.afastview.ClearAdDialogActivity;
import com.facebook.ads.NativeAdsManager;
import com.lib.ch.ChargingVersionService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

public final class AppUtils {
	/**
	 * "unknown" doubles as the not-yet-read marker, so getVersionName retries the lookup while the
	 * field holds this value.
	 */
	private static String versionName = "unknown";
	/**
	 * Any value of 0 or less counts as unread, so getVersionCode queries the package manager on
	 * each call until a positive code is found.
	 */
	private static int versionCode = -1;

	public static int getVersionCode(Context context) {
		if (AppUtils.versionCode > 0) {
			return versionCode;
		}

		// Any failure is swallowed and the cached value is kept, so the result is -1 when no
		// lookup has succeeded.
		try {
			PackageInfo pInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (pInfo != null) {
				versionCode = pInfo.versionCode;
			}
		} catch (Throwable err) {
		}
		return versionCode;
	}

    /**
     * Picks a sample size that brings the decoded image to at most 3,686,400 pixels (1024 x 3600).
     * It takes the square root of the pixel ratio, rounded up, then raises it to a power of two up
     * to 8, or to a multiple of 8 above that. For 4000 x 3000: 12,000,000 / 3,686,400 ≈ 3.26, sqrt
     * ≈ 1.80, ceil gives 2, and the result is 2. A raw value of 10 gives 16. Zero bounds give 1.
     */
    private static int calculateSampleSize(BitmapFactory.Options options) {
        double pixelSize = (double) options.outWidth * options.outHeight;
        int sampleSize = (int)Math.ceil(Math.sqrt(pixelSize/(double)(1024*3600)));
        if (sampleSize <= 8) {
            int net_samplesize = 1;
            while(net_samplesize < sampleSize) {
                net_samplesize *=2;
            }
            return net_samplesize;
        } else {
            return 8*((sampleSize+7)/8);
        }
    }

	/**
	 * Builds an explicit main/launcher intent for pkg/cls with FLAG_ACTIVITY_NEW_TASK, so a
	 * non-activity context can start it.
	 */
	private static Intent createLauncherIntent(String pkg, String cls) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		intent.setComponent(new ComponentName(pkg, cls));
		return intent;
	}

	/**
	 * componentString must not be null. Empty input gives an empty list, and blank or lone ";"
	 * pieces are skipped. A piece unflattenFromString cannot parse adds a null element.
	 */
	public static ArrayList parseComponentNames(String componentString) {
		ArrayList componentNames = new ArrayList();
		if (!componentString.equals("")) {
			String[] parts = GestureActionHandler.splitComponentString(componentString);
			for (int i = 0; i < parts.length; i++) {
				if (!parts[i].equals("") && !parts[i].equals(";"))
					componentNames.add(ComponentName.unflattenFromString(parts[i]));
			}
		}
		return componentNames;
	}

	public static void saveWallpaperSize(Context context, int width, int height) {
		// The editor is fetched before the zero check. A zero width or height writes nothing and
		// keeps the stored size. commit writes synchronously.
		SharedPreferences.Editor editor = context.getSharedPreferences(WallpaperCropActivity.getSharedPreferencesKey(), Context.MODE_PRIVATE).edit();
		if ((width == 0) || (height == 0)) {
			return;
		}

		editor.putInt("wallpaper.width", width);
		editor.putInt("wallpaper.height", height);
		editor.commit();
	}

    public static void setDefaultWallpaper(Context context, Resources resources, int imageToSet) {
        // Resource id 0 returns at once without touching the wallpaper.
        if(imageToSet==0) return;
        WallpaperManager wpm = WallpaperManager.getInstance(context);
        int wallpaperWidth = wpm.getDesiredMinimumWidth();
        int wallpaperHeight = wpm.getDesiredMinimumHeight();
        BitmapFactory.Options bfo = new BitmapFactory.Options();
        bfo.inDither = false;
        bfo.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // The first pass reads only the bounds, so calculateSampleSize can choose a sample before
        // the full decode allocates pixels.
        bfo.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, imageToSet, bfo);
        bfo.inSampleSize = calculateSampleSize(bfo);
        bfo.inJustDecodeBounds = false;
        new StringBuilder().append("set default wallpaper scale size = ").append(bfo.inSampleSize);

        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeResource(resources, imageToSet, bfo);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        if(bitmap!=null) {
            try {
                wpm.setBitmap(bitmap);
                bitmap.recycle();
            } catch (Exception ex){
            }
        }
    }

	public static void shareText(Context context, String subject, String text)
	{
		try
		{
			// Any exception from building or starting the chooser is swallowed.
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			// EXTRA_SUBJECT comes from a fixed string resource. The subject argument is instead
			// formatted, together with text, into share_text.
			shareIntent.putExtra(Intent.EXTRA_SUBJECT,
					context.getString(R.string.share_subject));
			shareIntent.putExtra(
					Intent.EXTRA_TEXT,
					context.getString(R.string.share_text, subject, text));
			context.startActivity(Intent.createChooser(shareIntent,
					context.getString(R.string.share_chooser)));
		} catch (Exception e)
		{

		}
	}

	public static boolean isChineseLocale() {		
		final String defaultLang = Locale.getDefault().getLanguage();
		return defaultLang.toLowerCase().equalsIgnoreCase("zh");
	}

    /**
     * Any exception on the first start leads to one retry with FLAG_ACTIVITY_NEW_TASK. An
     * ActivityNotFoundException from the retry returns false, while other exceptions from the
     * retry propagate. Launcher.onActivityStarted runs only after a start that did not throw.
     */
    private static boolean startActivitySafely(Context context, Intent intent) {
        try {
            try {
                context.startActivity(intent);
                Launcher.onActivityStarted(context);
            } catch (Exception e) {
                // retry in a new task
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                Launcher.onActivityStarted(context);
            }
            return true;
        } catch (ActivityNotFoundException e) {

        }

        return false;
    }

	public static boolean isActionResolvable(Context context, String action) {
		PackageManager pManager = context.getPackageManager();
		// The implicit intent carries only the action, with no category. The result is true when
		// at least one activity matches.
		List activities = pManager.queryIntentActivities(new Intent(action), 0);
		return activities.size() > 0;
	}
	
	public static String getVersionName(Context context)
    {
      if ((AppUtils.versionName != null) && (!AppUtils.versionName.equals("unknown")))
        return AppUtils.versionName;
      try
      {
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        if (packageInfo != null)
          AppUtils.versionName = packageInfo.versionName;
      }
      catch (Throwable e)
      {
      }
      // A null name from the package info is stored as "unknown", so the next call tries again.
      if (AppUtils.versionName == null)
        AppUtils.versionName = "unknown";
      return AppUtils.versionName;
    }



	public static void openAppStore(Context context, String packageName) {
		Intent storeIntent = new Intent(Intent.ACTION_VIEW);
		// The market URI is first aimed at the store package only. If that cannot start, the same
		// intent is reused with a web URL and no package, so any app may handle it. The toast
		// appears only when both attempts fail.
		storeIntent.setData(Uri.parse("market://details?id=" + packageName));
		storeIntent.setPackage("com.android.vending");
		if (!startActivitySafely(context, storeIntent)) {
			storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id="
					+ packageName));
			storeIntent.setPackage(null);
            if (!startActivitySafely(context, storeIntent)) {
                Toast.makeText(context, context.getString(R.string.google_play_not_installed), Toast.LENGTH_SHORT).show();
            }
        }
    }

	public static void startComponent(Context context, String pkgName, String className) {

		Intent intent = createLauncherIntent(pkgName, className);
		try {
			// Failures are swallowed here, unlike launchComponent, which lets exceptions from
			// startActivity reach the caller.
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}

	public static void launchComponent(Context context, String pkgName, String className ) {
		ComponentName componentName = new ComponentName(pkgName, className);
        // When Launcher claims the launch, no intent is sent.
        if (Launcher.interceptLaunch(context, componentName)) {
            return;
        }

		Intent intent = createLauncherIntent(pkgName, className);
		context.startActivity(intent);
		componentName = intent.getComponent();
	}

	public static boolean hasPremiumKey(Context context) {
		// Both a specific package and an activity for a specific action must be present.
		return isPackageInstalled(context, "com.nnlauncher.prime")
				&& isActionResolvable(context, "com.nnlauncher.PREMIUN_KEY");
	}

	public static boolean isPackageInstalled(Context context, String packageName) {
		boolean installed;
		try {
			// Any exception, including NameNotFoundException for an absent package, counts as not
			// installed.
			context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (Exception e) {
			installed = false;
		}
		return installed;
	}
	
	public static void uninstallPackage(Context context, String packageName) {
        try {
            Uri packageUri = Uri.parse("package:" + packageName);
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
            context.startActivity(uninstallIntent);
        } catch (Exception e) {
        	
        }
    }
	
	public static boolean isAppInstalledOrOffered(Context context, String packageName) {
        // Three sources are checked in turn: the ad package list, the offer list, then two fixed
        // package names. The first match returns true.
        if (BatAdManager.isAdPackage(context, packageName)) {
            return true;
        }
        try {
            ArrayList list = MobiOfferService.getOfferList(context);
            for (int i = 0; i < list.size(); i++) {
                BatAdItem item = (BatAdItem) list.get(i);
                if (TextUtils.equals(packageName, item.packageName)) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.equals(packageName, "com.s7launcher")
                || TextUtils.equals(packageName, "com.adcolony.rewardedinterstitialdemo")) {
            return true;
        }
        return false;
    }

    public static boolean showClearAdPopup(Context mContext, String evtKey) {
        boolean ad_popup_shown = false;
        if (!hasPremiumKey(mContext) && ChargingVersionService.isAdEnabled(mContext)) {
            String adVer = ChargingVersionService.getAdVersion(mContext);
            boolean batAdExit = ConfigStore.getInstance(mContext).hasBatAd();
            NativeAdsManager mFbAd = ProPopupAd.getInstance(mContext).getAd();
            boolean validPopup = false;
            // The version string must contain "fb" or hasBatAd must be true, and it must contain
            // "yeah" or the native ad manager must exist. For example, version "fb" with no bat ad
            // and a manager holding 2 unique ads passes both checks and the popup starts.
            if ((adVer.contains("fb") || batAdExit) && (adVer.contains("yeah") || mFbAd != null)) {
                // A manager with zero loaded ads fails here unless hasBatAd is true.
                if (((mFbAd != null && mFbAd.getUniqueNativeAdCount() > 0) || batAdExit)) {
                    validPopup = true;
                }
            }
            if (validPopup) {
                // The event is recorded only for a non-empty key. The return value reports whether
                // the dialog was started.
                if (!TextUtils.isEmpty(evtKey)) {
                    EventRecorder.recordEvent(mContext, "ad_popup", evtKey);
                }
                ClearAdDialogActivity.startAdOnly(mContext);
                ad_popup_shown = true;
            }
        }
        return ad_popup_shown;
    }
}
