package com.soldetra;

import android.animation.Animator;
import android.animation.ObjectAnimator;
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
import android.view.ViewGroup;
import android.widget.Toast;

import com.midelor.BubbleTextView;
import com.midelor.DeviceProfile;
import com.midelor.DrawableCache;
import com.midelor.IntentLauncher;
import com.midelor.LauncherCallbacks;
import com.midelor.LauncherContext;
import com.midelor.allapps.AllAppsContainerView;
import com.midelor.favorite.FavoriteManager;
import com.midelor.user.UserProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * The home screen activity: it shows the desktop pages, the hotseat and the app drawer.
 */
public class Launcher extends Activity implements View.OnClickListener, View.OnLongClickListener, LauncherCallbacks, IntentLauncher {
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
    AllAppsContainerView allApps;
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
        allApps = (AllAppsContainerView) findViewById(R.id.apps_view);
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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
        unregisterReceiver(restartReceiver);
        unregisterReceiver(workspaceChangeReceiver);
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
        updateDrawerApps();
    }

    void bindAppsAtPosition(ArrayList apps, ArrayList folders, UserProfile user, int position) {
        appsList.addAll(Math.min(position, appsList.size()), apps);
        updateDrawerApps();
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
        onAppsInstalled(items);
    }

    /** Takes removed apps out of the drawer and their shortcuts off the desktop and out of folders. */
    void removeItems(ArrayList items) {
        appsList.removeAll(items);
        onAppsRemoved(items);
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
        updateDrawerApps();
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
    public boolean startActivitySafely(View v, Intent intent, Object tag) {
        if (intent == null) {
            return false;
        }
        if (interceptAppLaunch(this, intent.getComponent())) {
            return false;
        }
        try {
            startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            onAppLaunched(this);
            recordLaunch(intent);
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
        if (!onBackInDrawer() && openFolderIcon != null) {
            closeFolder();
        }
    }

    // ---- the app drawer

    final StateTransitionController stateTransitions = new StateTransitionController(this);
    private final WorkspaceStateManager stateManager = new WorkspaceStateManager(this);
    /** The drawer lists the apps by name, or in the custom order: the newest install first. */
    private boolean drawerCustomOrder;

    /** Opens the drawer over the desktop. */
    public void showAllApps() {
        if (state == LauncherStates.APPS) {
            return;
        }
        closeFolder();
        stateTransitions.startNormalHiddenTransition(WorkspaceState.NORMAL, true, false);
        state = LauncherStates.APPS;
    }

    /** Closes the drawer back to the desktop; the dock shows again once it is closed. */
    @Override
    public void closeAllApps(boolean animated) {
        if (state != LauncherStates.APPS) {
            return;
        }
        stateTransitions.startTransition(LauncherStates.APPS, WorkspaceState.NORMAL_HIDDEN,
                WorkspaceState.NORMAL, 0, animated, new Runnable() {
                    @Override
                    public void run() {
                        hotseat.setVisibility(View.VISIBLE);
                        hotseat.setAlpha(1f);
                        hotseat.setBackgroundColor(0);
                    }
                });
        state = LauncherStates.WORKSPACE;
    }

    /** Back in the drawer clears a query first, then closes the drawer; false outside it. */
    boolean onBackInDrawer() {
        if (state != LauncherStates.APPS) {
            return false;
        }
        if (!allApps.isSearchReady()) {
            allApps.showSearch();
        } else {
            closeAllApps(true);
        }
        return true;
    }

    WorkspaceStateManager getStateManager() {
        return stateManager;
    }

    /** What the drawer grows out of and shrinks back into: the dock. */
    View getDrawerView() {
        return hotseat;
    }

    /** The search bar fades to the state's alpha along with a transition. */
    Animator getStateAnimation(WorkspaceState toState, int reveal, boolean animated, HashMap<View, Integer> layerViews) {
        if (searchBar == null) {
            return null;
        }
        if (!animated) {
            searchBar.setAlpha(toState.getStateTarget().searchBarAlpha);
            return null;
        }
        layerViews.put(searchBar, 1);
        return ObjectAnimator.ofFloat(searchBar, View.ALPHA, toState.getStateTarget().searchBarAlpha);
    }

    /** Hands the model's apps to the drawer, in the order chosen. */
    void updateDrawerApps() {
        ArrayList<com.midelor.ItemInfo> apps = new ArrayList<>(appsList);
        if (drawerCustomOrder) {
            Collections.sort(apps, new java.util.Comparator<com.midelor.ItemInfo>() {
                @Override
                public int compare(com.midelor.ItemInfo a, com.midelor.ItemInfo b) {
                    return Long.compare(b.firstInstallTime, a.firstInstallTime);
                }
            });
        }
        allApps.updateApps(apps);
    }

    /** New apps: noted as installed, listed, and recommended in the drawer. */
    void onAppsInstalled(ArrayList items) {
        ArrayList<com.midelor.ItemInfo> installed = new ArrayList<>();
        for (Object o : items) {
            if (o instanceof com.midelor.ItemInfo) {
                com.midelor.ItemInfo app = (com.midelor.ItemInfo) o;
                FavoriteManager.getInstance(this).recordInstall(app.componentName, app.firstInstallTime);
                installed.add(app);
            }
        }
        updateDrawerApps();
        allApps.updateRecentApps(installed);
    }

    /** Removed apps leave the drawer and the launch records. */
    void onAppsRemoved(ArrayList items) {
        ArrayList<com.midelor.ItemInfo> removed = new ArrayList<>();
        for (Object o : items) {
            if (o instanceof com.midelor.ItemInfo) {
                removed.add((com.midelor.ItemInfo) o);
                FavoriteManager.getInstance(this).removePackage(((com.midelor.ItemInfo) o).componentName.getPackageName());
            }
        }
        allApps.uninstallApps(removed);
    }

    /** Notes the launch of an app for the drawer's recommendations. */
    void recordLaunch(Intent intent) {
        if (intent.getComponent() != null) {
            FavoriteManager.getInstance(this).recordLaunch(intent.getComponent());
        }
    }

    @Override
    public ViewGroup getSearchOverlayContainer() {
        return dragLayer;
    }

    @Override
    public void performPrimaryAction() {
        onSortByName();
    }

    @Override
    public void performSecondaryAction() {
        onSortByCustomOrder();
    }

    /** A tapped app of the drawer starts. */
    @Override
    public void onClickCallback(View view) {
        Object tag = view.getTag();
        if (tag instanceof com.midelor.ItemInfo) {
            startActivitySafely(view, ((com.midelor.ItemInfo) tag).intent, tag);
        }
    }

    @Override
    public boolean onLongClickCallback(View view) {
        return startDragFromDrawer(view);
    }

    /** Drags a long-pressed app of the drawer onto the desktop: not yet, the drag comes with its own issue. */
    boolean startDragFromDrawer(View view) {
        return false;
    }

    /** The top menu opened: the search overlay makes way. */
    @Override
    public void onSpinnerOpened() {
        allApps.hideSearchResults();
    }

    @Override
    public void onSortByName() {
        drawerCustomOrder = false;
        updateDrawerApps();
    }

    @Override
    public void onSortByCustomOrder() {
        drawerCustomOrder = true;
        updateDrawerApps();
    }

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
}
