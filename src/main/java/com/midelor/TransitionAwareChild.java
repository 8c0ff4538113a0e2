package com.midelor;

/** A panel that the state transitions show and hide, told when one starts and when it has ended. */
public interface TransitionAwareChild {
    /** A transition is about to move the panel; toWorkspace when it is closing. */
    void setPrepared(boolean toWorkspace);

    /** The transition ended; toWorkspace when the panel closed. */
    void resetState(boolean toWorkspace);
}
