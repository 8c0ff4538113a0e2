package com.soldetra.widget.afastview;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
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

/**
 * Desktop widget drawn like a launcher icon, with an optional progress view laid over it.
 */
public abstract class BaseShortcutView extends BaseWidgetView
{
    public BaseShortcutView(Context context)
    {
        super(context);
        // The context must be a Launcher, or this cast throws.
        launcher = (Launcher)context;
        // Subclasses set progressView in initViews, so the sizing below must come after it.
        initViews();
        Launcher launcher1 = launcher;
        // size the progress view like the icon drawable
        if(progressView != null)
        {
            // The top compound drawable is the icon; the progress view is made a square of its
            // width.
            int j = iconView.getCompoundDrawables()[1].getBounds().width();
            ViewGroup.LayoutParams layoutparams = progressView.getLayoutParams();
            layoutparams.width = j;
            layoutparams.height = j;
            progressView.setLayoutParams(layoutparams);
        }
        LauncherAppState launcherapp1 = LauncherAppState.getInstance();
        DeviceProfile deviceprofile;
        // 2 is Configuration.ORIENTATION_LANDSCAPE.
        if(getResources().getConfiguration().orientation == 2)
            deviceprofile = launcherapp1.getGridProfile().landscapeProfile;
        else
            deviceprofile = launcherapp1.getGridProfile().portraitProfile;
        // Label size follows the desktop icon text size scaled by the user preference.
        iconView.setTextSize(0, (float)deviceprofile.iconTextSize * TrebuchetPrefs.getFloatPref(launcher1, "ui_desktop_text_size"));
        Launcher launcher4 = launcher;
        iconView.setTextColor(TrebuchetPrefs.getIntPref(launcher4, "ui_desktop_text_color_dark", -1));
        if(TrebuchetPrefs.getBooleanResPref(launcher, "ui_homescreen_general_show_icon_labels", 0x7f0f0022))
            iconView.setTextVisible(true);
        else
            iconView.setTextVisible(false);
        boolean flag1 = TrebuchetPrefs.getBooleanPref(launcher, "ui_desktop_text_shadow", false);
        iconView.setTextShadow(flag1);
    }

    protected void initViews()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.app_boost_main_icon, this);
        iconView = (BubbleTextView) getChildAt(0);
        ShortcutInfo shortcutInfo = new ShortcutInfo();
        shortcutInfo.title = getTitle();
        shortcutInfo.setIcon(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444));
        shortcutInfo.intent = new Intent(Intent.ACTION_MAIN);
        shortcutInfo.intent.addCategory("android.intent.category.LAUNCHER");
        // Tapping the icon launches ClearAdDialogActivity.
        shortcutInfo.intent.setComponent(new ComponentName(launcher, ClearAdDialogActivity.class.getName()));
        iconView.applyFromShortcutInfo(shortcutInfo, null, -100L);
    }

    /**
     * Overridden by subclasses to supply the label; a null here leaves the title empty.
     */
    public String getTitle()
    {
        return null;
    }

    protected void onMeasure(int i, int j)
    {
        int k = View.MeasureSpec.getSize(i);
        int l = View.MeasureSpec.getSize(j);
        setMeasuredDimension(k, l);
        LauncherAppState launcherapp1 = LauncherAppState.getInstance();
        DeviceProfile launcherparams1 = LauncherContext.getProfileForOrientation(getContext());
        // The cell height caps the icon's content height.
        int j1 = Math.min(getMeasuredHeight(), launcherparams1.cellHeight);
        ViewGroup.LayoutParams layoutparams = iconView.getLayoutParams();
        layoutparams.width = k;
        layoutparams.height = l;
        // Top padding is a share of the extra height: 300 px with a 240 px cell gives 60 / 4.5 =
        // 13 px; it is never negative.
        int j2 = (int)Math.max(0.0F, (float)(layoutparams.height - j1) / 4.5F);
        int k1 = (int)((float)launcherparams1.edgeMarginPx / 2.0F);
        iconView.setPadding(k1, j2, k1, 0);
        // 0x40000000 is MeasureSpec.EXACTLY, forcing the icon to fill the widget.
        int l1 = View.MeasureSpec.makeMeasureSpec(layoutparams.width, 0x40000000);
        int i2 = View.MeasureSpec.makeMeasureSpec(layoutparams.height, 0x40000000);
        iconView.measure(l1, i2);
        if(progressView != null)
        {
            FrameLayout.LayoutParams layoutparams1 = (FrameLayout.LayoutParams)progressView.getLayoutParams();
            // The progress view is kept at the top, at the size set in the constructor.
            layoutparams1.topMargin = 0;
            int l3 = View.MeasureSpec.makeMeasureSpec(layoutparams1.width, 0x40000000);
            int i4 = View.MeasureSpec.makeMeasureSpec(layoutparams1.height, 0x40000000);
            progressView.measure(l3, i4);
        }
    }

    protected View progressView;
    protected Launcher launcher;
    protected BubbleTextView iconView;
}
