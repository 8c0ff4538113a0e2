/*
 * Three compile-time int constants, copied into callers at compile time, so a changed value only
 * takes effect once those callers are recompiled.
 */
package com.midelor;

public final class ResourceIdGroup {
    public static final int verticalSpinnerStyle = 2131558585;
    public static final int horizontalSpinnerStyle = 2131558596;
    public static final int guideDialogStyle = 2131558790;
}
