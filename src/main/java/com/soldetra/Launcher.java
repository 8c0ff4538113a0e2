package com.soldetra;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetHost;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.CallLog;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.soldetra.immersive.ImmersiveOverlay;
import com.soldetra.locker.UnlockPatternActivity;
import com.soldetra.setting.pref.SettingsActivity;
import com.soldetra.settings.LauncherPrefs;
import com.soldetra.settings.TrebuchetPrefs;
import com.soldetra.util.DpadNavigator;
import com.soldetra.util.FlingAnimator;
import com.soldetra.util.GestureActionHandler;
import com.soldetra.widget.afastview.MemoryBoostView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * The home screen activity: it shows the desktop pages, the hotseat and the app drawer.
 */
public class Launcher extends Activity implements View.OnClickListener, View.OnLongClickListener, LauncherCallbacks, IntentLauncher {
    /** How long a page scroll waits before it runs what follows it. */
    static final int DELAY_MILLIS = 500;
    static final int MESSAGE_UNREAD_SMS = 2013;
    static final int MESSAGE_MISSED_CALLS = 2014;
    static final String ACTION_EXIT_LAUNCHER = "com.soldetra.broadcast.action_exit_launcher";
    private static final String RUNTIME_STATE_CURRENT_SCREEN = "launcher.current_screen";
    static final Uri SMS_INBOX_URI = Uri.parse("content://sms/inbox");

    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_MISSED_CALLS || msg.what == MESSAGE_UNREAD_SMS) {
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
    View overviewPanel;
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
    private final MissedCallObserver missedCallObserver = new MissedCallObserver(this, handler);
    private final UnreadSmsObserver unreadSmsObserver = new UnreadSmsObserver(this, handler);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyScreenOrientation();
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
        overviewPanel = findViewById(R.id.overview_panel);
        findViewById(R.id.settings_button).setOnClickListener(this);

        registerReceivers();
        model.initialize(this);
        savedState = savedInstanceState;
        pendingRestore = savedInstanceState != null;
        handler.post(new LauncherSetupRunnable(this));
    }

    /** The Theme settings' screen orientation: 0 unspecified, 1 portrait, 2 landscape, 3 sensor. */
    void applyScreenOrientation() {
        int[] orientations = {ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_SENSOR};
        setRequestedOrientation(orientations[Integer.parseInt(TrebuchetPrefs.getStringPref(this, "ui_theme_screen_orientation", "0"))]);
    }

    private void registerReceivers() {
        IntentFilter themes = new IntentFilter("com.soldetra.ACTION_APPLY_THEME");
        themes.addAction("com.soldetra.ACTION_APPLY_NEW_THEME");
        themes.addAction("com.soldetra.ACTION_LO_THEME_ICON_CHANGE");
        registerReceiver(refreshReceiver, themes);
        registerReceiver(restartReceiver, new IntentFilter(ACTION_EXIT_LAUNCHER));
        registerReceiver(workspaceChangeReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
        getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, missedCallObserver);
        getContentResolver().registerContentObserver(SMS_INBOX_URI, true, unreadSmsObserver);
        registerReceiver(actionReceiver, actionFilter());
        getSharedPreferences("trebuchet_preferences", MODE_PRIVATE).registerOnSharedPreferenceChangeListener(appearanceListener);
    }

    /** The desktop's icon and label settings changed (the Icon and label screen): binds the desktop again, once. */
    final SharedPreferences.OnSharedPreferenceChangeListener appearanceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            if ("ui_desktop_icon_scale".equals(key) || key != null && key.startsWith("ui_desktop_text_")) {
                handler.removeCallbacks(rebindRunnable);
                handler.post(rebindRunnable);
            }
        }
    };
    final Runnable rebindRunnable = this::rebind;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
        unregisterReceiver(restartReceiver);
        unregisterReceiver(workspaceChangeReceiver);
        getContentResolver().unregisterContentObserver(missedCallObserver);
        getContentResolver().unregisterContentObserver(unreadSmsObserver);
        unregisterReceiver(actionReceiver);
        getSharedPreferences("trebuchet_preferences", MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(appearanceListener);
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

    /** Loads the desktop and the apps, then counts the missed calls and unread messages. */
    void finishSetup() {
        pendingRestore = false;
        rebind();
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
        closeFolder();
        workspace.removeAllViews();
        hotseat.getLayout().getShortcutsAndWidgets().removeAllViews();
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

    /** Places a shortcut, folder or memory-boost item at its cell on its page or in the hotseat. */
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
            if (view != null) {
                view.setOnLongClickListener(this);
                view.setOnKeyListener(iconKeyListener);
            }
        } else if (item.itemType == Favorites.ITEM_TYPE_MEMORY_BOOST) {
            view = new MemoryBoostView(this);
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
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, TrebuchetPrefs.getFloatPref(this, "ui_desktop_text_size") * deviceProfile.iconTextSize);
        view.setTextColor(TrebuchetPrefs.getIntPref(this, "ui_desktop_text_color_dark", Color.WHITE));
        view.setTextShadow(TrebuchetPrefs.getBooleanPref(this, "ui_desktop_text_shadow", false));
        view.setMaxLines(TrebuchetPrefs.getBooleanPref(this, "ui_desktop_text_two_lines", false) ? 2 : 1);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        view.setOnFocusChangeListener(focusChangeListener);
        view.setOnKeyListener(iconKeyListener);
        return view;
    }

    /** Moves the focus among the icons of a page or the hotseat with the d-pad. */
    final View.OnKeyListener iconKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (!DpadNavigator.isNavigationKey(keyCode) || !(v.getParent() instanceof CellLayoutContainer)) {
                return false;
            }
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            CellLayoutContainer cells = (CellLayoutContainer) v.getParent();
            CellLayout layout = (CellLayout) cells.getParent();
            int page = Math.max(0, workspace.indexOfChild(layout));
            int next = DpadNavigator.getNextFocus(keyCode, layout.getCountX(), layout.getCountY(),
                    DpadNavigator.createOccupancyMatrix(layout), cells.indexOfChild(v), page,
                    workspace.getChildCount(), false);
            if (next >= 0) {
                return cells.getChildAt(next).requestFocus();
            }
            int toPage = next == DpadNavigator.NEXT_FOCUS_NEXT_PAGE ? page + 1
                    : next == DpadNavigator.NEXT_FOCUS_CURR_PAGE_FIRST_ROW ? page - 1 : -1;
            if (toPage >= 0 && toPage < workspace.getChildCount()) {
                workspace.setCurrentPage(toPage);
                CellLayoutContainer target = ((CellLayout) workspace.getChildAt(toPage)).getShortcutsAndWidgets();
                return target.getChildCount() > 0 && target.getChildAt(0).requestFocus();
            }
            return false;
        }
    };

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
        Collections.sort(appsList, LauncherModel.getAppNameComparator());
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
                        for (com.midelor.ItemInfo app : appsList) {
                            if (app.componentName.equals(info.intent.getComponent())) {
                                info.title = app.title;
                                LauncherModel.moveItemInDatabase(this, info, info.container, info.screen, info.cellX, info.cellY);
                            }
                        }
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

    /** Loads and binds everything again, then counts the missed calls and unread messages anew. */
    void rebind() {
        model.startLoader();
        missedCallObserver.onChange(false);
        unreadSmsObserver.onChange(false);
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
        } else if (v.getId() == R.id.settings_button) {
            // back from the settings returns to the desktop at full size
            setEditMode(false);
            SettingsActivity.launch(this);
        }
    }

    // ---- drag and drop on the desktop

    private DragItem dragItem;
    private View dragSourceView;
    private CellLayout dragSourceLayout;
    private FolderIcon dropPreviewIcon;

    /** A long press on a desktop or hotseat item picks it up. */
    @Override
    public boolean onLongClick(View v) {
        if (!(v.getParent() instanceof CellLayoutContainer) || !(v.getTag() instanceof ItemInfo) || openFolderIcon != null) {
            return false;
        }
        state = LauncherStates.DRAGGING;
        if (!dragController.tryStart()) {
            state = LauncherStates.WORKSPACE;
            return false;
        }
        CellLayout layout = (CellLayout) v.getParent().getParent();
        startDrag(v, v, layout);
        layout.getShortcutsAndWidgets().removeView(v);
        return true;
    }

    /**
     * Picks up the item of view v, shown as v is on the screen; it goes back to the source layout
     * when no drop takes it, and is dropped as the item view when it lands in a cell.
     */
    private void startDrag(View v, View itemView, CellLayout sourceLayout) {
        Rect r = new Rect();
        dragLayer.getDescendantRectRelativeToSelf(v, r);
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        dragItem = new DragItem();
        dragItem.dragInfo = itemView.getTag();
        dragItem.dragView = new WorkspaceItemView(this, b);
        dragItem.x = r.centerX();
        dragItem.y = r.centerY();
        dragSourceView = itemView;
        dragSourceLayout = sourceLayout;
        dragLayer.addView(dragItem.dragView, new DragLayer.LayoutParams(r.width(), r.height()));
        dragItem.dragView.setTranslationX(r.left);
        dragItem.dragView.setTranslationY(r.top);
    }

    /** The drag view follows the finger; a folder under it shows that it takes the item. */
    void onDragMove(int x, int y) {
        if (dragItem == null) {
            return;
        }
        WorkspaceItemView view = dragItem.dragView;
        view.setTranslationX(view.getTranslationX() + x - dragItem.x);
        view.setTranslationY(view.getTranslationY() + y - dragItem.y);
        dragItem.x = x;
        dragItem.y = y;
        int[] cell = new int[2];
        CellLayout layout = findDropLayout(x, y, cell);
        View target = layout == null ? null : layout.getChildAt(cell[0], cell[1]);
        FolderIcon icon = target instanceof FolderIcon ? (FolderIcon) target : null;
        if (icon != dropPreviewIcon) {
            if (dropPreviewIcon != null) {
                dropPreviewIcon.cancelPreview();
            }
            dropPreviewIcon = icon;
            if (icon != null) {
                icon.showDropPreview(dragItem.dragInfo);
            }
        }
    }

    /** The page or the hotseat under a point of the drag layer, and the cell there. */
    private CellLayout findDropLayout(int x, int y, int[] cell) {
        Rect r = new Rect();
        CellLayout layout = hotseat.getLayout();
        dragLayer.getDescendantRectRelativeToSelf(layout, r);
        if (!r.contains(x, y)) {
            layout = (CellLayout) workspace.getChildAt(workspace.getCurrentPage());
            if (layout == null) {
                return null;
            }
            dragLayer.getDescendantRectRelativeToSelf(layout, r);
            if (!r.contains(x, y)) {
                return null;
            }
        }
        layout.pointToCell(x - r.left, y - r.top, cell);
        return layout;
    }

    /**
     * The item lands: in an empty cell it moves there; on a shortcut both become a folder; on a
     * folder that takes it, it goes in; flung or dropped on the bar at the top, it is removed.
     * Anywhere else it goes back. What changes is stored.
     */
    void onDrop(int x, int y, float velocityX, float velocityY) {
        if (dragItem == null) {
            return;
        }
        DragItem item = dragItem;
        ItemInfo info = (ItemInfo) item.dragInfo;
        if (dropPreviewIcon != null) {
            dropPreviewIcon.cancelPreview();
            dropPreviewIcon = null;
        }
        Rect bar = new Rect();
        dragLayer.getDescendantRectRelativeToSelf(searchBar, bar);
        int[] cell = new int[2];
        CellLayout layout = x < 0 ? null : findDropLayout(x, y, cell);
        View target = layout == null ? null : layout.getChildAt(cell[0], cell[1]);
        if (x >= 0 && (bar.contains(x, y) || velocityY < -FLING_TO_DELETE_VELOCITY)) {
            removeDraggedItem(item, bar, new PointF(velocityX, velocityY));
            return;
        } else if (openFolderIcon != null && info instanceof ShortcutInfo) {
            // the folder opened under the item while it hovered: the item goes in (the folder stores it)
            openFolderIcon.getFolderInfo().add((ShortcutInfo) info);
            closeFolder();
        } else if (layout != null && target == null) {
            moveItemTo(info, layout, cell);
        } else if (target instanceof FolderIcon && ((FolderIcon) target).acceptDrop(info)) {
            item.onComplete = null;
            ((FolderIcon) target).onDrop(item);
        } else if (target != null && target.getTag() instanceof ShortcutInfo && info instanceof ShortcutInfo) {
            createFolderFrom(layout, target, (ShortcutInfo) info, cell);
        } else if (dragSourceLayout != null) {
            moveItemTo(info, dragSourceLayout, new int[] {info.cellX, info.cellY});
        }
        endDrag();
    }

    static final float FLING_TO_DELETE_VELOCITY = 2000;

    private void endDrag() {
        if (dragItem != null && dragItem.dragView.getParent() == dragLayer
                && dragLayer.getAnimatedView() != dragItem.dragView) {
            dragLayer.removeView(dragItem.dragView);
        }
        dragItem = null;
        dragSourceView = null;
        dragSourceLayout = null;
        dragController.stop();
        state = LauncherStates.WORKSPACE;
    }

    private void moveItemTo(ItemInfo info, CellLayout layout, int[] cell) {
        int container = layout == hotseat.getLayout() ? Favorites.CONTAINER_HOTSEAT : Favorites.CONTAINER_DESKTOP;
        int screen = container == Favorites.CONTAINER_HOTSEAT ? cell[0] : (int) layout.screenId;
        LauncherModel.moveItemInDatabase(this, info, container, screen, cell[0], cell[1]);
        layout.addViewToCellLayout(dragSourceView, -1, (int) info.id,
                new CellLayout.LayoutParams(cell[0], cell[1], info.spanX, info.spanY), true);
    }

    private void createFolderFrom(CellLayout layout, View target, ShortcutInfo dragged, int[] cell) {
        ShortcutInfo targetInfo = (ShortcutInfo) target.getTag();
        FolderInfo folder = new FolderInfo();
        folder.title = getString(R.string.folder_name);
        LauncherModel.addItemToDatabase(this, folder, targetInfo.container, targetInfo.screen, cell[0], cell[1]);
        layout.getShortcutsAndWidgets().removeView(target);
        for (ShortcutInfo item : new ShortcutInfo[] {targetInfo, dragged}) {
            LauncherModel.moveItemInDatabase(this, item, (int) folder.id, 0, folder.items.size(), 0);
            folder.add(item);
        }
        bindItem(folder);
    }

    /** Deletes the dragged item; its view flies off along the fling, or fades on the bar. */
    private void removeDraggedItem(DragItem item, Rect bar, PointF velocity) {
        LauncherModel.deleteItem(this, (ItemInfo) item.dragInfo);
        final WorkspaceItemView view = item.dragView;
        ValueAnimator anim = AnimatorHelper.animateFloats(0f, 1f);
        dragLayer.setAnimatedView(view);
        if (velocity.y < -FLING_TO_DELETE_VELOCITY) {
            FlingAnimator flight = new FlingAnimator(item, velocity, bar, dragLayer);
            anim.addUpdateListener(flight);
            anim.setDuration(flight.getDuration());
        } else {
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    view.setAlpha(1f - animation.getAnimatedFraction());
                }
            });
            anim.setDuration(200);
        }
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dragLayer.removeView(view);
                dragLayer.setAnimatedView(null);
            }
        });
        anim.start();
        dragItem = null;
        endDrag();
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

    static final int REQUEST_UNLOCK = 1101;

    /**
     * While an unlock pattern is stored, an app chosen on the lock page starts only through the
     * pattern: the launch is taken over and handed to the unlock screen.
     */
    public static boolean interceptLaunch(Context context, ComponentName componentName) {
        if (componentName == null || LauncherPrefs.getUnlockPattern(context).isEmpty()
                || !LauncherModel.parseComponents(LauncherPrefs.getSelectedApplication(context)).contains(componentName)) {
            return false;
        }
        UnlockPatternActivity.startForResult(context, REQUEST_UNLOCK, componentName.getPackageName());
        return true;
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
        if (state == LauncherStates.OVERVIEW) {
            setEditMode(false);
        } else if (!onBackInDrawer() && openFolderIcon != null) {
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
        // the drawer's guide shows at its first opening after install, once
        if (!TrebuchetPrefs.getBooleanPref(this, "ui_drawer_guide_done", false)) {
            TrebuchetPrefs.setBooleanPref(this, "ui_drawer_guide_done", true);
            allApps.showGuideDialog(true);
        }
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
                        hotseat.setBackgroundColor(Color.TRANSPARENT);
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
            allApps.closeSearch();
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
            Collections.sort(apps, new Comparator<com.midelor.ItemInfo>() {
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

    /** A long-pressed app of the drawer: the drawer closes and a new shortcut to it is dragged. */
    boolean startDragFromDrawer(View view) {
        if (!(view.getTag() instanceof com.midelor.ItemInfo)) {
            return false;
        }
        closeAllApps(false);
        state = LauncherStates.DRAGGING;
        if (!dragController.tryStart()) {
            state = LauncherStates.WORKSPACE;
            return false;
        }
        ShortcutInfo shortcut = new ShortcutInfo((com.midelor.ItemInfo) view.getTag());
        CellLayout page = (CellLayout) workspace.getChildAt(workspace.getCurrentPage());
        View icon = createShortcut(page, shortcut);
        startDrag(view, icon, null);
        return true;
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
    boolean shouldDefer(boolean pending, boolean defer) {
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

    /** The number of missed calls not yet seen. */
    int getMissedCallCount() {
        return count(CallLog.Calls.CONTENT_URI, CallLog.Calls.TYPE + "=? AND " + CallLog.Calls.NEW + "=?",
                new String[] {String.valueOf(CallLog.Calls.MISSED_TYPE), "1"});
    }

    /** The number of unread text messages. */
    int getUnreadSmsCount() {
        return count(SMS_INBOX_URI, "read=?", new String[] {"0"});
    }

    private int count(Uri uri, String selection, String[] args) {
        try (Cursor c = getContentResolver().query(uri, null, selection, args, null)) {
            return c == null ? 0 : c.getCount();
        } catch (RuntimeException e) {
            // no permission to read them, or no such provider on this device
            return 0;
        }
    }

    /** Shows a count on the icons of the app the counter settings name for it, while its switch is on. */
    void updateCounter(int what, int count) {
        String key = what == MESSAGE_MISSED_CALLS ? "pref_more_missed_call_count" : "pref_more_unread_sms_count";
        if (!TrebuchetPrefs.getBooleanPref(this, key, false)) {
            count = 0;
        }
        String[] app = String.valueOf(LauncherPrefs.getDefaultAppForKey(this, key + "_string")).split(";");
        if (app.length < 2) {
            return;
        }
        ComponentName target = new ComponentName(app[0], app[1]);
        for (CellLayout layout : getCellLayouts()) {
            CellLayoutContainer cells = layout.getShortcutsAndWidgets();
            for (int i = 0; i < cells.getChildCount(); i++) {
                View child = cells.getChildAt(i);
                Object tag = child.getTag();
                if (child instanceof BubbleTextView && tag instanceof ShortcutInfo && ((ShortcutInfo) tag).intent != null
                        && target.equals(((ShortcutInfo) tag).intent.getComponent())) {
                    ((BubbleTextView) child).setNotificationCount(count);
                }
            }
        }
    }

    /** Makes a folder hold just the given shortcuts. */
    static void applyFolderContents(FolderInfo folderInfo, List contents) {
        if (folderInfo == null) {
            return;
        }
        for (ShortcutInfo item : new ArrayList<>(folderInfo.items)) {
            if (!contents.contains(item)) {
                folderInfo.remove(item);
            }
        }
        for (Object o : contents) {
            if (o instanceof ShortcutInfo && !folderInfo.items.contains(o)) {
                folderInfo.add((ShortcutInfo) o);
            }
        }
    }

    /** Takes the apps just hidden off the desktop, out of the folders and out of the drawer. */
    void removeHiddenItems(ArrayList components) {
        appsList.removeIf(app -> components.contains(app.componentName));
        updateDrawerApps();
        for (CellLayout layout : getCellLayouts()) {
            CellLayoutContainer cells = layout.getShortcutsAndWidgets();
            for (int i = cells.getChildCount() - 1; i >= 0; i--) {
                Object tag = cells.getChildAt(i).getTag();
                if (tag instanceof ShortcutInfo && ((ShortcutInfo) tag).intent != null
                        && components.contains(((ShortcutInfo) tag).intent.getComponent())) {
                    cells.removeViewAt(i);
                } else if (tag instanceof FolderInfo) {
                    for (ShortcutInfo item : new ArrayList<>(((FolderInfo) tag).items)) {
                        if (item.intent != null && components.contains(item.intent.getComponent())) {
                            ((FolderInfo) tag).remove(item);
                        }
                    }
                }
            }
        }
    }

    /** Apps no longer hidden come back: the desktop and the drawer are bound again. */
    void applyHideChanges(ArrayList toRecover, ArrayList toRemove) {
        if (toRecover != null && !toRecover.isEmpty()) {
            rebind();
        }
    }

    /** The host of the widgets the launcher has bound; made on first use. */
    AppWidgetHost getAppWidgetHost() {
        if (appWidgetHost == null) {
            appWidgetHost = new AppWidgetHost(this, APPWIDGET_HOST_ID);
        }
        return appWidgetHost;
    }

    static final int APPWIDGET_HOST_ID = 1024;
    private AppWidgetHost appWidgetHost;

    // ---- gestures, ads and settings

    private final LauncherActionReceiver actionReceiver = new LauncherActionReceiver(this);
    /** The gesture whose action the gesture picker sets; none unless one is being edited. */
    public GestureInfo currentGestureInfo;
    /** A status bar action waiting for the launcher to regain focus (1008: the panel expanded). */
    public int pendingStatusBarAction;
    private ImmersiveOverlay immersiveOverlay;
    private GestureDetector gestureDetector;
    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (state == LauncherStates.WORKSPACE && Workspace.doubleTapGestureEnabled) {
                GestureActionHandler.performGestureAction(7, Launcher.this);
            }
            return Workspace.doubleTapGestureEnabled;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (state != LauncherStates.WORKSPACE || !Workspace.swipeGestureEnabled || twoFingers || e1 == null
                    || Math.abs(velocityY) < 2 * Math.abs(velocityX)) {
                return false;
            }
            GestureActionHandler.performGestureAction(velocityY < 0 ? 3 : 4, Launcher.this);
            return true;
        }

        /** A long press on an empty cell of a page enters edit mode. */
        @Override
        public void onLongPress(MotionEvent e) {
            int[] cell = new int[2];
            CellLayout page = state == LauncherStates.WORKSPACE ? pageAt(e, cell) : null;
            if (page != null && page.getChildAt(cell[0], cell[1]) == null) {
                setEditMode(true);
            }
        }

        /** In edit mode, a tap on a page leaves it once the tap is handled. */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (state == LauncherStates.OVERVIEW && pageAt(e, new int[2]) != null) {
                handler.post(new DismissRunnable(Launcher.this));
            }
            return false;
        }
    };

    /** The desktop page shown under a touch on the window, shrunk or not, and the cell there; null off the page. */
    private CellLayout pageAt(MotionEvent e, int[] cell) {
        CellLayout page = (CellLayout) workspace.getChildAt(workspace.getCurrentPage());
        if (page == null) {
            return null;
        }
        int[] origin = new int[2];
        page.getLocationInWindow(origin);
        int x = (int) ((e.getX() - origin[0]) / workspace.getScaleX());
        int y = (int) ((e.getY() - origin[1]) / workspace.getScaleY());
        if (x < 0 || y < 0 || x >= page.getWidth() || y >= page.getHeight()) {
            return null;
        }
        page.pointToCell(x, y, cell);
        return page;
    }

    /** Edit mode: the pages shrink to the overview and its panel shows; false leaves it. */
    public void setEditMode(boolean editMode) {
        state = editMode ? LauncherStates.OVERVIEW : LauncherStates.WORKSPACE;
        workspace.changeScreenMode(editMode);
        getStateAnimation(editMode ? WorkspaceState.OVERVIEW : WorkspaceState.NORMAL, 0, false, null);
        overviewPanel.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    /** Two fingers on the desktop: their distance, angle and mid height when the second went down. */
    private boolean twoFingers;
    private float twoFingerSpan;
    private double twoFingerAngle;
    private float twoFingerY;

    /**
     * When the first of two fingers lifts, the larger of their moves runs its gesture: closer or
     * apart a pinch in or out (5, 6), together up or down (10, 11), round counter-clockwise or
     * clockwise (12, 13).
     */
    private void onTwoFingerTouch(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            twoFingers = false;
        } else if (action == MotionEvent.ACTION_POINTER_DOWN && ev.getPointerCount() == 2) {
            twoFingers = true;
            twoFingerSpan = (float) Math.hypot(ev.getX(1) - ev.getX(0), ev.getY(1) - ev.getY(0));
            twoFingerAngle = Math.atan2(ev.getY(1) - ev.getY(0), ev.getX(1) - ev.getX(0));
            twoFingerY = (ev.getY(0) + ev.getY(1)) / 2;
        } else if (action == MotionEvent.ACTION_POINTER_UP && ev.getPointerCount() == 2 && twoFingers) {
            float pinch = ((float) Math.hypot(ev.getX(1) - ev.getX(0), ev.getY(1) - ev.getY(0)) - twoFingerSpan) / 2;
            double turn = Math.atan2(ev.getY(1) - ev.getY(0), ev.getX(1) - ev.getX(0)) - twoFingerAngle;
            float rotate = (float) (Math.IEEEremainder(turn, 2 * Math.PI) * twoFingerSpan / 2);
            float swipe = (ev.getY(0) + ev.getY(1)) / 2 - twoFingerY;
            float least = ViewConfiguration.get(this).getScaledTouchSlop();
            int type = 0;
            if (Math.abs(pinch) > Math.max(least, Math.max(Math.abs(rotate), Math.abs(swipe)))) {
                type = Workspace.pinchGestureEnabled ? (pinch < 0 ? 5 : 6) : 0;
            } else if (Math.abs(rotate) > Math.max(least, Math.abs(swipe))) {
                type = Workspace.rotateGestureEnabled ? (rotate < 0 ? 12 : 13) : 0;
            } else if (Math.abs(swipe) > least) {
                type = Workspace.twoFingerSwipeGestureEnabled ? (swipe < 0 ? 10 : 11) : 0;
            }
            if (type != 0) {
                GestureActionHandler.performGestureAction(type, this);
            }
        }
    }

    private IntentFilter actionFilter() {
        IntentFilter filter = new IntentFilter(LauncherModel.ACTION_HIDE_APPS_CHANGE);
        filter.addAction("com.nlauncher.ACTION_GESTURE_COVER_WIDGET_EVENT");
        filter.addAction(getPackageName() + ".SHOW_UNLOCK_SCREEN_AD_DIALOG.ACTION");
        filter.addAction(getPackageName() + ".UPDATE_DESKTOP_DRAWER_AD.ACTION");
        return filter;
    }

    /**
     * Swipes, double taps and two-finger gestures on the desktop run the gesture actions set in the
     * settings; a long press or a tap there enters or leaves edit mode.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if ((state == LauncherStates.WORKSPACE || state == LauncherStates.OVERVIEW) && getOpenFolder() == null) {
            if (gestureDetector == null) {
                gestureDetector = new GestureDetector(this, gestureListener);
            }
            gestureDetector.onTouchEvent(ev);
            if (state == LauncherStates.WORKSPACE) {
                onTwoFingerTouch(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Takes the hidden apps out of a list of apps. */
    public static void filterApps(Context context, ArrayList apps) {
        for (Iterator it = apps.iterator(); it.hasNext(); ) {
            if (LauncherModel.isHidden((ItemInfo) it.next())) {
                it.remove();
            }
        }
    }

    /** The status bar is about to be pulled down: a hidden bar is shown first. */
    public void prepareStatusBarExpand() {
        GestureActionHandler.setFullscreen(this, false);
    }

    /** Hides the status bar when it shows, shows it when it is hidden. */
    public void toggleStatusBar() {
        boolean fullscreen = (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        GestureActionHandler.setFullscreen(this, !fullscreen);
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
        immersiveOverlay = new ImmersiveOverlay(this);
        GestureActionHandler.setFullscreen(this, true);
        getWindowManager().addView(immersiveOverlay, new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, PixelFormat.OPAQUE));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        immersiveOverlay.scheduleDismiss();
    }

    /** The black layer's time is up; it removes itself right after. */
    public void onImmersiveOverlayTimeout() {
        immersiveOverlay = null;
    }
}
