package com.soldetra.testing;

import android.animation.ObjectAnimator;
import android.view.View;

import com.soldetra.AnimatorHelper;
import com.soldetra.DragController;
import com.soldetra.StateListener;

/**
 * Slides a panel in from the left edge as a drag progresses. Events arrive as onEnter, then
 * onProgress, then onExit or onCancel.
 */
final class EdgeSlideController
implements StateListener {
    DragController gate;
    View target;
    boolean shown;
    int progress;
    boolean pendingHide;
    final NoOpLauncherCallbacks owner;

    EdgeSlideController(NoOpLauncherCallbacks launcherCallbacks) {
        this.owner = launcherCallbacks;
    }

    // Slides the target in from the left by the given percentage of its width
    private void applyTranslation(int percent) {
        int width = this.target.getMeasuredWidth();
        float fraction = (float)percent / 100.0f;
        // Example: width 400 at percent 25 gives -400 + 100 = -300. Percent 0 is fully off-screen
        // and 100 is fully in place.
        this.target.setTranslationX((float)(- width) + ((float)((int)((float)width * fraction))));
    }

    @Override
    public final void onEnter() {
        // The panel is shown only while the gate is active. Otherwise shown stays false and
        // onProgress does not move the panel.
        if (this.gate.isActive()) {
            this.shown = true;
            this.applyTranslation(0);
            this.target.setVisibility(View.VISIBLE);
            // The hardware layer is dropped again on cancel or when the animation ends.
            this.target.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            return;
        }
    }

    @Override
    public final void onProgress(int value) {
        // Progress is recorded even when nothing is shown, because onExit reads it for its
        // threshold.
        this.progress = value;
        if (this.shown) {
            this.applyTranslation(value);
        }
    }

    @Override
    public final void onExit() {
        // Only complete the slide once it has passed a quarter of the width; a shorter drag hides
        // the panel as a cancel does.
        if (this.progress <= 25) {
            this.onCancel();
            return;
        }
        // If the gate does not start, the panel stays where the drag left it.
        if (!this.gate.tryStart()) return;
        float[] endValues = new float[]{0.0f};
        // Animates translationX to 0, which is the fully shown position.
        ObjectAnimator objectAnimator = AnimatorHelper.animateProperty(this.target, "translationX", endValues);
        objectAnimator.addListener(new LayerResetListener(this));
        objectAnimator.start();
        // Marks the panel so the next back press hides it.
        this.pendingHide = true;
        this.shown = false;
    }

    @Override
    public final void onCancel() {
        if (this.shown) {
            this.target.setVisibility(View.INVISIBLE);
            this.target.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        this.shown = false;
        this.progress = 0;
    }
}
