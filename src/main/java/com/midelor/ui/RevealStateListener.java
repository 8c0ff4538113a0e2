/*
 * Marker type with no methods, stored by RevealBackgroundView's setter.
 */
package com.midelor.ui;

public interface RevealStateListener {
}
