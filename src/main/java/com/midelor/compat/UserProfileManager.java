/*
 * Turns the system's user handles into UserProfile objects. When the UserManager is unavailable or
 * reports no profiles, it falls back to the current profile alone.
 */
package com.midelor.compat;

import android.content.Context;
import android.os.UserHandle;
import android.os.UserManager;

import com.midelor.user.UserProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user profiles on the device.
 */
public final class UserProfileManager {
    private final UserManager userManager;

    private UserProfileManager(Context context) {
        userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
    }

    public static UserProfileManager getInstance(Context context) {
        return new UserProfileManager(context.getApplicationContext());
    }

    public List getUserProfiles() {
        List<UserProfile> profiles = new ArrayList<>();
        // In either case the returned list holds at least one profile, so callers can iterate it
        // without checking for empty.
        List<UserHandle> users = userManager == null ? null : userManager.getUserProfiles();
        if (users == null || users.isEmpty()) {
            profiles.add(UserProfile.current());
        } else {
            for (UserHandle user : users) {
                profiles.add(new UserProfile(user));
            }
        }
        return profiles;
    }
}
