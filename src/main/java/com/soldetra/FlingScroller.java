/*
 * Computes scroll positions over time for two motions: a timed X scroll shaped by a viscous-fluid
 * curve or a set interpolator, and a fling. A fling's duration and distance follow from its start
 * speed, and its progress is read from spline tables built once in the static block. Callers start
 * a motion with startScroll or fling, then call computeScrollOffset each frame and read getCurrX
 * and getCurrY until it returns false.
 */
package com.soldetra;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.os.Build;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;

public final class FlingScroller {
	/**
	 * Position and time curves sampled at i/100 for i from 0 to 100; the static block fills
	 * entries 0 to 99 by bisection and sets entry 100 to 1.
	 */
	private static final float[] SPLINE_POSITION = new float[101];
	private static final float[] SPLINE_TIME = new float[101];
	
	private static final float INFLEXION = 0.35f;
	private static final float START_TENSION = 0.5f;
	private static final float END_TENSION = 1f;
	/**
	 * Inner control values of the cubic curve: P1 = 0.5 * 0.35 = 0.175 and P2 = 1 - 0.65 = 0.35.
	 */
	private static final float P1 = START_TENSION * INFLEXION;
	private static final float P2 = 1f - END_TENSION * (1f - INFLEXION);
	private static final int NB_SAMPLES = 100;
	private float mFlingFriction = ViewConfiguration.getScrollFriction();
	/**
	 * ln(0.78) / ln(0.9) is about 2.358; fling divides by it minus 1 (about 1.358) for the
	 * duration and uses the ratio of the two for the distance.
	 */
	private static float sDecelerationExponent = (float) (Math.log(0.78) / Math
			.log(0.9));
	
	private boolean mFinished;
	
	private TimeInterpolator mInterpolator = null;
	
	private int mMode;
	private int mStartX;
	private int mStartY;
	private int mFinalX;
	private int mFinalY;
	
	private int mMinX;
	private int mMaxX;
	
	private int mMinY;
	private int mMaxY;
	
	private int mCurrX;
	private int mCurrY;
	private long mStartTime;
	private int mDuration;
	/**
	 * Set only by startScroll; a duration of 0 makes it infinite, but computeScrollOffset then
	 * takes the elapsed branch and snaps to the end.
	 */
	private float mDurationReciprocal;
	private float mDeltaX;
	private float mDeltaY;
	private float mVelocity;
	private float mCurrVelocity;
	
	private int mSplineDistance;
	
	/**
	 * Density times 160, e.g. 320 at density 2; it scales both deceleration values.
	 */
	private final float mPhysicalCoeff;
	private float mDeceleration;
	private boolean mFlywheel;
	private float mDecelerationRate;
	
	private static float sInflexion;
    private static float sNormalization;
    
	static {
		float x_min = 0.0f;
		float y_min = 0.0f;
		float y_max;
		// x_min and y_min are not reset per sample: alpha grows with i and both curves rise
		// monotonically, so the previous solution stays a valid lower bound and shortens the
		// search.
		for (int i = 0; i < NB_SAMPLES; i++) {
			final float alpha = (float) i / NB_SAMPLES;
			
			float x_max = 1.0f;
			float x, tx, coef;
			// Bisects x until the P1/P2 time curve is within 1e-5 of alpha; the tension curve at
			// that x becomes SPLINE_POSITION[i], and the second loop does the reverse for
			// SPLINE_TIME.
			while (true) {
				x = x_min + (x_max - x_min) / 2.0f;
				coef = 3.0f * x * (1.0f - x);
				tx = coef * ((1.0f - x) * P1 + x * P2) + x * x * x;
				if (Math.abs(tx - alpha) < 1E-5)
					break;
				if (tx > alpha)
					x_max = x;
				else
					x_min = x;
			}
			SPLINE_POSITION[i] = coef * ((1.0f - x) * START_TENSION + x)
					+ x * x * x;
			
			y_max = 1.0f;
			float dy;
			while (true) {
				dy = y_min + (y_max - y_min) / 2.0f;
				coef = 3.0f * dy * (1.0f - dy);
				tx = coef * ((1.0f - dy) * START_TENSION + dy) + dy * dy * dy;
				if (Math.abs(tx - alpha) < 1E-5)
					break;
				if (tx > alpha)
					y_max = dy;
				else
					y_min = dy;
			}
			SPLINE_TIME[i] = coef * ((1.0f - dy) * P1 + dy * P2) + dy
					* dy * dy;
		}
		SPLINE_POSITION[NB_SAMPLES] = SPLINE_TIME[NB_SAMPLES] = 1.0f;
		
		// Strength of the viscous fluid effect
		sInflexion = 8;
        
        // Must be 1 before the next call, since viscousFluid multiplies by sNormalization and the
        // default 0 would make the divisor 0.
        sNormalization = 1.0f;

        // Normalize so that viscousFluid(1) == 1
        sNormalization = 1.0f / viscousFluid(1.0f);
	}
	
	public FlingScroller(Context context) {
		this(context, (byte)0);
	}
	
	@SuppressWarnings("unused")
	private FlingScroller(Context context, byte d) {
		this(context, context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.HONEYCOMB);
	}
	
	/**
	 * Create a scroller with the given "flywheel" behavior.
	 */
	private FlingScroller(Context context, boolean flywheel) {
		mFinished = true;		
		mPhysicalCoeff = context.getResources().getDisplayMetrics().density * 160.0f;
		mDeceleration = toPhysicalPixels(ViewConfiguration.getScrollFriction());
		mFlywheel = flywheel;
		mDecelerationRate = toPhysicalPixels(0.84f);
	}
	
	private float toPhysicalPixels(float velocity) {
		return (386.0878f * mPhysicalCoeff * velocity);
	}
	
	/**
	 * Natural log of 0.35 * |velocity| / (friction * rate); fling feeds it to exp for both
	 * duration and distance, so a zero velocity gives negative infinity and both become 0.
	 */
	private double getSplineDeceleration(float velocity) {
		return Math.log(INFLEXION * Math.abs(velocity)
				/ (mFlingFriction * mDecelerationRate));
	}
	
	/**
	 * Stretches x by 8: below 1 after scaling it follows x - (1 - e^-x), above it climbs from 1/e
	 * toward 1. For x = 0.1 the scaled 0.8 gives about 0.249; for x = 0.5 the scaled 4 gives about
	 * 0.969.
	 */
	private static float viscousFluid(float x) {
		x *= sInflexion;
        if (x < 1.0f) {
            x -= (1.0f - (float)Math.exp(-x));
        } else {
            float start = 0.36787945f;  // 1/e == exp(-1)
            x = 1.0f - (float)Math.exp(1.0f - x);
            x = start + x * (1.0f - start);
        }
        x *= sNormalization;
        return x;
	}
	
	/**
	 * Retargets a running motion without touching its start time or duration; both modes compute
	 * against the new target on the next step.
	 */
	public final void setFinalX(int newX) {
		mFinalX = newX;
		mDeltaX = mFinalX - mStartX;
		mFinished = false;
	}
	
	/**
	 * Start scrolling by providing a starting point, the distance to travel
	 * and the duration.
	 * 
	 * @param startX Starting horizontal scroll offset in pixels. Positive
	 *        numbers will scroll the content to the left.
	 * @param dx Horizontal distance to travel. Positive numbers will scroll the
	 *        content to the left.
	 * @param duration Duration of the scroll in milliseconds.
	 */
	public final void startScroll(int startX, int dx, int duration) {
		mMode = 0;
		mFinished = false;
		mDuration = duration;
		mStartTime = AnimationUtils.currentAnimationTimeMillis();
		mStartX = startX;
		mStartY = 0;
		mFinalX = startX + dx;
		mFinalY = 0;
		mDeltaX = dx;
		mDeltaY = 0;
		mDurationReciprocal = 1.0f / mDuration;
	}
	
	public final void fling(int startX, int startY, int velocityX, int velocityY) {
		
		// Flywheel carry-over: the current speed is mCurrVelocity for a fling, or, for a timed
		// scroll, mVelocity reduced by deceleration over the elapsed time, then split along the
		// old direction.
		if (mFlywheel && !mFinished) {
			float velocity = mMode == 1 ? mCurrVelocity : mVelocity
					- mDeceleration
					* (int) (AnimationUtils.currentAnimationTimeMillis() - mStartTime)
					/ 2000.0f;
			float totalDistance = (mFinalX - mStartX);
			float totalDy = mFinalY - mStartY;
			float totalDistanceSquareSum = (float) Math.hypot(
					totalDistance, totalDy);
			float accelX = totalDistance / totalDistanceSquareSum * velocity;
			float accelY = velocity * (totalDy / totalDistanceSquareSum);
			// The carried speed is added only when the new X velocity has the old X component's
			// sign and the old Y component is zero.
			if (Math.signum(velocityX) == Math.signum(accelX)
					&& Math.signum(0) == Math.signum(accelY)) {
				velocityX += accelX;
				velocityY = (int) accelY;
			}
		}
		
		mMode = 1;
		mFinished = false;
		
		float velocity = (float)Math.hypot(velocityX, velocityY);
        mVelocity = velocity;
        // Example with density 2 and friction 0.015: the rate is about 103780, so a 4000 px/s
        // fling has a log of about -0.106, a duration near 925 ms and a distance near 1295 px.
        mDuration = (int) (1000.0 * Math.exp(getSplineDeceleration(velocity)
                / (sDecelerationExponent - 1)));
        mStartTime = AnimationUtils.currentAnimationTimeMillis();
        mStartX = startX;
        mStartY = startY;

        // A zero speed would divide by zero, so both direction factors fall back to 1; the
        // distance is 0 then anyway.
        float coeffX = velocity == 0 ? 1.0f : velocityX / velocity;
        float coeffY = velocity == 0 ? 1.0f : velocityY / velocity;

        double totalDistance = Math.exp(getSplineDeceleration(velocity)
                    * (sDecelerationExponent / (sDecelerationExponent - 1.0))) * (mFlingFriction * mDecelerationRate);
        
        mSplineDistance = (int) (totalDistance * Math.signum(velocity));
        mMinX = Integer.MIN_VALUE;
        mMaxX = Integer.MAX_VALUE;
        // Y is pinned to 0..0, so mFinalY and every mCurrY of a fling end up 0 whatever startY is.
        mMinY = 0;
        mMaxY = 0;

        mFinalX = startX + (int) Math.round(coeffX * totalDistance);
        // Pin to mMinX <= mFinalX <= mMaxX
        mFinalX = Math.min(mFinalX, mMaxX);
        mFinalX = Math.max(mFinalX, mMinX);

        mFinalY = startY + (int) Math.round(coeffY * totalDistance);
        // Pin to mMinY <= mFinalY <= mMaxY
        mFinalY = Math.min(mFinalY, mMaxY);
        mFinalY = Math.max(mFinalY, mMinY);
	}
	
    public final void setInterpolator(TimeInterpolator interpolator) {
        mInterpolator = interpolator;
    }
    
	public final boolean isFinished() {
		return mFinished;
	}
	
	public final void forceFinished() {
		mFinished = true;
	}
	
	public final int getCurrX() {
		return mCurrX;
	}
	
	public final int getCurrY() {
		return mCurrY;
	}
	
	public final int getFinalX() {
		return mFinalX;
	}
	
	/**
	 * Returns false only when already finished; the call that reaches the end still returns true
	 * with the final position.
	 */
	public final boolean computeScrollOffset() {
		if (mFinished) {
			return false;
		}
		int timePassed = (int) (AnimationUtils.currentAnimationTimeMillis() - mStartTime);
		
		if (timePassed < mDuration) {
			switch (mMode) {
			case 0:
				float x = timePassed * mDurationReciprocal;
	            float coef = mInterpolator == null ? viscousFluid(x) : mInterpolator.getInterpolation(x);
	            mCurrX = mStartX + Math.round(coef * mDeltaX);
	            mCurrY = mStartY + Math.round(coef * mDeltaY);
				break;
				
			case 1:
				float t = (float) timePassed / mDuration;
				// t lies in [0, 1) here, so index is 0..99; e.g. t = 0.255 gives index 25 and a
				// position interpolated linearly between SPLINE_POSITION[25] and [26].
				int index = (int) (NB_SAMPLES * t);
				float distanceCoef = 1.0f;
				float velocityCoef = 0.0f;
				if (index < NB_SAMPLES) {
					float t_inf = (float) index / NB_SAMPLES;
					float t_sup = (float) (index + 1) / NB_SAMPLES;
					float d_inf = SPLINE_POSITION[index];
					float d_sup = SPLINE_POSITION[index + 1];
					velocityCoef = (d_sup - d_inf) / (t_sup - t_inf);
					distanceCoef = d_inf + (t - t_inf) * velocityCoef;
				}
                mCurrVelocity = velocityCoef * mSplineDistance / mDuration * 1000.0f;
                mCurrX = mStartX + Math.round(distanceCoef * (mFinalX - mStartX));
                // Pin to mMinX <= mCurrX <= mMaxX
                mCurrX = Math.min(mCurrX, mMaxX);
                mCurrX = Math.max(mCurrX, mMinX);

                mCurrY = mStartY + Math.round(distanceCoef * (mFinalY - mStartY));
                // Pin to mMinY <= mCurrY <= mMaxY
                mCurrY = Math.min(mCurrY, mMaxY);
                mCurrY = Math.max(mCurrY, mMinY);

                if (mCurrX == mFinalX && mCurrY == mFinalY) {
                    mFinished = true;
                }
				break;
			default:
				break;
			}
		} else {
			mCurrX = mFinalX;
			mCurrY = mFinalY;
			mFinished = true;
		}
		return true;
	}
    
    /**
     * Unlike forceFinished, jumps the current position to the target before finishing.
     */
    public final void abortAnimation() {
        mCurrX = mFinalX;
        mCurrY = mFinalY;
        mFinished = true;
    }
}
