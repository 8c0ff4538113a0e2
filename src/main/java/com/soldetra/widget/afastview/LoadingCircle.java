/*
 * Draws a near-white filled disc with a faint full ring, then a coloured arc sweeping clockwise
 * from the top by progress degrees, plus the percentage in the centre. The arc is green below 180
 * degrees, orange below 280 and red from 280 up. animateTo always sets the animator to run
 * previous, 0, target, and startAnimation runs it for 3000 ms per full turn of the target.
 * CircleAnimatorUpdateListener receives the animated values.
 */
package com.soldetra.widget.afastview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.soldetra.R;

/**
 * A filled disc with a ring that fills clockwise from the top and shows the
 * filled part as a percentage in its center; 360 degrees is 100%.
 */
public class LoadingCircle extends View {

	private Paint paint;

	// Configurable parameters

	private float progress = 0;
	/**
	 * Set only by animateTo; getProgress returns it in place of progress when it is non-zero.
	 */
	private float previousProgress = 0;
	/**
	 * End angle of the animation; startAnimation replaces zero or negative values with 180.
	 */
	float targetProgress = 0;
	private float strokeWidth = 10;
	private float radius;

	private float centerX;
	private float centerY;
	private RectF arcBounds;
	private Context context;

	private float textHalfWidth = 0;
	private float textOffsetY = 20;
	/**
	 * Inset of the ring from the padded edge, read from a dimension resource.
	 */
	private float borderWidth = 3;

	private float outerRadius = 0;
	private float innerRadius = 0;

	//animates the progress arc
	ValueAnimator animator;

	public LoadingCircle(Context context) {
		super(context);
		this.context = context;
		initialize();
	}

	public LoadingCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
		this.context = context;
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
		strokeWidth = strokeWidth / 2 * 3;
		borderWidth = getResources().getDimension(R.dimen.afast_border_margin);
		textOffsetY = getResources().getDimension(R.dimen.ewp_clearad_percent);
		paint.setTextSize(textOffsetY);
		// Half the text size is kept here and later moves the text baseline below the centre.
		textOffsetY = textOffsetY/2;

		animator = ValueAnimator.ofFloat(0, 270);
		animator.addUpdateListener(new CircleAnimatorUpdateListener(this));
		animator.setInterpolator(new LinearInterpolator());
	}

    public final void startAnimation() {
        // A zero or negative target falls back to 180. After animateTo(0), startAnimation still
        // plays previous, 0, 0 but lasts 1500 ms, and targetProgress now reads 180.
        if(targetProgress<=0){
            targetProgress = 180;
        }
        animator.cancel();
        // Only the target sets the duration: 90 degrees gives 3000*90/360 = 750 ms, even though
        // the arc drains from the previous angle first.
        animator.setDuration((long)3000*(long)targetProgress/360);
        animator.start();
    }

    public final void animateTo(float angle) {
        previousProgress = progress;
        targetProgress = angle;
		// The arc always drains to zero first; starting from 0 that first leg has no length.
		animator.setFloatValues(previousProgress, 0, targetProgress);
    }

	public final void addAnimationListener(Animator.AnimatorListener listener){
		animator.addListener(listener);
	}

	public final float getProgress(){
		// Returns the angle held before the latest animateTo when it is non-zero, or else the live
		// progress.
		return previousProgress == 0 ? progress : previousProgress;
	}

	/**
	 * Sets the filled angle in degrees and redraws.
	 */
	public final void setProgress(float val) {
		this.progress = val;
		invalidate();
	}

		// Draws the overlay
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(0xeeffffff);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		// The disc fills the full outer radius under the ring.
		canvas.drawCircle(centerX, centerY, outerRadius, paint);

		paint.setColor(0x22000000);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		canvas.drawArc(arcBounds, -90, 360, false, paint);
		if (progress >= 280f) {
			paint.setColor(0xffff7366);
		} else if (progress >= 180f) {
			paint.setColor(0xffffa800);
		} else {
			paint.setColor(0xff31bf00);
		}
		canvas.drawArc(arcBounds, -90, progress, false, paint);
		paint.setStrokeWidth(0);
		paint.setStyle(Paint.Style.FILL);
		// Same integer conversion as in ClearAdCircle: 180 degrees gives 180*10/36 = 50%.
		int percent = ((int) progress) * 10 / 36;

		String text = percent + "%";

		textHalfWidth = paint.measureText(text) / 2;
		// The baseline sits textOffsetY below the centre, raised by half of a dimension resource
		// given by its numeric id.
		canvas.drawText(text, centerX - textHalfWidth, centerY + textOffsetY - context.getResources().getDimensionPixelOffset(2131427761) / 2, paint);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		int min = Math.min(w / 2, h / 2);
		// The disc radius is the smaller half side less the left padding only, and outerRadius
		// passes it to onDraw.
		radius = min - this.getPaddingLeft();

		outerRadius = radius;
		innerRadius = outerRadius - borderWidth - strokeWidth;
		// Finds out where to place the text
		centerX = getMeasuredWidth() / 2;
		centerY = getMeasuredHeight() / 2;
		// Each edge is pulled in by half the border and half the stroke, so the stroke's outer
		// edge lies half a border inside the padding.
		arcBounds = new RectF(this.getPaddingLeft() + borderWidth / 2
				+ strokeWidth / 2, this.getPaddingTop() + borderWidth / 2
				+ strokeWidth / 2, w - this.getPaddingRight() - borderWidth / 2
				- strokeWidth / 2, h - this.getPaddingBottom() - borderWidth / 2
				- strokeWidth / 2);
		super.onSizeChanged(w, h, oldw, oldh);
	}

}
