/*
 * Lets an object report whether it has already been handled.
 */
package com.soldetra;

public interface Interceptable {
    boolean isHandled();
}
