package com.soldetra;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Message;

public final class MissedCallObserver extends ContentObserver {
    final Launcher launcher;

    public MissedCallObserver(Launcher launcher, Handler handler) {
        super(handler);
        this.launcher = launcher;
    }

    @Override
    public final void onChange(boolean selfChange) {
        // Drops any queued MESSAGE_MISSED_CALLS message so only one update, carrying the newest state, is pending.
        this.launcher.handler.removeMessages(Launcher.MESSAGE_MISSED_CALLS);
        Message message = this.launcher.handler.obtainMessage(Launcher.MESSAGE_MISSED_CALLS);
        // The state is read when the change arrives, not when the handler processes the message.
        message.arg1 = this.launcher.getMissedCallCount();
        this.launcher.handler.sendMessage(message);
    }
}
