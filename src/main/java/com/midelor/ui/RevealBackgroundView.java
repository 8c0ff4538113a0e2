/*
 * The reveal and hide methods build three ObjectAnimators: one for the radius and one for each
 * center coordinate. All three share fillTime, mDelayTime and INTERPOLATOR, and the methods return
 * them without starting them, so the caller must start them. The animators reach the public
 * setCurrentRadius, setCenterX and setCenterY setters through their property names. Only the
 * radius setter invalidates, so each center move shows up on the next radius frame.
 * setToFinishedFrame jumps straight to the filled state.
 */
package com.midelor.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kk.midelor.swipesearch.SwipeSearchInterpolator;

/**
 * Draws a filled circle that grows or shrinks while its center moves, clipped to mRect. In
 * STATE_NOT_STARTED it draws normally, and in STATE_FINISHED it fills all of mRect.
 */
public class RevealBackgroundView extends FrameLayout {
    /**
     * A single shared instance is used by the radius and center animators of every view, so all
     * three curves match.
     */
    private static final SwipeSearchInterpolator INTERPOLATOR;
    public static final int STATE_FILL_STARTED = 1;
    public static final int STATE_FINISHED = 2;
    public static final int STATE_NOT_STARTED = 0;
    ObjectAnimator centerXAnimator;
    private int centerY;
    ObjectAnimator centerYAnimator;
    private int currentRadius;
    private Paint fillPaint;
    private RevealStateListener onStateChangeListener;
    ObjectAnimator revealAnimator;
    /**
     * This is in milliseconds. It and mDelayTime are read only when animators are built, so
     * setDuration and setDelay must be called before startFromLocation or hideFromLocation.
     */
    private int fillTime = 400;
    private int mDelayTime = 0;
    private int state = STATE_NOT_STARTED;
    /**
     * The value is -1 until an animation is built. In STATE_FILL_STARTED draw() paints nothing
     * once currentRadius equals it.
     */
    private int mEndRadius = -1;
    /**
     * This stays empty until setBackgroundDrawable copies the drawable's bounds; otherwise the
     * first draw() fills it in from the view size.
     */
    private Rect mRect = new Rect();
    // Made on first use: the View constructor applies a layout's background before the field
    // initializers run.
    private Rect mPaddingRect;
    private Path mPath = new Path();
    Canvas mCanvas = null;
    Bitmap mBitmap = null;
    private int centerX;

    static {
        INTERPOLATOR = new SwipeSearchInterpolator(100);
    }

    public RevealBackgroundView(Context context) {
        super(context);
        init();
    }

    public RevealBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RevealBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RevealBackgroundView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * This only records the value for draw(); the stored listener is not called here.
     */
    private void changeState(int state) {
        if (this.state != state) {
            this.state = state;
        }
    }

    /**
     * ViewGroups skip their own draw() when they have no background, so setWillNotDraw(false) is
     * needed for the circle to appear. The fill color defaults to white until setFillPaintColor is
     * called.
     */
    private void init() {
        if (this.mPaddingRect == null) {
            this.mPaddingRect = new Rect();
        }
        this.fillPaint = new Paint();
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setColor(Color.WHITE);
        setWillNotDraw(false);
    }

    /**
     * When mRect is still empty, it becomes the view's size less the background padding, and the
     * top also adds the view's top padding. For example, a 1080×1920 view with zero background
     * padding and a top padding of 48 gives (0, 48, 1080, 1920). Outside STATE_NOT_STARTED,
     * super.draw is not called, so the background and children are not drawn.
     */
    public void draw(Canvas canvas) {
        if (this.mRect.width() <= 0) {
            canvas.getClipBounds(this.mRect);
            this.mRect.left = this.mPaddingRect.left;
            this.mRect.right = getWidth() - this.mPaddingRect.right;
            this.mRect.top = getPaddingTop() + this.mPaddingRect.top;
            this.mRect.bottom = getHeight() - this.mPaddingRect.bottom;
        }
        if (this.state == STATE_NOT_STARTED) {
            super.draw(canvas);
        } else if (this.state == STATE_FINISHED) {
            canvas.drawRect(this.mRect.left, this.mRect.top, this.mRect.right, this.mRect.bottom, this.fillPaint);
        } else if (this.mEndRadius > this.currentRadius || this.mEndRadius < this.currentRadius) {
            canvas.clipRect(this.mRect);
            canvas.drawCircle(this.centerX, this.centerY, this.currentRadius, this.fillPaint);
        }
    }

    public ValueAnimator[] hideFromLocation(int[] location, int radius) {
        changeState(STATE_FILL_STARTED);
        // This is half the view diagonal, the distance from the center to a corner, so a centered
        // circle of this size covers the view. For example, 1080×1920 gives sqrt(540² + 960²) ≈
        // 1101.
        int startRadius = (int) Math.sqrt((Math.pow(getWidth(), 2.0d) / 4.0d) + (Math.pow(getHeight(), 2.0d) / 4.0d));
        this.mEndRadius = radius;
        // Hiding runs the reveal in reverse: the radius shrinks from covering the view to the
        // given radius while the center moves from the middle to location.
        this.revealAnimator = ObjectAnimator.ofInt(this, "currentRadius", new int[]{startRadius, radius}).setDuration(this.fillTime);
        this.revealAnimator.setInterpolator(INTERPOLATOR);
        this.revealAnimator.setDuration(this.fillTime);
        this.revealAnimator.setStartDelay(this.mDelayTime);
        this.centerXAnimator = ObjectAnimator.ofInt(this, "centerX", new int[]{getWidth() / 2, location[0]}).setDuration(this.fillTime);
        this.centerXAnimator.setDuration(this.fillTime);
        this.centerXAnimator.setInterpolator(INTERPOLATOR);
        this.centerXAnimator.setStartDelay(this.mDelayTime);
        this.centerYAnimator = ObjectAnimator.ofInt(this, "centerY", new int[]{getHeight() / 2, location[1]}).setDuration(this.fillTime);
        this.centerYAnimator.setDuration(this.fillTime);
        this.centerYAnimator.setInterpolator(INTERPOLATOR);
        this.centerYAnimator.setStartDelay(this.mDelayTime);
        return new ObjectAnimator[]{this.revealAnimator, this.centerXAnimator, this.centerYAnimator};
    }

    /**
     * background must be non-null. mRect takes a copy of its bounds, and if their width is 0,
     * draw() computes mRect itself.
     */
    public void setBackgroundDrawable(Drawable background) {
        // copyBounds returns a new Rect, so later changes to the drawable's bounds do not move
        // mRect. getPadding fills mPaddingRect, and draw() then subtracts that padding when it
        // derives mRect.
        this.mRect = background.copyBounds();
        if (this.mPaddingRect == null) {
            this.mPaddingRect = new Rect();
        }
        background.getPadding(this.mPaddingRect);
        super.setBackgroundDrawable(background);
    }

    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }

    /**
     * The center setters do not invalidate, so this call also repaints their latest values on the
     * same animation frame.
     */
    public void setCurrentRadius(int radius) {
        this.currentRadius = radius;
        invalidate();
    }

    public void setDelay(int delay) {
        this.mDelayTime = delay;
    }

    public void setDuration(int duration) {
        this.fillTime = duration;
    }

    public void setFillPaintAlpha(int alpha) {
        this.fillPaint.setAlpha(alpha);
    }

    public void setFillPaintColor(int color) {
        this.fillPaint.setColor(color);
    }

    public void setOnStateChangeListener(RevealStateListener listener) {
        this.onStateChangeListener = listener;
    }

    /**
     * This skips the animation. Animators that are already running are not cancelled here and keep
     * updating the fields, but draw() ignores them in STATE_FINISHED.
     */
    public void setToFinishedFrame() {
        changeState(STATE_FINISHED);
        invalidate();
    }

    public ValueAnimator[] startFromLocation(int[] location, int radius) {
        changeState(STATE_FILL_STARTED);
        return startFromLocationWithWH(location, radius, getWidth(), getHeight());
    }

    public ObjectAnimator[] startFromLocationWithWH(int[] location, int radius, int width, int height) {
        changeState(STATE_FILL_STARTED);
        // The end radius is half the diagonal of the given size, so a circle ending at (width/2,
        // height/2) reaches every corner of that area.
        this.mEndRadius = (int) Math.sqrt((Math.pow(width, 2.0d) / 4.0d) + (Math.pow(height, 2.0d) / 4.0d));
        this.revealAnimator = ObjectAnimator.ofInt(this, "currentRadius", new int[]{radius, this.mEndRadius}).setDuration(this.fillTime);
        this.revealAnimator.setInterpolator(INTERPOLATOR);
        this.revealAnimator.setDuration(this.fillTime);
        this.revealAnimator.setStartDelay(this.mDelayTime);
        // The fields are set at once, so the first frame, drawn before the center animators first
        // update, is centered at the touch point.
        this.centerX = location[0];
        this.centerY = location[1];
        this.centerXAnimator = ObjectAnimator.ofInt(this, "centerX", new int[]{location[0], width / 2}).setDuration(this.fillTime);
        this.centerXAnimator.setDuration(this.fillTime);
        this.centerXAnimator.setInterpolator(INTERPOLATOR);
        this.centerXAnimator.setStartDelay(this.mDelayTime);
        this.centerYAnimator = ObjectAnimator.ofInt(this, "centerY", new int[]{location[1], height / 2}).setDuration(this.fillTime);
        this.centerYAnimator.setDuration(this.fillTime);
        this.centerYAnimator.setInterpolator(INTERPOLATOR);
        this.centerYAnimator.setStartDelay(this.mDelayTime);
        return new ObjectAnimator[]{this.revealAnimator, this.centerXAnimator, this.centerYAnimator};
    }
}
