package com.midelor;

/**
 * Fixed resource ids that must match the packaged resources, or lookups resolve wrongly.
 */
public final class ResourceIdGroup {
    public static final int firstResId = 2131558585;
    public static final int secondResId = 2131558596;
    public static final int thirdResId = 2131558790;
}
