/*
 * Builds animators that share one cleanup listener, so every animator made here is listed in
 * activeAnimators while it runs and can be stopped together by cancelAll. The three
 * object-animator factories also pass the animator and a view to an AnimatorViewBinding
 * constructor and keep no reference to the result. animateFloats, addCleanupListener and
 * newAnimatorSet only attach the listener.
 */
package com.soldetra;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.HashSet;
import java.util.WeakHashMap;

public final class AnimatorHelper {
    /**
     * Weak keys let an animator that nothing else holds be collected even if no end callback
     * removed it; the values are unused and null.
     */
    static WeakHashMap<Animator, Object> activeAnimators = new WeakHashMap<>();
    static Animator.AnimatorListener cleanupListener = new AnimatorCleanupListener();

    public static ObjectAnimator animateProperty(View v, String property, float... values) {
        ObjectAnimator animator = new ObjectAnimator();
        animator.setTarget(v);
        animator.setPropertyName(property);
        animator.setFloatValues(values);
        animator.addListener(cleanupListener);
        new AnimatorViewBinding(animator, v);
        return animator;
    }

    public static ObjectAnimator animateValues(View v, PropertyValuesHolder... properties) {
        ObjectAnimator animator = new ObjectAnimator();
        animator.setTarget(v);
        animator.setValues(properties);
        animator.addListener(cleanupListener);
        new AnimatorViewBinding(animator, v);
        return animator;
    }

    public static ObjectAnimator animateTarget(Object target, View binding, PropertyValuesHolder... properties) {
        ObjectAnimator animator = new ObjectAnimator();
        animator.setTarget(target);
        animator.setValues(properties);
        animator.addListener(cleanupListener);
        new AnimatorViewBinding(animator, binding);
        return animator;
    }

    public static ValueAnimator animateFloats(float... values) {
        ValueAnimator animator = new ValueAnimator();
        animator.setFloatValues(values);
        animator.addListener(cleanupListener);
        return animator;
    }

    public static void cancelAll() {
        // Iterates over a copy of the keys because cancel() triggers the cleanup listener, which
        // removes entries from this map during the loop.
        for (Animator anim : new HashSet<>(activeAnimators.keySet())) {
            if (anim.isRunning()) {
                anim.cancel();
            }
            // Entries for animators that were not running are removed as well, so stale entries do
            // not stay behind.
            activeAnimators.remove(anim);
        }
    }

    public static void addCleanupListener(Animator animator) {
        animator.addListener(cleanupListener);
    }

    public static AnimatorSet newAnimatorSet() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(cleanupListener);
        return animatorSet;
    }
}
