package com.midelor.user;

import android.os.Process;
import android.os.UserHandle;

/**
 * A user profile whose apps the launcher shows: wraps the platform's UserHandle.
 */
public final class UserProfile {
    public final UserHandle user;

    public UserProfile(UserHandle user) {
        this.user = user;
    }

    /** The profile this process runs in. */
    public static UserProfile current() {
        return new UserProfile(Process.myUserHandle());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UserProfile && user.equals(((UserProfile) o).user);
    }

    @Override
    public int hashCode() {
        return user.hashCode();
    }
}
