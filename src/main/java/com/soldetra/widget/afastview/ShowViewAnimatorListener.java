/*
 * Makes the activity's ad container visible as soon as an animation starts, so the container is on
 * screen while it slides in.
 */
package com.soldetra.widget.afastview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowViewAnimatorListener extends AnimatorListenerAdapter
{
    final ClearAdDialogActivity activity;

     ShowViewAnimatorListener(ClearAdDialogActivity clearAdDialogActivity)
    {
        activity = clearAdDialogActivity;
    }
    public final void onAnimationStart(Animator animator)
    {
        super.onAnimationStart(animator);
        // Visibility is set at the start, not the end, so the container is shown for the whole
        // animation.
        activity.adContainer.setVisibility(View.VISIBLE);
    }
}
