/*
 * Hosts the theme store as two pager pages, online themes at index 0 and installed themes at index
 * 1, with a tab bar kept on the same index. onCreate builds both views and calls onInitialize on
 * each before onStart later shows them; it also registers for package installs and removals and
 * requests the theme config. onStart shows both views and runs any pending refresh, and onDestroy
 * hides them and unregisters. Back press either exits the process or, when the installed view
 * reports a changed theme, shows a notice and posts a delayed ThemeTabRefresher.
 */
package com.soldetra.theme.store;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.soldetra.R;
import com.soldetra.settings.LauncherPrefs;
import com.soldetra.theme.store.config.ThemeConfigService;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ThemeTabActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    /**
     * Set to true in onCreate when the screen diagonal is under 4.1 inches; nothing in this class
     * sets it back to false.
     */
    public static boolean isSmallScreen = false;
	private ArrayList<View> pages;
    Toolbar toolbar;
    private ThemeTab tabBar;
	/**
	 * Index of the page on screen; selectPage compares against it to skip repeated selections.
	 */
	private int currentPage;
	private ViewPager viewPager;
	private BroadcastReceiver packageReceiver;

    // online view
    private TabView onlineView;

    // installed view
    private TabView installedView;
    /**
     * When true, the next onStart refreshes both lists and clears the flag.
     */
    boolean pendingRefresh;

    /**
     * Permission results with this code refresh both lists; any other code shows a toast.
     */
    final private int permissionRequestCode = 123;
    Intent exitIntent = null;

    public ThemeTabActivity() {
        this.pages = new ArrayList<View>();
    }

    protected final void selectPage(int idx) {
        // The check keeps setCurrentItem from looping: the pager's onPageSelected calls back here
        // with the index already stored, and that call returns at once.
        if (currentPage != idx && viewPager != null) {
            currentPage = idx;
            viewPager.setCurrentItem(currentPage);
            tabBar.selectTab(currentPage);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.selectPage(position);
    }

    public final void exitApp() {
        this.finish();
        // killProcess ends the whole app process after finish, not just this activity.
        Process.killProcess(Process.myPid());
    }

    @Override
    public void onBackPressed() {
        if (exitIntent != null) {
            this.sendBroadcast(exitIntent);
        }

        if (installedView != null && installedView instanceof ThemeInstalledView) {
            ThemeInstalledView installedView = (ThemeInstalledView) this.installedView;

            // With a changed theme, ThemeTabRefresher is posted to run after 3000 ms instead of
            // exitApp being called.
            if (installedView.hasThemeChanged()) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.theme_apply_finished), Toast.LENGTH_LONG).show();

                new Handler().postDelayed(
                        new ThemeTabRefresher(this),
                        3000);
            } else {
                this.exitApp();
            }
        } else {
            this.exitApp();
        }

        // Reached on every branch, including after exitApp.
        super.onBackPressed();
    }

	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // shouldShowRequestPermissionRationale is false both before the first request and
            // after the user has chosen not to be asked again, so the explanation dialog appears
            // only in those cases, while the permission is missing.
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && !shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                new com.afollestad.materialdialogs.MaterialDialog.Builder(this).content(getResources().getString(R.string.permission_read_storage_rationale)).positiveText("Got it").callback(new StoragePermissionCallback(this)).show();
            }
        }

        setContentView(R.layout.activity_theme);

        toolbar = (Toolbar) findViewById(R.id.detail_toolbar);
        setSupportActionBar(toolbar);

        // Only on API 19 and 20 is the status bar made translucent and its height made up by hand,
        // with a margin or a coloured strip.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            ViewGroup decorView = (ViewGroup) findViewById(android.R.id.content);

            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // Get the system statusBar height
            int statusBarHeight = 0;
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the platform has no such dimension, which leaves the
            // height at 0.
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }

            // Work around the first childview of DecorView if it has a statusBar height topMargin
            View childView = decorView.getChildAt(0);
            if (childView != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) childView.getLayoutParams();
                // The margin is added only when the child is not already offset by the bar's
                // height or sized to it, so the content is not pushed down twice.
                if (lp != null && lp.topMargin < statusBarHeight && lp.height != statusBarHeight) {
                    // Don't let the system change the padding
                    ViewCompat.setFitsSystemWindows(childView, false);
                    lp.topMargin += statusBarHeight;
                    childView.setLayoutParams(lp);
                }
            }

            // Read before any view is inserted, so this is the same first child of the content
            // view that was checked above.
            View statusBarView = decorView.getChildAt(0);
            // There exists a view with the fixed height == statusBar Height
            if (statusBarView != null
                    && statusBarView.getLayoutParams() != null
                    && statusBarView.getLayoutParams().height == statusBarHeight) {
                // We set statusBar background here
                statusBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            } else {
                // Add a statusBar height view programmatically
                View view = new View(this);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
                view.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                // Inserted at index 0 so the coloured strip sits first among the content view's
                // children.
                decorView.addView(view, 0, params);
            }
        }

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int density = metrics.densityDpi;

        int width = display.getWidth();
        int height = display.getHeight();

        float diagonalInches;
        // The pixel diagonal divided by dots per inch gives inches: a 480 by 800 screen at 240 dpi
        // gives about 932.9 / 240 ≈ 3.89, so it counts as small.
        diagonalInches = (float) Math.sqrt(width * width + height * height) / density;

        if (diagonalInches < 4.1f) {
            isSmallScreen = true;
        }

		// The theme saved in preferences is passed to the installed view before that view
		// initializes.
		final String packageName = LauncherPrefs.getThemePackageName(this);
		this.onlineView = new ThemeOnlineView(this);
		this.onlineView.onInitialize(savedInstanceState);
        
		this.installedView = new ThemeInstalledView(this);
		this.installedView.onThemeSelected(packageName);
		this.installedView.onInitialize(savedInstanceState);
		
		this.tabBar = (ThemeTab) findViewById(R.id.theme_tab);
		this.viewPager = (ViewPager) findViewById(R.id.theme_pager);

        // Pages are added in the same order as the tab ids, so tab 0 and page 0 both mean online.
        this.pages.add(this.onlineView);
        this.tabBar.addTab(0, getString(R.string.theme_fragment_online), new OnlineTabClickListener(this));

        this.pages.add(this.installedView);
        this.tabBar.addTab(1, getString(R.string.theme_fragment_installed), new LocalTabClickListener(this));

        // The installed page shows first; the page-change listener is attached last, so this
        // initial selection triggers no callback.
        this.currentPage = 1;
        this.viewPager.setAdapter(new ThemePagerAdapter(this.pages));
        this.viewPager.setCurrentItem(currentPage);
        this.tabBar.selectTab(currentPage);
        this.viewPager.setOnPageChangeListener(this);
		
		this.packageReceiver = new PackageChangeReceiver(this);
        IntentFilter intentFilter  = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // not match them.
        intentFilter.addDataScheme("package");
		this.registerReceiver(packageReceiver, intentFilter);
		
		ThemeConfigService.requestThemeConfig(this);

        // force the hidden sHasPermanentMenuKey flag to false
        try {
            // Reflection on a hidden static field: clearing the flag makes the framework treat the
            // device as having no hardware menu key, and if the field is missing the exception is
            // only printed and startup continues.
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

        // onHide on the online view unregisters its uninstall receiver, so both views are hidden
        // before the activity's own receiver is released.
        if (installedView != null) {
            installedView.onHide();
        }

        if (onlineView != null) {
            onlineView.onHide();
        }
		unregisterReceiver(packageReceiver);
	}
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The home button finishes only the activity, while back press may end the whole
            // process.
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }
    
	protected void onStart() {
		super.onStart();
        if (installedView != null) {
            // Runs on every start, but onlineView's onShow loads and registers only on the first
            // show after creation or a hide.
            installedView.onShow();
        }

        if (onlineView != null) {
            onlineView.onShow();
        }

        // Runs after both views have been shown, so the refresh works on lists that onShow has set
        // up.
        if (pendingRefresh) {
            onlineView.refresh();
            installedView.refresh();
            pendingRefresh = false;
        }
	}
	
	protected void onStop() {
		super.onStop();
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Both lists are refreshed once storage access has been answered; the grant results
            // are not read.
            case permissionRequestCode: {
                if (onlineView != null && installedView != null) {
                    onlineView.refresh();
                    installedView.refresh();
                }
            }
            break;
            default:
                Toast.makeText(getApplicationContext(), "It's a pity!", Toast.LENGTH_LONG).show();
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /** A theme app was installed or removed: both lists are built again. */
    final void onThemePackageChanged() {
        onlineView.refresh();
        installedView.refresh();
    }

    /** After a theme was applied and the store closed: the launcher draws its icons anew. */
    final void refreshThemes() {
        sendBroadcast(new Intent("com.soldetra.ACTION_APPLY_THEME"));
    }
}
