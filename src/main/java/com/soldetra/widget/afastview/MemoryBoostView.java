/*
 * Desktop widget that shows used memory as a circle angle and frees memory when tapped:
 * BoostClickListener kills apps and animates the circle, and BoostAnimatorListener reports the
 * result. progress, memoryDelta, animating and totalMemory are package fields shared with those
 * listeners.
 */
package com.soldetra.widget.afastview;

import android.content.Context;
import android.view.LayoutInflater;

import com.soldetra.R;
import com.soldetra.util.AppUtils;

public final class MemoryBoostView extends BaseShortcutView
{
    public MemoryBoostView(Context context)
    {
        super(context);
    }
    protected void initViews()
    {
        super.initViews();
        // The circle layout is inflated over the base icon, and progressView is set so the base
        // constructor sizes it; since this runs inside the super constructor, loadingCircle has no
        // field initializer.
        LayoutInflater.from(launcher).inflate(R.layout.memory_boost_view, this);
        loadingCircle = (LoadingCircle) findViewById(R.id.memory_circle);
        progressView = loadingCircle;
        loadingCircle.setOnClickListener(new BoostClickListener(this));
        loadingCircle.addAnimationListener(new BoostAnimatorListener(this));
    }
    public String getTitle()
    {
        return getResources().getString(R.string.memory_boost);
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Progress is refreshed on each attach, so the circle shows current usage when the widget
        // reappears.
        progress = computeProgress();
        loadingCircle.setProgress(progress);
    }

    public static void launchBoost(Context context)
    {
        // Does nothing when a premium key is present.
        if(!AppUtils.hasPremiumKey(context))
            ClearAdDialogActivity.startChargingAd(context);
    }

    // share of used memory as an angle in degrees
    public float computeProgress()
    {
        // totalMemory is cached as a side effect so BoostAnimatorListener can turn an angle back
        // into bytes.
        totalMemory = MemoryUtils.getTotalMemory();
        long availableMemory = MemoryUtils.getAvailableMemory(getContext());
        return (float) (totalMemory - availableMemory) / (float) totalMemory * 360F;
    }

    float memoryDelta;
    boolean animating = false;
    LoadingCircle loadingCircle;
    float progress = 0;
    long totalMemory;
}
