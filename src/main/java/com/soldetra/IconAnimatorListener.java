package com.soldetra;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Marks a folder icon as animating while its preview item moves, then runs what follows.
 */
final class IconAnimatorListener extends AnimatorListenerAdapter {
    final FolderIcon folderIcon;
    final Runnable postAnimation;

    IconAnimatorListener(FolderIcon folderIcon, Runnable postAnimation) {
        this.folderIcon = folderIcon;
        this.postAnimation = postAnimation;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        folderIcon.animatingIn = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        folderIcon.animatingIn = false;
        folderIcon.invalidate();
        if (postAnimation != null) {
            postAnimation.run();
        }
    }
}
