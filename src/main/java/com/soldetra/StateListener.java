/*
 * Callbacks for entering, exiting and cancelling a state, and for reporting progress within it.
 */
package com.soldetra;

public interface StateListener {
    void onCancel();

    void onEnter();

    void onExit();

    void onProgress(int progress);
}
