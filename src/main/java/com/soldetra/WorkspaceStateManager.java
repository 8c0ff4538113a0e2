package com.soldetra;

import android.view.View;

/** Moves the desktop to a state's target: at once, or animated over a duration. */
final class WorkspaceStateManager {
    private final Launcher launcher;

    WorkspaceStateManager(Launcher launcher) {
        this.launcher = launcher;
    }

    void applyTarget(WorkspaceStateTarget target, int duration) {
        View workspace = launcher.getWorkspaceView();
        workspace.animate().cancel();
        if (duration <= 0) {
            workspace.setAlpha(target.workspaceAlpha);
            workspace.setScaleX(target.workspaceScale);
            workspace.setScaleY(target.workspaceScale);
        } else {
            workspace.animate().alpha(target.workspaceAlpha).scaleX(target.workspaceScale)
                    .scaleY(target.workspaceScale).setDuration(duration);
        }
        workspace.setVisibility(target.workspaceAlpha > 0f || duration > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
