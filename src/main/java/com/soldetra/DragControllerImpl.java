/*
 * Maps drag control onto the launcher. Whether a drag is active follows launcher.state, and the
 * drag layer's drag mode is switched on only when that state is DRAGGING.
 */
package com.soldetra;

final class DragControllerImpl implements DragController {
    final Launcher launcher;

    DragControllerImpl(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final boolean isActive() {
        return this.launcher.state == LauncherStates.DRAGGING;
    }

    @Override
    public final boolean tryStart() {
        if (this.launcher.state != LauncherStates.DRAGGING) {
            return false;
        }
        this.launcher.dragLayer.setDragMode(true);
        return true;
    }

    @Override
    public final void stop() {
        // This does not check launcher.state, so it also clears drag mode after the state has
        // changed.
        this.launcher.dragLayer.setDragMode(false);
    }
}
