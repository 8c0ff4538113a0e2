package com.soldetra.widget.afastview;

import android.view.View;

import com.soldetra.util.EventRecorder;

/**
 * Handles a tap on the memory circle.
 */
final class BoostClickListener implements  View.OnClickListener
{
    final MemoryBoostView view;

    BoostClickListener(MemoryBoostView memoryboostview)
    {
        view = memoryboostview;
    }

    public final void onClick(View clicked)
    {
        // Taps are ignored while the circle animates; BoostAnimatorListener sets and clears the
        // flag.
        if(!view.animating)
        {
            EventRecorder.recordEvent(view.getContext(), "desktop_click_boost");
            MemoryUtils.killBackgroundApps(view.getContext());
            // Only a request; the VM may ignore it.
            System.gc();
            // progress is updated before animating; memoryDelta, the drop since the last measure,
            // is what the end handler reports.
            float angle = view.computeProgress();
            // Positive when the used share dropped.
            view.memoryDelta = view.progress - angle;
            view.progress = angle;
            view.loadingCircle.animateTo(view.progress);
            view.loadingCircle.startAnimation();
        }
    }
}
