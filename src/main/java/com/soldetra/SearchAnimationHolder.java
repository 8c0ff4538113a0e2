/*
 * Plays frame animations on one image view inside the launcher's search container for search,
 * long-press and drop events. The long-press animation also logs a stats event.
 */
package com.soldetra;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.soldetra.stats.StatsTracker;

final class SearchAnimationHolder extends LauncherAnimationHost {
    ImageView imageView;
    final Launcher launcher;

    public SearchAnimationHolder(Launcher launcher) {
        this.launcher = launcher;
        // The search container must hold the voice button icon view (R$id.voice_button), or
        // imageView is null.
        imageView = (ImageView) launcher.searchContainer.findViewById(2131820889);
    }

    @Override
    public final void startSearchAnimation() {
        // Each animation sets a drawable resource as the background and casts it to
        // AnimationDrawable, so that resource must be an animation list or the cast fails.
        this.imageView.setBackgroundResource(2130838106);
        ((AnimationDrawable) this.imageView.getBackground()).start();
    }

    @Override
    public final void startLongPressAnimation() {
        this.imageView.setBackgroundResource(2130838105);
        ((AnimationDrawable) this.imageView.getBackground()).start();
        StatsTracker.logEvent("trebuchet_longpress");
    }

    @Override
    public final void startDropAnimation() {
        this.imageView.setBackgroundResource(2130838106);
        ((AnimationDrawable) this.imageView.getBackground()).start();
    }
}
