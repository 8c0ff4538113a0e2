package com.soldetra;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Message;

public final class UnreadSmsObserver extends ContentObserver {
    final Launcher launcher;

    public UnreadSmsObserver(Launcher launcher, Handler handler) {
        super(handler);
        this.launcher = launcher;
    }

    @Override
    public final void onChange(boolean selfChange) {
        // Removing queued MESSAGE_UNREAD_SMS messages first leaves one pending update carrying the newest state.
        this.launcher.handler.removeMessages(Launcher.MESSAGE_UNREAD_SMS);
        Message message = this.launcher.handler.obtainMessage(Launcher.MESSAGE_UNREAD_SMS);
        message.arg1 = this.launcher.getUnreadSmsCount();
        this.launcher.handler.sendMessage(message);
    }
}
