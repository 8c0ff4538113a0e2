package com.soldetra;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.midelor.BubbleTextView;
import com.midelor.DeviceProfile;
import com.midelor.DrawableCache;
import com.midelor.LauncherContext;
import com.midelor.user.UserProfile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The home screen activity: it shows the desktop pages, the hotseat and the app drawer.
 */
public class Launcher extends Activity implements View.OnClickListener, View.OnLongClickListener {
    /** How long a page scroll waits before it runs what follows it. */
    static final int DELAY_MILLIS = 500;
    static final int MESSAGE_SECONDARY_STATE = 2013;
    static final int MESSAGE_PRIMARY_STATE = 2014;
    static final String ACTION_EXIT_LAUNCHER = "com.soldetra.broadcast.action_exit_launcher";
    private static final String RUNTIME_STATE_CURRENT_SCREEN = "launcher.current_screen";

    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_PRIMARY_STATE || msg.what == MESSAGE_SECONDARY_STATE) {
                updateCounter(msg.what, msg.arg1);
            }
        }
    };

    DragLayer dragLayer;
    Workspace workspace;
    Hotseat hotseat;
    View searchBar;
    View allApps;
    View widgetsContainer;
    int state = LauncherStates.WORKSPACE;
    ItemInfo pendingItem;
    Bundle savedState;
    Configuration pendingConfig;
    boolean pendingRestore;
    DrawableCache iconCache;
    final ArrayList<Integer> boundWidgetIds = new ArrayList<>();
    final View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            v.setSelected(hasFocus);
        }
    };

    private LauncherModel model;
    private DeviceProfile deviceProfile;
    private final DragController dragController = new DragControllerImpl(this);
    private FolderIcon openFolderIcon;
    private final RefreshReceiver refreshReceiver = new RefreshReceiver(this);
    private final ProcessRestartReceiver restartReceiver = new ProcessRestartReceiver(this);
    private final WorkspaceChangeReceiver workspaceChangeReceiver = new WorkspaceChangeReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LauncherAppState.setApplicationContext(this);
        LauncherAppState app = LauncherAppState.getInstance();
        model = app.getModel();
        iconCache = app.getIconCache();
        deviceProfile = LauncherContext.getProfileForOrientation(this);

        setContentView(R.layout.launcher);
        dragLayer = (DragLayer) findViewById(R.id.drag_layer);
        workspace = (Workspace) findViewById(R.id.workspace);
        hotseat = (Hotseat) findViewById(R.id.hotseat);
        hotseat.getLayout().setGridSize(deviceProfile.numHotseatIcons, 1);
        searchBar = findViewById(R.id.search_container);
        allApps = findViewById(R.id.apps_view);
        widgetsContainer = findViewById(R.id.widgets_view);

        registerReceivers();
        model.initialize(this);
        savedState = savedInstanceState;
        pendingRestore = savedInstanceState != null;
        handler.post(new LauncherSetupRunnable(this));
    }

    private void registerReceivers() {
        IntentFilter themes = new IntentFilter("com.soldetra.ACTION_APPLY_THEME");
        themes.addAction("com.soldetra.ACTION_APPLY_NEW_THEME");
        themes.addAction("com.soldetra.ACTION_LO_THEME_ICON_CHANGE");
        registerReceiver(refreshReceiver, themes);
        registerReceiver(restartReceiver, new IntentFilter(ACTION_EXIT_LAUNCHER));
        registerReceiver(workspaceChangeReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
        registerReceiver(actionReceiver, actionFilter());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
        unregisterReceiver(restartReceiver);
        unregisterReceiver(workspaceChangeReceiver);
        unregisterReceiver(actionReceiver);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(RUNTIME_STATE_CURRENT_SCREEN, workspace.getCurrentPage());
    }

    /** Restores the page shown before the activity was recreated. */
    void initState(Bundle state) {
        if (state != null) {
            handler.post(new PageScrollRunnable(this, state.getInt(RUNTIME_STATE_CURRENT_SCREEN, 0), new UnlockOrientationRunnable(this)));
        }
    }

    /** Takes the device profile of a configuration that changed before setup finished. */
    void applyConfig(Configuration config) {
        if (config != null) {
            deviceProfile = LauncherContext.getProfileForOrientation(this);
            hotseat.getLayout().setGridSize(deviceProfile.numHotseatIcons, 1);
        }
        pendingConfig = null;
    }

    /** Loads the desktop and the apps. */
    void finishSetup() {
        pendingRestore = false;
        model.startLoader();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        pendingConfig = newConfig;
        applyConfig(newConfig);
    }

    public DeviceProfile getDeviceProfile() {
        return deviceProfile;
    }

    public DragController getDragController() {
        return dragController;
    }

    public Workspace getWorkspace() {
        return workspace;
    }

    public View getWorkspaceView() {
        return workspace;
    }

    public Hotseat getHotseat() {
        return hotseat;
    }

    // ---- binding the model

    /** Makes a desktop page for each screen id, in order. */
    void bindScreens(ArrayList<Long> screenIds) {
        workspace.removeAllViews();
        for (long id : screenIds) {
            addScreen(id);
        }
    }

    private CellLayout addScreen(long screenId) {
        CellLayout page = new CellLayout(this);
        page.screenId = screenId;
        page.setGridSize(deviceProfile.numColumns, deviceProfile.numRows);
        workspace.addView(page);
        return page;
    }

    /** Binds count items from start, as the loader hands them over. */
    void applyItems(ArrayList items, int start, int count, boolean animate) {
        for (int i = start; i < start + count && i < items.size(); i++) {
            bindItem((ItemInfo) items.get(i));
        }
    }

    /** Places a shortcut or folder at its cell on its page or in the hotseat. */
    void bindItem(ItemInfo item) {
        if (item == null) {
            return;
        }
        CellLayout layout;
        if (item.container == Favorites.CONTAINER_HOTSEAT) {
            layout = hotseat.getLayout();
        } else if (item.container == Favorites.CONTAINER_DESKTOP) {
            layout = workspace.getScreenWithId(item.screen);
            if (layout == null) {
                layout = addScreen(item.screen);
            }
        } else {
            return;
        }
        View view;
        if (item instanceof FolderInfo) {
            view = FolderIcon.create(this, layout, (FolderInfo) item);
        } else {
            view = createShortcut(layout, (ShortcutInfo) item);
        }
        if (view != null) {
            layout.addViewToCellLayout(view, -1, (int) item.id,
                    new CellLayout.LayoutParams(item.cellX, item.cellY, item.spanX, item.spanY), true);
        }
    }

    View createShortcut(CellLayout parent, ShortcutInfo info) {
        BubbleTextView view = (BubbleTextView) LayoutInflater.from(this)
                .inflate(R.layout.app_icon, parent.getShortcutsAndWidgets(), false);
        view.applyFromShortcutInfo(info, iconCache, info.container);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        view.setOnFocusChangeListener(focusChangeListener);
        return view;
    }

    /** The drawer's apps, as the model loaded them. */
    void bindApps(ArrayList apps, ArrayList folders, UserProfile user) {
        appsList = new ArrayList<com.midelor.ItemInfo>(apps);
    }

    void bindAppsAtPosition(ArrayList apps, ArrayList folders, UserProfile user, int position) {
        appsList.addAll(Math.min(position, appsList.size()), apps);
    }

    ArrayList<com.midelor.ItemInfo> appsList = new ArrayList<>();

    /** Apps newly installed. */
    void addItems(ArrayList items) {
        for (Object o : items) {
            if (!appsList.contains(o)) {
                appsList.add((com.midelor.ItemInfo) o);
            }
        }
        java.util.Collections.sort(appsList, LauncherModel.getAppNameComparator());
    }

    /** Takes removed apps out of the drawer and their shortcuts off the desktop and out of folders. */
    void removeItems(ArrayList items) {
        appsList.removeAll(items);
        ArrayList<CellLayout> layouts = getCellLayouts();
        for (CellLayout layout : layouts) {
            CellLayoutContainer cells = layout.getShortcutsAndWidgets();
            for (int i = cells.getChildCount() - 1; i >= 0; i--) {
                View child = cells.getChildAt(i);
                Object tag = child.getTag();
                if (items.contains(tag)) {
                    cells.removeViewAt(i);
                } else if (tag instanceof FolderInfo && ((FolderInfo) tag).isRemoved()) {
                    cells.removeViewAt(i);
                    LauncherModel.deleteItem(this, (FolderInfo) tag);
                }
            }
        }
    }

    /** Shows the new titles and icons of changed packages. */
    void updatePackages(HashSet packageNames) {
        appsList = new ArrayList<com.midelor.ItemInfo>(model.allAppsList.data);
        for (CellLayout layout : getCellLayouts()) {
            CellLayoutContainer cells = layout.getShortcutsAndWidgets();
            for (int i = 0; i < cells.getChildCount(); i++) {
                View child = cells.getChildAt(i);
                if (child instanceof BubbleTextView && child.getTag() instanceof ShortcutInfo) {
                    ShortcutInfo info = (ShortcutInfo) child.getTag();
                    if (info.intent != null && info.intent.getComponent() != null
                            && packageNames.contains(info.intent.getComponent().getPackageName())) {
                        info.setIcon(null);
                        ((BubbleTextView) child).applyFromShortcutInfo(info, iconCache, info.container);
                    }
                }
            }
        }
    }

    /** The hotseat's layout and every desktop page. */
    ArrayList<CellLayout> getCellLayouts() {
        ArrayList<CellLayout> layouts = new ArrayList<>();
        layouts.add(hotseat.getLayout());
        for (int i = 0; i < workspace.getChildCount(); i++) {
            layouts.add((CellLayout) workspace.getChildAt(i));
        }
        return layouts;
    }

    /** Loads and binds everything again. */
    void rebind() {
        model.startLoader();
    }

    /** A theme was applied: draws the icons again and binds everything anew. */
    void refresh() {
        DrawableCache.clearThemeDrawables();
        iconCache.clear();
        rebind();
    }

    // ---- launching

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof ShortcutInfo) {
            startActivitySafely(v, ((ShortcutInfo) tag).intent, tag);
        } else if (tag instanceof FolderInfo && v instanceof FolderIcon) {
            FolderIcon icon = (FolderIcon) v;
            if (icon.getFolderInfo().isOpen) {
                closeFolder();
            } else {
                openFolder(icon);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    /** Starts the intent unless a launch hook takes it; tells the user when it can't start. */
    boolean startActivitySafely(View v, Intent intent, Object tag) {
        if (intent == null) {
            return false;
        }
        if (interceptAppLaunch(this, intent.getComponent())) {
            return false;
        }
        try {
            startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            onAppLaunched(this);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /** Whether a launch of the component is taken over before it starts; none is here. */
    public static boolean interceptLaunch(Context context, ComponentName componentName) {
        return false;
    }

    public static boolean interceptAppLaunch(Context context, ComponentName componentName) {
        return interceptLaunch(context, componentName);
    }

    /** After an app was started from the desktop, a folder or a gesture. */
    public static void onAppLaunched(Context context) {
        onActivityStarted(context);
    }

    /** An open folder closes once an app has started from it. */
    public static void onActivityStarted(Context context) {
        if (context instanceof Launcher) {
            ((Launcher) context).closeFolder();
        }
    }

    // ---- folders

    void openFolder(FolderIcon icon) {
        closeFolder();
        Folder folder = icon.folder;
        if (folder.getParent() == null) {
            dragLayer.addView(folder);
        }
        icon.getFolderInfo().isOpen = true;
        openFolderIcon = icon;
        icon.invalidate();
    }

    void closeFolder() {
        if (openFolderIcon != null) {
            Folder folder = openFolderIcon.folder;
            dragLayer.removeView(folder);
            openFolderIcon.getFolderInfo().isOpen = false;
            openFolderIcon.invalidate();
            openFolderIcon = null;
        }
    }

    Folder getOpenFolder() {
        return openFolderIcon == null ? null : openFolderIcon.folder;
    }

    /** Nothing of the folders is kept apart from their views. */
    static void clearFolderCache() {
    }

    static void onFolderDropped(FolderInfo folderInfo) {
    }

    @Override
    public void onBackPressed() {
        if (openFolderIcon != null) {
            closeFolder();
        }
    }

    // ---- the app drawer

    // ---- receivers and observers

    /** Whether a restore still under way defers the change. */
    boolean tryLock(boolean pending, boolean defer) {
        return pending && defer;
    }

    /** Moves the wallpaper to the page shown. */
    void onWorkspaceChanged(int page) {
        int pages = workspace.getChildCount();
        if (workspace.getWindowToken() != null && pages > 0) {
            WallpaperManager wm = WallpaperManager.getInstance(this);
            wm.setWallpaperOffsetSteps(pages > 1 ? 1.0f / (pages - 1) : 1.0f, 1.0f);
            wm.setWallpaperOffsets(workspace.getWindowToken(), pages > 1 ? (float) page / (pages - 1) : 0f, 0f);
        }
    }

    int getPrimaryState() {
        return 0;
    }

    int getSecondaryState() {
        return 0;
    }

    void updateCounter(int what, int count) {
    }

    static void applyFolderContents(FolderInfo folderInfo, List contents) {
    }

    void removeHiddenItems(ArrayList items) {
    }

    void applyHideChanges(ArrayList toRecover, ArrayList toRemove) {
    }

    android.appwidget.AppWidgetHost getAppWidgetHost() {
        return null;
    }

    // ---- gestures, ads and settings

    private final LauncherActionReceiver actionReceiver = new LauncherActionReceiver(this);
    /** The gesture whose action the gesture picker sets; none unless one is being edited. */
    public GestureInfo currentGestureInfo;
    /** A status bar action waiting for the launcher to regain focus (1008: the panel expanded). */
    public int pendingStatusBarAction;
    private com.soldetra.immersive.ImmersiveOverlay immersiveOverlay;
    private android.view.GestureDetector gestureDetector;
    private final android.view.GestureDetector.SimpleOnGestureListener gestureListener = new android.view.GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(android.view.MotionEvent e) {
            if (Workspace.doubleTapGestureEnabled) {
                com.soldetra.util.GestureActionHandler.performGestureAction(7, Launcher.this);
            }
            return Workspace.doubleTapGestureEnabled;
        }

        @Override
        public boolean onFling(android.view.MotionEvent e1, android.view.MotionEvent e2, float velocityX, float velocityY) {
            if (!Workspace.swipeGestureEnabled || e1 == null || Math.abs(velocityY) < 2 * Math.abs(velocityX)) {
                return false;
            }
            com.soldetra.util.GestureActionHandler.performGestureAction(velocityY < 0 ? 3 : 4, Launcher.this);
            return true;
        }
    };

    private IntentFilter actionFilter() {
        IntentFilter filter = new IntentFilter(LauncherModel.ACTION_HIDE_APPS_CHANGE);
        filter.addAction("com.nlauncher.ACTION_GESTURE_COVER_WIDGET_EVENT");
        filter.addAction(getPackageName() + ".SHOW_UNLOCK_SCREEN_AD_DIALOG.ACTION");
        filter.addAction(getPackageName() + ".UPDATE_DESKTOP_DRAWER_AD.ACTION");
        return filter;
    }

    /** Swipes and double taps on the desktop run the gesture actions set in the settings. */
    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent ev) {
        if (state == LauncherStates.WORKSPACE && getOpenFolder() == null) {
            if (gestureDetector == null) {
                gestureDetector = new android.view.GestureDetector(this, gestureListener);
            }
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Takes the hidden apps out of a list of apps. */
    public static void filterApps(Context context, ArrayList apps) {
        for (java.util.Iterator it = apps.iterator(); it.hasNext(); ) {
            if (LauncherModel.isHidden((ItemInfo) it.next())) {
                it.remove();
            }
        }
    }

    /** The status bar is about to be pulled down: a hidden bar is shown first. */
    public void prepareStatusBarExpand() {
        com.soldetra.util.GestureActionHandler.setFullscreen(this, false);
    }

    /** Hides the status bar when it shows, shows it when it is hidden. */
    public void toggleStatusBar() {
        boolean fullscreen = (getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        com.soldetra.util.GestureActionHandler.setFullscreen(this, !fullscreen);
    }

    /** Opens the app drawer over the desktop. */
    public void showAllApps() {
        closeFolder();
        allApps.setVisibility(View.VISIBLE);
        state = LauncherStates.APPS;
    }

    /** The search screen is about to open: an open folder closes. */
    public void prepareSearchTransition() {
        closeFolder();
    }

    /** "Double tap to turn off the screen": a black layer over everything, gone on a double tap or after 15 s. */
    public void lockScreen() {
        if (immersiveOverlay != null && immersiveOverlay.isAttachedToWindow()) {
            return;
        }
        immersiveOverlay = new com.soldetra.immersive.ImmersiveOverlay(this);
        com.soldetra.util.GestureActionHandler.setFullscreen(this, true);
        getWindowManager().addView(immersiveOverlay, new android.view.WindowManager.LayoutParams(android.view.WindowManager.LayoutParams.TYPE_APPLICATION,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN | android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, android.graphics.PixelFormat.OPAQUE));
        getWindow().getDecorView().setSystemUiVisibility(6);
        immersiveOverlay.scheduleDismiss();
    }

    /** The black layer's time is up; it removes itself right after. */
    public void onImmersiveOverlayTimeout() {
        immersiveOverlay = null;
    }
}
