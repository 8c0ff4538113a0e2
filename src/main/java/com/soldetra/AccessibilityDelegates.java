/*
 * Holds a single View.AccessibilityDelegate, created eagerly with the class, so every caller of
 * getInstance().getDelegate() receives the same delegate object and getInstance needs no locking.
 */
package com.soldetra;

import android.view.View;

/**
 * The accessibility delegate the launcher's desktop items share.
 */
final class AccessibilityDelegates {
    private static final AccessibilityDelegates instance = new AccessibilityDelegates();
    private final View.AccessibilityDelegate delegate = new View.AccessibilityDelegate();

    static AccessibilityDelegates getInstance() {
        return instance;
    }

    View.AccessibilityDelegate getDelegate() {
        return delegate;
    }
}
