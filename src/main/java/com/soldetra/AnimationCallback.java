package com.soldetra;

/**
 * Called when a FolderAnimator's delay runs out.
 */
interface AnimationCallback {
    void onAlarm(FolderAnimator animator);
}
