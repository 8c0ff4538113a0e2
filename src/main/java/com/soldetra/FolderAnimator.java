package com.soldetra;

import android.os.Handler;
import android.os.Looper;

/**
 * A folder icon's open timer: while an item hovers over the icon, the folder opens once the delay
 * has passed, unless the hover ends first.
 */
final class FolderAnimator implements Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AnimationCallback callback;
    private boolean pending;

    void setCallback(AnimationCallback callback) {
        this.callback = callback;
    }

    /** Starts the timer again with the given delay. */
    void setDelay(long delayMillis) {
        cancel();
        pending = true;
        handler.postDelayed(this, delayMillis);
    }

    boolean isPending() {
        return pending;
    }

    void cancel() {
        pending = false;
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        pending = false;
        if (callback != null) {
            callback.onAlarm(this);
        }
    }
}
