/*
 * One compile-time int constant, inlined into any code that reads it.
 */
package com.midelor;

public final class ResourceIdSingle {
    public static final int guideAnimation = 2131034141;
}
