/*
 * Contract for checking, starting and stopping a drag mode, where tryStart reports whether the
 * start took effect.
 */
package com.soldetra;

public interface DragController {
    boolean isActive();

    boolean tryStart();

    void stop();
}
