/*
 * Contract for an object that reports whether it is currently enabled.
 */
package com.midelor;

public interface Checkable {

	boolean isEnabled();
}
