/*
 * Holds one process-wide launcher context built from the application context, so the singleton
 * keeps no activity alive. Its constructor measures the display, builds a DynamicGrid and its
 * DeviceProfile, then creates the portrait and landscape profiles. It listens to the portrait
 * profile and passes that profile's icon size to Utilities on each config change callback. Static
 * helpers pick a profile by the current orientation.
 */
package com.midelor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public final class LauncherContext implements ConfigChangeListener {
	
	@SuppressLint("StaticFieldLeak")
	private static LauncherContext instance;
	private Context context;
	private DeviceProfile deviceProfile;
	private DynamicGrid dynamicGrid;
	private LauncherProfiles profiles;
	
	private LauncherContext(Context context){
		this.context = context;
		
		 WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
	        Point smallestSize = new Point();
	        Point largestSize = new Point();

	        Point realSize = new Point();
	        Display display = windowManager.getDefaultDisplay();

	        // Below API 17, which brings getRealSize, the size range is estimated from current
	        // metrics: the shorter side gives the smallest size, the longer side the largest, each
	        // with a height 30 px less.
	        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN_MR1){
	            DisplayMetrics displayMetrics = new DisplayMetrics();
	            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
	            realSize.x = displayMetrics.widthPixels;
	            realSize.y = displayMetrics.heightPixels;

	            if (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
	            	smallestSize.x = displayMetrics.heightPixels;
	            	smallestSize.y = displayMetrics.heightPixels - 30;
	                largestSize.x = realSize.x;
	                largestSize.y = realSize.x - 30;

	            } else {
	                smallestSize.x = displayMetrics.widthPixels;
	                smallestSize.y = displayMetrics.widthPixels - 30;
	                largestSize.x = realSize.y;
	                largestSize.y = realSize.y - 30;
	            }
	        }else{
	            // From API 17 the system reports the size range and the full display size,
	            // including areas such as the navigation bar.
	            display.getCurrentSizeRange(smallestSize, largestSize);
	            display.getRealSize(realSize);
	        }

	        @SuppressWarnings("deprecation")
	        DisplayMetrics displayMetrics = new DisplayMetrics();
	        display.getMetrics(displayMetrics);

	       	// Only the shorter side of each size reaches the grid. In the estimate, a portrait 720
	       	// x 1280 screen gives smallest 720 x 690 and largest 1280 x 1250, so 690 and 1250 are
	       	// passed; landscape 1280 x 720 yields the same pair.
	       	dynamicGrid = new DynamicGrid(this.context, this.context.getResources(), Math.min(smallestSize.x, smallestSize.y),
	                Math.min(largestSize.x, largestSize.y), realSize.x, realSize.y,
	                displayMetrics.widthPixels, displayMetrics.heightPixels);

	       	deviceProfile = dynamicGrid.getDeviceProfile();
	       	
	       	deviceProfile.updateFromResources(this.context.getResources());
	       	profiles = new LauncherProfiles(context);
	       	// Only the portrait profile reports here, so only its icon size reaches Utilities.
	       	profiles.portraitProfile.addCallback(this);
	}
	
	public static LauncherContext getInstance(Context context){
		if(instance==null){
			// Later calls ignore their argument and return this first instance.
			instance = new LauncherContext(context.getApplicationContext());
		}
		
		return instance;
	}

	public static DeviceProfile getProfileForOrientation(Context context){
		// Any orientation other than landscape, including undefined, gets the portrait profile.
		return context.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE?
							getInstance(context).profiles.landscapeProfile:getInstance(context).profiles.portraitProfile;
	}
	
	public static LauncherProfiles getProfiles(Context context){
		return getInstance(context).profiles;
	}

	@Override
	public void onConfigChanged(DeviceProfile profile) {
		Utilities.setIconSize(profile.iconSizePx);
	}

	

}
