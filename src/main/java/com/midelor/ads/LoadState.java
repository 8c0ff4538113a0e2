package com.midelor.ads;

/**
 * Load states of an ad slot, as FbAdManager moves through them.
 */
final class LoadState {
    static final int IDLE = 0;
    static final int LOADING = 1;
    static final int LOADED = 2;
    static final int FAILED = 3;

    private LoadState() {
    }
}
