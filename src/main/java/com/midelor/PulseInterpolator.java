/*
 * Pulse curve: rises to 1 by t=0.05, holds until 0.3, falls to 0 at 1.
 */
package com.midelor;

import android.animation.TimeInterpolator;

final class PulseInterpolator implements TimeInterpolator {
	public float getInterpolation(float t) {
		return t < 0.05f ? (t / 0.05f) : t < 0.3f ? 1.0f : ((1.0f - t) / 0.7f);
	}
}
