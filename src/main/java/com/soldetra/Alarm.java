package com.soldetra;

import android.os.Handler;
import android.os.Looper;

/**
 * A folder icon's open timer: while an item hovers over the icon, the folder opens once the delay
 * has passed, unless the hover ends first.
 */
final class Alarm implements Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnAlarmListener callback;

    void setCallback(OnAlarmListener callback) {
        this.callback = callback;
    }

    /** Starts the timer again with the given delay. */
    void setDelay(long delayMillis) {
        cancel();
        handler.postDelayed(this, delayMillis);
    }

    void cancel() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onAlarm(this);
        }
    }
}
