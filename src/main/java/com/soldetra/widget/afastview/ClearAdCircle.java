/*
 * Draws a grey full ring with a coloured arc over it, which starts at the top and sweeps clockwise
 * by progress degrees, plus the percentage in the centre. The arc is green below 180 degrees,
 * light yellow below 280 and orange from 280 up. Callers set a target with animateTo and then call
 * startAnimation. CircleUpdateListener feeds each animated value into setProgress and cancels the
 * animator at the target. CircleAnimatorListener stores the angle where the arc stopped in
 * previousProgress.
 */
package com.soldetra.widget.afastview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.soldetra.R;

/**
 * A ring that fills clockwise from the top and shows the filled part as a
 * percentage in its center; 360 degrees is 100%.
 */
public class ClearAdCircle extends View {

	private Paint paint;

	// Configurable parameters

	float progress = 0;
	/**
	 * Angle the arc held when the last animation was set up or stopped; startAnimation uses it
	 * when the target is zero.
	 */
	float previousProgress = 0;
	/**
	 * End angle of the current animation; CircleUpdateListener cancels the animator only when an
	 * animated value equals it exactly.
	 */
	float targetProgress = 0;
	private float strokeWidth = 20;
	private float radius;

	private float centerX;
	private float centerY;
	private RectF arcBounds;
	private Context context;

	private float textHalfWidth = 0;
	private float textSize = 70;
	private int textColor = 0xff757575;
    private float spacing = 0;

	private float outerRadius = 0;
	private float innerRadius = 0;
	private float inset = 0;
	
    //the bounds of the percentage text
    Rect textBounds = new Rect();
    /**
     * Text size in pixels for the percentage, applied on every draw. It comes from the view's
     * styled attributes with 25 as default, or is 20 when the view is built without attributes.
     */
    private int textSizePixels = 20;

    //animates the progress arc
    ValueAnimator animator;

	public ClearAdCircle(Context context) {
		super(context);
		this.context = context;
		initialize();
	}

	public ClearAdCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClearAdCircle);
        textSizePixels = a.getDimensionPixelSize(0, 25);
        a.recycle();
	}

	/**
	 * Sets up the paint and the progress animator.
	 */
	private void initialize() {
		// initialize Paint
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);

		strokeWidth = getResources().getDimension(R.dimen.afast_circle_boost);
		// The stroke is 1.5 times the dimension resource: 8 px becomes 12 px.
		strokeWidth = strokeWidth / 2 * 3;
		inset = getResources().getDimension(R.dimen.afast_circle_margin);
        textSize = getResources().getDimension(R.dimen.ewp_clearad_percent);
        textSize = 3*textSize;
		paint.setTextSize(textSize);
        textSize = textSize/4;
        // animateTo replaces this 0 to 270 range before use; the listeners are added once here and
        // stay for the animator's lifetime.
        animator = ValueAnimator.ofFloat(0, 270);
        animator.addUpdateListener(new CircleUpdateListener(this));
        animator.addListener(new CircleAnimatorListener(this));
        animator.setInterpolator(new LinearInterpolator());
	}

    public final void startAnimation() {
        animator.cancel();
        // The duration is 2000 ms per full turn of the target angle: a target of 270 gives
        // 2000*270/360 = 1500 ms. Only a zero target uses the distance from previousProgress
        // instead, so draining from 180 to 0 takes 1000 ms. The angle is cast to long before the
        // multiply, which drops fractional degrees.
        animator.setDuration((long) 2000 * (long) (targetProgress != 0 ? targetProgress : Math.abs(previousProgress - targetProgress)) / 360);
        animator.start();
    }

    public final void animateTo(float angle) {
        previousProgress = progress;
        targetProgress = angle;
        // From zero the arc just grows and to zero it just shrinks. Any other pair first drains to
        // zero and then fills to the target: 90 to 200 runs 90, 0, 200.
        if (previousProgress == 0) {
            animator.setFloatValues(0, targetProgress);
        } else if (targetProgress == 0) {
            animator.setFloatValues(previousProgress, 0);
        } else {
            animator.setFloatValues(previousProgress, 0, targetProgress);
        }
    }

    public final void setTextColor(int color) {
        this.textColor = color;
    }

    public final void addAnimationListener(Animator.AnimatorListener listener) {
        this.animator.addListener(listener);
    }

	/**
	 * Sets the filled angle in degrees and redraws.
	 */
	public final void setProgress(float progress) {
		this.progress = progress;
		invalidate();
	}

		// Draws the overlay
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The grey track is the full 360 degrees; the progress arc is then drawn on top with the
		// same bounds and stroke.
		paint.setColor(0x80cccccc);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		canvas.drawArc(arcBounds, -90, 360, false, paint);

		if (progress >= 280f) {
			paint.setColor(0xffffa800);
		} else if (progress >= 180f) {
			paint.setColor(0xffffe373);
		} else {
			paint.setColor(0xff31bf00);
		}
		canvas.drawArc(arcBounds, -90, progress, false, paint);
		paint.setColor(textColor);
		// Stroke width and style are reset here for the text and set again at the top of the next
		// draw.
		paint.setStrokeWidth(0);
		paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSizePixels);
		// Degrees become a percent in integer math: 270 degrees gives 270*10/36 = 75%, fractional
		// degrees are dropped first, and 360 gives 100.
		int percent = ((int) progress) * 10 / 36;
		String text = percent + "%";
        textHalfWidth = paint.measureText(text) / 2;
        paint.getTextBounds(text, 0, text.length() - 1, textBounds);
        // The text is centred across by half its measured width and dropped by half its bounds
        // height below the centre.
        canvas.drawText(text, centerX - textHalfWidth, centerY + textBounds.height() / 2, paint);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The radius fits the smaller half side, less the left padding and the inset. arcBounds
		// below follow the full width and height, so the ring is a circle only in a square view.
		int min = Math.min(w / 2, h / 2);
		radius = min - this.getPaddingLeft() - inset;

		outerRadius = radius;
		innerRadius = outerRadius - spacing - strokeWidth;
		// Finds out where to place the text
		centerX = getMeasuredWidth() / 2;
		centerY = getMeasuredHeight() / 2;
		// Each edge is pulled in by half the stroke, so the stroke's outer edge stays inside the
		// padding plus the inset.
		arcBounds = new RectF(this.getPaddingLeft() + inset + spacing / 2
				+ strokeWidth / 2, this.getPaddingTop() + inset + spacing / 2
				+ strokeWidth / 2, w - this.getPaddingRight() - inset
				- spacing / 2 - strokeWidth / 2, h - this.getPaddingBottom()
				- inset - spacing / 2 - strokeWidth / 2);
		super.onSizeChanged(w, h, oldw, oldh);
	}

}
