package com.soldetra;

import android.content.ComponentName;

/**
 * The two actions a gesture can carry (the primary and the secondary one), each with the app,
 * shortcut and title that go with it. "null_string" marks an absent app or shortcut.
 */
public class GestureInfo {
    public int primaryAction;
    public String primaryApp;
    public String primaryShortcut;
    public CharSequence primaryTitle;
    public int secondaryAction;
    public String secondaryApp;
    public String secondaryShortcut;
    public CharSequence secondaryTitle;

    /** The widget a cover-widget action (14) of a slot shows: its component is kept as that slot's app. */
    public ComponentName getCoverWidget(boolean secondary) {
        String app = secondary ? secondaryApp : primaryApp;
        return (secondary ? secondaryAction : primaryAction) == 14 && app != null ? ComponentName.unflattenFromString(app) : null;
    }

    public void setPrimaryTitle(CharSequence title) {
        primaryTitle = title;
    }

    /** A built-in action has no title of its own: the action's name is shown. */
    public void setPrimaryTitleForAction(int action) {
        primaryTitle = null;
    }

    public void setSecondaryTitle(CharSequence title) {
        secondaryTitle = title;
    }

    public void setSecondaryTitleForAction(int action) {
        secondaryTitle = null;
    }
}
