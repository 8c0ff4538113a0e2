/*
 * Handles the delayed timeout message posted by FbAdManager.loadAd by putting a load that is still
 * in progress back to idle, so a later getAd can start another.
 */
package com.midelor.ads;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {
    final FbAdManager mFbAdManager;

    RefreshHandler(FbAdManager fbAdManager) {
        this.mFbAdManager = fbAdManager;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1001:
                // A load that has already ended as loaded or failed is left unchanged.
                if (this.mFbAdManager.state == LoadState.LOADING) {
                    this.mFbAdManager.state = LoadState.IDLE;
                    return;
                }
                return;
            default:
                return;
        }
    }
}
