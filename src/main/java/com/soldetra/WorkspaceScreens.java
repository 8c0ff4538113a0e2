package com.soldetra;

import android.net.Uri;

/**
 * Workspace Screens database class
 */
public final class WorkspaceScreens implements LauncherColumns {
    /**
     * The content:// style URL for this table
     */
    static final Uri CONTENT_URI = Uri.parse("content://" + LauncherProvider.sAuthorities.authority + "/workspaceScreens");
}
