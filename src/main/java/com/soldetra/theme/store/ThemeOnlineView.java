/*
 * Shows, in a grid, the themes listed in the theme config that are not yet on local storage, and
 * answers a tap with a download dialog or the app store. onInitialize must run first, because
 * onShow uses the grid it finds. onShow builds the list, the adapter and the uninstall
 * registration once, and onHide undoes that so the next show repeats it. Parsing fills a reused
 * staging list before the items are copied into themes.
 */
package com.soldetra.theme.store;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.soldetra.R;
import com.soldetra.theme.store.config.ThemeConfigService;
import com.soldetra.theme.store.model.ThemeItem;
import com.soldetra.util.AppUtils;
import com.soldetra.util.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeOnlineView extends TabView implements AdapterView.OnItemClickListener {
	/**
	 * Never reset, so index keeps growing across reloads: the first load numbers items 0, 1,
	 * 2 and the next load continues at 3.
	 */
	private int themeIndex;

    /**
     * The list handed to ThemeAdapter; once it exists, reloadThemes clears it in place rather than
     * replacing it.
     */
    private List<ThemeItem> themes;
	private GridView gridView;
	private ThemeAdapter adapter;
	private Context context;
	private BroadcastReceiver uninstallReceiver;
	private boolean loaded;
    /**
     * Staging list for one parse, cleared at the start of each successful config read.
     */
    private List<ThemeItem> visibleThemes;

    /**
     * Broadcast action sent after a theme that exists only as files is deleted; onShow registers
     * uninstallReceiver for it.
     */
    public static String uninstalledAction = "action_uninstalled_theme";
	
	public ThemeOnlineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// True until onShow, and again after onHide, so each show after creation or a hide sets up
		// the list, the adapter and the receiver.
		this.loaded = true;
		this.themeIndex = 0;
		this.uninstallReceiver = new ThemeOnlineReceiver(this);
		this.context = context;
		inflateLayout();
	}
	
	public ThemeOnlineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.loaded = true;
		this.themeIndex = 0;
		this.uninstallReceiver = new ThemeOnlineReceiver(this);
		this.context = context;
		inflateLayout();
	}

	public ThemeOnlineView(Context context) {
		super(context);
		this.loaded = true;
		this.themeIndex = 0;
		this.uninstallReceiver = new ThemeOnlineReceiver(this);
		this.context = context;
		inflateLayout();
	}

	private void inflateLayout() {
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.fragment_online, this, true);
	}

	@Override
	protected final void onShow() {
		super.onShow();
        
        if (loaded) {
        	reloadThemes();
        	
        	// An adapter from an earlier show is released before a new one replaces it.
        	if (adapter != null) {
        		adapter.release();
        	}
        	
        	this.adapter = new ThemeAdapter(context, themes);
        	adapter.enableLargeLayout();
        	// The column count comes from an integer resource, so it can differ by screen
        	// configuration.
        	gridView.setNumColumns(context.getResources().getInteger(R.integer.theme_gridview_number));
        	gridView.setAdapter(adapter);
        	
        	IntentFilter filter = new IntentFilter();
            filter.addAction(uninstalledAction);
            context.registerReceiver(uninstallReceiver, filter);
        	
        	// Cleared so that a second onShow without an onHide in between neither reloads nor
        	// registers the receiver twice.
        	loaded = false;
        }
	}
	
	@Override
	protected final void onInitialize(Bundle bundle) {
		super.onInitialize(bundle);

		// gridView is set only here, so onShow must not run before this.
		this.gridView = (GridView) findViewById(R.id.theme_grid_view);
		gridView.setOnItemClickListener(this); 
	}
	
	protected final void downloadTheme(String downloadUrl, String targetPath) {
		DownloadTask task = new DownloadTask(downloadUrl, targetPath, context);
		// Runs on the thread pool executor, so several downloads can proceed at once instead of
		// queuing on the default serial executor.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
	}
	
	@Override
	protected final void onHide() {
		super.onHide();
		// Setting loaded makes the next onShow reload and register again, matching the unregister
		// below.
		this.loaded = true;
		context.unregisterReceiver(uninstallReceiver);
		this.themes.clear();
		this.adapter.release();
	}

	@Override
	public final void refresh() {
		// Rebuilds the list, then tells the adapter its data changed; before the first onShow
		// there is no adapter to notify.
		this.reloadThemes();
		
		if (this.adapter != null) {
			this.adapter.notifyDataSetChanged();
		}
	}
	
    private void reloadThemes() {
    	if (themes != null) {
    		themes.clear();
    	} else {
    		themes = new ArrayList<ThemeItem>();
    	}
        
        loadThemes();
    }
    
    private void loadThemes() {
    	String json = null;

        try {
            json = ThemeConfigService.readThemeConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the config cannot be read, the method returns and themes stays empty after
        // reloadThemes cleared it.
        if (json == null) {
            return;
        }

        if (visibleThemes != null) {
            visibleThemes.clear();
        } else {
            visibleThemes = new ArrayList<ThemeItem>();
        }

        try {
            JSONObject config = new JSONObject(json);
            JSONArray themeArray = config.getJSONArray("themes");

            for (int i = 0; i < themeArray.length(); ++ i) {
                JSONObject theme = themeArray.getJSONObject(i);

                // optInt returns 0 for a missing key, so entries without min_version always pass.
                // A package name with no folder name after its first 22 characters is skipped.
                int minVersion = theme.optInt("min_version");
                if (minVersion <= AppUtils.getVersionCode(context) && theme.optString("package_name").length() > 22) {
                    ThemeItem themeItem = new ThemeItem();
                    themeItem.packageName = theme.optString("package_name");
                    themeItem.title = AppUtils.isChineseLocale() ? theme.optString("theme_name_cn") : theme.optString("theme_name_en");
                    // Every item points at the same .Theme folder on external storage; the folder
                    // check below and the download dialog both use it.
                    themeItem.themeDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.Theme/";
                    themeItem.previewUrl = theme.optString("theme_preview");
                    themeItem.status = theme.optInt("new_hot_tag");
                    themeItem.apkUrl = theme.optString("apk_url");
                    // Every item built here is marked online, so onItemClick offers the download
                    // dialog rather than the store.
                    themeItem.online = true;

                    // the local theme folder is named after the package name without its first 22 characters
                    String folderName = themeItem.packageName.substring(22);

                    // Themes whose folder already exists are left out, and only the listed ones
                    // take an index: with three entries and the second already present, the first
                    // and third get 0 and 1 on a first load.
                    if (!(new File(themeItem.themeDir + folderName).exists())) {
                        themeItem.index = themeIndex ++;
                        visibleThemes.add(themeItem);
                    }
                }
            }
            // Items reach themes only after the whole array is parsed, so an exception part-way
            // through leaves themes empty even though earlier entries were staged.
            for (ThemeItem item : visibleThemes) {
                this.themes.add(item);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
    	// Taps beyond the list's size are ignored, which also covers a tap arriving after onHide
    	// has cleared the list.
    	if (themes.size() > position) {
    		// When showClearAdPopup returns true, the tap ends there, with no dialog and no store.
    		if (!AppUtils.showClearAdPopup(context.getApplicationContext(), "theme")) {
    			ThemeItem theme = themes.get(position);
        		
        		if (theme.online) {
        			final String url = theme.apkUrl;
                    final String storeDir = theme.themeDir;

                    // The download button hands the APK URL and the .Theme folder to
                    // ThemeOnlineDialogListener; cancel only closes the dialog.
                    AlertDialog.Builder adb = new AlertDialog.Builder(context).setMessage(getResources().getString(R.string.install_theme));
                    adb.setPositiveButton(getResources().getString(R.string.download),
                            new ThemeOnlineDialogListener(this, url, storeDir)).setNegativeButton(getResources().getString(R.string.cancel), null).show();
        		} else {
        	        AppUtils.openAppStore(context, theme.packageName);
        		}
    		}
    	}
    }
}
