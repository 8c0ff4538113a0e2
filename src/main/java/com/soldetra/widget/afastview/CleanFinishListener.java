/*
 * Once the circle's animation ends after a clean, slides the ad container into the owning
 * activity; CleanMemoryTask attaches it after starting that animation.
 */
package com.soldetra.widget.afastview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class CleanFinishListener extends AnimatorListenerAdapter
{

    final  CleanMemoryTask task;

     CleanFinishListener(CleanMemoryTask cleanMemoryTask)
    {
        task = cleanMemoryTask;
    }

    public final void onAnimationEnd(Animator animator)
    {
        super.onAnimationEnd(animator);
        ClearAdDialogActivity.slideInAdContainer(task.activity);
    }
}
