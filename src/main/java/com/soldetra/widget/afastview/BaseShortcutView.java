/*
 * Builds a launcher-desktop widget that looks like a shortcut icon: the constructor inflates a
 * BubbleTextView whose shortcut intent opens ClearAdDialogActivity, then styles its label from the
 * device profile and stored preferences. Subclasses override initViews to add children and set
 * progressView, and getTitle to supply the label. initViews runs inside this constructor, before
 * any subclass field initializers, so a subclass field set there must not have an initializer of
 * its own or it is overwritten afterwards. onMeasure gives the icon the whole widget size and
 * measures progressView at the fixed square size chosen here.
 */
package com.soldetra.widget.afastview;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.midelor.BubbleTextView;
import com.midelor.DeviceProfile;
import com.midelor.LauncherContext;
import com.soldetra.Launcher;
import com.soldetra.LauncherAppState;
import com.soldetra.R;
import com.soldetra.ShortcutInfo;
import com.soldetra.settings.TrebuchetPrefs;
import com.weather.widget.BaseWidgetView;

public abstract class BaseShortcutView extends BaseWidgetView
{
    public BaseShortcutView(Context context)
    {
        super(context);
        // The cast needs a Launcher context; any other context throws ClassCastException. It must
        // come before initViews, which uses launcher to build the ComponentName and, in
        // subclasses, to inflate.
        launcher = (Launcher)context;
        initViews();
        // size the progress view like the icon drawable
        if(progressView != null)
        {
            // Index 1 of getCompoundDrawables is the top drawable, whose bounds width makes the
            // progress view a square matching the icon image; this relies on applyFromShortcutInfo
            // having set that drawable and its bounds.
            int iconWidth = iconView.getCompoundDrawables()[1].getBounds().width();
            ViewGroup.LayoutParams progressParams = progressView.getLayoutParams();
            progressParams.width = iconWidth;
            progressParams.height = iconWidth;
            progressView.setLayoutParams(progressParams);
        }
        LauncherAppState appState = LauncherAppState.getInstance();
        DeviceProfile deviceprofile;
        // The label size comes from the profile for the current orientation, so landscape and
        // portrait can differ.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            deviceprofile = appState.getGridProfile().landscapeProfile;
        else
            deviceprofile = appState.getGridProfile().portraitProfile;
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the profile's pixel size is scaled by the
        // stored factor, e.g. 36 px times 1.2 gives 43.2 px.
        iconView.setTextSize(0, (float)deviceprofile.iconTextSize * TrebuchetPrefs.getFloatPref(launcher, "ui_desktop_text_size"));
        // The default -1 is 0xFFFFFFFF, opaque white.
        iconView.setTextColor(TrebuchetPrefs.getIntPref(launcher, "ui_desktop_text_color_dark", -1));
        if(TrebuchetPrefs.getBooleanResPref(launcher, "ui_homescreen_general_show_icon_labels", 0x7f0f0022))
            iconView.setTextVisible(true);
        else
            iconView.setTextVisible(false);
        iconView.setTextShadow(TrebuchetPrefs.getBooleanPref(launcher, "ui_desktop_text_shadow", false));
    }

    protected void initViews()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.app_boost_main_icon, this);
        // getChildAt(0) assumes the inflated layout's root is the BubbleTextView and is the first
        // child added.
        iconView = (BubbleTextView) getChildAt(0);
        ShortcutInfo shortcutInfo = new ShortcutInfo();
        shortcutInfo.title = getTitle();
        // A 1×1 bitmap stands in as the icon image until one is drawn.
        shortcutInfo.setIcon(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444));
        shortcutInfo.intent = new Intent(Intent.ACTION_MAIN);
        shortcutInfo.intent.addCategory("android.intent.category.LAUNCHER");
        shortcutInfo.intent.setComponent(new ComponentName(launcher, ClearAdDialogActivity.class.getName()));
        iconView.applyFromShortcutInfo(shortcutInfo, null, -100L);
    }

    public String getTitle()
    {
        // Returns null here, so the shortcut has no title unless a subclass overrides this.
        return null;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        LauncherAppState appState = LauncherAppState.getInstance();
        DeviceProfile profile = LauncherContext.getProfileForOrientation(getContext());
        // The content height is capped at one cell, so a widget taller than a cell gets top
        // padding.
        int contentHeight = Math.min(getMeasuredHeight(), profile.cellHeight);
        ViewGroup.LayoutParams iconParams = iconView.getLayoutParams();
        iconParams.width = width;
        iconParams.height = height;
        // Example: height 300 and cellHeight 200 give (300 − 200) / 4.5 = 22.2, truncated to 22; a
        // height at or below one cell gives 0.
        int topPadding = (int)Math.max(0.0F, (float)(iconParams.height - contentHeight) / 4.5F);
        // Example: an edge margin of 16 px gives 8 px of padding on each side.
        int sidePadding = (int)((float)profile.edgeMarginPx / 2.0F);
        iconView.setPadding(sidePadding, topPadding, sidePadding, 0);
        // EXACTLY forces the icon to fill the widget.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(iconParams.width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(iconParams.height, View.MeasureSpec.EXACTLY);
        iconView.measure(widthSpec, heightSpec);
        if(progressView != null)
        {
            FrameLayout.LayoutParams progressParams = (FrameLayout.LayoutParams)progressView.getLayoutParams();
            // The margin is cleared so the progress view sits at the top of the frame.
            progressParams.topMargin = 0;
            int progressWidthSpec = View.MeasureSpec.makeMeasureSpec(progressParams.width, View.MeasureSpec.EXACTLY);
            int progressHeightSpec = View.MeasureSpec.makeMeasureSpec(progressParams.height, View.MeasureSpec.EXACTLY);
            progressView.measure(progressWidthSpec, progressHeightSpec);
        }
    }

    protected View progressView;
    protected Launcher launcher;
    protected BubbleTextView iconView;
}
