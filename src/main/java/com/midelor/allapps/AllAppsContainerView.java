/*
 * Runs the launcher's app drawer. It shows either a vertical grid in a RecyclerView or a
 * horizontal paged view, with a search bar, swipe search, a section ruler, floating menus and a
 * top spinner, and ad items among recent apps. The constructor builds the AppsList model and
 * AppsAdapter. onFinishInflate looks up the child views, wires them to the model and applies the
 * saved style, theme and layout. The launcher then pushes changes through updateApps,
 * updateRecentApps, removeApps and uninstallApps, which update the model, the paged view and the
 * search list. Preference changes mostly end in refreshDrawer, which reapplies everything and sets
 * layoutPending so the next onMeasure rebuilds the grid.
 */
package com.midelor.allapps;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.TextKeyListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.batmobi.BatNativeAd;
import com.charging.model.BatAdManager;
import com.charging.model.ConfigStore;
import com.charging.model.MobiOfferService;
import com.charging.util.OfferUtils;
import com.charging.views.FacebookAdRecommendView;
import com.crash.report.CrashReporter;
import com.kk.midelor.swipesearch.model.SearchItem;
import com.kk.midelor.swipesearch.view.DrawerSearchView;
import com.kk.midelor.swipesearch.view.SwipeSearchCallbacks;
import com.kk.midelor.swipesearch.view.SwipeSearchLayout;
import com.kk.midelor.text.SectionConverter;
import com.midelor.ItemInfo;
import com.midelor.AppLog;
import com.midelor.AppsCustomizeLayout;
import com.midelor.AppsCustomizePagedView;
import com.midelor.BaseContainerView;
import com.midelor.BaseRecyclerView;
import com.midelor.Bools;
import com.midelor.BubbleTextView;
import com.midelor.Colors;
import com.midelor.DeviceProfile;
import com.midelor.Dimens;
import com.midelor.Drawables;
import com.midelor.DrawerSettingsFragment;
import com.midelor.FloatingSpinner;
import com.midelor.Ids;
import com.midelor.Integers;
import com.midelor.LauncherCallbacks;
import com.midelor.LauncherContext;
import com.midelor.Layouts;
import com.midelor.ScrollAware;
import com.midelor.OnSpinnerItemSelectedListener;
import com.midelor.ResourceIdGroup;
import com.midelor.ResourceIdSingle;
import com.midelor.SelectionListener;
import com.midelor.SimpleSpinner;
import com.midelor.SpinnerItem;
import com.midelor.SpinnerItemAdapter;
import com.midelor.Strings;
import com.midelor.TransitionAwareChild;
import com.midelor.Utilities;
import com.midelor.ads.AdDrawerItem;
import com.midelor.collections.ComponentKey;
import com.midelor.favorite.FavoriteManager;
import com.midelor.settings.SettingsStore;
import com.midelor.ui.LoadingProgressBar;
import com.midelor.ui.RevealBackgroundView;
import com.midelor.ui.RulerView;
import com.midelor.user.UserProfile;
import com.rey.material.widget.FloatingActionButton;
import com.rey.material.widget.FloatingActionMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the listener and callback interfaces of the adapter, spinners, swipe search, search
 * bar and transitions, so all of them report back to this one view and share its fields.
 */
public class AllAppsContainerView extends BaseContainerView implements
        SharedPreferences.OnSharedPreferenceChangeListener,
        View.OnClickListener,
        View.OnLongClickListener,
        View.OnTouchListener,
        SwipeSearchCallbacks,
        AppsCallback,
        SelectionListener,
        TransitionAwareChild,
        OnSpinnerItemSelectedListener
{
    public static final String CLASS_NAME = AllAppsContainerView.class.getName();

    // Configuration -------------------------------------------------------------------------------
    public static boolean horizontalStyle = false; // Orientation: `horizontal` or `vertical`
    /**
     * Re-read from "ui_drawer_no_card" on every updateBackground; when true the card drawable is
     * replaced by a transparent one with the same insets.
     */
    private boolean noCardStyle = false; // No card style or not

    // State ---------------------------------------------------------------------------------------
    /** The app context that this view will use */
    Context appContext;
    /**
     * One SearchItem per bound app: updateApps rebuilds it, updateRecentApps appends to it,
     * uninstallApps removes by title, and initSearch hands it to the DrawerSearchView as the
     * searchable set.
     */
    ArrayList searchResultItems = new ArrayList<>();

    /** The core logic for this model */
    AppsList appsModel;
    private AppsAdapter adapterHelper;
    /**
     * 1 for the compact style and 2 for sections, set by loadDrawerStyle; it becomes the adapter
     * orientation, the recycler span count and the mode passed to DeviceProfile.updateAllAppsGrid
     * in onMeasure.
     */
    private int columnMode = 2;
    private RecyclerView.LayoutManager layoutHelper;
    private RecyclerView.ItemDecoration decorationHelper;
    /** Handles the callback to the main activity */
    LauncherCallbacks callbackHandler;

    /**
     * Pixels from Dimens.containerPadding; updateBackground uses it as the recycler's top and
     * bottom padding.
     */
    private int sidePadding;

    // Views ---------------------------------------------------------------------------------------
    ViewGroup drawerContainer;

    /**
     * updateBackground casts this to RevealBackgroundView, so the layout must put that type under
     * Ids.revealBackground.
     */
    View revealBackground;
    
    View rootView;
    
    private ViewGroup searchBarContainer;
    private View searchBarView;
    /**
     * Non-null from onFinishInflate until the first updateApps; setRecentEnabled and updateApps
     * test it to tell whether apps have been bound yet.
     */
    private LoadingProgressBar loadingBar;

    AllAppsRecyclerView recyclerView;
    SwipeSearchLayout swipeSearchLayout;

    private FrameLayout bottomMenuContainer;
    private View bottomMenuFab;

    private FrameLayout topMenuContainer;
    private View topMenuFab;
    private FloatingActionMenu topFloatingMenu;
    private FloatingActionButton floatingActionButton;
    private FloatingSpinner floatingSpinner;

    // Data ----------------------------------------------------------------------------------------
    private int gridColumns;
    /**
     * gridColumns and gridRows cache the grid from the last onMeasure that rebuilt the layout; a
     * change in either triggers another rebuild.
     */
    private int gridRows;
    /**
     * Cell width in pixels for the current style, set by loadDrawerStyle; it is the minimum
     * leading padding of the recycler, and 0 makes onMeasure pick AsciiSectionMatcher.
     */
    private int gridCellWidth;

    /**
     * Its text is the joined section names and its highlight the visible section range, both set
     * in updateApps and refreshDrawer.
     */
    RulerView rulerView;

    /**
     * Drives the horizontal layout's floating action menu; the top controller below drives the
     * vertical one and also follows recycler scrolls.
     */
    private FabMenuController bottomMenuController;

    private FabMenuController topMenuController;

    private ViewGroup spinnerContainer;

    SimpleSpinner spinnerView;

    AppsCustomizeLayout customizeLayout;
    /**
     * Set once through setSearchBarController; loadDarkTheme, setSearchEnabled and isSearchReady
     * cast it to AppSearchController.
     */
    AppsPanel searchBarController;
    AppsCustomizePagedView pagedView;

    /**
     * Created anew by each initSearch and null before the first one.
     */
    DrawerSearchView drawerSearchView;

    RadioButton compactStyleRadio;
    RadioButton sectionsStyleRadio;
    RadioButton horizontalStyleRadio;
    private Button guideCloseButton;

    com.rey.material.c.RotatingIconDrawable menuDrawable;

    private List allRecentApps = new ArrayList<>();
    /**
     * Flattened names of recent installs not yet in FavoriteManager's installed list, rebuilt by
     * each updateRecentApps and handed to recommend.
     */
    private List recentComponentNames = new ArrayList<>();

    public boolean searchEnabled = false;
    /**
     * 2 means dark and 1 light, set by loadDarkTheme; updateBackground picks the card drawable,
     * alpha default and reveal fill from it.
     */
    private int themeMode = 2;
    /**
     * -1 means nothing is pending; onRefresh applies any other value except 1 and then resets it
     * to -1.
     */
    private int pendingThemeMode = -1;
	/**
	 * Where the last ACTION_DOWN landed, compared with ACTION_UP in handleTouch to detect the
	 * horizontal swipe that opens the style guide.
	 */
	private float downX = 0.0f;
	private float downY = 0.0f;
	
    /**
     * Set by setTouchLocked and cleared by onSearchVisibilityChanged; while this and
     * touchLockedOnSearch are both true, onInterceptTouchEvent takes every event from the
     * children.
     */
    private boolean touchLocked;
    private boolean touchLockedOnSearch;
    /**
     * (-1, -1) means the current gesture did not start outside the content; handleTouch sets it on
     * such a down and resets it on up or cancel.
     */
    private final Point downPoint = new Point(-1, -1);
    /**
     * Last down or move position seen by onTouch.
     */
    private final Point touchPoint = new Point();
    /**
     * Set by refreshDrawer so the next onMeasure rebuilds the grid even when rows and columns are
     * unchanged; cleared after that measure.
     */
    private boolean layoutPending = false;
    
    /**
     * Initialised during construction after the super constructor, so getResources() already
     * works; updateLayoutMode may swap it for the horizontal icons.
     */
    Drawable placeholderDrawable = getResources().getDrawable(Drawables.menuIcon);
    boolean floatingSpinnerEnabled = false;
    /**
     * Non-null while the guide animation from showGuideDialog runs; endGuideAnimation stops and
     * clears it.
     */
    AnimationDrawable guideAnimation = null;
    /**
     * Buffer for type-to-search: dispatchKeyEvent feeds key presses into it, and onRefresh empties
     * it and puts the cursor back at 0.
     */
    private SpannableStringBuilder searchQueryBuilder = null;

    /**
     * Scratch rect reused for the background padding of the search bar and then the spinner
     * container.
     */
    Rect barPadding = new Rect();
    /**
     * Read by updateAppsRefresh and updateAppsCustom; while false they pass their changes on to
     * the paged view.
     */
    private boolean appsLoaded = false;
    /**
     * Set by savePortraitGrid and saveLandscapeGrid; the next refreshDrawer resets the paged
     * view's pages and clears it.
     */
    private boolean gridSizeChanged = false;
    private View.OnClickListener itemClickListener = new TagClickListener(this);

    public AllAppsContainerView(Context context) {
        this(context, null);
    }

    public AllAppsContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the model and adapter before inflation finishes, because onFinishInflate attaches
     * layoutHelper and adapterHelper to the recycler. callbackHandler is only set when the context
     * implements LauncherCallbacks, and handleTouch, onClick and initSearch call it, so the host
     * context must implement it.
     */
    public AllAppsContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final Resources resources = context.getResources();
        this.appContext = context;
        if (context instanceof LauncherCallbacks) {
            this.callbackHandler = ((LauncherCallbacks) context);
        }
        this.appsModel = new AppsList(context);

        adapterHelper = new AppsAdapter(appContext, appsModel, this, this, this);
        appsModel.setAdapter(adapterHelper);
        layoutHelper = adapterHelper.getLayoutManager();
        decorationHelper = adapterHelper.getItemDecoration();

        sidePadding = resources.getDimensionPixelSize(Dimens.containerPadding);

        searchQueryBuilder = new SpannableStringBuilder();
        // Puts the cursor at 0 in the empty buffer, since TextKeyListener edits text at the
        // current selection.
        Selection.setSelection(searchQueryBuilder, 0);
    }

    /**
     * Pushes both model lists to the paged view; pagedView comes from onFinishInflate, so this can
     * only run after it.
     */
    private void refreshAllLists() {
        refreshAppList();
        refreshRecentList();
    }

    private void refreshRecentList() {
        List recentApps = appsModel.getRecentApps();
        pagedView.setRecentApps(recentApps);
    }

    private void refreshAppList() {
        List featuredApps = appsModel.getFeaturedApps();
        pagedView.setFeaturedApps(featuredApps);
    }

    /**
     * Gets the install time of this package.
     */
    private long getFirstInstallTime() {
        // Stays 0 when the package lookup fails, and then updateRecentApps treats every app with a
        // positive install time as newer.
        long firstInstallTime = 0;

        PackageManager pm = appContext.getPackageManager();
        try {
            firstInstallTime = pm.getPackageInfo(
                    appContext.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return firstInstallTime;
    }

    /**
     * Update the search state.
     */
    private void updateSearchState() {
        // Only the bottom bar has anything to refresh; with no bottom bar, or with it disabled,
        // this does nothing.
        if (hasBottomBar() && isBottomBarEnabled()) {
            if (bottomBarUpdater != null) {
                bottomBarUpdater.update();
            }
        }
    }

    /**
     * Load overall drawer style.
     */
    private void loadDrawerStyle() {
        // Needs recyclerView, so it can only run after onFinishInflate has found it. Compact gives
        // column mode 1 and the compact cell width; sections give 2 and the section cell width.
        final Context context = getContext();
        final Resources res = context.getResources();
        boolean compactStyle = SettingsStore.getBooleanRes(context,
                "ui_drawer_style_compact",
                Bools.drawerStyleCompact);
        columnMode = (compactStyle ? 1 : 2);
        gridCellWidth = (compactStyle
                ? res.getDimensionPixelSize(Dimens.compactCellWidth)
                : res.getDimensionPixelSize(Dimens.sectionCellWidth));
        adapterHelper.setOrientation(columnMode);
        recyclerView.setSpanCount(columnMode);
    }

    /**
     * Load dark theme.
     */
    private void loadDarkTheme() {
        // Sets themeMode before updateBackground reads it, which is why refreshDrawer calls this
        // before updateLayoutMode.
        boolean darkTheme = SettingsStore.getBooleanRes(getContext(), "ui_drawer_dark", Bools.drawerDark);
        themeMode = (darkTheme ? 2 : 1);
        adapterHelper.setTheme(themeMode);

        adapterHelper.requestRefresh();

        FrameLayout drawerFrame = (FrameLayout) findViewById(Ids.drawerFrame);
        if (drawerFrame != null) {
            // The drawables are loaded but not applied.
            if (SettingsStore.getBooleanRes(appContext,
                    "ui_drawer_dark", Bools.drawerDark)) {
                appContext.getResources().getDrawable(Drawables.frameBackgroundDark);
            } else {
                appContext.getResources().getDrawable(Drawables.frameBackgroundLight);
            }
        }

        // The cast assumes the controller is an AppSearchController, which is what
        // setSearchEnabled creates.
        if (searchBarController != null) {
            AppSearchController appSearchController = (AppSearchController) searchBarController;
            appSearchController.applyTheme(SettingsStore.getBooleanRes(
                            appContext, "ui_drawer_dark",
                            Bools.drawerDark
                    ));
        }

        // The ruler is active in the light theme and inactive in the dark one; rulerView must
        // already be looked up.
        boolean active = darkTheme ? false : true;
        rulerView.setActive(active);
    }

    private void updateFloatingMenu() {
        Context context = getContext();
        // Hides the top menu when floating menus are off or the style is horizontal. Otherwise it
        // is made visible only when the package is "org.example.alpha"; elsewhere its visibility
        // stays as it was, which onFinishInflate sets to VISIBLE.
        String layoutStyle = SettingsStore.getString(
                context,
                "ui_drawer_style", "vertical_compact");
        boolean isHorizontal = TextUtils.equals("horizontal", layoutStyle);
        boolean showFloating = SettingsStore.getBooleanRes(context, "ui_floating_menu",
                Bools.floatingMenu);
        if (!showFloating || isHorizontal) {
            topFloatingMenu.setVisibility(INVISIBLE);
        } else {
            if ("org.example.alpha".equals(getPackageNameOf(this.appContext))) {
                topFloatingMenu.setVisibility(VISIBLE);
            }
        }
    }

    /** Returns the package name of the given context, or null when there is no context. */
    private static String getPackageNameOf(Context context) {
        return (context == null ? null : context.getPackageName());
    }

    private void setSwipeSearchLayout(SwipeSearchLayout ssl) {
        // Callbacks come off the old layout first, so only the current one reports swipes back to
        // this view; the new one then takes the "ui_drawer_swipe_search" setting, default true.
        if (swipeSearchLayout != null) {
            swipeSearchLayout.setCallbacks(null);
        }

        swipeSearchLayout = ssl;
        swipeSearchLayout.setCallbacks(this);

        boolean swipeable = SettingsStore.getBoolean(
                appContext, "ui_drawer_swipe_search", true);
        swipeSearchLayout.setEnabled(swipeable);
    }

    /**
     * Returns true to consume a down outside the content or an up that completes a tap there;
     * every other event returns false and goes on to the children.
     */
    private boolean handleTouch(MotionEvent event) {
        final DeviceProfile profile = LauncherContext.getProfileForOrientation(getContext());

        final int x = (int) event.getX();
        final int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            	downX = event.getX();
            	downY = event.getY();
            	
                // When contentBounds is set, it is widened by half the edge margin on each side,
                // and a down left or right of that strip is remembered in downPoint. Example:
                // bounds 100..980 with edgeMarginPx 40 become 80..1000.
                if (!contentBounds.isEmpty()) {
                    final Rect paddingRect = new Rect(contentBounds);
                    paddingRect.inset(-profile.edgeMarginPx / 2, 0);

                    if (event.getX() < paddingRect.left
                            || event.getX() > paddingRect.right) {
                        downPoint.set(x, y);
                        return true;
                    }
                } else {
                    // Without bounds, the view's own padding marks the content edges instead.
                    if (event.getX() < getPaddingLeft()
                            || event.getX() > getWidth() - getPaddingRight()) {
                        downPoint.set(x, y);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            	// Style and guide flag are read from settings on every up, so a change takes
            	// effect from the next gesture.
            	String layoutStyle = SettingsStore.getString(
                        this.getContext(),
                        "ui_drawer_style", "vertical_compact");
            	
            	boolean horizontalStyle = TextUtils.equals("horizontal", layoutStyle);
            	boolean guideState = SettingsStore.getBoolean(appContext, "ui_drawer_show_guide", false);
            	
            	if (!horizontalStyle && guideState) {
		            float upX = event.getX();
		            float upY = event.getY();
		            float maxOffsetY = 50; //offset up and down 
		            float minOffsetX = 10; //offset left and right
		            // A mostly horizontal move counts as the guide swipe: under 50 px vertically
		            // and over 10 px horizontally. Example: down (100, 200) and up (160, 230) give
		            // dy 30 and dx 60, so the style options open.
		            if (Math.abs(upY - downY) < maxOffsetY && Math.abs(upX - downX) > minOffsetX) {
		            	// The flag is cleared before the dialog opens, so the options show once
		            	// each time showGuideDialog sets the flag again.
		            	SettingsStore.putBoolean(appContext, "ui_drawer_show_guide", false);
		            	
		            	try {
			            	Dialog gridOptionsDialog = new Dialog(appContext, ResourceIdGroup.guideDialogStyle);
			
			                View layoutView = View.inflate(appContext, Layouts.guideOptions, null);
			
			                compactStyleRadio = (RadioButton) layoutView.findViewById(Ids.guideOptionOne);
			                sectionsStyleRadio = (RadioButton) layoutView.findViewById(Ids.guideOptionTwo);
			                horizontalStyleRadio = (RadioButton) layoutView.findViewById(Ids.guideOptionThree);
			                guideCloseButton = (Button) layoutView.findViewById(Ids.guideOptionsButton);
			
			                // Each radio button gets its own DrawerStyleCheckListener bound to
			                // this view.
			                compactStyleRadio.setOnCheckedChangeListener(new DrawerStyleCheckListener(this));
			                sectionsStyleRadio.setOnCheckedChangeListener(new DrawerStyleCheckListener(this));
			                horizontalStyleRadio.setOnCheckedChangeListener(new DrawerStyleCheckListener(this));
			
			                gridOptionsDialog.setContentView(layoutView);
			                gridOptionsDialog.setCanceledOnTouchOutside(true);
			                gridOptionsDialog.setCancelable(true);
			
			                final Window window = gridOptionsDialog.getWindow();
			                window.getDecorView().setPadding(0, 0, 0, 0);
			                final WindowManager.LayoutParams layoutParams = window.getAttributes();
			
			                // Full screen and 90% opaque, the same window setup that
			                // showGuideDialog uses.
			                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
			                layoutParams.alpha = 0.9f;
			                window.setAttributes(layoutParams);
			
			                gridOptionsDialog.show();
			
			                // close the guide dialog
			                guideCloseButton.setOnClickListener(new DrawerStyleClickListener(this, gridOptionsDialog));
		            	} catch (Exception e) {
		            		
		            	}
		            }
            	}
        		
                // A tap that started outside the content and moved less than the touch slop closes
                // the drawer; a longer drag falls through and only resets downPoint. Example: slop
                // 24, down (10, 300) and up (20, 310) give a distance of about 14.1, so the drawer
                // closes.
                if (downPoint.x >= 0) {
                    final ViewConfiguration viewConfig = ViewConfiguration.get(getContext());
                    if ((float) Math.hypot(event.getX() - downPoint.x, event.getY() - downPoint.y)
                            < viewConfig.getScaledTouchSlop()) {
                        callbackHandler.closeAllApps(true);
                        return true;
                    }
                }
                // Fall through.
            case MotionEvent.ACTION_CANCEL:
                // Reset the down point.
                downPoint.set(-1, -1);
                break;
            default:
                break;
        }
        return false;
    }
    
    @Override
    public final void initSearch() {
		// Resets the swipe gesture, then builds a fresh DrawerSearchView each time and adds it to
		// the launcher's overlay container, moved down by this view's top so it lines up with the
		// drawer.
		this.swipeSearchLayout.reset();
		this.drawerSearchView = new DrawerSearchView(this.appContext, null);
		this.drawerSearchView.setColumnCount(this.adapterHelper.columnCount);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.topMargin = this.getTop();
		
		this.callbackHandler.getSearchOverlayContainer().addView(drawerSearchView, params);
		// searchResultItems is the full searchable set; the defaults built below are only what
		// shows before a query.
		this.drawerSearchView.init(this, this, this, searchResultItems);
		
		ArrayList searchableApps = new ArrayList<>();

		// Defaults are the featured apps first, then the recent apps without ad items, cut to two
		// rows: with gridColumns 4 at most 8 items are shown.
		List allSearchableApps = new ArrayList<>();
		allSearchableApps.addAll(this.appsModel.getFeaturedApps());
		List list = this.appsModel.getRecentApps();

		for(int i = 0; i < list.size(); ++i) {
			ItemInfo appInfo = (ItemInfo) list.get(i);
			if(!(appInfo instanceof AdDrawerItem)) {
				allSearchableApps.add(appInfo);
			}
		}

		for(int i = 0; i < allSearchableApps.size(); ++i) {
			if (i >= this.gridColumns * 2)
				break;

			SearchItem searchResult = new SearchItem();
			((ItemInfo) allSearchableApps.get(i)).fillSearchItem(searchResult);
			searchableApps.add(searchResult);
		}

		this.drawerSearchView.setDefaultItems(searchableApps);
		this.drawerSearchView.show();
	}

    /**
     * Applies the visibility to the search bar, then hides it again in the horizontal style unless
     * the package is "org.example.alpha", and reports the result through onSearchBarChanged. It
     * also rewrites the static horizontalStyle from settings.
     */
    public final void setContentVisibility(int visibility) {
        searchBarContainer.setVisibility(visibility);
        String layoutStyle = SettingsStore.getString(
                getContext(),
                "ui_drawer_style", "vertical_compact");
        horizontalStyle = TextUtils.equals("horizontal", layoutStyle);
        if (horizontalStyle) {
        	if (!"org.example.alpha".equals(getPackageNameOf(this.appContext))) {
        		searchBarContainer.setVisibility(View.GONE);
        	}
        }
        
        onSearchBarChanged();
    }

    /**
     * Marks the grid as changed so the next refreshDrawer resets the paged view's pages; onMeasure
     * reads the saved column count back from settings.
     */
    public final void savePortraitGrid(int rows, int columns) {
    	gridSizeChanged = true;
        SettingsStore.putInt(appContext, "ui_drawer_portrait_grid_rows", rows);
        SettingsStore.putInt(appContext, "ui_drawer_portrait_grid_columns", columns);
    }

    /**
     * Rebuilds the drawer card from theme, style and settings. Half of paddingRect's left and
     * right become the card's side insets; the bottom inset is half the left padding in the
     * vertical style and Dimens.pageBottomInset in the horizontal one. The card's padding then
     * becomes the recycler's background padding and the adapter's contentPadding, and the
     * recycler's own padding leaves room for the scrollbar, ruler and bottom bar.
     */
    @Override
    @SuppressWarnings("deprecation")
    protected final void updateBackground(Rect paddingRect) {
    	Resources resources = getResources();
    	boolean isRTL = Utilities.isRtl(resources);
        String applicationPackageName = this.appContext.getPackageName();

        // Dark theme (themeMode 2) uses the dark card and, below, the dark alpha default.
        int backgroundId = Drawables.cardBackgroundLight;
        if (themeMode == 2) {
            backgroundId = Drawables.cardBackgroundDark;
        }

        String layoutStyle = SettingsStore.getString(
                getContext(),
                "ui_drawer_style",
                "vertical_compact");
        horizontalStyle = TextUtils.equals("horizontal", layoutStyle);

        // No card style
        noCardStyle = SettingsStore.getBooleanRes(
                getContext(), "ui_drawer_no_card", Bools.drawerNoCard);


        ColorDrawable transparentDrawable = new ColorDrawable(Color.TRANSPARENT);
        InsetDrawable backgroundDrawable;
        int cardAlpha;
        // Both themes read the same "ui_drawer_card_transparency" key; only the default resource
        // differs.
        if (themeMode == 2) {
        	cardAlpha = SettingsStore.getIntRes(this.appContext, "ui_drawer_card_transparency", Integers.cardAlphaDark);
        } else {
        	cardAlpha = SettingsStore.getIntRes(this.appContext, "ui_drawer_card_transparency", Integers.cardAlphaLight);
        }
        
        if (!horizontalStyle) {
            // The card is used unless the no-card setting is on or the package is
            // "org.example.alpha", which get a transparent drawable with identical insets so the
            // padding math below is unchanged. Example: paddingRect.left and right of 32 give
            // insets of 16 left, 16 right and 16 bottom.
            if (!noCardStyle && (!applicationPackageName.equals("org.example.alpha"))) {
                backgroundDrawable = new InsetDrawable(resources.getDrawable(backgroundId),
                		paddingRect.left / 2, 0, paddingRect.right / 2, paddingRect.left / 2);
                if (rulerView != null) {
                    // The ruler's bottom padding matches the card's bottom inset, so its strip
                    // ends where the card does.
                    rulerView.setPadding(0, 0, 0, paddingRect.left / 2);
                }
            } else {
                backgroundDrawable = new InsetDrawable(transparentDrawable, paddingRect.left / 2, 0,
                		paddingRect.right / 2, paddingRect.left / 2);
                if (rulerView != null) {
                    rulerView.setPadding(0, 0, 0, paddingRect.left / 2);
                }
            }
            backgroundDrawable.setAlpha(cardAlpha);
        } else {
            SettingsStore.getBooleanRes(getContext(), "ui_scroller", Bools.scroller);
            if (!noCardStyle && (!applicationPackageName.equals("org.example.alpha"))) {
                backgroundDrawable = new InsetDrawable(resources.getDrawable(backgroundId),
                		paddingRect.left / 2, 0, paddingRect.right / 2,
                        (int) resources.getDimension(Dimens.pageBottomInset));
            } else {
            	backgroundDrawable = new InsetDrawable(transparentDrawable, paddingRect.left / 2, 0,
            			paddingRect.right / 2, (int) resources.getDimension(Dimens.pageBottomInset));
            }
            
            // Each page background is a new drawable made from the card's constant state, with the
            // card alpha applied to it.
            Drawable pagedViewDrawable = backgroundDrawable.getConstantState().newDrawable();
            pagedViewDrawable.setAlpha(cardAlpha);
            pagedView.setPageBackground(pagedViewDrawable);
        }
        
        Rect contentPaddingRect = new Rect();
        // For an InsetDrawable the reported padding includes its insets, so contentPaddingRect
        // carries them on to the recycler and adapter.
        backgroundDrawable.getPadding(contentPaddingRect);
        drawerContainer.setBackground(backgroundDrawable);
        
        // Outside "org.example.alpha" the reveal view copies the card and its fill follows the
        // theme; with no card, fill color and alpha are both 0, so the fill draws nothing.
        if(!applicationPackageName.equals("org.example.alpha")) {
	        Drawable backgroundDrawableForAnimation = backgroundDrawable.getConstantState().newDrawable();
	        if (noCardStyle) {
	        	((RevealBackgroundView) revealBackground).setBackgroundDrawable(transparentDrawable);
	            ((RevealBackgroundView) revealBackground).setFillPaintColor(0);
	            ((RevealBackgroundView) revealBackground).setFillPaintAlpha(0);
	        } else {
	        	 backgroundDrawableForAnimation.setAlpha(cardAlpha);
	             ((RevealBackgroundView) revealBackground).setBackgroundDrawable(
	            		 backgroundDrawableForAnimation);
	             if (themeMode == 2) {
		        	 ((RevealBackgroundView) revealBackground).setFillPaintColor(
		                     resources.getColor(Colors.revealFillDark));
	             } else {
		             ((RevealBackgroundView) revealBackground).setFillPaintColor(
		                     resources.getColor(Colors.revealFillLight));
		        }
                
            	int revealAlpha;
            	if (themeMode == 2) {
            		// In dark theme the reveal fill alpha is 30% of the card alpha (76.5 / 255 =
            		// 0.3). For example, 255 gives 76 and 128 gives 38. In light theme the card alpha
            		// is used unchanged.
            		revealAlpha = (int) (76.5 * (cardAlpha * 1.0f / 255.0f));
            	} else {
            		revealAlpha = cardAlpha;
            	}
            	((RevealBackgroundView) revealBackground).setFillPaintAlpha(revealAlpha);
	        }
        }

        recyclerView.setBackgroundPadding(contentPaddingRect);
        adapterHelper.contentPadding.set(contentPaddingRect);
        
        // Under "org.example.alpha" the reveal view gets the themed card whatever the no-card
        // setting is, inset only at the bottom and only in the horizontal style.
        if(applicationPackageName.equals("org.example.alpha")) {
        	
        	Drawable backgroundDrawableForAnimation = new InsetDrawable(resources.getDrawable(backgroundId), 0, 0, 0
        			, horizontalStyle ? (int) resources.getDimension(Dimens.pageBottomInset) : 0);
			revealBackground.setBackground(backgroundDrawableForAnimation.getConstantState().newDrawable());
			
			if (themeMode == 2) {
	        	 ((RevealBackgroundView) revealBackground).setFillPaintColor(
	                     resources.getColor(Colors.revealFillDark));
            } else {
	             ((RevealBackgroundView) revealBackground).setFillPaintColor(
	                     resources.getColor(Colors.revealFillLight));
	        }
        }

        this.drawerContainer.setPadding(0, 0, 0, 0);
        
        // The leading padding is at least the scrollbar width, so the scrollbar never overlaps a
        // cell. The trailing side reserves the ruler's strip, which holds the scrollbar.
        int contentWidth = Math.max(gridCellWidth, recyclerView.getScrollbarWidth());
        // rulerStrip reserves the trailing side for the ruler; in RTL the two horizontal paddings
        // swap sides.
        int rulerStrip = getResources().getDimensionPixelSize(Dimens.rulerStrip);
        // With the bottom bar shown, the bottom padding grows by its height so the last row can
        // scroll clear of it. Example: sidePadding 16 and bottomBarHeight 56 give 72.
        boolean floatingMenuShown = hasBottomBar() && isBottomBarEnabled();
        int topPadding = sidePadding;
        // The package "org.example.beta" with the top menu shown gets no top padding.
        if (applicationPackageName.equals("org.example.beta")
        		&& SettingsStore.getBoolean(appContext,
                        "ui_drawer_show_top_menu", true)) {
        	topPadding = 0;
        }
        if (isRTL) {
            this.recyclerView.setPadding(rulerStrip,
            		topPadding,
                    contentWidth,
                    floatingMenuShown ? sidePadding + bottomBarHeight : sidePadding);
            if (floatingMenuShown && bottomBar != null) {
                this.bottomBar.setPadding(paddingRect.left / 2, 0, paddingRect.left / 2, 0);
            }
        } else {
            this.recyclerView.setPadding(contentWidth,
                    topPadding,
            		rulerStrip,
                    floatingMenuShown ? sidePadding + bottomBarHeight : sidePadding);
            // The scrollbar is reset only while the list is still at its top.
            if (!this.recyclerView.canScrollVertically(-1)
                    && !"org.example.alpha".equals(getPackageNameOf(this.appContext))) {
                this.recyclerView.resetScrollbar();
            }

            if (floatingMenuShown && bottomBar != null) {
                bottomBar.setPadding(paddingRect.left / 2, 0, paddingRect.left / 2, 0);
            }
        }

        if (searchBarView != null) {
            if (searchBarView.getBackground() != null) {
                searchBarView.getBackground().getPadding(this.barPadding);
            }
            
            LinearLayout.LayoutParams layoutParams
            	= (LinearLayout.LayoutParams) searchBarContainer.getLayoutParams();
            // The margin subtracts the background's bottom padding and adds half the left padding:
            // paddingRect.left 32 and barPadding.bottom 8 give 16 − 8 = 8.
            layoutParams.bottomMargin = -this.barPadding.bottom + paddingRect.left / 2;
            searchBarContainer.requestLayout();
        }

        if (spinnerContainer != null) {
            if (spinnerContainer.getBackground() != null) {
                // barPadding is refilled from the spinner background; when that background is null
                // it keeps the search bar's values.
                spinnerContainer.getBackground().getPadding(this.barPadding);
            }
            spinnerContainer.requestLayout();
        }
    }

    public final void setSearchBarController(AppsPanel controller) {
        // Null removes the bar's view and frees the slot for a new controller; a second non-null
        // controller throws, so callers must clear the first one before replacing it.
        if(controller == null) {
            this.searchBarController = null;
            if (searchBarView != null && searchBarContainer != null) {
                this.searchBarContainer.removeView(this.searchBarView);
            }
        } else if(this.searchBarController != null) {
            throw new RuntimeException("Expected search bar controller to only be set once");
        } else {
            this.searchBarController = controller;
            // The controller is attached to the model before its view is created and added to the
            // container.
            this.searchBarController.attach(this.appsModel, this);
            String layoutStyle = SettingsStore.getString(getContext(), "ui_drawer_style", "vertical_compact");
            horizontalStyle = TextUtils.equals("horizontal", layoutStyle);
            View barView = controller.createView(this.searchBarContainer);
            this.searchBarContainer.addView(barView);
            this.searchBarContainer.setVisibility(View.VISIBLE);
            this.searchBarView = barView;
            setSearchBarEnabled(true);
            if (horizontalStyle) {
            	if (!"org.example.alpha".equals(getPackageNameOf(this.appContext))) {
            		searchBarContainer.setVisibility(View.GONE);
            	}
            }
            
            onSearchBarChanged();
        }
    }

    @Override
    public final void onFloatingItemSelected(SpinnerItem item) {
        // Ids match the SpinnerItems built in onFinishInflate: 1001 runs the primary action, 1003
        // the secondary, and any other id is ignored.
        switch (item.id) {
            case 1001: {
            	callbackHandler.performPrimaryAction();
                break;
            }
            case 1003: {
            	callbackHandler.performSecondaryAction();
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public final void onItemsLoaded(ArrayList keys) {
        // A non-null key list puts the model into search-results mode and disables swipe search
        // until onRefresh clears the results; null does nothing. The background is refreshed for
        // every theme except light.
        if (keys != null) {
            this.appsModel.setSearchResults(keys);
            if (themeMode != 1) {
                refreshBackground(true);
            }

            this.swipeSearchLayout.setEnabled(false);
            this.recyclerView.updateScrollbarVisibility();
        }
    }

    public final void updateApps(List list) {

        // loadingBar still being set means this is the first bind, so the recent setting is
        // applied now; later changes arrive through setRecentEnabled or the preference listener.
        if (this.loadingBar != null) {
            boolean showRecent = SettingsStore.getBoolean(getContext(), "ui_drawer_recent", true);
            this.appsModel.setRecentEnabled(showRecent);
        }

        // The model is updated before refreshAllLists reads its featured and recent lists back.
        this.appsModel.setApps(list);
        this.refreshAllLists();
        
        // Pages are reset before the full list is set, so the paged view is rebuilt rather than
        // merged.
        this.pagedView.resetPages();
        this.pagedView.setApps((ArrayList) list);

        // searchResultItems is rebuilt from scratch, one SearchItem per app in the list.
        this.searchResultItems.clear();
        for(int i = 0; i < list.size(); ++i) {
			ItemInfo appInfo = (ItemInfo) list.get(i);
        	SearchItem searchResult = new SearchItem();
            appInfo.fillSearchItem(searchResult);
            searchResultItems.add(searchResult);
        }

        this.updateSearchState();
        
        // Section names are joined without a separator: {"A", "B", "C"} gives the ruler text
        // "ABC".
        String[] sectionText = this.recyclerView.getSectionNames();
        final StringBuffer sectionTempText = new StringBuffer();
        for(int i = 0; i < sectionText.length; i++) {
        	sectionTempText.append(sectionText[i]);
        }
        rulerView.setText(sectionTempText.toString());
        
        this.updateFloatingMenu();
        // The loading bar is removed and nulled so later calls skip this block. setRecentEnabled
        // depends on it being null. The first bind recommends the recent installs not yet launched.
        if (this.loadingBar != null) {
            recommend(FavoriteManager.getInstance(appContext).getFrequentComponents());
        	this.loadingBar.stopPulse();
        	if (this.loadingBar.getParent() != null) {
        		ViewGroup rootView = (ViewGroup) this.rootView;
            	rootView.removeView(this.loadingBar);
        	}
            
            this.loadingBar = null;
        }
    }

    public final void updateAppsRefresh(List list, boolean showRuler) {
        // Stores the new recent list in the model; the paged view is refreshed only when showRuler
        // is true and appsLoaded is false.
        this.appsModel.setRecentApps(list);
        this.updateSearchState();

        if (showRuler && !appsLoaded) {
            this.refreshRecentList();
        }
    }

    public final void updateAppsCustom(List customApps, boolean pagedViewShown, boolean needScroll) {
        appsModel.setFeaturedApps(customApps, needScroll);
    	
        // Featured apps reach the paged view only when it is the content shown and appsLoaded is
        // false.
        if (pagedViewShown && !appsLoaded) {
        	this.refreshAppList();
        }
    }

    @Override
    public final void setTouchLocked(boolean lockedOnSearch) {
        // Touch is locked whatever the argument; only touchLockedOnSearch follows it, and only
        // onSearchVisibilityChanged unlocks.
        touchLocked = true;
        touchLockedOnSearch = lockedOnSearch;
    }

    public final void saveBackgroundColor(int color) {
        SettingsStore.putInt(appContext, "ui_drawer_background", color);
    }

    /**
     * Landscape counterpart of savePortraitGrid; the same gridSizeChanged flag covers both
     * orientations.
     */
    public final void saveLandscapeGrid(int rows, int columns) {
    	gridSizeChanged = true;
        SettingsStore.putInt(appContext, "ui_drawer_landscape_grid_rows", rows);
        SettingsStore.putInt(appContext, "ui_drawer_landscape_grid_columns", columns);
    }

    @Override
    public final void onItemSelected(SpinnerItem item) {
        switch (item.id) {
            // This behaves the same as onFloatingItemSelected: 1001 runs the primary action, 1003 the
            // secondary, and other ids are ignored.
            case 1001: {
                callbackHandler.performPrimaryAction();
                break;
            }
            case 1003: {
                callbackHandler.performSecondaryAction();
                break;
            }
            default: {
                break;
            }
        }
    }

    /** Recommends at most two of the new components, given by their flattened names. */
    private void recommend(List componentNames) {
        ArrayList list = new ArrayList();
        // Only the first two names are tried, and a name without "/" is skipped rather than
        // replaced, so fewer than two keys can result. Example: ["a.b/a.b.Main", "bad",
        // "c.d/.Home"] gives one key; the third name is never reached.
        for (int i = 0; i < 2 && i < componentNames.size(); i++) {
            String flattened = (String) componentNames.get(i);
            String[] parts = flattened.split("/");
            if (parts.length > 1) {
                list.add(new ComponentKey(new ComponentName(parts[0], parts[1]),
                        UserProfile.current()));
            }
        }
        // The keys go to the model as featured apps with needScroll true, and reach the paged view
        // only when it is the content shown.
        updateAppsCustom(list, getContentView() instanceof AppsCustomizeLayout, true);
    }

    public final void updateRecentApps(List recentlyDownloaded) {
        // The model takes the new apps first, so getApps below includes them.
        appsModel.updateApps(recentlyDownloaded);

        recentComponentNames.clear();

        final long firstInstallTime = getFirstInstallTime();

        List recentList = new ArrayList<>();
        recentList.addAll(appsModel.getApps());
        // Sort according to newest install. Then grab the newest x.

        Collections.sort(recentList, new InstallTimeComparator());
        Collections.reverse(recentList);

        List sortedRecentList = new ArrayList<>();

        for(Object object : recentList)
        {
            ItemInfo itemInfo = (ItemInfo) object;

            // Keep only items installed after this package was installed.
            if(itemInfo.firstInstallTime > firstInstallTime)
            {
                sortedRecentList.add(itemInfo);
            }

            // Stop once a full row is collected.
            if(sortedRecentList.size() >= gridColumns)
            {
                break;
            }
        }

        FavoriteManager instance = FavoriteManager.getInstance(appContext);
        List installedComponents = instance.getInstalledComponents();

        // Apps already in FavoriteManager's installed list are marked installed instead; the rest
        // become candidates for recommend, which uses the first two.
        for (Object object : sortedRecentList) {
            ItemInfo info = (ItemInfo) object;

            String data = info.componentName.flattenToString();
            if (!installedComponents.contains(data)) {
                recentComponentNames.add(data);
            } else {
                instance.markInstalled(info.componentName);
            }
        }

        recommend(recentComponentNames);

        // The paged view only gets the new apps added, unlike updateApps, which resets its pages.
        pagedView.addApps((ArrayList) recentlyDownloaded);

        updateSearchState();
        
        // New search entries are appended, so an app reported twice gets two entries.
        for(int i = 0; i < recentlyDownloaded.size(); ++i) {
			ItemInfo appInfo = (ItemInfo) recentlyDownloaded.get(i);
            SearchItem searchResult = new SearchItem();
            appInfo.fillSearchItem(searchResult);
            searchResultItems.add(searchResult);
        }
    }

    @Override
    public final void onSearchVisibilityChanged(boolean visible) {
        // When search becomes visible, an open search bar closes and the fast scrollbar hides.
        // Either way touch unlocks here, ending the lock set by setTouchLocked.
        if(visible) {
            if (isSearchOpen()) {
                this.searchBarController.closeSearch();
            }
            if (this.recyclerView.scrollbarShown) {
                this.recyclerView.scrollbar.hide();
            }
        }

        touchLocked = false;
    }

    /**
     * Saves the background color of the drawer scroller to the settings.
     */
    public final void savePortraitScrollerColor(int color) {
        SettingsStore.putInt(appContext, "ui_drawer_scroller_background_color", color);
    }

    /**
     * Hands the list to the model's updateApps, not removeApps; refreshDrawer calls this with the
     * model's full app list to refresh everything in place.
     */
    public final void removeApps(List apps) {
        appsModel.updateApps(apps);

        refreshAllLists();
        
        pagedView.updateApps((ArrayList) apps);
        
        updateSearchState();
    }

    public final void setSearchEnabled(boolean enabled) {
        // The controller is created on the first enable only; disabling later keeps it and just
        // hides the bar.
        if(this.searchBarController == null) {
            if(enabled) {
                AppSearchController searchBarController = new AppSearchController(getContext(), this, recyclerView);
                this.setSearchBarController(searchBarController);
            }
        }

        this.setContentVisibility(enabled ? View.VISIBLE : View.GONE);
        setSearchBarEnabled(enabled);

        // The bar follows the current "ui_drawer_dark" setting each time search is enabled.
        if (enabled) {
            AppSearchController appSearchController = (AppSearchController) searchBarController;
            appSearchController.applyTheme(
                    SettingsStore.getBooleanRes(
                            appContext, "ui_drawer_dark",
                            Bools.drawerDark
                    ));
        }
    }

    public final void uninstallApps(List uninstalledComponent) {
        appsModel.removeApps(uninstalledComponent);

        refreshAllLists();

        pagedView.removeApps((ArrayList) uninstalledComponent);
        
        updateSearchState();
        
        // Every search entry whose title equals an uninstalled app's title is removed.
        for(int i = 0; i < uninstalledComponent.size(); ++i) {
			ItemInfo appInfo = (ItemInfo) uninstalledComponent.get(i);
			
			Iterator iterator = searchResultItems.iterator();
			while (iterator.hasNext()) {
	            SearchItem searchResult = (SearchItem) iterator.next();
	            if (searchResult.title.equals(appInfo.title)) {
	            	iterator.remove();
	            }
	        }
        }
    }

    public final void setTopMenuVisible(boolean visible) {
        // The result is saved to "ui_drawer_show_top_menu", so hiding it for the horizontal style
        // also keeps it hidden on return to vertical until something sets the key true again.
        String layoutStyle = SettingsStore.getString(
                getContext(),
                "ui_drawer_style", "vertical_compact");
        boolean isHorizontal = TextUtils.equals("horizontal", layoutStyle);
        if (!visible || isHorizontal) {
        	SettingsStore.putBoolean(getContext(), "ui_drawer_show_top_menu", false);
            spinnerContainer.setVisibility(GONE);
        } else {
            boolean darkTheme = SettingsStore.getBoolean(getContext(), "ui_drawer_dark", true);

            if (!darkTheme || spinnerView == null) {
                spinnerView.setImageResource(Drawables.spinnerIconLight);
            } else {
                spinnerView.setImageResource(Drawables.spinnerIconDark);
            }

            spinnerContainer.setVisibility(View.VISIBLE);
            SettingsStore.putBoolean(getContext(), "ui_drawer_show_top_menu", true);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
    	// Type-to-search: while the bar exists but lacks focus, a key down with a printable,
    	// non-space character is fed into searchQueryBuilder, and once the buffer holds text the
    	// search opens. The event is still dispatched normally afterwards.
    	if(this.searchBarController != null && !this.searchBarController.isSearchFocused()) {
	        if(event.getAction() == KeyEvent.ACTION_DOWN) {
	            boolean gotKey = false;
	            int unicodeChar = event.getUnicodeChar();
	            // getUnicodeChar returns 0 for keys with no character, such as arrows, so those
	            // never start a search.
	            boolean isAlphabeticOrSymbolicChar = unicodeChar > 0 && !Character.isWhitespace(unicodeChar) && !Character.isSpaceChar(unicodeChar);
	            if(isAlphabeticOrSymbolicChar) {
	                gotKey = true;
	            }

	            if(gotKey && TextKeyListener.getInstance().onKeyDown(this, searchQueryBuilder, event.getKeyCode(), event) && searchQueryBuilder.length() > 0) {
	                this.searchBarController.openSearch();
	            }
	        }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * INVISIBLE rather than GONE, so the menu keeps its space in the layout.
     */
    public final void setFloatingMenuVisible(boolean visible) {
        if (topFloatingMenu != null) {
            if (visible) {
                topFloatingMenu.setVisibility(VISIBLE);
            } else {
                topFloatingMenu.setVisibility(INVISIBLE);
            }            
        }
    }

    public final void showGuideDialog(boolean isClosed) {
    	// Only acts when isClosed is true: it sets the flag that makes handleTouch show the style
    	// options on the next horizontal swipe, then shows the animated guide. The
    	// AnimationDrawable is kept so endGuideAnimation can stop it.
    	if (isClosed) {
    		if (isClosed) {
                SettingsStore.putBoolean(appContext, "ui_drawer_show_guide", true);
            }
            Dialog gridOptionsDialog = new Dialog(appContext, ResourceIdGroup.guideDialogStyle);

            View layoutView = View.inflate(getContext(), Layouts.guideAnimation, null);
            Button close = (Button) layoutView.findViewById(Ids.guideCloseButton);
            ImageView animationView = (ImageView) layoutView.findViewById(Ids.guideAnimation);

            // The resource must be an AnimationDrawable, since getBackground is cast to it.
            animationView.setBackgroundResource(ResourceIdSingle.guideAnimation);
            guideAnimation = (AnimationDrawable) animationView.getBackground();
            guideAnimation.start();

            gridOptionsDialog.setContentView(layoutView);
            gridOptionsDialog.setCanceledOnTouchOutside(true);
            gridOptionsDialog.setCancelable(true);

            final Window window = gridOptionsDialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            final WindowManager.LayoutParams layoutParams = window.getAttributes();

            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.alpha = 0.9f;
            window.setAttributes(layoutParams);

            gridOptionsDialog.show();

            // close the guide dialog
            close.setOnClickListener(new DialogDismissClickListener(this, gridOptionsDialog));
        }
    }

    @Override
    public final BaseRecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    /**
     * Ignored before the first updateApps, while loadingBar is still set; that first bind reads
     * the setting itself.
     */
    public final void setRecentEnabled(boolean enabled) {
        if ((appsModel != null) && (loadingBar == null)) {
            appsModel.setRecentEnabled(enabled);
        }
    }

    @Override
    protected final AppsCustomizePagedView getPagedView() {
        return pagedView;
    }

    public final void refreshDrawer() {
        // layoutPending makes onMeasure rebuild the grid on the requestLayout below. Theme and
        // style load first because updateLayoutMode ends by refreshing the background.
        layoutPending = true;

        List customApps = appsModel.getApps();

        updatePaddings();
        loadDarkTheme();
        loadDrawerStyle();
        updateLayoutMode();

        // Refresh the custom apps
        removeApps(customApps);

        requestLayout();

        this.updateFloatingMenu();
        
        String[] sectionText = this.recyclerView.getSectionNames();
        final StringBuffer sectionTempText = new StringBuffer();
        for(int i = 0; i < sectionText.length; i++) {
        	sectionTempText.append(sectionText[i]);
        }
        rulerView.setText(sectionTempText.toString());
        
        View firstChild = recyclerView.getChildAt(0);
        // Only BubbleTextView children carry a com.soldetra.ItemInfo tag. Any other child at
        // either end yields an empty title and so an empty section.
        String sectionTextFirst = (firstChild instanceof BubbleTextView)
        		? (String) ((com.soldetra.ItemInfo) firstChild.getTag()).title : "";
        
        View lastChild = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
        String sectionTextLast = (lastChild instanceof BubbleTextView)
        		? (String) ((com.soldetra.ItemInfo) lastChild.getTag()).title : "";
        // Each title maps to a section. The first section is kept only when the last is empty or
        // the first sorts before it; otherwise, or when the first is empty, "a" is used. Example:
        // first "c" and last "f" highlight c to f; first "f" and last "c" highlight a to c.
        sectionTextFirst = SectionConverter.getInstance().getSection(sectionTextFirst);
        sectionTextLast = SectionConverter.getInstance().getSection(sectionTextLast);
        sectionTextFirst = TextUtils.isEmpty(sectionTextFirst)
        	? "a" : (TextUtils.isEmpty(sectionTextLast)
        	|| sectionTextFirst.charAt(0) < sectionTextLast.charAt(0))
        	? sectionTextFirst : "a";
        	
        rulerView.setAlpha(1.0f);
        rulerView.setHighlight(sectionTextFirst, sectionTextLast);

        // update texts in pagedview
        if (pagedView != null) {
	        // Pages are only rebuilt after a grid size change; otherwise each page is redrawn in
	        // place by updatePage.
	        if (gridSizeChanged) {
	        	pagedView.resetPages();
	        	gridSizeChanged = false;
	        }
	        for (int i = 0; i < pagedView.getChildCount(); i++) {
        		pagedView.updatePage(i);
        	}
        }
    }

    public final void resetScroll() {
        recyclerView.resetScrollbar();
    }

    public final View getContentView() {
        // horizontalStyle is the static flag most recently written from settings, so the answer
        // follows the last style read by any instance.
        return horizontalStyle ? customizeLayout : drawerContainer;
    }
    
    public final View getSearchBarView() {
        return searchBarView;
    }
    
    public final View getSpinnerContainer() {
        return spinnerContainer;
    }

    public final View getBackgroundView(){
        return revealBackground;
    }

    public final void openSearch() {
        if(this.searchBarController != null) {
            this.searchBarController.openSearch();
        }
    }

    /**
     * Registration is paired with onDetachedFromWindow, so "trebuchet_preferences" changes are
     * only handled while this view is attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AppLog.initialize();
        appContext
                .getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE)
                .registerOnSharedPreferenceChangeListener(this);

    }

    @Override
    public void onClick(View view) {
        AppLog.initialize();
        // The expand button swaps the horizontal layout's header, expand button and menus for the
        // bottom bar and expands the paged view.
        if (view.getId() == Ids.expandButton) {
            bottomBar.setVisibility(View.VISIBLE);
            pageHeader.setVisibility(View.INVISIBLE);
            expandButton.setVisibility(View.INVISIBLE);
            bottomFloatingMenu.setVisibility(View.INVISIBLE);
            if (floatingSpinner != null) {
                floatingSpinner.setVisibility(View.INVISIBLE);
            }
            this.pagedView.expand();
        } else {

            // Other views are dispatched by tag: ad items by itemType, and anything else to the
            // launcher's onClickCallback.
            final Object tag = view.getTag();

            if(tag instanceof AdDrawerItem) {
                final AdDrawerItem ad = (AdDrawerItem)tag;
                try
                {

                    int type = ad.itemType;
                    // Type 102 inflates the recommend view over this view's parent with the item's
                    // native ad; touches on it go to AdDismissTouchListener with the preview
                    // layout, parent and popup.
                    if(type == 102)
                    {
                        com.facebook.ads.NativeAd fbAd = ad.fbAd;
                        FacebookAdRecommendView appItemPopupView = (FacebookAdRecommendView) LayoutInflater.from(appContext).inflate(Layouts.adRecommend, null);
                        LinearLayout layout =  (LinearLayout)appItemPopupView.findViewById(Ids.adPreviewLayout);

                        appItemPopupView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                        ViewGroup vg = (ViewGroup) this.getParent();

                        vg.addView(appItemPopupView);

                        appItemPopupView.setNativeAd(fbAd, appContext);
                        appItemPopupView.setDisplayMode(1);
                        appItemPopupView.show();
                        appItemPopupView.setAdClickListener(new FacebookClickListener(this));

                        appItemPopupView.setOnTouchListener(new AdDismissTouchListener(this,layout, vg, appItemPopupView));
                    }else if(type == 103)
                    {
                        // Type 103 only acts when the item holds an ad and the ad manager returns
                        // a native ad; a failed click is reported to CrashReporter and the click
                        // event is still logged.
                        if(ad.batAd != null)
                        {
                            BatNativeAd batNativeAd = BatAdManager.getInstance(appContext).getNativeAd(false);
                            if(batNativeAd != null)
                            {
                                try
                                {
                                    batNativeAd.clickAd(ad.batAd);
                                }catch (Exception e)
                                {
                                    CrashReporter.reportError(appContext, e);
                                }
                                MobiOfferService.logEvent(appContext, ad.extraInfo, "recent",
                                        ad.link, "bat", "bat_sdk_click");
                            }

                        }

                    }else if(type == 104 || type == 108 ||
                            type == 105)
                    {
                        // 104 builds a link with buildGpLink and opens it through OfferUtils only
                        // when the context is an Activity; 108 builds one with buildPidLink and
                        // casts the context to Activity directly; 105 opens a web link and logs a
                        // "manual_direct_gp" event.
                        String link;
                        if(ad.itemType == 104)
                        {
                            link = MobiOfferService.buildGpLink(appContext, ad.label, OfferUtils.gpReferrer);
                            if(appContext instanceof Activity)
                            {
                                OfferUtils.openOffer((Activity) appContext, link, ad.extraInfo,
                                        ad.source, MobiOfferService.getChannel(appContext), ad.link, "recent");
                            }
                        }else if(ad.itemType == 108)
                        {
                            String shareText = ad.placement+"pidnur";
                            link = MobiOfferService.buildPidLink(appContext, ad.label, "pidnur");

                            OfferUtils.openOffer((Activity) appContext, link, ad.extraInfo,
                                    ad.source, MobiOfferService.getChannel(appContext),ad.link, "recent");
                        }else
                        {

                            link = MobiOfferService.buildWebLink(appContext, ad.label, OfferUtils.webReferrer);
                            MobiOfferService.openUrl(appContext, link);

                            MobiOfferService.logEvent(appContext, ad.extraInfo, "recent",
                                    ad.link, ad.source, "manual_direct_gp");
                        }


                    }else if(type == 107)
                    {
                        // Type 107 adds the item's ad view to this view's parent under
                        // Ids.adOverlay, the id removeSearchOverlay looks for, and registers a
                        // YeahAdListener with ConfigStore until that removal clears it.
                        if(ad.yeahAd != null)
                        {
                            com.cloudtech.ads.core.NativeAdView yeahItem = ad.yeahAd;
                            FacebookAdRecommendView appItemPopupView = (FacebookAdRecommendView) LayoutInflater.from(appContext).inflate(Layouts.adRecommend, null);
                            yeahItem.setVisibility(View.VISIBLE);
                            LinearLayout layout =  (LinearLayout)appItemPopupView.findViewById(Ids.adPreviewLayout);
                            int width = LinearLayout.LayoutParams.MATCH_PARENT;
                            int height = LinearLayout.LayoutParams.MATCH_PARENT;

                            appItemPopupView.setLayoutParams(new LinearLayout.LayoutParams(width, height));

                            appItemPopupView.setAdView(yeahItem, "recent");
                            ViewGroup vg = (ViewGroup) this.getParent();
                            vg.addView(yeahItem);

                            yeahItem.setId(Ids.adOverlay);

                            appItemPopupView.show();
                            appItemPopupView.setBackgroundColor(0x80000000);
                            ConfigStore.getInstance(appContext).setAdListener(new YeahAdListener(this));

                            appItemPopupView.setOnTouchListener(new OutsideTouchListener(this,layout));
                        }
                    }
                }catch (Exception e)
                {
                }

            } else {
                callbackHandler.onClickCallback(view);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppLog.initialize();
        appContext
                .getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE)
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Looks up and wires every child view, so every later method that touches them depends on this
     * having run. Both swipe-search layouts start disabled and only the one for the current style
     * gets callbacks and the saved state. Style, theme, layout mode and floating menu are applied
     * after all lookups because they read recyclerView, rulerView and the menus, and search is
     * enabled last because it needs the search bar container.
     */
    @Override
    protected void onFinishInflate() {
    	
        super.onFinishInflate();

        final boolean isRtl = Utilities.isRtl(getResources());
        // The adapter learns the layout direction before it is attached to the recycler below.
        adapterHelper.rightToLeft = isRtl;
        
        rootView = this.findViewById(Ids.rootLayout);
        
        String layoutStyle = SettingsStore.getString(
                appContext,
                "ui_drawer_style", "vertical_compact");
        horizontalStyle = TextUtils.equals("horizontal", layoutStyle);

        SearchFocusChangeListener searchFocusHandler = new SearchFocusChangeListener(this);
        // load up UI elements
        loadingBar = new LoadingProgressBar(appContext, null);
        ((ViewGroup) rootView).addView(loadingBar);
        // The bar pulses until the first updateApps stops it and removes it from rootView.
        loadingBar.startPulse();
        
        searchBarContainer = (ViewGroup) this.findViewById(Ids.searchBarContainer);
        searchBarContainer.setOnFocusChangeListener(searchFocusHandler);

        drawerContainer = (ViewGroup) this.findViewById(Ids.appsContainer);
        drawerContainer.setOnFocusChangeListener(searchFocusHandler);

        revealBackground = this.findViewById(Ids.revealBackground);

        spinnerContainer = (ViewGroup) this.findViewById(Ids.spinnerContainer);
        View spinnerContent = LayoutInflater.from(getContext()).inflate(Layouts.topSpinner, spinnerContainer, false);
        spinnerContainer.addView(spinnerContent);
        spinnerView = (SimpleSpinner) spinnerContent.findViewById(Ids.spinner);

        customizeLayout = (AppsCustomizeLayout) this.findViewById(Ids.customizeLayout);
        pagedView = (AppsCustomizePagedView) this.findViewById(Ids.pagedView);
        pagedView.setContainer(this);

        // Check infinite scrolling in apps drawer
        boolean infiniteScroll = SettingsStore.getBooleanRes(
                getContext(),
                "pref_drawer_enable_infinite_scrolling",
                Bools.infiniteScrolling);
        pagedView.setInfiniteScrolling(infiniteScroll);

        pageHeader = (LinearLayout) customizeLayout.findViewById(Ids.pageHeader);
        expandButton = (Button) this.findViewById(Ids.expandButton);
        expandButton.setOnClickListener(this);

        rulerView = (RulerView) this.findViewById(Ids.ruler);
        recyclerView = (AllAppsRecyclerView) this.findViewById(Ids.appsRecyclerView);
        recyclerView.setRulerView(rulerView);

        recyclerView.setScrollCallback(new AppScrollListener(this));
        // The recycler gets the model, layout manager and adapter made in the constructor before
        // setUp runs.
        this.recyclerView.setDataProvider(this.appsModel);
        this.recyclerView.setLayoutManager(layoutHelper);
        this.recyclerView.setAdapter(adapterHelper);
        this.recyclerView.setUp();

        if (decorationHelper != null) {
            this.recyclerView.addItemDecoration(decorationHelper);
        }

        drawerContainer.findViewById(Ids.swipeSearchVertical).setEnabled(false);
        customizeLayout.findViewById(Ids.swipeSearchHorizontal).setEnabled(false);
        if (horizontalStyle) {
            this.swipeSearchLayout = (SwipeSearchLayout) customizeLayout.findViewById(Ids.swipeSearchHorizontal);
        } else {
            this.swipeSearchLayout = (SwipeSearchLayout) drawerContainer.findViewById(Ids.swipeSearchVertical);
        }
        this.swipeSearchLayout.setCallbacks(this);
        boolean swipeEnabled = SettingsStore.getBoolean(appContext, "ui_drawer_swipe_search", true);
        swipeSearchLayout.setEnabled(swipeEnabled);

        
        // The floating spinner is created only for org.example.alpha, because
        // floatingSpinnerEnabled is set only here.
        if (getContext().getPackageName().equals("org.example.alpha")) {
        	floatingSpinnerEnabled = true;
        }
        
        if (floatingSpinnerEnabled) {
            final Resources res = appContext.getResources();
            LayoutInflater inflater = LayoutInflater.from(appContext);
            // Inflated detached; updateLayoutMode later adds it to whichever layout is showing.
            FloatingSpinner spinner = (FloatingSpinner) inflater.inflate(Layouts.floatingSpinner, null)
                    .findViewById(Ids.floatingSpinner);

            // Ids 1001 and 1003 here and in the top spinner are the ids onFloatingItemSelected and
            // onItemSelected switch on.
            ArrayList items = new ArrayList();
            items.add(new SpinnerItem(
                    1001, res.getString(Strings.menuItemFirst)));
            items.add(new SpinnerItem(
                    1003, res.getString(Strings.floatingMenuItemSecond)));

            final SpinnerItemAdapter spinnerItemAdapter = new SpinnerItemAdapter(appContext, items);
            spinner.setAdapter(spinnerItemAdapter);
            spinner.setOnItemSelectedListener(this);
            this.floatingSpinner = spinner;
        }

        // The bottom menu belongs to the horizontal layout and the top menu to the vertical one;
        // updateLayoutMode may later swap either for the floating spinner.
        bottomMenuContainer = (FrameLayout) customizeLayout.findViewById(Ids.bottomMenuContainer);
        bottomFloatingMenu = (FloatingActionMenu) bottomMenuContainer.findViewById(Ids.floatingMenu);
        bottomMenuFab = bottomMenuContainer.findViewById(Ids.floatingMenuFab);
        bottomFloatingMenu.setMainButton(bottomMenuFab);
        bottomMenuController = new FabMenuController(this, bottomFloatingMenu);
        floatingActionButton = (FloatingActionButton) bottomMenuContainer.findViewById(Ids.floatingButton);

        bottomFloatingMenu.setVisibility(View.VISIBLE);

        topMenuContainer = (FrameLayout) drawerContainer.findViewById(Ids.topMenuContainer);
        topFloatingMenu = (FloatingActionMenu) topMenuContainer.findViewById(Ids.floatingMenu);
        topMenuFab = topMenuContainer.findViewById(Ids.floatingMenuFab);
        topFloatingMenu.setMainButton(topMenuFab);
        topFloatingMenu.setVisibility(View.VISIBLE);
        // The top controller follows recycler scrolls both as the menu scroll listener and as a
        // RecyclerView scroll listener.
        topMenuController = new FabMenuController(this, topFloatingMenu, recyclerView);
        recyclerView.setMenuScrollListener(topMenuController);

        spinnerView.setOnClickListener(new ActionClickListener(this));

        // Add items to the spinner.
		final ArrayList actions = new ArrayList();
		actions.add(new SpinnerItem(1001,
				getContext().getResources().getString(Strings.menuItemFirst)));
		actions.add(new SpinnerItem(1003,
				getContext().getResources().getString(Strings.menuItemSecond)));
		this.spinnerView.setAdapter(new SpinnerItemAdapter(getContext(), actions));
		spinnerView.setOnItemSelectedListener(this);

        recyclerView.addOnScrollListener(topMenuController);

        updatePaddings();
        loadDrawerStyle();
        loadDarkTheme();
        updateLayoutMode();
        updateFloatingMenu();
        
        boolean searchEnabled = SettingsStore.getBooleanRes(appContext, "ui_drawer_search", Bools.drawerSearch);
        setSearchEnabled(searchEnabled);
    }

    /**
     * While touch is locked on search, every event is taken from the children; otherwise
     * handleTouch decides, so a down outside the content is intercepted.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (touchLocked && touchLockedOnSearch) {
            return true;
        }
        return handleTouch(event);
    }

    /**
     * Returns false, so the long press is not reported as consumed even after the launcher
     * callback runs.
     */
    @Override
    public boolean onLongClick(View view) {
        AppLog.initialize();
        callbackHandler.onLongClickCallback(view);
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures against the content bounds when set, else the full spec width. The vertical
        // style recomputes the profile grid for that width and columnMode first; the column count
        // is then replaced by the saved setting, default 5 in landscape and 4 in portrait.
        int width = contentBounds.isEmpty()
        		? MeasureSpec.getSize(widthMeasureSpec) : contentBounds.width();
        final DeviceProfile profile = LauncherContext.getProfileForOrientation(getContext());
        
        if (!horizontalStyle) {
        	profile.updateAllAppsGrid(getResources(), width, columnMode);
        }
        profile.allAppsColumns = SettingsStore.getInt(appContext, profile.isLandscape
                ? "ui_drawer_landscape_grid_columns"
                : "ui_drawer_portrait_grid_columns", profile.isLandscape
                ? 5 : 4);

        // Layout, adapter columns and model grid are rebuilt only when columns or rows change or
        // refreshDrawer set layoutPending. Example: portrait with nothing saved gives 4 columns;
        // saving 5 makes the next measure rebuild.
        if(gridColumns != profile.allAppsColumns || this.gridRows != profile.allAppsRows || layoutPending) {
            gridColumns = profile.allAppsColumns;
            this.gridRows = profile.allAppsRows;

            // Update the layout configuration.
            SectionRangeChecker positionStrategy;
            // A zero cell width or a screen that is not large uses AsciiSectionMatcher; otherwise
            // PrimaryItemMatcher.
            if (gridCellWidth == 0 || !profile.isLargeScreen) {
                positionStrategy = new AsciiSectionMatcher();
            } else {
                Math.ceil(gridColumns / 2.0f);
                positionStrategy = new PrimaryItemMatcher();
            }

            recyclerView.applyGridLayout(profile);

            adapterHelper.setColumnCount(gridColumns);

            appsModel.setGridSize(gridColumns, this.gridRows, positionStrategy);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        // layoutPending clears only after the measure, so the rebuild above runs once per
        // refreshDrawer.
        if (layoutPending) {
            layoutPending = false;
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPrefs, String key) {
        int landscapeRows;
        int landscapeColumns;

        // Keys that change appearance end in refreshDrawer; "ui_drawer_swipe_search" and
        // "ui_drawer_recent" update only their own part.
        switch (key)
        {
            case "pref_drawer_enable_infinite_scrolling":
                if (pagedView != null) {
                    boolean enableInfiniteScrolling =
                            sharedPrefs.getBoolean(key, true);
                    pagedView.setInfiniteScrolling(enableInfiniteScrolling);
                }
                refreshDrawer();
                break;
            case "ui_drawer_show_icon_labels":
                refreshDrawer();
                break;
            case "ui_drawer_search":
                boolean showSearch = sharedPrefs.getBoolean(key, true);
                setSearchEnabled(showSearch);
                refreshDrawer();
                break;
            case "ui_drawer_style":
                String layoutStyle = sharedPrefs.getString(key, "");
                // Both vertical styles turn off horizontal scrolling and the horizontal scrubber,
                // enable the floating menu option and disable infinite scroll; horizontal does the
                // reverse and leaves "ui_drawer_style_compact" as it was. Any other value writes
                // nothing but still refreshes.
                if(TextUtils.equals("vertical_compact", layoutStyle)) {
                    SettingsStore.putBoolean(appContext, "ui_drawer_style_compact", true);
                    SettingsStore.putBoolean(appContext, "ui_drawer_scroll_direction", false);
                    SettingsStore.putBoolean(appContext, "ui_horizontal_scrubber", false);
                    DrawerSettingsFragment.setFloatingMenuEnabled(true);
                    DrawerSettingsFragment.setInfiniteScrollEnabled(false);
                } else if(TextUtils.equals("vertical_sections", layoutStyle)) {
                    SettingsStore.putBoolean(appContext, "ui_drawer_style_compact", false);
                    SettingsStore.putBoolean(appContext, "ui_drawer_scroll_direction", false);
                    SettingsStore.putBoolean(appContext, "ui_horizontal_scrubber", false);
                    DrawerSettingsFragment.setFloatingMenuEnabled(true);
                    DrawerSettingsFragment.setInfiniteScrollEnabled(false);
                } else if(TextUtils.equals("horizontal", layoutStyle)) {
                    SettingsStore.putBoolean(appContext, "ui_drawer_scroll_direction", true);
                    SettingsStore.putBoolean(appContext, "ui_horizontal_scrubber", true);
                    DrawerSettingsFragment.setFloatingMenuEnabled(false);
                    DrawerSettingsFragment.setInfiniteScrollEnabled(true);
                }
                refreshDrawer();
                break;
            case "ui_scroller":
                boolean scroller = sharedPrefs.getBoolean(key, true);
                if (scroller) {
                    SettingsStore.putBoolean(appContext, "ui_scroller", true);
                } else {
                    SettingsStore.putBoolean(appContext, "ui_scroller", false);
                }
                refreshDrawer();
                break;
            case "ui_drawer_color":
                String drawerColor = sharedPrefs.getString(key, "");
                // Only the exact string "#FFF5F5F5" means light; every other value, an empty one
                // included, turns the dark theme on.
                if(TextUtils.equals(drawerColor, "#FFF5F5F5")) {
                    SettingsStore.putBoolean(appContext, "ui_drawer_dark", false);
                } else {
                    SettingsStore.putBoolean(appContext, "ui_drawer_dark", true);
                }
                refreshDrawer();
                break;
            case "ui_drawer_swipe_search":
                SwipeSearchLayout swipeLayout;
                // Picks the swipe layout for the current style, so the new setting reaches the one
                // on screen.
                if (!horizontalStyle) {
                    swipeLayout = (SwipeSearchLayout) drawerContainer.findViewById(Ids.swipeSearchVertical);
                } else {
                    swipeLayout = (SwipeSearchLayout) customizeLayout.findViewById(Ids.swipeSearchHorizontal);
                }
                setSwipeSearchLayout(swipeLayout);
                break;
            case "ui_drawer_recent":
                boolean recentEnabled = sharedPrefs.getBoolean(key, true);
                this.appsModel.setRecentEnabled(recentEnabled);
                break;
            case "ui_floating_menu":
                boolean floatingMenuEnabled = sharedPrefs.getBoolean(key, true);
                SettingsStore.putBoolean(appContext, "ui_floating_menu", floatingMenuEnabled);
                refreshDrawer();
                break;
            case "ui_drawer_icon_scale":
            case "ui_drawer_text_size":
            case "ui_drawer_text_color_dark":
            case "ui_drawer_text_color_light":
            case "ui_drawer_text_shadow":
            case "ui_drawer_text_two_lines":
                refreshDrawer();
                break;
            case "ui_drawer_menu_style":
                refreshDrawer();
                break;
            case "ui_drawer_portrait_grid":
                String drawerPortraitGrid = sharedPrefs.getString(key, "");
                if (drawerPortraitGrid == null || drawerPortraitGrid == ""){
                    return;
                }
                // Rows come from the first character and columns from the last, so "5x4" gives 5
                // rows and 4 columns. Portrait accepts rows 4 to 6 and columns 4 to 5 and ignores
                // other values; a non-digit at either end makes Integer.valueOf throw.
                int portraitRows = Integer.valueOf(drawerPortraitGrid.substring(0, 1));
                int portraitColumns = Integer.valueOf(
                        drawerPortraitGrid.substring(drawerPortraitGrid.length() - 1));
                if((portraitRows < 4 || portraitRows > 6) ||
                        (portraitColumns < 4 || portraitColumns > 5)) {
                } else {
                    savePortraitGrid(portraitRows, portraitColumns);
                    refreshDrawer();
                }
                break;
            case "ui_drawer_landscape_grid":
                String drawerLandscapeGrid = sharedPrefs.getString(key, "");
                if (drawerLandscapeGrid == null || drawerLandscapeGrid == ""){
                    return;
                }
                landscapeRows = Integer.valueOf(drawerLandscapeGrid.substring(0, 1));
                landscapeColumns = Integer.valueOf(
                        drawerLandscapeGrid.substring(drawerLandscapeGrid.length() - 1));
                // Landscape accepts rows 3 to 4 and columns 5 to 6: "3x6" is saved, "5x4" is
                // ignored.
                if ((landscapeRows < 3 || landscapeRows > 4) ||
                        (landscapeColumns < 5 || landscapeColumns > 6)) {
                } else {
                    saveLandscapeGrid(landscapeRows, landscapeColumns);
                    refreshDrawer();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Records the last down or move position in touchPoint and never consumes the event.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touchPoint.set((int) event.getX(), (int) event.getY());
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Every event goes to handleTouch, whatever the lock state.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchLocked && touchLockedOnSearch) {
            return handleTouch(event);
        }
        return handleTouch(event);
    }

    @Override
    public final void onRefresh() {
        // Clearing the model's search results undoes onItemsLoaded, and swipe search goes back to
        // its saved setting.
        appsModel.setSearchResults((ArrayList) null);
        boolean swipeEnabled = SettingsStore.getBoolean(
                appContext, "ui_drawer_swipe_search", true);
        this.swipeSearchLayout.setEnabled(swipeEnabled);
        this.recyclerView.updateScrollbarVisibility();

        if (pendingThemeMode != -1 && pendingThemeMode != 1) {
            themeMode = pendingThemeMode;
            refreshBackground(true);
            pendingThemeMode = -1;
        }

        // The type-to-search buffer is emptied and its cursor reset, so the next key press starts
        // a new query.
        searchQueryBuilder.clear();
        searchQueryBuilder.clearSpans();
        Selection.setSelection(searchQueryBuilder, 0);
        updateSearchState();
    }

    public final void updateLayoutMode() {
        // Shows either the vertical drawer container or the horizontal customize layout and
        // enables only that layout's swipe-search view. The menu becomes the floating spinner when
        // it is enabled and the menu style is "floating_menu", otherwise the top menu (vertical)
        // or bottom menu (horizontal). It ends by rebinding swipe search and refreshing the
        // background.
        String layoutStyle = SettingsStore.getString(
                getContext(),
                "ui_drawer_style",
                "vertical_compact");
        horizontalStyle = TextUtils.equals("horizontal", layoutStyle);

        Drawable menuIcon = ContextCompat.getDrawable(appContext, Drawables.floatingMenuIcon);
        
        FrameLayout.LayoutParams plusLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        plusLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        String floatingMenuStyle = SettingsStore.getString(appContext, "ui_drawer_menu_style",
                "top_right_menu");
        boolean floatingMenuEnabled = SettingsStore.getBoolean(appContext, "ui_floating_menu", true);
        SwipeSearchLayout swipeLayout;
        if (!horizontalStyle) {

            // set the ssl and the content views
            swipeLayout = (SwipeSearchLayout) drawerContainer.findViewById(Ids.swipeSearchVertical);
            swipeLayout.setEnabled(true);
            customizeLayout.findViewById(Ids.swipeSearchHorizontal).setEnabled(false);
            drawerContainer.setVisibility(View.VISIBLE);
            customizeLayout.setVisibility(View.GONE);
            setTopMenuVisible(SettingsStore.getBoolean(appContext, "ui_drawer_show_top_menu", true));
            if (floatingSpinnerEnabled && floatingMenuStyle.equals("floating_menu")) {
                if (floatingSpinner != null) {
                    // The spinner leaves any earlier parent first, because a view can have only
                    // one parent and addView throws otherwise.
                    ViewParent parent = floatingSpinner.getParent();
                    if (parent != null){
                        ((ViewGroup) parent).removeView(floatingSpinner);
                    }

                    floatingSpinner.applyStyle(ResourceIdGroup.verticalSpinnerStyle);
                    floatingSpinner.setBackgroundColor(ContextCompat.getColor(appContext,
                            Colors.floatingSpinnerBackground));
                    menuDrawable = new com.rey.material.c.RotatingIconDrawable(floatingSpinner.getIconDrawable(),
                            ContextCompat.getDrawable(appContext, Drawables.floatingMenuIconAlt));
                    menuDrawable.setRotation(90.0f);
                    floatingSpinner.setIcon(menuDrawable, false);

                    recyclerView.setMenuScrollListener(floatingSpinner);
                    // 40 px from the drawer container's bottom-right corner; the horizontal layout
                    // uses 0 at the bottom and 15 at the right.
                    plusLayoutParams.bottomMargin = 40;
                    plusLayoutParams.rightMargin = 40;

                    drawerContainer.addView(floatingSpinner, plusLayoutParams);

                    // The top menu leaves the container while the floating spinner stands in for
                    // it.
                    if (topMenuContainer != null) {
                        drawerContainer.removeView(topMenuContainer);
                    }

                    if (floatingMenuEnabled) {
                        floatingSpinner.setVisibility(VISIBLE);
                    } else {
                        floatingSpinner.setVisibility(INVISIBLE);
                    }
                }
            } else {
                // Only when a floating spinner exists is the top menu moved back in and made the
                // recycler's menu scroll listener; without one the container stays as inflated.
                if (floatingSpinner != null) {
                    drawerContainer.removeView(floatingSpinner);
                    ViewGroup parent = (ViewGroup) topMenuContainer.getParent();
                    if (parent != null){
                        parent.removeView(topMenuContainer);
                    }
                    drawerContainer.addView(topMenuContainer);
                    recyclerView.setMenuScrollListener(topMenuController);
                }
            }
        } else {

            // set the ssl and the content views
            swipeLayout = (SwipeSearchLayout) customizeLayout.findViewById(Ids.swipeSearchHorizontal);
            swipeLayout.setEnabled(true);
            drawerContainer.findViewById(Ids.swipeSearchVertical).setEnabled(false);
            drawerContainer.setVisibility(View.GONE);
            customizeLayout.setVisibility(View.VISIBLE);

            // The top spinner is hidden in the horizontal style except under "org.example.alpha",
            // which also gets its own expand-button color and menu icons.
            if (!"org.example.alpha".equals(getPackageNameOf(this.appContext))) {
            	spinnerContainer.setVisibility(View.GONE);
            }
            
            if("org.example.alpha".equals(getPackageNameOf(this.appContext))) {
            	if (expandButton == null) {
            		expandButton = (Button) findViewById(Ids.expandButton);
            	}
            	expandButton.setTextColor(ContextCompat.getColor(appContext, Colors.expandButtonText));
    			placeholderDrawable = ContextCompat.getDrawable(appContext, Drawables.menuIconHorizontal);
    			menuIcon = ContextCompat.getDrawable(appContext, Drawables.floatingMenuIconAlt);
            }

            if(floatingSpinnerEnabled && floatingMenuStyle.equals("floating_menu")) {
                if (floatingSpinner != null) {
                    ViewParent parent = floatingSpinner.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(floatingSpinner);
                    }

                    placeholderDrawable = ContextCompat.getDrawable(appContext, Drawables.menuIcon);
                    floatingSpinner.applyStyle(ResourceIdGroup.horizontalSpinnerStyle);
                    plusLayoutParams.bottomMargin = 0;
                    plusLayoutParams.rightMargin = 15;

                    floatingSpinner.setElevation(0f);
                    menuDrawable = new com.rey.material.c.RotatingIconDrawable(placeholderDrawable, null);
                    menuDrawable.setRotation(90.0f);
                    floatingSpinner.setIcon(menuDrawable, false);

                    customizeLayout.addView(floatingSpinner, plusLayoutParams);

                    if (bottomMenuContainer != null){
                        customizeLayout.removeView(bottomMenuContainer);
                    }
                }
            } else {
                if (floatingSpinner != null) {
                    customizeLayout.removeView(floatingSpinner);
                    ViewGroup parent = (ViewGroup) bottomMenuContainer.getParent();
                    if (parent != null){
                        parent.removeView(bottomMenuContainer);
                    }

                    // Under "org.example.alpha" the bottom menu's button takes the fab radius and
                    // shadow sizes and the icons chosen above before the menu is re-added.
                    if("org.example.alpha".equals(getPackageNameOf(this.appContext))) {
                    	floatingActionButton.radius = (int) this.getResources().getDimension(Dimens.fabRadius);
                		floatingActionButton.setShadowSize((int) this.getResources().getDimension(Dimens.fabShadow));
                		menuDrawable = new com.rey.material.c.RotatingIconDrawable(placeholderDrawable, null);
                		floatingActionButton.setIcon(menuDrawable, false);
                		bottomFloatingMenu.setMainIcon(menuIcon);
                    }
                    customizeLayout.addView(bottomMenuContainer);
                }
            }

        }
        
        setSwipeSearchLayout(swipeLayout);
        refreshBackground(true);
    }

    public final void resetPagedView() {
        if(pagedView != null) {
            pagedView.reset();
        }
    }

    public final void closeSearch() {
        // Requires a search bar controller to be set.
        this.searchBarController.closeSearch();
    }

    public final boolean isSearchReady() {
        // True when there is no controller or its query is empty.
        if (searchBarController == null) {
            return  true;
        }

        AppSearchController appSearchController = (AppSearchController) searchBarController;
        return appSearchController.isQueryEmpty();
    }

    public final boolean isSearchVisible() {
    	// True when initSearch has not yet made a search view, or the current one is hidden.
    	return this.drawerSearchView == null ? true : this.drawerSearchView.isHidden();
    }

    public final void hideSearchResults() {
        if (drawerSearchView != null && drawerSearchView.getVisibility() == VISIBLE) {
            drawerSearchView.hide();
        }
    }

    public final void closeMenus() {
        // Both menus come from onFinishInflate, so this must not run before it.
        if (bottomFloatingMenu.isOpened()) {
            bottomFloatingMenu.close();
        }
        if (topFloatingMenu.isOpened()) {
            topFloatingMenu.close();
        }
    }

    public final void resetTextStyles() {
        // Writes the defaults for drawer and desktop alike: scale and text size 1.0, the resource
        // text colors for each theme, no shadow and single-line labels.
        SettingsStore.putFloat(appContext, "ui_drawer_icon_scale", 1.0f);
        SettingsStore.putFloat(appContext, "ui_drawer_text_size", 1.0f);
        SettingsStore.putInt(appContext, "ui_drawer_text_color_dark", getResources().getColor(Colors.textDark));
        SettingsStore.putInt(appContext, "ui_drawer_text_color_light", getResources().getColor(Colors.textLight));
        SettingsStore.putBoolean(appContext, "ui_drawer_text_shadow", false);
        SettingsStore.putBoolean(appContext, "ui_drawer_text_two_lines", false);

        SettingsStore.putFloat(appContext, "ui_desktop_icon_scale", 1.0f);
        SettingsStore.putFloat(appContext, "ui_desktop_text_size", 1.0f);
        SettingsStore.putInt(appContext, "ui_desktop_text_color_dark", getResources().getColor(Colors.textDark));
        SettingsStore.putInt(appContext, "ui_desktop_text_color_light", getResources().getColor(Colors.textLight));
        SettingsStore.putBoolean(appContext, "ui_desktop_text_shadow", false);
        SettingsStore.putBoolean(appContext, "ui_desktop_text_two_lines", false);
    }

    public final boolean removeSearchOverlay(){

        // Removes the overlay added for type 107 ad items from this view's parent and clears the
        // ad listener; returns true only when an overlay was found and removed.
        if (this.rootView == null) {
            return false;
        }

        ViewGroup view = (ViewGroup) this.getParent();

        if (view == null) {
            return false;
        }

        View searchOverlay = view.findViewById(Ids.adOverlay);
        if (searchOverlay != null) {
            view.removeView(searchOverlay);
            ConfigStore.getInstance(getContext()).setAdListener(null);
            return true;
        }

        return false;
    }

    public final List getAppList() {
        // Returns the model's recent apps, not the full list.
        return appsModel != null ? appsModel.getRecentApps() : null;
    }

    /** Before a transition: the menus close. */
    @Override
    public void setPrepared(boolean toWorkspace) {
        closeMenus();
    }

    /** After a transition: a closed drawer forgets its query and opens at the top next time. */
    @Override
    public void resetState(boolean toWorkspace) {
        if (toWorkspace) {
            if (searchBarController != null) {
                searchBarController.closeSearch();
            }
            hideSearchResults();
            resetScroll();
        }
    }

    /** Stops the style guide's animation. */
    final void endGuideAnimation() {
        // Must follow showGuideDialog(true); a second call without a new guide finds
        // guideAnimation null.
        guideAnimation.stop();
        guideAnimation = null;
    }
}
