/*
 * Reacts to the loading circle's animation for a MemoryBoostView: the start marks the view busy so
 * taps are ignored, and the end re-measures used memory, turns the freed angle into a message and
 * opens the center message screen.
 */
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
        // The angle is recomputed after the animation so the stored progress matches memory at the
        // end, not at tap time.
        float angle = view.computeProgress();
        float freedAngle = view.memoryDelta;
        view.progress = angle;
        int freedMegabytes = (int) ((long) (freedAngle / 360F * (float) view.totalMemory) >> 20);
        String message;
        // A negative delta or one under a megabyte falls back to the generic boost text.
        if (freedAngle > 0.0F && freedMegabytes > 0)
            message = view.getContext().getString(R.string.memory_boost_toast, Integer.valueOf(freedMegabytes));
        else
            message = view.getResources().getString(R.string.desktop_boost_toast);
        ClearAdDialogActivity.startCenterMessage(view.getContext(), angle, message);
        // Clearing the flag last lets taps start a new boost.
        view.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    public final void onAnimationStart(Animator animator) {
        view.animating = true;
    }
}
