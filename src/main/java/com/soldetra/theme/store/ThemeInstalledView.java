/*
 * Shows a grid of themes and applies the one the user picks. loadThemes fills themes in a fixed
 * order: two built-in entries at positions 0 and 1, then installed theme packages found by five
 * intent queries, then downloaded online themes from the theme config. Alongside it,
 * positionByPackage maps each added package name to its position. onInitialize must run before
 * onShow and applyThemeAt, since it creates the grid lookup and the handler they use. onShow loads
 * the list, attaches a fresh adapter and registers themeReceiver once, and onHide undoes this and
 * rearms that first-load step. Applying a theme moves the badge from the current entry to the
 * chosen one.
 */
package com.soldetra.theme.store;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.soldetra.dialog.ActionDialog;
import com.soldetra.settings.LauncherPrefs;
import com.soldetra.theme.store.config.ThemeConfigService;
import com.soldetra.theme.store.model.ThemeItem;
import com.soldetra.util.AppUtils;
import com.soldetra.util.StorageUtils;
import com.midelor.icons.IconThemeLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeInstalledView
extends TabView
implements AdapterView.OnItemClickListener {
    /**
     * The only action in the filter that onShow registers themeReceiver with.
     */
    public static String ACTION_INSTALLED_THEME = "action_installed_theme";
    private ThemeAdapter adapter;
    /**
     * Package name of the applied theme; an entry is badged when its package name equals this. Set
     * by onThemeSelected and applyThemeAt.
     */
    String currentTheme;
    /**
     * Theme package read from LauncherPrefs at construction; hasThemeChanged compares currentTheme
     * against it.
     */
    private String defaultTheme;
    /**
     * True until onShow has loaded the list; onHide sets it back so the next onShow reloads and
     * re-registers.
     */
    private boolean firstLoad;
    private GridView gridView;
    Handler handler;
    /**
     * Package name to position in themes, rebuilt with the list by loadThemes and used by
     * applyThemeAt to find the badged entry.
     */
    HashMap positionByPackage;
    private ProgressDialog progressDialog;
    List themes;
    public BroadcastReceiver themeReceiver;
    /**
     * Scratch list for online entries while the config is parsed; emptied again once they are
     * sorted into themes.
     */
    List onlineThemes;
    String pendingPackage;
    /**
     * When true, loadPackageWallpaper finds the wallpaper drawable but does not set it, and
     * returns false.
     */
    boolean skipWallpaper;
    Context context;

    public ThemeInstalledView(Context context) {
        super(context);
        this.firstLoad = true;
        // Registered on the first onShow after creation or onHide, and unregistered in onHide.
        this.themeReceiver = new ThemeInstalledReceiver(this);
        this.onlineThemes = new ArrayList();
        this.pendingPackage = null;
        this.skipWallpaper = false;
        this.context = context;
        // Inflates the tab layout and reads defaultTheme; the grid itself is looked up later, in
        // onInitialize.
        this.initViews();
    }

    public ThemeInstalledView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.firstLoad = true;
        this.themeReceiver = new ThemeInstalledReceiver(this);
        this.onlineThemes = new ArrayList();
        this.pendingPackage = null;
        this.skipWallpaper = false;
        this.context = context;
        this.initViews();
    }

    public ThemeInstalledView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.firstLoad = true;
        this.themeReceiver = new ThemeInstalledReceiver(this);
        this.onlineThemes = new ArrayList();
        this.pendingPackage = null;
        this.skipWallpaper = false;
        this.context = context;
        this.initViews();
    }

    /**
     * Appends one ThemeItem per resolved activity unless its package name is already in themes,
     * whether as a built-in entry or from an earlier query. Example: with only the two built-ins
     * present, the first new package gets index 2; if that package is resolved again by a later
     * query, the second item is dropped and no second mapping is written.
     */
    private void addResolvedThemes(PackageManager packageManager, List list) {
        int index = 0;
        while (index < list.size()) {
            boolean exists;
            ResolveInfo resolveInfo = (ResolveInfo)list.get(index);
            ThemeItem themeItem = new ThemeItem();
            themeItem.packageName = resolveInfo.activityInfo.packageName;
            themeItem.title = resolveInfo.activityInfo.loadLabel(packageManager).toString();
            themeItem.showBadge = this.isCurrentTheme(themeItem.packageName);
            // Stores the list size, the position the item takes when it is added.
            themeItem.index = this.themes.size();
            // Skip packages that are already listed
            Iterator iterator = this.themes.iterator();
            while (true) {
            	if (!iterator.hasNext()) {
            		exists = false;
            		break;
            	}
            	if (!TextUtils.equals(((ThemeItem)iterator.next()).packageName, themeItem.packageName)) continue;
            	exists = true;
        		break;
            }
            if (!exists) {
                // List and map are updated together, so the mapped position of this package equals
                // its place in themes.
                this.themes.add(themeItem);
                this.positionByPackage.put(themeItem.packageName, themeItem.index);
            }
            ++index;
        }
    }

    void applyThemeSettings(ThemeItem themeItem, String fileName) {
        IconThemeLoader.setThemeFileName(this.context, fileName);
        IconThemeLoader.setThemePackageName(this.context, themeItem.packageName);
        IconThemeLoader.setThemeName(this.context, themeItem.title);
    }

    private boolean isCurrentTheme(String packageName) {
        return TextUtils.equals(packageName, this.currentTheme);
    }

    private void initViews() {
        LayoutInflater.from(this.context).inflate(2130968773, this, true);
        this.defaultTheme = LauncherPrefs.getThemePackageName(this.context);
    }

    /**
     * Rebuilds themes and positionByPackage in place, clearing and reusing the existing objects
     * when they are present rather than replacing them.
     */
    private void loadThemes() {
        if (this.themes != null) {
            this.themes.clear();
        } else {
            this.themes = new ArrayList();
        }
        if (this.positionByPackage == null) {
            this.positionByPackage = new HashMap();
        } else {
            this.positionByPackage.clear();
        }
        // Built-in entries at fixed positions 0 and 1; applyThemeAt falls back to position 1 when
        // the current theme has no mapping.
        ThemeItem themeItem = new ThemeItem();
        themeItem.title = this.context.getString(2131362202);
        themeItem.packageName = this.context.getPackageName() + "androidL";
        themeItem.showBadge = this.isCurrentTheme(themeItem.packageName);
        themeItem.index = 0;
        this.themes.add(themeItem);
        this.positionByPackage.put(themeItem.packageName, themeItem.index);
        ThemeItem themeItem2 = new ThemeItem();
        themeItem2.title = this.context.getString(2131362203);
        themeItem2.packageName = "native";
        themeItem2.showBadge = this.isCurrentTheme(themeItem2.packageName);
        themeItem2.index = 1;
        this.themes.add(themeItem2);
        this.positionByPackage.put(themeItem2.packageName, themeItem2.index);
        // Any exception or OutOfMemoryError during the queries is swallowed; entries added before
        // the failure stay in the list.
        try {
            PackageManager packageManager = this.context.getPackageManager();
            this.addResolvedThemes(packageManager, packageManager.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), 0));
            this.addResolvedThemes(packageManager, packageManager.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0));
            this.addResolvedThemes(packageManager, packageManager.queryIntentActivities(new Intent("com.kk.launcher.themes"), 0));
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("com.fede.launcher.THEME_ICONPACK");
            this.addResolvedThemes(packageManager, packageManager.queryIntentActivities(intent, 0));
            Intent intent2 = new Intent("android.intent.action.MAIN");
            intent2.addCategory("com.anddoes.launcher.THEME");
            this.addResolvedThemes(packageManager, packageManager.queryIntentActivities(intent2, 0));
        }
        catch (Exception exception) {
        }
        catch (OutOfMemoryError outOfMemoryError) {
        }
        // A config that is null or fails to read ends the load here, leaving only built-in and
        // installed entries.
        String config = null;
        try {
            config = ThemeConfigService.readThemeConfig();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        if (config == null) return;
        if (this.onlineThemes != null) {
            this.onlineThemes.clear();
        }
        try {
            // The config is a JSON object whose "themes" array holds one object per online theme.
            // A parse error anywhere in the loop skips the sort and append below, so that load
            // lists no online entries.
            JSONArray themeArray = new JSONObject(config).getJSONArray("themes");
            int index = 0;
            while (index < themeArray.length()) {
                File file;
                JSONObject themeObject = themeArray.getJSONObject(index);
                // An entry is skipped when its min_version exceeds the app's version code, or its
                // package name has no folder name after its first 22 characters. A missing
                // min_version reads as 0.
                if (themeObject.optInt("min_version") <= AppUtils.getVersionCode(this.context)
                        && themeObject.optString("package_name").length() > 22) {
                    themeItem = new ThemeItem();
                    themeItem.packageName = themeObject.optString("package_name");
                    themeItem.title = AppUtils.isChineseLocale() ? themeObject.optString("theme_name_cn") : themeObject.optString("theme_name_en");
                    themeItem.themeDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.Theme/";
                    themeItem.previewUrl = themeObject.optString("theme_preview");
                    themeItem.status = themeObject.optInt("new_hot_tag");
                    themeItem.apkUrl = themeObject.optString("apk_url");
                    themeItem.online = true;
                    themeItem.showBadge = this.isCurrentTheme(themeItem.packageName);
                    // Drops the first 22 characters of the package name.
                    String fileName = themeItem.packageName.substring(22);
                    // Example: a 29-character package name leaves its last 7 characters as the
                    // folder name under themeDir.
                    file = new File(themeItem.themeDir + fileName);
                    // Only themes already downloaded to local storage are listed
                    if (file.exists()) {
                    	themeItem.lastModified = file.lastModified();
                    	this.onlineThemes.add(themeItem);
                    }
                }
                ++index;
            }
            if (this.onlineThemes != null) {
                // Each position is recorded as themes.size() just before the append, so every
                // online entry's mapping matches its place after sorting.
                Collections.sort(this.onlineThemes, new ThemeOrderComparator(this));
                index = 0;
                while (index < this.onlineThemes.size()) {
                    this.positionByPackage.put(((ThemeItem)this.onlineThemes.get(index)).packageName, this.themes.size());
                    themeItem2 = (ThemeItem)this.onlineThemes.get(index);
                    this.themes.add(themeItem2);
                    ++index;
                }
                this.onlineThemes.clear();
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Closes the progress dialog if it is showing, ignoring any failure to dismiss it, and then
     * notifies the adapter so the grid redraws the moved badges.
     */
    final void dismissProgress() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            try {
                this.progressDialog.dismiss();
            }
            catch (Exception exception) {}
        }
        this.refreshAdapter();
    }

    private void refreshAdapter() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs the load only on the first show after construction or onHide; later shows keep the
     * list, adapter and receiver as they are. Any older adapter is released before it is replaced.
     */
    @Override
    protected final void onShow() {
        Log.e("themeinstalledView", "themeinstallview");
        super.onShow();
        if (this.firstLoad) {
            this.loadThemes();
            if (this.adapter != null) {
                this.adapter.release();
            }
            this.adapter = new ThemeAdapter(this.context, this.themes);
            this.gridView.setAdapter(this.adapter);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_INSTALLED_THEME);
            this.context.registerReceiver(this.themeReceiver, intentFilter);
            this.firstLoad = false;
        }
    }

    /**
     * Does nothing for the entry that already carries the badge. Otherwise it shows a progress
     * dialog; a failure to show it is logged and the apply continues.
     */
    public final void applyThemeAt(int position) {
        ThemeItem themeItem = (ThemeItem)this.themes.get(position);
        if (themeItem.showBadge) return;
        {
            this.progressDialog = new ProgressDialog(this.context);
            this.progressDialog.setMessage(this.context.getString(2131362117));
            try {
                this.progressDialog.show();
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
            if (!themeItem.online) {
            	// Items not marked online are applied by ThemeApplyRunnable after 100 ms on the
            	// handler. Only online items continue below.
            	this.handler.postDelayed(new ThemeApplyRunnable(this, position), 100L);
            	return;
            }
            // Finds the badged entry through positionByPackage. When currentTheme has no mapping,
            // for example a package that is not in the list, the badge at position 1 is cleared
            // instead.
            int currentIndex = this.positionByPackage.get(this.currentTheme) == null ? 1 : (Integer)this.positionByPackage.get(this.currentTheme);
            ((ThemeItem)this.themes.get(currentIndex)).showBadge = false;
        	this.currentTheme = themeItem.packageName;
        	themeItem.showBadge = true;
            String fileName = themeItem.packageName.substring(22);
            // The badge changes above are in memory only; the grid redraws when dismissProgress
            // runs, which this method reaches directly only when no wallpaper file exists.
            this.context.sendBroadcast(new Intent("com.soldetra.ACTION_APPLY_NEW_THEME"));
            this.applyThemeSettings(themeItem, fileName);
            // The folder the theme was unpacked to, e.g. ".../bluesky/wallpaper.jpg".
            String wallpaperPath = LauncherPrefs.themeDirectory + fileName + "/wallpaper.jpg";
            // When the wallpaper file exists, WallpaperTask runs on the shared thread pool, and
            // this method returns with the progress dialog still open.
            if (StorageUtils.fileExists(wallpaperPath)) {
            	new WallpaperTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{wallpaperPath});
            	return;
            }
            this.dismissProgress();
            return;
        }
    }

    @Override
    protected final void onInitialize(Bundle bundle) {
        super.onInitialize(bundle);
        // Every later call that touches gridView, handler or positionByPackage depends on this
        // method having run first. It also creates an empty positionByPackage, which loadThemes
        // later clears and refills.
        this.gridView = (GridView)this.findViewById(2131821037);
        this.gridView.setOnItemClickListener(this);
        this.positionByPackage = new HashMap();
        this.handler = new ThemeInstalledHandler(this);
    }

    @Override
    public final void onThemeSelected(String theme) {
        // A null theme is stored as the app's own package name, so currentTheme is non-null once
        // this returns.
        this.currentTheme = theme;
        if (this.currentTheme == null) {
            this.currentTheme = this.context.getPackageName();
        }
        super.onThemeSelected(theme);
    }

    /**
     * Expects a preceding onShow, since it unregisters the receiver and releases the adapter that
     * onShow set up. It then empties the list and map so the next onShow reloads both.
     */
    @Override
    protected final void onHide() {
        super.onHide();
        this.firstLoad = true;
        this.context.unregisterReceiver(this.themeReceiver);
        this.adapter.release();
        this.themes.clear();
        this.positionByPackage.clear();
    }

    /**
     * getIdentifier returns 0 when no resource matches, so a missing string or drawable ends with
     * false. It returns true only when the wallpaper was actually set; skipWallpaper, or any
     * failure such as the package not being installed, also gives false.
     */
    protected final boolean loadPackageWallpaper(String packageName) {
        try {
            // The theme package's string "theme_wallpaper" names the drawable to use.
            Resources resources = this.context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY).getResources();
            int identifier = resources.getIdentifier("theme_wallpaper", "string", packageName);
            if (identifier > 0) {
                identifier = resources.getIdentifier(resources.getString(identifier), "drawable", packageName);
                if (identifier > 0 && !this.skipWallpaper) {
                    AppUtils.setDefaultWallpaper(this.context.getApplicationContext(), resources, identifier);
                    return true;
                }
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }

    @Override
    public final void refresh() {
        super.refresh();
        this.loadThemes();
        this.refreshAdapter();
    }

    /**
     * True when the applied theme differs from the one stored in LauncherPrefs when this view was
     * built.
     */
    public final boolean hasThemeChanged() {
        return !this.defaultTheme.equals(this.currentTheme);
    }

    /**
     * When showClearAdPopup returns true, the click is consumed and no dialog opens. Otherwise a
     * dialog lists three actions, plus a fourth for any entry whose package name differs from the
     * app's own. ThemeActionClickListener handles the choice using the entry's position, title,
     * package name and the dialog.
     */
    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        String packageName;
        String title;
        ActionDialog actionDialog;
        ListView listView;
        if (AppUtils.showClearAdPopup(this.context.getApplicationContext(), "theme")) return;
        actionDialog = new ActionDialog(this.context);
        packageName = ((ThemeItem)this.themes.get(position)).packageName;
        title = ((ThemeItem)this.themes.get(position)).title;
        listView = new ListView(this.context);
        List actions = new ArrayList();
        actions.add(this.context.getString(2131362281));
        actions.add(this.context.getString(2131362285));
        actions.add(this.context.getString(2131362284));
        if (!TextUtils.equals(this.context.getPackageName(), packageName)) {
            actions.add(this.context.getString(2131362289));
        }
        listView.setAdapter(new ThemeActionAdapter(this.context, actions));
        actionDialog.setContent(listView);
        // Read after setContent: a new ListView has no layout params until some are assigned, for
        // instance when it is added to a parent.
        listView.getLayoutParams().width = (int)this.getResources().getDimension(2131427736);
        listView.setOnItemClickListener(new ThemeActionClickListener(this, position, title, packageName, actionDialog));
        try {
            // A failure to show the dialog is logged and the click ends without a dialog.
            actionDialog.show();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
