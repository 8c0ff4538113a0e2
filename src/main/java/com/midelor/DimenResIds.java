/*
 * Four int constants, inlined at compile time into any code that reads them.
 */
package com.midelor;

public final class DimenResIds {
    public static final int largeDimen = 2131165197;
    public static final int extraDimen = 2131165208;
    public static final int mediumDimen = 2131165196;
    public static final int smallDimen = 2131165194;
}
