/*
 * Covers the screen with a black view that takes every touch, placed in the Launcher's window
 * manager. SystemUiListener posts HideBarsRunnable again when the bars come back, scheduleDismiss
 * removes the overlay after 15 seconds, and a double tap removes it sooner. dismiss leaves
 * fullscreen, cancels both pending runnables and removes the view.
 */
package com.soldetra.immersive;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.soldetra.Launcher;
import com.soldetra.util.GestureActionHandler;

public final class ImmersiveOverlay extends FrameLayout {
    private Handler handler = new Handler();
    Launcher launcher;

    public ImmersiveOverlay(Context context) {
        super(context);
        if (context instanceof Launcher) {
            this.launcher = (Launcher) context;
        }
        setBackgroundColor(Color.BLACK);
        setOnSystemUiVisibilityChangeListener(new SystemUiListener(this));
    }

    public final void dismiss() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                GestureActionHandler.setFullscreen(this.launcher, false);
            } else {
                GestureActionHandler.setFullscreen(this.launcher, false);
                this.launcher.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE);
                this.launcher.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
            // hideBarsRunnable is queued on this view and dismissRunnable on the handler, so each
            // is removed from the queue it was posted to.
            removeCallbacks(hideBarsRunnable);
            this.handler.removeCallbacks(dismissRunnable);
            this.launcher.getWindowManager().removeView(this);
        } catch (Exception e) {
        }
    }

    public final void scheduleDismiss() {
        // Each call posts another run; dismiss cancels every pending one.
        this.handler.postDelayed(dismissRunnable, 15000);
    }

    Runnable hideBarsRunnable = new HideBarsRunnable(this);
    Runnable dismissRunnable = new DismissRunnable(this);
    private GestureDetector gestureDetector = new GestureDetector(new DoubleTapListener(this));

    /**
     * Intercepting every event sends all touches, including those aimed at children, to
     * onTouchEvent and the double-tap detector.
     */
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return true;
    }

    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return this.gestureDetector.onTouchEvent(motionEvent);
    }
}
