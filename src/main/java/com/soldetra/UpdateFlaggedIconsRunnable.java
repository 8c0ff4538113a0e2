/*
 * Redraws the icons of shortcuts in a container whose intent targets the component named by flag,
 * scaling each icon by the desktop icon scale preference. Nothing happens if flag is null or
 * splits into fewer than two parts.
 */
package com.soldetra;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

import com.midelor.BubbleTextView;
import com.soldetra.settings.LauncherPrefs;
import com.soldetra.settings.TrebuchetPrefs;
import com.soldetra.util.GestureActionHandler;

final class UpdateFlaggedIconsRunnable implements Runnable {
    final ViewGroup container;
    final String flag;
    final int iconSize;
    final Launcher launcher;

    UpdateFlaggedIconsRunnable(Launcher launcher, String flag, ViewGroup container, int iconSize) {
        this.launcher = launcher;
        this.flag = flag;
        this.container = container;
        this.iconSize = iconSize;
    }

    @Override
    public final void run() {
        if (this.flag != null) {
            String[] components = GestureActionHandler.splitComponentString(this.flag);
            // The first part is taken as the package name and the second as the class name, and
            // both must match exactly.
            if (components.length >= 2) {
                String packageName = components[0];
                String className = components[1];
                int childCount = this.container.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View v = this.container.getChildAt(i);
                    Object tag = v.getTag();
                    // Only children tagged with a ShortcutInfo whose intent has a component are
                    // considered; a matching child must be a BubbleTextView or the cast fails.
                    if (tag instanceof ShortcutInfo) {
                        ShortcutInfo info = (ShortcutInfo) tag;
                        Intent intent = info.intent;
                        if (intent != null) {
                            ComponentName componentName = intent.getComponent();
                            if (componentName != null && componentName.getPackageName().equals(packageName) && componentName.getClassName().equals(className)) {
                                BubbleTextView shortcut = (BubbleTextView) v;
                                float scaleDown = TrebuchetPrefs.getFloatPref(this.launcher, "ui_desktop_icon_scale");
                                Bitmap icon = info.getIcon(this.launcher.iconCache);
                                Bitmap cachedIcon = null;
                                Matrix matrix = new Matrix();
                                matrix.postScale(scaleDown, scaleDown);
                                // An icon with zero width or height is not copied, so null is
                                // passed to scaleIcon.
                                if (icon.getWidth() > 0 && icon.getHeight() > 0) {
                                    cachedIcon = Bitmap.createBitmap(icon, 0, 0, icon.getWidth(), icon.getHeight(), matrix, true);
                                }
                                // The scale passed here multiplies the general icon scale by the
                                // same preference factor that the matrix already applied; for
                                // example, 1.2 and 0.8 give 0.96.
                                Bitmap scaledIcon = DeviceCheck.scaleIcon(this.launcher, cachedIcon, this.iconSize, LauncherPrefs.getIconScale(this.launcher) * scaleDown);
                                // The result becomes the text view's top drawable, and the other
                                // compound drawable slots are set to null.
                                shortcut.setCompoundDrawablesWithIntrinsicBounds(null, new FastBitmapDrawable(scaledIcon), null, null);
                            }
                        }
                    }
                }
            }
        }
    }
}
