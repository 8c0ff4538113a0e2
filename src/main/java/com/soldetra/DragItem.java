package com.soldetra;

/**
 * What is being dragged: the item, the view that follows the finger, and what to run when the
 * drop has landed.
 */
public final class DragItem {
    public Object dragInfo;
    public WorkspaceItemView dragView;
    public Runnable onComplete;
    public int x;
    public int y;
}
