package com.soldetra;

/** What the desktop looks like in a state: its alpha and scale, and the search bar's alpha. */
final class WorkspaceStateTarget {
    final float workspaceAlpha;
    final float workspaceScale;
    final float searchBarAlpha;

    WorkspaceStateTarget(float workspaceAlpha, float workspaceScale, float searchBarAlpha) {
        this.workspaceAlpha = workspaceAlpha;
        this.workspaceScale = workspaceScale;
        this.searchBarAlpha = searchBarAlpha;
    }
}
