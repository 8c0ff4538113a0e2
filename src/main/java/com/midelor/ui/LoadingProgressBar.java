/*
 * Inflates a row of three dot views into this frame and pulses them with scale animations.
 * startPulse builds one AnimatorSet where each dot's scaleX and scaleY animators run together and
 * the three dots start 0, 200 and 400 ms apart. Each animator shrinks its dot to zero over 500 ms,
 * grows it back, and repeats until stopPulse cancels the set. Calling startPulse again cancels the
 * running set first, so only one set drives the dots at a time. The three dot ids must exist in
 * the inflated layout, because the views are used without null checks.
 */
package com.midelor.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.midelor.Layouts;
import com.midelor.ViewIds;

public class LoadingProgressBar extends FrameLayout {
    private View dot1, dot2, dot3;
    private LayoutInflater inflater;
    private ObjectAnimator currentAnimator;
    private LinearLayout rootLayout;
    private static final int DURATION = 500;
    private static final long DELAY = 200;
    private AnimatorSet animatorSet;

    public LoadingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent the XML root's layout attributes are not applied; the inflated row is
        // attached to this frame by addView below.
        rootLayout = (LinearLayout) inflater.inflate(Layouts.loadingProgressBar, null);
        dot1 = rootLayout.findViewById(ViewIds.loadingDot1);
        dot2 = rootLayout.findViewById(ViewIds.loadingDot2);
        dot3 = rootLayout.findViewById(ViewIds.loadingDot3);
        addView(rootLayout);
    }

    /**
     * With REVERSE and INFINITE repeats, scale goes 1 to 0 and then 0 to 1, so one full pulse
     * takes 2 × 500 = 1000 ms.
     */
    private static ObjectAnimator createScaleXAnimator(View dotView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(dotView, "scaleX", 1, 0);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(DURATION);
        return animator;
    }

    private static ObjectAnimator createScaleYAnimator(View dotView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(dotView, "scaleY", 1, 0);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(DURATION);
        return animator;
    }

    public final void startPulse() {
        // Cancelling the old set first keeps two sets from writing the same dot scales at once.
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
            currentAnimator = null;
        }
        // Each play() call with no with/before/after starts its animator together with the others;
        // only the start delays set below create the stagger.
        animatorSet = new AnimatorSet();

        currentAnimator = createScaleXAnimator(dot1);
        animatorSet.play(currentAnimator);
        currentAnimator = createScaleYAnimator(dot1);
        animatorSet.play(currentAnimator);
        currentAnimator = createScaleXAnimator(dot2);
        // dot2 trails dot1 by 200 ms and dot3 trails by 400 ms, so the shrink travels across the
        // row.
        currentAnimator.setStartDelay(DELAY);
        animatorSet.play(currentAnimator);
        currentAnimator = createScaleYAnimator(dot2);
        currentAnimator.setStartDelay(DELAY);
        animatorSet.play(currentAnimator);
        currentAnimator = createScaleXAnimator(dot3);
        currentAnimator.setStartDelay(DELAY * 2);
        animatorSet.play(currentAnimator);
        currentAnimator = createScaleYAnimator(dot3);
        currentAnimator.setStartDelay(DELAY * 2);
        animatorSet.play(currentAnimator);
        animatorSet.start();
    }

    /**
     * This does nothing when no pulse is running. Cancel leaves each dot at whatever scale it had
     * reached.
     */
    public final void stopPulse() {
        if (animatorSet != null) {
            animatorSet.cancel();
            currentAnimator = null;
            animatorSet = null;
        }
    }
}
