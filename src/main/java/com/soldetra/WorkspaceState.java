package com.soldetra;

/**
 * The desktop's states: shown (NORMAL), hidden under the drawer (NORMAL_HIDDEN), shrunk while an
 * item is dragged onto it (SPRING_LOADED), shrunk to edit pages (OVERVIEW), and hidden from there
 * under the widgets (OVERVIEW_HIDDEN).
 */
enum WorkspaceState {
    NORMAL(new WorkspaceStateTarget(1f, 1f, 1f)),
    NORMAL_HIDDEN(new WorkspaceStateTarget(0f, 1f, 0f)),
    SPRING_LOADED(new WorkspaceStateTarget(1f, 0.9f, 0f)),
    OVERVIEW(new WorkspaceStateTarget(1f, 0.7f, 0f)),
    OVERVIEW_HIDDEN(new WorkspaceStateTarget(0f, 0.7f, 0f));

    private final WorkspaceStateTarget target;

    WorkspaceState(WorkspaceStateTarget target) {
        this.target = target;
    }

    WorkspaceStateTarget getStateTarget() {
        return target;
    }
}
