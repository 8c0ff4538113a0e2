/*
 * Lets the user adjust icon scale, label text size, label color, label shadow and two-line labels
 * for either the app drawer or the desktop, chosen by the "AppearanceType" intent extra. It shows
 * four real app icons in a one-row preview over a cropped wallpaper. onCreate reads the current
 * values from SettingsStore into fields, builds the preview and wires the seek bars, checkboxes
 * and color options to this activity's own listener methods. Each listener updates all four
 * preview views and the matching field at once. The fields are written back on exit: drawer values
 * in onDestroy, desktop values in onPause when the branded flag is off.
 */
package com.midelor.settings;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kk.preferencelib.preferences.colorpicker.ColorPickerDialog;
import com.kk.preferencelib.preferences.colorpicker.OnColorChangedListener;
import com.midelor.BubbleTextView;
import com.soldetra.CellLayout;
import com.midelor.DrawableCache;
import com.midelor.ItemInfo;
import com.midelor.ResBools;
import com.midelor.ResColors;
import com.midelor.ResIds;
import com.midelor.ResLayouts;
import com.midelor.ResStrings;
import com.midelor.Utilities;
import com.midelor.compat.AppActivityInfo;
import com.midelor.compat.AppListLoader;
import com.midelor.user.UserProfile;
import com.midelor.compat.UserProfileManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IconAndLabelSet extends AppCompatActivity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener, OnColorChangedListener  {

    public final int iconSizeBase = 20;
    /**
     * Base label size in sp that the text-size percentage multiplies, so 80% to 120% gives 9.6 to
     * 14.4 sp.
     */
    public final int textSizeBase = 12;
    private String tag = "IconAndLabelSet";
    private Context context;
    private Toolbar toolbar;
    private TextView title;
    private int count = 0;
    private CheckBox shadowCheckBox;
    private CheckBox twoLinesCheckBox;
    private FrameLayout backgroundFrame;
    private View backgroundView;
    private BubbleTextView iconView1;
    private BubbleTextView iconView2;
    private BubbleTextView iconView3;
    private BubbleTextView iconView4;
    private CellLayout cellLayout;
    AppListLoader iconLoader;
    DrawableCache drawableCache;
    UserProfileManager profiles;
    /**
     * Preview apps filled by loadItems with up to four ItemInfo entries; indexes 0 to 3 feed
     * iconView1 to iconView4 and the icon rescaling in onProgressChanged.
     */
    private ArrayList items;
    private SeekBar textSizeSeekBar;
    private SeekBar iconScaleSeekBar;
    private RelativeLayout twoLinesOption;
    private RelativeLayout darkOption;
    private RelativeLayout lightOption;
    private ImageView darkPreview;
    private ImageView lightPreview;
    private TextView darkLabel;
    private TextView sizeLabel;
    private TextView shadowLabel;
    private TextView twoLinesLabel;
    /**
     * True when the display is at most 320 px wide or 480 px tall. It gives the preview row a
     * larger share of the screen and the seek bars shorter ranges.
     */
    private boolean smallScreen = false;
    private int screenHeight;
    private ColorPickerDialog darkColorDialog;
    private ColorPickerDialog lightColorDialog;
    /**
     * iconScale and textSize hold scale factors, not sizes: 1.0 when nothing was stored, and 0.8
     * to 1.2 once a seek bar moves. These fields and the two colors and two flags below are what
     * gets saved on exit.
     */
    float iconScale;
    float textSize;
    int textColorDark;
    int textColorLight;
    boolean textShadow;
    boolean textTwoLines;
    /**
     * Last snapped positions of the two seek bars. onProgressChanged compares against them to skip
     * the callback that its own setProgress triggers.
     */
    private int iconSeekProgress;
    private int textSeekProgress;
    private int defaultDarkColor;
    private int defaultLightColor;
    private int rowCount = 2;
    /**
     * Selects ui_drawer_ versus ui_desktop_ preference keys, the card background, and the theme
     * rule in isDarkTheme.
     */
    private boolean isDrawer = true;
    private boolean isBrandedLauncher = false;
    private String appearanceType = "drawer";

    /**
     * Rounds the bar position to the nearest of five evenly spaced stops: 0, max/4, 2·max/4,
     * 3·max/4 and max, using integer halves as bucket edges. With max 100 the stop size is 25 and
     * the edges are 12, 37, 62 and 87, so position 40 becomes 50 and 88 becomes 100. Positions
     * outside 0..max are returned unchanged.
     */
    private static int snapProgress(SeekBar seekBar) {
        int snapSize = seekBar.getMax() / 4;
        int progress = seekBar.getProgress();
        if (progress >= 0 && progress <= snapSize / 2) {
            progress = 0;
        } else if (progress > snapSize / 2 && progress <= snapSize * 3 / 2) {
            progress = snapSize;
        } else if (progress > snapSize * 3 / 2 && progress <= snapSize * 5 / 2) {
            progress = snapSize * 2;
        } else if (progress > snapSize * 5 / 2 && progress <= snapSize * 7 / 2) {
            progress = snapSize * 3;
        } else if (progress > snapSize * 7 / 2 && progress <= seekBar.getMax()) {
            progress = seekBar.getMax();
        }
        return progress;
    }

    /**
     * Inverse of progressToPercent: a stored scale of 0.9, 1.0, 1.1 or 1.2 maps to the stop at
     * one, two, three or four quarters of the bar, and 0.8 or any other value gives 0. The exact
     * float comparison matches because onProgressChanged stores (float)(percent / 100.0), which
     * equals these literals. With max 90 the stop size is 22, so 1.1 gives 66 and 1.2 gives 90.
     */
    private static int progressForScale(SeekBar seekBar, float scale) {
        int max = seekBar.getMax();
        int snapSize = max / 4;
        if (scale != 0.8f) {
            if (scale == 0.9f) {
                return snapSize;
            }
            if (scale == 1.0f) {
                return snapSize * 2;
            }
            if (scale == 1.1f) {
                return snapSize * 3;
            }
            if (scale == 1.2f) {
                return max;
            }
        }
        return 0;
    }

    /**
     * Uses the same buckets as snapProgress but returns the stop's percentage: 80, 90, 100, 110 or
     * 120. With max 110 the stop size is 27 and the edges are 13, 40, 67 and 94, so position 60
     * gives 100.
     */
    private static int progressToPercent(SeekBar seekBar) {
        int snapSize = seekBar.getMax() / 4;
        int progress = seekBar.getProgress();
        if (progress >= 0 && progress <= snapSize / 2) {
            progress = 80;
        } else if (progress > snapSize / 2 && progress <= snapSize * 3 / 2) {
            progress = 90;
        } else if (progress > snapSize * 3 / 2 && progress <= snapSize * 5 / 2) {
            progress = 100;
        } else if (progress > snapSize * 5 / 2 && progress <= snapSize * 7 / 2) {
            progress = 110;
        } else if (progress > snapSize * 7 / 2 && progress <= seekBar.getMax()) {
            progress = 120;
        }
        return progress;
    }

    /**
     * Walks each user profile's activity list in order, wraps every entry as an ItemInfo and
     * returns as soon as the list holds four. If fewer exist across all profiles, it returns what
     * it found. It appends to the existing items list, so onCreate must create that list and set
     * profiles, iconLoader and drawableCache first.
     */
    private ArrayList loadItems() {
        ItemInfo item;
        List profiles = this.profiles.getUserProfiles();
        for (int i = 0; i < profiles.size(); i++) {
            UserProfile profile = (UserProfile) profiles.get(i);
            Iterator it = iconLoader.getActivityList(null, profile).iterator();
            while (it.hasNext()) {
                AppActivityInfo info = (AppActivityInfo) it.next();
                item = new ItemInfo(getApplicationContext(), info, profile, drawableCache);
                items.add(item);
                if (items.size() >= 4) {
                    return items;
                }
            }
        }
        return items;
    }

    /**
     * The desktop variant always counts as dark. The drawer reads ui_drawer_dark, falling back to
     * the boolean resource default.
     */
    private boolean isDarkTheme() {
        return isDrawer ? SettingsStore.getBooleanRes(context, "ui_drawer_dark", ResBools.drawerDarkDefault) : true;
    }

    /**
     * Crops the top 500 pixels of the full-width wallpaper bitmap for the preview background. Any
     * failure falls back to a plain color drawable, for example a wallpaper drawable that is not a
     * BitmapDrawable or a bitmap shorter than 500 pixels, which createBitmap rejects.
     */
    private Drawable loadWallpaper() {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this.context);
        try {
            Bitmap bm = ((BitmapDrawable) wallpaperManager.getDrawable()).getBitmap();
            return new BitmapDrawable(Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), 500));
        } catch (Exception e) {
            return new ColorDrawable(1610612736);
        }
    }

    /**
     * Called by the picker opened in onClick. It recolors all four preview labels, updates the
     * swatch of the visible option and stores the color in the dark or light field. The current
     * theme, not the tapped view, decides which field and saved key receive it.
     */
    @Override
    public final void onColorChanged(int color) {
        this.iconView1.setTextColor(color);
        this.iconView2.setTextColor(color);
        this.iconView3.setTextColor(color);
        this.iconView4.setTextColor(color);
        if (isDarkTheme()) {
            this.darkPreview.setBackgroundColor(color);
            this.textColorDark = color;
            return;
        }
        this.lightPreview.setBackgroundColor(color);
        this.textColorLight = color;
    }

    /**
     * Both checkboxes share this handler and are told apart by view id. Each branch applies the
     * new state to the four preview labels and records it in the field saved on exit.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == ResIds.shadowCheckBox) {
            // The shadow branch tolerates preview views that do not exist yet. The two-lines
            // branch relies on onCreate building them before it registers this listener.
            if (!(this.iconView1 == null || this.iconView2 == null || this.iconView3 == null || this.iconView4 == null)) {
                this.iconView1.setTextShadow(isChecked);
                this.iconView2.setTextShadow(isChecked);
                this.iconView3.setTextShadow(isChecked);
                this.iconView4.setTextShadow(isChecked);
            }
            this.textShadow = isChecked;
        } else if (buttonView.getId() == ResIds.twoLinesCheckBox) {
            this.iconView1.setSingleLine(!isChecked);
            this.iconView2.setSingleLine(!isChecked);
            this.iconView3.setSingleLine(!isChecked);
            this.iconView4.setSingleLine(!isChecked);
            // setMaxLines caps wrapped labels at two when two lines are allowed and restores one
            // when the box is cleared.
            if (isChecked) {
                this.iconView1.setMaxLines(2);
                this.iconView2.setMaxLines(2);
                this.iconView3.setMaxLines(2);
                this.iconView4.setMaxLines(2);
            } else {
                this.iconView1.setMaxLines(1);
                this.iconView2.setMaxLines(1);
                this.iconView3.setMaxLines(1);
                this.iconView4.setMaxLines(1);
            }
            this.textTwoLines = isChecked;
        }
    }

    /**
     * Both the dark and light color options use this handler. The dialog that opens depends on the
     * current theme, and it is seeded with that theme's current color; only one option is visible
     * at a time (see onCreate and onResume). Errors creating or showing the dialog are printed and
     * otherwise ignored.
     */
    @Override
    public void onClick(View v) {
        if (isDarkTheme()) {
            try {
                this.darkColorDialog = new ColorPickerDialog(IconAndLabelSet.this, this.textColorDark);
                this.darkColorDialog.setOnColorChangedListener(this);
                this.darkColorDialog.show();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        try {
            this.lightColorDialog = new ColorPickerDialog(IconAndLabelSet.this, this.textColorLight);
            this.lightColorDialog.setOnColorChangedListener(this);
            this.lightColorDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the whole screen in an order where later steps read earlier results. For example,
     * items must be loaded before the icon views are bound, and the seek-bar max must be set
     * before progressForScale computes positions from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResLayouts.iconAndLabelSet);
        this.title = (TextView) findViewById(ResIds.title);
        toolbar = (Toolbar) findViewById(ResIds.toolbar);
        setSupportActionBar(toolbar);
        Window window = getWindow();
        // On KitKat the status bar is made translucent, so the content is pushed down by the
        // status bar height and a tinted view fills the gap. Lollipop and later color the status
        // bar directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ViewGroup contentLayout = (ViewGroup) findViewById(16908290);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight;
            // A missing dimension resource gives 0, which leaves the margin unchanged and adds a
            // zero-height tint view.
            if (statusBarHeightId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightId);
            } else {
                statusBarHeight = 0;
            }
            View topChild = contentLayout.getChildAt(0);
            if (topChild != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) topChild.getLayoutParams();
                // Adds the status bar height to the first child's top margin only if the margin is
                // smaller than that height and the child is not itself status-bar sized, so
                // content already clearing the bar is not shifted again.
                if (lp != null
                        && lp.topMargin < statusBarHeight
                        && lp.height != statusBarHeight) {
                    ViewCompat.setFitsSystemWindows(topChild, false);
                    lp.topMargin += statusBarHeight;
                    topChild.setLayoutParams(lp);
                }
            }
            // A first child exactly as tall as the status bar is reused as the tint; otherwise a
            // new tinted view of that height is inserted at index 0, above the content.
            topChild = contentLayout.getChildAt(0);
            if (topChild != null
                    && topChild.getLayoutParams() != null
                    && topChild.getLayoutParams().height == statusBarHeight) {
                topChild.setBackgroundColor(ContextCompat.getColor(this, ResColors.statusBarColor));
            } else {
                View statusBarTintView = new View(this);
                statusBarTintView.setBackgroundColor(ContextCompat.getColor(this, ResColors.statusBarColor));
                contentLayout.addView(statusBarTintView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, ResColors.statusBarColor));
        }
        Intent intent = getIntent();
        // The caller must supply AppearanceType: "drawer" selects the drawer variant and any other
        // string selects the desktop. A missing extra makes equals throw.
        appearanceType = intent.getStringExtra("AppearanceType");
        isDrawer = appearanceType.equals("drawer");
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Raw pixel test, for example 320x480 counts as small and 480x800 does not.
        smallScreen = width <= 320 || screenHeight <= 480;
        context = getApplicationContext();
        // Tints the title only when running under one particular package name; the size label gets
        // the same treatment further down.
        if (context.getPackageName().equals("com.inew.launcher")) {
            title.setTextColor(Color.parseColor("#4EBFF3"));
        }
        isBrandedLauncher = Utilities.getLauncherPackageName(this.context).equals("com.inew.launcher");
        // loadItems appends to this list, so the list and the three singletons it uses are set up
        // before it runs.
        items = new ArrayList();
        this.profiles = UserProfileManager.getInstance(context);
        iconLoader = AppListLoader.getInstance(context);
        drawableCache = DrawableCache.getInstance(context);
        items = loadItems();
        cellLayout = (CellLayout) findViewById(ResIds.cellLayout);
        // One row of four cells, one per preview icon. The row takes a sixth of the screen height,
        // or a fifth on small screens; a 1920 px tall screen gives 320 px.
        cellLayout.setGridSize(4, 1);
        ViewGroup.LayoutParams lp = cellLayout.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (smallScreen) {
            lp.height = screenHeight / 5;
        } else {
            lp.height = screenHeight / 6;
        }
        cellLayout.setLayoutParams(lp);
        // Cell background: a fixed color for the branded case. For the drawer it is transparent
        // when the no-card option is on and otherwise the dark or light card color. The desktop
        // keeps the layout's own background.
        if (isBrandedLauncher) {
            cellLayout.setBackgroundColor(this.getResources().getColor(ResColors.brandedCellBackground));
        } else if (isDrawer) {
            final boolean isDrawerNoCardUI = SettingsStore.getBooleanRes(context, "ui_drawer_no_card", ResBools.drawerNoCardDefault);
            final boolean isDrawerDarkUI = SettingsStore.getBooleanRes(this.context, "ui_drawer_dark", ResBools.drawerDarkDefault);
            final int color = isDrawerNoCardUI ? Color.TRANSPARENT
                    : isDrawerDarkUI ? ContextCompat.getColor(context, ResColors.drawerCardDark)
                    : ContextCompat.getColor(context, ResColors.drawerCardLight);
            final ColorDrawable drawable = new ColorDrawable(color);
            cellLayout.setBackground(drawable);
        }
        // Each preview icon is inflated and bound to one of the first four items, so loadItems
        // must have found at least four activities. Cell coordinates 0 to 3 on row 0 place them
        // left to right.
        iconView1 = (BubbleTextView) LayoutInflater.from(context).inflate(ResLayouts.appIcon, null);
        iconView1.applyFromItemInfo(context, (ItemInfo) items.get(0), isDrawer);
        CellLayout.LayoutParams cIconLp1 = new CellLayout.LayoutParams(0, 0);
        cellLayout.addViewToCellLayout(iconView1, 0, 2001, cIconLp1, true);
        iconView2 = (BubbleTextView) LayoutInflater.from(context).inflate(ResLayouts.appIcon, null);
        iconView2.applyFromItemInfo(context, (ItemInfo) items.get(1), isDrawer);
        CellLayout.LayoutParams cIconLp2 = new CellLayout.LayoutParams(1, 0);
        cellLayout.addViewToCellLayout(iconView2, 0, 2002, cIconLp2, true);
        iconView3 = (BubbleTextView) LayoutInflater.from(context).inflate(ResLayouts.appIcon, null);
        iconView3.applyFromItemInfo(context, (ItemInfo) items.get(2), isDrawer);
        CellLayout.LayoutParams cIconLp3 = new CellLayout.LayoutParams(2, 0);
        cellLayout.addViewToCellLayout(iconView3, 0, 2003, cIconLp3, true);
        iconView4 = (BubbleTextView) LayoutInflater.from(context).inflate(ResLayouts.appIcon, null);
        iconView4.applyFromItemInfo(context, (ItemInfo) items.get(3), isDrawer);
        CellLayout.LayoutParams cIconLp4 = new CellLayout.LayoutParams(3, 0);
        cellLayout.addViewToCellLayout(iconView4, 0, 2004, cIconLp4, true);
        Resources resources = context.getResources();
        // 2 only for a drawer whose dark option is on, otherwise 1.
        rowCount = (isDrawer ? SettingsStore.getBoolean(context, "ui_drawer_dark", resources.getBoolean(ResBools.drawerDarkDefault)) : false) ? 2 : 1;
        defaultDarkColor = resources.getColor(ResColors.textColorDarkDefault);
        defaultLightColor = resources.getColor(ResColors.textColorLightDefault);
        // Loads the values for the chosen variant. Scales default to 1.0 through
        // SettingsStore.getFloat, colors to the resource defaults and both flags to false.
        if (isDrawer) {
            iconScale = SettingsStore.getFloat(context, "ui_drawer_icon_scale");
            textSize = SettingsStore.getFloat(context, "ui_drawer_text_size");
            textColorDark = SettingsStore.getInt(context, "ui_drawer_text_color_dark", defaultDarkColor);
            textColorLight = SettingsStore.getInt(context, "ui_drawer_text_color_light", defaultLightColor);
            textShadow = SettingsStore.getBoolean(context, "ui_drawer_text_shadow", false);
            textTwoLines = SettingsStore.getBoolean(context, "ui_drawer_text_two_lines", false);
        } else {
            iconScale = SettingsStore.getFloat(context, "ui_desktop_icon_scale");
            textSize = SettingsStore.getFloat(context, "ui_desktop_text_size");
            textColorDark = SettingsStore.getInt(context, "ui_desktop_text_color_dark", defaultDarkColor);
            textColorLight = SettingsStore.getInt(context, "ui_desktop_text_color_light", defaultLightColor);
            textShadow = SettingsStore.getBoolean(context, "ui_desktop_text_shadow", false);
            textTwoLines = SettingsStore.getBoolean(context, "ui_desktop_text_two_lines", false);
        }
        backgroundFrame = (FrameLayout) findViewById(ResIds.backgroundFrame);
        backgroundFrame.setBackgroundDrawable(loadWallpaper());
        // The drawer preview lays the stored drawer background color over the wallpaper. With
        // nothing stored the color is 0, which is fully transparent, so the wallpaper shows
        // through.
        if (isDrawer && !isBrandedLauncher) {
            backgroundView = findViewById(ResIds.drawerBackground);
            int backgroundColor = SettingsStore.getInt(context, "ui_drawer_background", 0);
            ColorDrawable colorDrawable = new ColorDrawable(backgroundColor);
            backgroundView.setBackgroundDrawable(colorDrawable);
        }
        iconScaleSeekBar = (SeekBar) findViewById(ResIds.iconScaleSeekBar);
        textSizeSeekBar = (SeekBar) findViewById(ResIds.textSizeSeekBar);
        // Shorter ranges change the stop size: a max of 90 gives stops every 22 and 110 every 27.
        // This must happen before positions are computed from the max.
        if (smallScreen) {
            iconScaleSeekBar.setMax(90);
            textSizeSeekBar.setMax(110);
        }
        // Positions are set before the listeners are attached, so this initial placement does not
        // run onProgressChanged or overwrite the loaded factors.
        iconSeekProgress = progressForScale(iconScaleSeekBar, iconScale);
        textSeekProgress = progressForScale(textSizeSeekBar, textSize);
        iconScaleSeekBar.setProgress(iconSeekProgress);
        textSizeSeekBar.setProgress(textSeekProgress);
        iconScaleSeekBar.setOnSeekBarChangeListener(this);
        textSizeSeekBar.setOnSeekBarChangeListener(this);
        sizeLabel = (TextView) findViewById(ResIds.sizeLabel);
        if (context.getPackageName().equals("com.inew.launcher")) {
            sizeLabel.setTextColor(Color.parseColor("#4EBFF3"));
        }
        darkOption = (RelativeLayout) findViewById(ResIds.darkOption);
        darkPreview = (ImageView) findViewById(ResIds.darkPreview);
        darkLabel = (TextView) findViewById(ResIds.darkLabel);
        // Both options route to onClick; each swatch starts with its saved color.
        darkOption.setOnClickListener(this);
        darkPreview.setBackgroundColor(textColorDark);
        lightOption = (RelativeLayout) findViewById(ResIds.lightOption);
        lightPreview = (ImageView) findViewById(ResIds.lightPreview);
        lightOption.setOnClickListener(this);
        lightPreview.setBackgroundColor(textColorLight);
        // Only the option for the current theme is shown; onResume repeats this check.
        if (isDarkTheme()) {
            darkOption.setVisibility(View.VISIBLE);
            lightOption.setVisibility(View.GONE);
        } else {
            darkOption.setVisibility(View.GONE);
            lightOption.setVisibility(View.VISIBLE);
        }
        shadowCheckBox = (CheckBox) findViewById(ResIds.shadowCheckBox);
        shadowLabel = (TextView) findViewById(ResIds.shadowLabel);
        // The listener is attached before setChecked, so a stored true reaches onCheckedChanged
        // and is applied to the preview. setChecked fires only on a change, so a stored false
        // leaves the inflated defaults.
        shadowCheckBox.setOnCheckedChangeListener(this);
        shadowCheckBox.setChecked(textShadow);
        twoLinesOption = (RelativeLayout) findViewById(ResIds.twoLinesOption);
        twoLinesLabel = (TextView) findViewById(ResIds.twoLinesLabel);
        twoLinesCheckBox = (CheckBox) findViewById(ResIds.twoLinesCheckBox);
        twoLinesCheckBox.setOnCheckedChangeListener(this);
        twoLinesCheckBox.setChecked(textTwoLines);
        // The starting label size comes from the snapped seek-bar position rather than straight
        // from the stored factor. For example, a stored 1.1 puts the bar at the third stop, which
        // maps to 110%, so labels start at 13.2 sp. This local shadows the textSize field, which
        // keeps the stored factor.
        float textSize = (float) (progressToPercent(textSizeSeekBar) / 100.0d) * textSizeBase;
        int textColor = 0;
            // The drawer uses the color of its current theme; the desktop always uses its dark
            // color, consistent with isDarkTheme.
            if (isDrawer) {
                if (isDarkTheme()) {
                    textColor = SettingsStore.getInt(context, "ui_drawer_text_color_dark", defaultDarkColor);
                } else {
                    textColor = SettingsStore.getInt(context, "ui_drawer_text_color_light", defaultLightColor);
                }
            } else {
                textColor = SettingsStore.getInt(context, "ui_desktop_text_color_dark", defaultDarkColor);
            }
        iconView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        iconView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        iconView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        iconView4.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        iconView1.setTextColor(textColor);
        iconView2.setTextColor(textColor);
        iconView3.setTextColor(textColor);
        iconView4.setTextColor(textColor);
    }

    /**
     * Writes the drawer settings back when the screen is destroyed; desktop settings are written
     * in onPause.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.isDrawer) {
            SettingsStore.putFloat(this.context, "ui_drawer_icon_scale", this.iconScale);
            SettingsStore.putFloat(this.context, "ui_drawer_text_size", this.textSize);
            SettingsStore.putInt(this.context, "ui_drawer_text_color_dark", this.textColorDark);
            SettingsStore.putInt(this.context, "ui_drawer_text_color_light", this.textColorLight);
            SettingsStore.putBoolean(this.context, "ui_drawer_text_shadow", this.textShadow);
            SettingsStore.putBoolean(this.context, "ui_drawer_text_two_lines", this.textTwoLines);
        }
    }

    /**
     * The toolbar's home button acts like back, and the call still passes on to the superclass
     * afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves the desktop settings on every pause, but only when the screen is neither the drawer
     * variant nor the branded case. The writes run before super.onPause.
     */
    @Override
    protected void onPause() {
        if (!(this.isDrawer || this.isBrandedLauncher)) {
            SettingsStore.putFloat(this.context, "ui_desktop_icon_scale", this.iconScale);
            SettingsStore.putFloat(this.context, "ui_desktop_text_size", this.textSize);
            SettingsStore.putInt(this.context, "ui_desktop_text_color_dark", this.textColorDark);
            SettingsStore.putInt(this.context, "ui_desktop_text_color_light", this.textColorLight);
            SettingsStore.putBoolean(this.context, "ui_desktop_text_shadow", this.textShadow);
            SettingsStore.putBoolean(this.context, "ui_desktop_text_two_lines", this.textTwoLines);
        }
        super.onPause();
    }

    /**
     * Serves both seek bars, told apart by id. It snaps the position, derives a 0.8 to 1.2 factor
     * and moves the bar to the snapped stop. That setProgress call re-enters this method with a
     * progress equal to the stored position, which the inequality check skips, ending the
     * recursion.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Drawable icon;
        int iconWidth;
        int iconHeight;
        if (seekBar.getId() == ResIds.iconScaleSeekBar && iconSeekProgress != progress) {
            iconSeekProgress = snapProgress(seekBar);
            iconScale = (float) (progressToPercent(seekBar) / 100.0d);
            seekBar.setProgress(iconSeekProgress);
            // All four icons take their size from the first item's bitmap, so they stay the same
            // size; a 96 px bitmap at 1.1 gives 105 px.
            iconWidth = (int) (((ItemInfo) items.get(0)).iconBitmap.getWidth() * iconScale);
            iconHeight = (int) (((ItemInfo) items.get(0)).iconBitmap.getHeight() * iconScale);
            icon = Utilities.createIconDrawable(IconAndLabelSet.this.context, ((ItemInfo) items.get(0)).iconBitmap, isDrawer);
            // setCompoundDrawables uses these bounds as given, so each icon is drawn above its
            // label at the scaled size.
            icon.setBounds(0, 0, iconWidth, iconHeight);
            iconView1.setCompoundDrawables(null, icon, null, null);
            icon = Utilities.createIconDrawable(IconAndLabelSet.this.context, ((ItemInfo) items.get(1)).iconBitmap, isDrawer);
            icon.setBounds(0, 0, iconWidth, iconHeight);
            iconView2.setCompoundDrawables(null, icon, null, null);
            icon = Utilities.createIconDrawable(IconAndLabelSet.this.context, ((ItemInfo) items.get(2)).iconBitmap, isDrawer);
            icon.setBounds(0, 0, iconWidth, iconHeight);
            iconView3.setCompoundDrawables(null, icon, null, null);
            icon = Utilities.createIconDrawable(IconAndLabelSet.this.context, ((ItemInfo) items.get(3)).iconBitmap, isDrawer);
            icon.setBounds(0, 0, iconWidth, iconHeight);
            iconView4.setCompoundDrawables(null, icon, null, null);
        } else if (seekBar.getId() == ResIds.textSizeSeekBar && textSeekProgress != progress) {
            textSeekProgress = snapProgress(seekBar);
            // The field keeps the factor, while the views get 12 sp times it; 90% gives 10.8 sp.
            textSize = (float) (progressToPercent(seekBar) / 100.0d);
            seekBar.setProgress(textSeekProgress);
            float labelSize = (float) (this.textSizeBase * (progressToPercent(seekBar) / 100.0d));
            iconView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelSize);
            iconView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelSize);
            iconView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelSize);
            iconView4.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelSize);
        }
    }

    /**
     * Re-evaluates which color option to show because the drawer dark preference is read fresh
     * here, then sets the toolbar title.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isDarkTheme()) {
            darkOption.setVisibility(View.VISIBLE);
            lightOption.setVisibility(View.GONE);
        } else {
            darkOption.setVisibility(View.GONE);
            lightOption.setVisibility(View.VISIBLE);
        }
        toolbar.setTitle(ResStrings.toolbarText);
    }

    /**
     * No work at touch start or end; snapping happens on every progress change.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
