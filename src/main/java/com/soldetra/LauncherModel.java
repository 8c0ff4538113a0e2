/*
 * Holds the desktop, read from the favorites and workspaceScreens tables, in static maps and
 * lists, along with the installed-app list, and posts the Launcher's bind, add, remove and update
 * work to its handler. initialize must be called with the Launcher first, because startLoader and
 * onReceive do nothing without it. startLoader reloads everything, filters out hidden apps and
 * binds. The static add, move and delete methods write each change to the provider and mirror it
 * in the same static collections. As a broadcast receiver, onReceive keeps the app list and stored
 * shortcuts in step with package installs, removals and changes.
 */
package com.soldetra;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;

import com.midelor.user.UserProfile;
import com.soldetra.settings.LauncherPrefs;
import com.soldetra.util.IconColumns;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Loads the desktop from the favorites provider and the installed apps from the package manager,
 * hands them to the Launcher, and keeps both up to date as packages come, change and go.
 */
public class LauncherModel extends BroadcastReceiver {
    /**
     * Every item loaded or added, keyed by its row id, including the items inside folders.
     */
    static final HashMap<Long, ItemInfo> sBgItemsIdMap = new HashMap<>();
    /**
     * Folders by id; this is how folder children find their parent and how removed shortcuts are
     * taken out of their folder.
     */
    static final HashMap<Long, FolderInfo> sBgFolders = new HashMap<>();
    /**
     * Only the items placed directly on the desktop or in the hotseat; folder children are not
     * kept here.
     */
    static final ArrayList<ItemInfo> sBgWorkspaceItems = new ArrayList<>();
    /**
     * Desktop page ids: first the pages ranked in workspaceScreens, then any extra screens that
     * items use.
     */
    static final ArrayList<Long> sBgWorkspaceScreens = new ArrayList<>();
    /**
     * Action of the broadcast that onHiddenAppsChanged sends within this package.
     */
    static final String ACTION_HIDE_APPS_CHANGE = "com.soldetra.ACTION_HIDE_APPS_CHANGE";
    /** The apps the user hid: neither the drawer nor the desktop shows them. */
    static HashSet<ComponentName> sHiddenComponents = new HashSet<>();

    public final AllAppsList allAppsList;
    /**
     * Weak, so this process-wide model does not keep a Launcher alive; once it is collected,
     * startLoader and onReceive return at once.
     */
    private WeakReference<Launcher> callbacks;

    LauncherModel(LauncherAppState app) {
        this.allAppsList = new AllAppsList(app.getIconCache());
    }

    void initialize(Launcher launcher) {
        callbacks = new WeakReference<>(launcher);
    }

    /**
     * Compares the trimmed titles with the locale collator and breaks ties by component name, so
     * the order is total; a null title compares as the text "null".
     */
    public static Comparator getAppNameComparator() {
        final Collator collator = Collator.getInstance();
        return new Comparator<com.midelor.ItemInfo>() {
            @Override
            public int compare(com.midelor.ItemInfo a, com.midelor.ItemInfo b) {
                int result = collator.compare(String.valueOf(a.title).trim(), String.valueOf(b.title).trim());
                return result != 0 ? result : a.componentName.compareTo(b.componentName);
            }
        };
    }

    public static FolderInfo getFolderInfo(long id) {
        return sBgFolders.get(id);
    }

    /** The components of a list stored as "package/class;package/class;". */
    static HashSet<ComponentName> parseComponents(String apps) {
        HashSet<ComponentName> components = new HashSet<>();
        // A null list gives an empty set; split drops trailing empty parts, and a part that
        // unflattenFromString cannot read gives null and is skipped.
        for (String part : apps == null ? new String[0] : apps.split(";")) {
            ComponentName cn = ComponentName.unflattenFromString(part.trim());
            if (cn != null) {
                components.add(cn);
            }
        }
        return components;
    }

    /**
     * The hidden apps changed: tells the Launcher which apps to take off the screen and which to
     * show again.
     */
    public static void onHiddenAppsChanged(Context context, String apps) {
        // Diffs the new set against the old one: with old {A, B} and new {B, C}, C goes to
        // toRemove and A goes to toRecover, while B is unchanged and sent in neither list.
        HashSet<ComponentName> hidden = parseComponents(apps);
        ArrayList<ComponentName> toRemove = new ArrayList<>();
        ArrayList<ComponentName> toRecover = new ArrayList<>();
        for (ComponentName cn : hidden) {
            if (!sHiddenComponents.contains(cn)) {
                toRemove.add(cn);
            }
        }
        for (ComponentName cn : sHiddenComponents) {
            if (!hidden.contains(cn)) {
                toRecover.add(cn);
            }
        }
        // From here on isHidden checks against the new set.
        sHiddenComponents = hidden;
        // setPackage limits delivery to this app's own receivers.
        Intent intent = new Intent(ACTION_HIDE_APPS_CHANGE).setPackage(context.getPackageName());
        intent.putParcelableArrayListExtra("extra_hide_workspace_recover_items", toRecover);
        intent.putParcelableArrayListExtra("extra_hide_workspace_remove_items", toRemove);
        context.sendBroadcast(intent);
    }

    static boolean isHidden(ItemInfo item) {
        // An app entry is matched by its componentName, and a shortcut by its intent's explicit
        // component. Folders, other items and shortcuts with no component are never treated as
        // hidden.
        ComponentName cn = item instanceof com.midelor.ItemInfo ? ((com.midelor.ItemInfo) item).componentName
                : item instanceof ShortcutInfo && ((ShortcutInfo) item).intent != null
                ? ((ShortcutInfo) item).intent.getComponent() : null;
        return cn != null && sHiddenComponents.contains(cn);
    }

    /** Loads the desktop and the apps, then binds both to the Launcher. */
    void startLoader() {
        Launcher launcher = callbacks == null ? null : callbacks.get();
        if (launcher == null) {
            return;
        }
        // The hidden list is read again from preferences on every load.
        sHiddenComponents = parseComponents(LauncherPrefs.getHiddenApps(launcher));
        loadWorkspace(launcher);
        // The app list is emptied and refilled on each load, then sorted by title.
        allAppsList.data.clear();
        allAppsList.addPackage(launcher, null);
        Collections.sort(allAppsList.data, getAppNameComparator());

        // Copies are bound, so later changes to the static collections do not alter what the
        // Launcher was given.
        launcher.bindScreens(new ArrayList<>(sBgWorkspaceScreens));
        ArrayList<ItemInfo> items = new ArrayList<>(sBgWorkspaceItems);
        // Hidden items are dropped only from this copy; sBgWorkspaceItems keeps them so they can
        // come back when unhidden.
        items.removeIf(LauncherModel::isHidden);
        for (FolderInfo folder : sBgFolders.values()) {
            if (folder.items.removeIf(LauncherModel::isHidden) && folder.isRemoved()) {
                // emptied only by hiding: not shown, but kept with its rows until its apps show again
                items.remove(folder);
            }
        }
        ArrayList<com.midelor.ItemInfo> apps = new ArrayList<>(allAppsList.data);
        apps.removeIf(LauncherModel::isHidden);
        // Both runnables are posted to the same handler, so the desktop items are applied before
        // the apps and folders are bound.
        launcher.handler.post(new ApplyItemsRunnable(launcher, items, 0, items.size(), false));
        launcher.handler.post(new BindAppsRunnable(launcher, apps,
                new ArrayList<>(sBgFolders.values()), UserProfile.current()));
    }

    private void loadWorkspace(Context context) {
        // All four static collections are cleared before reading, so a reload replaces the
        // previous state instead of adding to it.
        sBgItemsIdMap.clear();
        sBgFolders.clear();
        sBgWorkspaceItems.clear();
        sBgWorkspaceScreens.clear();
        ContentResolver cr = context.getContentResolver();
        try (Cursor c = cr.query(WorkspaceScreens.CONTENT_URI, null, null, null, LauncherProvider.SCREEN_RANK)) {
            while (c != null && c.moveToNext()) {
                sBgWorkspaceScreens.add(c.getLong(c.getColumnIndexOrThrow(LauncherColumns._ID)));
            }
        }
        // The number of pages with a rank; pages appended after this index come only from item
        // rows.
        int ranked = sBgWorkspaceScreens.size();
        ArrayList<ShortcutInfo> inFolders = new ArrayList<>();
        try (Cursor c = cr.query(Favorites.CONTENT_URI, null, null, null, null)) {
            IconColumns iconColumns = new IconColumns(c);
            while (c.moveToNext()) {
                int itemType = c.getInt(c.getColumnIndexOrThrow(Favorites.ITEM_TYPE));
                ItemInfo item;
                if (itemType == Favorites.ITEM_TYPE_FOLDER) {
                    item = new FolderInfo();
                } else if (itemType == Favorites.ITEM_TYPE_APPLICATION || itemType == Favorites.ITEM_TYPE_SHORTCUT) {
                    ShortcutInfo shortcut = new ShortcutInfo();
                    try {
                        // A row with no intent string or an unparseable one is skipped, so it is
                        // neither shown nor kept in the id map.
                        shortcut.intent = Intent.parseUri(c.getString(c.getColumnIndexOrThrow(Favorites.INTENT)), 0);
                    } catch (URISyntaxException | NullPointerException e) {
                        continue;
                    }
                    Bitmap icon = iconColumns.loadIcon(c, shortcut, context);
                    if (icon != null) {
                        shortcut.setIcon(icon);
                    }
                    item = shortcut;
                } else if (itemType == Favorites.ITEM_TYPE_MEMORY_BOOST) {
                    item = new ItemInfo();
                } else {
                    // Rows of any other item type are ignored.
                    continue;
                }
                item.id = c.getLong(c.getColumnIndexOrThrow(Favorites._ID));
                item.itemType = itemType;
                item.title = c.getString(c.getColumnIndexOrThrow(Favorites.TITLE));
                item.container = c.getInt(c.getColumnIndexOrThrow(Favorites.CONTAINER));
                item.screen = c.getInt(c.getColumnIndexOrThrow(Favorites.SCREEN));
                item.cellX = c.getInt(c.getColumnIndexOrThrow(Favorites.CELLX));
                item.cellY = c.getInt(c.getColumnIndexOrThrow(Favorites.CELLY));
                item.spanX = c.getInt(c.getColumnIndexOrThrow(Favorites.SPANX));
                item.spanY = c.getInt(c.getColumnIndexOrThrow(Favorites.SPANY));
                sBgItemsIdMap.put(item.id, item);
                if (item instanceof FolderInfo) {
                    sBgFolders.put(item.id, (FolderInfo) item);
                }
                if (item.container == Favorites.CONTAINER_DESKTOP || item.container == Favorites.CONTAINER_HOTSEAT) {
                    sBgWorkspaceItems.add(item);
                    // A desktop page that no rank lists is appended: with ranked pages [3, 1], an
                    // item on screen 7 makes the list [3, 1, 7].
                    if (item.container == Favorites.CONTAINER_DESKTOP && !sBgWorkspaceScreens.contains((long) item.screen)) {
                        sBgWorkspaceScreens.add((long) item.screen);
                    }
                } else {
                    // Any other container is taken to be a folder id. Children are attached after
                    // the loop, because a folder row may come after the rows of its items.
                    inFolders.add((ShortcutInfo) item);
                }
            }
        }
        for (ShortcutInfo item : inFolders) {
            FolderInfo folder = sBgFolders.get((long) item.container);
            // A child whose folder was not loaded stays in the id map but is shown nowhere.
            if (folder != null) {
                folder.add(item);
            }
        }
        // pages the workspaceScreens table does not rank follow it in screen order
        Collections.sort(sBgWorkspaceScreens.subList(ranked, sBgWorkspaceScreens.size()));
        if (sBgWorkspaceScreens.isEmpty()) {
            // An empty desktop still gets a page with id 0 to bind.
            sBgWorkspaceScreens.add(0L);
        }
    }

    /** Stores a new item at the given place, giving it its id. */
    static void addItemToDatabase(Context context, ItemInfo item, int container, int screen, int cellX, int cellY) {
        // The place is set before onAddToDatabase so that the inserted values carry it.
        item.container = container;
        item.screen = screen;
        item.cellX = cellX;
        item.cellY = cellY;
        ContentValues values = new ContentValues();
        item.onAddToDatabase(values);
        Uri uri = context.getContentResolver().insert(Favorites.CONTENT_URI, values);
        // The provider answers with the table uri plus the new row id, so the last segment is the
        // id. A folder's own item list is not changed here.
        item.id = Long.parseLong(uri.getLastPathSegment());
        sBgItemsIdMap.put(item.id, item);
        if (item instanceof FolderInfo) {
            sBgFolders.put(item.id, (FolderInfo) item);
        }
        if (container == Favorites.CONTAINER_DESKTOP || container == Favorites.CONTAINER_HOTSEAT) {
            sBgWorkspaceItems.add(item);
        }
    }

    /** Stores an item's new place; one not stored yet is added. */
    static void moveItemInDatabase(Context context, ItemInfo item, int container, int screen, int cellX, int cellY) {
        // An id below zero is treated as never stored, so the item is inserted instead of updated.
        if (item.id < 0) {
            addItemToDatabase(context, item, container, screen, cellX, cellY);
            return;
        }
        // The item is taken out of the workspace list first and added back only for the desktop or
        // hotseat, so a move into a folder drops it from that list; a re-added item goes to the
        // end.
        sBgWorkspaceItems.remove(item);
        item.container = container;
        item.screen = screen;
        item.cellX = cellX;
        item.cellY = cellY;
        if (container == Favorites.CONTAINER_DESKTOP || container == Favorites.CONTAINER_HOTSEAT) {
            sBgWorkspaceItems.add(item);
        }
        ContentValues values = new ContentValues();
        item.onAddToDatabase(values);
        // A row uri makes the provider update only the row whose _id equals item.id.
        context.getContentResolver().update(Favorites.getContentUri(item.id), values, null, null);
    }

    /** Deletes an item, and a folder's items with it. */
    static void deleteItem(Context context, ItemInfo item) {
        ContentResolver cr = context.getContentResolver();
        cr.delete(Favorites.getContentUri(item.id), null, null);
        // The row is deleted before the in-memory maps and lists are updated.
        sBgItemsIdMap.remove(item.id);
        sBgWorkspaceItems.remove(item);
        if (item instanceof FolderInfo) {
            sBgFolders.remove(item.id);
            // A folder's children are deleted by their container column, and their ids are dropped
            // from the map as well.
            cr.delete(Favorites.CONTENT_URI, Favorites.CONTAINER + "=?", new String[] {String.valueOf(item.id)});
            for (ShortcutInfo child : ((FolderInfo) item).items) {
                sBgItemsIdMap.remove(child.id);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Launcher launcher = callbacks == null ? null : callbacks.get();
        Uri data = intent.getData();
        if (launcher == null || data == null) {
            return;
        }
        String packageName = data.getSchemeSpecificPart();
        // During an app update, the removed and added broadcasts carry EXTRA_REPLACING. A
        // replacing removal matches no branch and does nothing, and a replacing add reaches the
        // last branch and updates the package in place.
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        String action = intent.getAction();
        if (Intent.ACTION_PACKAGE_ADDED.equals(action) && !replacing) {
            // Newly added apps are posted to the Launcher only when the package produced at least
            // one.
            ArrayList<com.midelor.ItemInfo> added = allAppsList.addPackage(context, packageName);
            Collections.sort(allAppsList.data, getAppNameComparator());
            if (!added.isEmpty()) {
                launcher.handler.post(new AddItemsRunnable(launcher, added));
            }
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action) && !replacing) {
            // The removed list starts with the package's apps from the drawer. The map is copied
            // because deleteItem removes entries from it during the loop.
            ArrayList<ItemInfo> removed = new ArrayList<ItemInfo>(allAppsList.removePackage(packageName));
            for (ItemInfo item : new ArrayList<>(sBgItemsIdMap.values())) {
                if (item instanceof ShortcutInfo && isOfPackage((ShortcutInfo) item, packageName)) {
                    removed.add(item);
                    deleteItem(context, item);
                    // A shortcut inside a folder is also taken out of that folder's list, so the
                    // folder shows it no more.
                    FolderInfo folder = sBgFolders.get((long) item.container);
                    if (folder != null) {
                        folder.remove((ShortcutInfo) item);
                    }
                }
            }
            launcher.handler.post(new RemoveItemsRunnable(launcher, removed));
        } else if (Intent.ACTION_PACKAGE_CHANGED.equals(action) || Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            allAppsList.updatePackage(context, packageName);
            Collections.sort(allAppsList.data, getAppNameComparator());
            HashSet<String> packages = new HashSet<>();
            packages.add(packageName);
            launcher.handler.post(new UpdatePackagesRunnable(launcher, packages));
        }
    }

    static boolean isOfPackage(ShortcutInfo shortcut, String packageName) {
        // A shortcut with no intent or no explicit component never belongs to a package.
        return shortcut.intent != null && shortcut.intent.getComponent() != null
                && packageName.equals(shortcut.intent.getComponent().getPackageName());
    }
}
