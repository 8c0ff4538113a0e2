package com.soldetra;

import android.animation.ValueAnimator;

/**
 * Moves a folder icon's animated preview item between its first slot and the full icon size:
 * towards the slot when it animates in, away from it otherwise.
 */
final class IconAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FolderIcon folderIcon;
    final boolean animateIn;
    final float toTransX;
    final DrawParams slot;
    final float toTransY;
    final float toScale;

    IconAnimatorUpdateListener(FolderIcon folderIcon, boolean animateIn, float toTransX, DrawParams slot,
                               float toTransY, float toScale) {
        this.folderIcon = folderIcon;
        this.animateIn = animateIn;
        this.toTransX = toTransX;
        this.slot = slot;
        this.toTransY = toTransY;
        this.toScale = toScale;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = ((Float) animation.getAnimatedValue()).floatValue();
        if (animateIn) {
            progress = 1.0f - progress;
        }
        DrawParams params = folderIcon.animParams;
        params.x = slot.x + progress * (toTransX - slot.x);
        params.y = slot.y + progress * (toTransY - slot.y);
        params.scale = slot.scale + progress * (toScale - slot.scale);
        folderIcon.invalidate();
    }
}
