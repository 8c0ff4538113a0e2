package com.soldetra;

/**
 * What the Launcher shows: the desktop, the app drawer, the widgets, an item being dragged, or the
 * desktop in edit mode (its pages shrunk, the overview panel shown).
 */
final class LauncherStates {
    static final int WORKSPACE = 0;
    static final int APPS = 1;
    static final int WIDGETS = 2;
    static final int APPS_SPRING_LOADED = 3;
    static final int DRAGGING = 4;
    static final int OVERVIEW = 5;
}
