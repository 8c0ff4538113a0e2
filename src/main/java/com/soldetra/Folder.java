package com.soldetra;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midelor.BubbleTextView;

import java.util.ArrayList;

/**
 * An open folder: its title above its items. A tap on an item starts it; the Launcher closes the
 * folder on back or on a tap outside it.
 */
public class Folder extends LinearLayout implements FolderListener {
    FolderIcon folderIcon;
    FolderPagedView contentPane;
    private TextView folderName;
    private FolderInfo info;
    private Launcher launcher;
    private DragController dragController;

    public Folder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static Folder create(Launcher launcher, DragLayer dragLayer) {
        Folder folder = (Folder) LayoutInflater.from(launcher).inflate(R.layout.user_folder, dragLayer, false);
        folder.launcher = launcher;
        return folder;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentPane = (FolderPagedView) findViewById(R.id.folder_content);
        folderName = (TextView) findViewById(R.id.folder_name);
    }

    void setDragController(DragController dragController) {
        this.dragController = dragController;
    }

    void bind(FolderInfo info) {
        this.info = info;
        info.addListener(this);
        folderName.setText(info.title);
        contentPane.removeAllViews();
        for (ShortcutInfo item : info.items) {
            createAndAddViewForItem(item);
        }
    }

    private View createAndAddViewForItem(ShortcutInfo item) {
        BubbleTextView view = (BubbleTextView) LayoutInflater.from(getContext())
                .inflate(R.layout.app_icon, contentPane, false);
        view.applyFromShortcutInfo(item, launcher.iconCache, info.id);
        view.setOnClickListener(launcher);
        view.setOnLongClickListener(launcher);
        contentPane.addView(view);
        return view;
    }

    ArrayList<View> getItemViews() {
        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < contentPane.getChildCount(); i++) {
            views.add(contentPane.getChildAt(i));
        }
        return views;
    }

    View getViewForItem(ShortcutInfo item) {
        for (int i = 0; i < contentPane.getChildCount(); i++) {
            if (contentPane.getChildAt(i).getTag() == item) {
                return contentPane.getChildAt(i);
            }
        }
        return null;
    }

    /** Whether a drag from this folder is still under way, so that it takes no drop. */
    boolean isBusy() {
        return dragController != null && dragController.isActive() && info.isOpen;
    }

    /** Shows the items the folder holds now, before more are dropped in. */
    void prepareToReceive() {
        if (contentPane.getItemCount() != info.items.size()) {
            bind(info);
        }
    }

    /** An item dropped in is stored as the folder's. */
    @Override
    public void onItemAdded(ShortcutInfo item) {
        LauncherModel.moveItemInDatabase(getContext(), item, (int) info.id, 0, info.items.indexOf(item), 0);
        createAndAddViewForItem(item);
    }

    @Override
    public void onItemRemoved(ShortcutInfo item) {
        View view = getViewForItem(item);
        if (view != null) {
            contentPane.removeView(view);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        folderName.setText(title);
    }

    @Override
    public void onDataChanged() {
        bind(info);
    }
}
