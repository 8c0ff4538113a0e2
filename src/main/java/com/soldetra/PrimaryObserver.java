package com.soldetra;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Message;

public final class PrimaryObserver extends ContentObserver {
    final Launcher launcher;

    public PrimaryObserver(Launcher launcher, Handler handler) {
        super(handler);
        this.launcher = launcher;
    }

    @Override
    public final void onChange(boolean selfChange) {
        // Drops any queued 2014 message so only one update, carrying the newest state, is pending.
        this.launcher.handler.removeMessages(2014);
        Message message = this.launcher.handler.obtainMessage(2014);
        // The state is read when the change arrives, not when the handler processes the message.
        message.arg1 = this.launcher.getPrimaryState();
        this.launcher.handler.sendMessage(message);
    }
}
