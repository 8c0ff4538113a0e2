package com.midelor;

/** Told when back is pressed while the keyboard is up; true consumes it. */
public interface OnBackKeyListener {
    boolean onBackKey();
}
