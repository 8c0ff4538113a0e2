package com.midelor;

public final class ResourceIdSingle {
    /**
     * Fixed resource id that must match the packaged resources, or lookups resolve wrongly.
     */
    public static final int resourceId = 2131034141;
}
