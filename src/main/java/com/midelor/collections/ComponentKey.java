/*
 * Pairs a component name with a user profile so the pair can key hash-based collections; equals
 * compares both parts, and since both fields are final, the hash is computed once in the
 * constructor.
 */
package com.midelor.collections;

import android.content.ComponentName;

import com.midelor.user.UserProfile;

import java.util.Arrays;

/**
 * Represents a unique key to identify a component.
 */
public class ComponentKey {

    public final ComponentName componentName;
    public final UserProfile userProfile;
    private final int hash;

    public ComponentKey(final ComponentName componentName, final UserProfile userProfile) {
        assert componentName != null;
        assert userProfile != null;
        this.componentName = componentName;
        this.userProfile = userProfile;
        // Arrays.hashCode combines the two hashes in order, matching the two fields that equals
        // compares.
        hash = Arrays.hashCode(new Object[]{componentName, userProfile});
    }

    @Override
    public boolean equals(final Object o) {
        final ComponentKey other = (ComponentKey) o;
        return other.componentName.equals(componentName) && other.userProfile.equals(userProfile);
    }

    @Override
    public int hashCode() {
        return hash;
    }
}
