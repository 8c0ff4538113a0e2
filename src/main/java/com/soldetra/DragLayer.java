/*
 * The root FrameLayout that routes drag gestures to the Launcher and flies views across the
 * screen. While dragMode is set, it intercepts every touch and forwards moves and drops, with
 * fling velocity, to the launcher. Otherwise, a down touch outside an open folder closes the
 * folder. The geometry helpers convert positions into this layer's coordinates. animateView
 * reparents a view here and interpolates its translation, scale and alpha, tracking it as
 * animatedView. The context must be a Launcher, since both touch handlers cast it.
 */
package com.soldetra;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/**
 * The launcher's top view: it holds the desktop, the hotseat, open folders and the view being
 * dragged, and moves views across the screen.
 */
public class DragLayer extends FrameLayout {
    /**
     * While true, touches feed the drag instead of reaching the children.
     */
    private boolean dragMode;
    /**
     * Set by animateView and cleared when that flight ends, unless a newer flight has replaced it.
     */
    private View animatedView;

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragMode(boolean dragMode) {
        this.dragMode = dragMode;
    }

    /** The view's rect in this layer's coordinates, as laid out (without its scale). */
    public void getViewRectRelativeToSelf(View v, Rect r) {
        // Both positions come from getLocationInWindow, so their difference is v's offset within
        // this layer. The size is v's measured size, so a scale on v is not applied.
        int[] loc = new int[2];
        getLocationInWindow(loc);
        int x = loc[0];
        int y = loc[1];
        v.getLocationInWindow(loc);
        int left = loc[0] - x;
        int top = loc[1] - y;
        r.set(left, top, left + v.getMeasuredWidth(), top + v.getMeasuredHeight());
    }

    /** The descendant's rect in this layer's coordinates, and the scale it is drawn at. */
    public float getDescendantRectRelativeToSelf(View descendant, Rect r) {
        float scale = 1.0f;
        float[] pt = {0, 0};
        View v = descendant;
        // Walks up from the descendant. At each step the accumulated point is scaled by the
        // current view's scale, then the view's position is added, minus its parent's scroll, plus
        // its translation. Example: a child at left 10 in a parent at left 100 with scale 0.5
        // gives pt 10, then 10 * 0.5 + 100 = 105, with a total scale of 0.5.
        while (v != this && v != null) {
            View parent = v.getParent() instanceof View ? (View) v.getParent() : null;
            int scrollX = parent == null ? 0 : parent.getScrollX();
            int scrollY = parent == null ? 0 : parent.getScrollY();
            pt[0] = pt[0] * v.getScaleX() + v.getLeft() - scrollX + v.getTranslationX();
            pt[1] = pt[1] * v.getScaleY() + v.getTop() - scrollY + v.getTranslationY();
            scale *= v.getScaleX();
            v = parent;
        }
        r.set(Math.round(pt[0]), Math.round(pt[1]),
                Math.round(pt[0] + scale * descendant.getMeasuredWidth()),
                Math.round(pt[1] + scale * descendant.getMeasuredHeight()));
        return scale;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Launcher launcher = (Launcher) getContext();
        // During a drag every event goes to onTouchEvent, so children receive none.
        if (dragMode) {
            return true;
        }
        Folder folder = launcher.getOpenFolder();
        // Only a down outside the open folder closes it, and that event is consumed so the
        // children never see the tap.
        if (folder != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Rect hit = new Rect();
            getDescendantRectRelativeToSelf(folder, hit);
            if (!hit.contains((int) ev.getX(), (int) ev.getY())) {
                launcher.closeFolder();
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private VelocityTracker velocityTracker;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragMode) {
            return super.onTouchEvent(ev);
        }
        Launcher launcher = (Launcher) getContext();
        // Obtained lazily on the first drag event and recycled on up or cancel, so each gesture
        // starts with a fresh tracker.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                launcher.onDragMove(x, y);
                break;
            case MotionEvent.ACTION_UP:
                // Units of 1000 give velocities in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                launcher.onDrop(x, y, velocityTracker.getXVelocity(), velocityTracker.getYVelocity());
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel is reported as a drop at (-1, -1) with zero velocity.
                launcher.onDrop(-1, -1, 0, 0);
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }

    void setAnimatedView(View view) {
        animatedView = view;
    }

    /** The view animateView is moving, or null. */
    public View getAnimatedView() {
        return animatedView;
    }

    /**
     * Moves a view from one rect to another in this layer, scaling and fading it, then runs
     * onComplete. A view not yet in this layer is moved into it for the flight.
     */
    public void animateView(final View view, final Rect from, final Rect to, final float finalAlpha,
                            final float finalScaleX, final float finalScaleY, int duration,
                            Interpolator motionInterpolator, final Interpolator alphaInterpolator,
                            final Runnable onComplete, int animationEndStyle, View anchorView) {
        // A view from elsewhere is detached first and then added at the start rect's size; only
        // translation positions it afterwards.
        if (view.getParent() != this) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(from.width(), from.height()));
        }
        animatedView = view;
        // Pivots at the top-left corner keep the scaled view's corner on the interpolated rect
        // corner.
        view.setPivotX(0);
        view.setPivotY(0);
        final float startAlpha = view.getAlpha();
        final float startScaleX = view.getScaleX();
        final float startScaleY = view.getScaleY();
        ValueAnimator anim = AnimatorHelper.animateFloats(0f, 1f);
        anim.setDuration(duration);
        anim.setInterpolator(motionInterpolator);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                // getAnimatedFraction is already shaped by the motion interpolator, so any alpha
                // interpolator is applied on top of it.
                float alphaFraction = alphaInterpolator == null ? fraction : alphaInterpolator.getInterpolation(fraction);
                // The view's own layout position is subtracted, so from and to are absolute layer
                // coordinates. Example: from.left 100, to.left 300, fraction 0.5 and view left 0
                // give translationX 200.
                view.setTranslationX(from.left + (to.left - from.left) * fraction - view.getLeft());
                view.setTranslationY(from.top + (to.top - from.top) * fraction - view.getTop());
                view.setScaleX(startScaleX + (finalScaleX - startScaleX) * fraction);
                view.setScaleY(startScaleY + (finalScaleY - startScaleY) * fraction);
                view.setAlpha(startAlpha + (finalAlpha - startAlpha) * alphaFraction);
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is removed only if it is still a child here. onComplete runs after
                // removal and cleanup.
                if (view.getParent() == DragLayer.this) {
                    removeView(view);
                }
                if (animatedView == view) {
                    animatedView = null;
                }
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        });
        anim.start();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this class's LayoutParams are accepted. Other params are converted below, keeping
        // only their width and height.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p.width, p.height);
    }

    /**
     * A child's place in the layer; an open folder is marked as the layer's overlay.
     */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public boolean isFolderOverlay;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
