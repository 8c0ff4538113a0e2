/*
 * When the animation ends, it removes the given weather view from the launcher and then calls
 * onWeatherRemoved; the start callback does nothing.
 */
package com.soldetra;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class WeatherRemoveListener extends AnimatorListenerAdapter {
    final Launcher launcher;
    final View weatherView;

    WeatherRemoveListener(Launcher launcher, View weatherView) {
        this.launcher = launcher;
        this.weatherView = weatherView;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so cancelling the animation still
        // removes the view.
        this.launcher.removeWeatherView(this.weatherView);
        this.launcher.onWeatherRemoved();
    }
}
