package com.midelor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.midelor.compat.AppActivityInfo;
import com.midelor.icons.IconThemeLoader;
import com.soldetra.DeviceCheck;
import com.soldetra.settings.LauncherPrefs;

import java.io.File;
import java.util.HashMap;

/**
 * The app icons, drawn once at the launcher's icon size and kept by component (from the applied
 * theme where its appfilter maps the component), and the drawables of the applied theme file, kept
 * by name.
 */
public final class DrawableCache {
    private static final HashMap<String, Drawable> themeDrawables = new HashMap<>();
    private static DrawableCache instance;

    private final Context context;
    private final HashMap<ComponentName, Bitmap> icons = new HashMap<>();
    private IconThemeLoader themeLoader = new IconThemeLoader();
    private Bitmap defaultIcon;

    private DrawableCache(Context context) {
        this.context = context;
    }

    public static DrawableCache getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new DrawableCache(app);
        }
        return instance;
    }

    /** A drawable named {@code name} in the theme file's folder, or null when it has none. */
    public static Drawable getCachedDrawable(String name, String themeFile) {
        String key = themeFile + "/" + name;
        if (!themeDrawables.containsKey(key)) {
            File file = new File(LauncherPrefs.themeDirectory + themeFile, name + ".png");
            Bitmap bitmap = file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
            themeDrawables.put(key, bitmap == null ? null : new BitmapDrawable(bitmap));
        }
        return themeDrawables.get(key);
    }

    public synchronized Bitmap getIcon(AppActivityInfo info) {
        Bitmap icon = icons.get(info.getComponentName());
        if (icon == null) {
            Drawable themed = getThemeIcon(info.getComponentName());
            icon = DeviceCheck.createIconBitmap(themed != null ? themed : info.getIcon(), context);
            icons.put(info.getComponentName(), icon);
        }
        return icon;
    }

    /** The icon of the activity the intent starts, or the default icon when none resolves. */
    public synchronized Bitmap getIcon(Intent intent) {
        ComponentName component = intent == null ? null : intent.getComponent();
        if (component == null) {
            return getDefaultIcon();
        }
        Bitmap icon = icons.get(component);
        if (icon == null) {
            try {
                Drawable themed = getThemeIcon(component);
                icon = DeviceCheck.createIconBitmap(themed != null ? themed : context.getPackageManager().getActivityIcon(component), context);
            } catch (PackageManager.NameNotFoundException e) {
                return getDefaultIcon();
            }
            icons.put(component, icon);
        }
        return icon;
    }

    /**
     * The applied theme's drawable for the component, when the theme's appfilter maps it: the
     * theme app's drawable, or the image of the unpacked theme file; else null.
     */
    private Drawable getThemeIcon(ComponentName component) {
        try {
            themeLoader.loadTheme(context, IconThemeLoader.getThemePackageName(context));
            String name = themeLoader.getMappedDrawable(component.toString());
            String themeFile = IconThemeLoader.getThemeFileName(context);
            if (name == null) {
                return null;
            } else if (!themeFile.isEmpty()) {
                return getCachedDrawable(name, themeFile);
            }
            String themePackage = themeLoader.getThemePackage();
            Resources resources = context.createPackageContext(themePackage, Context.CONTEXT_IGNORE_SECURITY).getResources();
            int id = resources.getIdentifier(name, "drawable", themePackage);
            return id == 0 ? null : resources.getDrawable(id);
        } catch (Exception e) {
            return null;
        }
    }

    public synchronized Bitmap getDefaultIcon() {
        if (defaultIcon == null) {
            defaultIcon = DeviceCheck.createIconBitmap(context.getPackageManager().getDefaultActivityIcon(), context);
        }
        return defaultIcon;
    }

    /** Forgets every icon and the loaded theme, so that all are drawn again from the applied theme. */
    public synchronized void clear() {
        icons.clear();
        themeLoader = new IconThemeLoader();
        defaultIcon = null;
    }

    /** Forgets the theme's drawables, after another theme was applied. */
    public static void clearThemeDrawables() {
        themeDrawables.clear();
    }

    /** Forgets the icons of a package, so that they are drawn again. */
    public synchronized void remove(String packageName) {
        icons.keySet().removeIf(c -> c.getPackageName().equals(packageName));
    }
}
