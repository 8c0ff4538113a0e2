/*
 * Sets the system wallpaper from an image file off the UI thread: it decodes the file, fits the
 * bitmap to the screen size, applies it and saves that size, then dismisses the installed view's
 * progress back on the UI thread.
 */
package com.soldetra.theme.store;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.view.WindowManager;

import com.soldetra.util.AppUtils;
import com.soldetra.util.BitmapUtils;
import com.soldetra.wallpaper.WallpaperUtils;

final class WallpaperTask extends AsyncTask {
	final ThemeInstalledView installedView;

	WallpaperTask(ThemeInstalledView installedView) {
		this.installedView = installedView;
	}
	
	@Override
	protected final Object doInBackground(Object[] paths) {
		// Only the first path is used, and the parameter array itself must be a String[] or the
		// cast fails.
		String path = ((String[]) paths)[0];
		
		Bitmap bitmap = BitmapUtils.decodeFileSafely(path);
		
		WallpaperManager manager = WallpaperManager.getInstance(this.installedView.context);
		
		this.installedView.getResources();
	    WindowManager wm = (WindowManager) this.installedView.context.getSystemService(Context.WINDOW_SERVICE); 
	    
	    PointF screen = WallpaperUtils.getScreenSize(wm);

	    WallpaperUtils.applyWallpaper(manager, WallpaperUtils.fitBitmap(bitmap, screen), screen);
        AppUtils.saveWallpaperSize(this.installedView.context, (int) screen.x, (int) screen.y);
	    
	    return null;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		this.installedView.dismissProgress();
		super.onPostExecute(result);
	}
}
