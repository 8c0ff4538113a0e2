package com.soldetra;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Message;

public final class SecondaryObserver extends ContentObserver {
    final Launcher launcher;

    public SecondaryObserver(Launcher launcher, Handler handler) {
        super(handler);
        this.launcher = launcher;
    }

    @Override
    public final void onChange(boolean selfChange) {
        // Removing queued 2013 messages first leaves one pending update carrying the newest state.
        this.launcher.handler.removeMessages(2013);
        Message message = this.launcher.handler.obtainMessage(2013);
        message.arg1 = this.launcher.getSecondaryState();
        this.launcher.handler.sendMessage(message);
    }
}
