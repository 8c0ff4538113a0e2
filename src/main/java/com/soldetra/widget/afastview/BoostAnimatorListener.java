package com.soldetra.widget.afastview;

import android.animation.Animator;

import com.soldetra.R;

final class BoostAnimatorListener implements Animator.AnimatorListener {
    final MemoryBoostView view;

    BoostAnimatorListener(MemoryBoostView memoryBoostView) {
        view = memoryBoostView;
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    /**
     * Turns the angle the tap freed (memoryDelta) into megabytes. Example: 9 degrees of 4 GiB is
     * 107,374,182 bytes, which is 102 MB.
     */
    public final void onAnimationEnd(Animator animator) {
        float f = view.computeProgress();
        float f1 = view.memoryDelta;
        view.progress = f;
        // freed memory in megabytes
        int i = (int) ((long) (f1 / 360F * (float) view.totalMemory) >> 20);
        String s;
        // Both checks are needed: a tiny positive angle can still round to 0 MB.
        if (f1 > 0.0F && i > 0)
            s = view.getContext().getString(R.string.memory_boost_toast, Integer.valueOf(i));
        else
            s = view.getResources().getString(R.string.desktop_boost_toast);
        ClearAdDialogActivity.startCenterMessage(view.getContext(), f, s);
        // Re-enables taps only after the message has been started.
        view.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    public final void onAnimationStart(Animator animator) {
        view.animating = true;
    }
}
