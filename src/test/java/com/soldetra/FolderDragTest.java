/*
 * Drives the Launcher's drag and folder handling on a Robolectric main looper, starting every test
 * from the desktop that LauncherHost stores, where page 0 holds Mail at cell (0,0), Camera at
 * (1,0) and the Tools folder at (2,0). The helpers turn a cell or a point into touch events on the
 * drag layer: drag finds a cell's centre, drop long-presses a view to start a drag, and release
 * sends the move and the lift and then runs queued main-thread work. After each gesture the tests
 * check the views bound in the cells and, through stored, the favorites rows in the content
 * provider.
 */
package com.soldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Folders on the desktop, and dragging shortcuts about, as a user does from the Launcher. */
@RunWith(RobolectricTestRunner.class)
public class FolderDragTest {
    /**
     * Set fresh in setUp for each test; page is page 0 of the workspace, looked up once, so a test
     * that starts a new Launcher or expects a rebind fetches its page again.
     */
    Application app;
    Launcher launcher;
    CellLayout page;

    /**
     * Apps and desktop rows must be stored before the Launcher starts, so that the bind which
     * start idles through already shows them.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        LauncherHost.installApps();
        LauncherHost.storeDesktop();
        launcher = HomeScreenTest.start();
        page = HomeScreenTest.page(launcher, 0);
    }

    /** Long-presses the view, moves it to the centre of the cell and lets it go. */
    void drag(View v, int cellX, int cellY) {
        // Converts a cell into drag-layer coordinates: the page's rect supplies the offset, and a
        // cell's size is the shortcut container's size divided by the column or row count.
        // Example: page at left 0, top 120, container 1000 by 1200 px with 4 columns and 6 rows
        // gives 250 by 200 px cells, so cell (3,2) is released at x = 0 + 250 * 3.5 = 875, y = 120
        // + 200 * 2.5 = 620.
        Rect r = new Rect();
        launcher.dragLayer.getDescendantRectRelativeToSelf(page, r);
        float cellW = page.getShortcutsAndWidgets().getWidth() / (float) page.getCountX();
        float cellH = page.getShortcutsAndWidgets().getHeight() / (float) page.getCountY();
        drop(v, r.left + cellW * (cellX + 0.5f), r.top + cellH * (cellY + 0.5f));
    }

    void drop(View v, float x, float y) {
        // The long click must be handled, returning true, or no drag starts and the release would
        // only be a stray touch; the assertion stops the test right there.
        assertTrue(v.performLongClick());
        release(x, y);
    }

    void release(float x, float y) {
        // Both events share the down time t, and the lift comes 10 ms after the move at the same
        // point, so the drop lands where the last move left the drag; idling the main looper then
        // runs the work the drop left queued before the test reads views and rows.
        long t = SystemClock.uptimeMillis();
        launcher.dragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        launcher.dragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stored container and cell of the favorite with that title. */
    String stored(String title) {
        // Rows are matched by title and ordered by _ID descending, so when several rows share a
        // title the newest one is read; try-with-resources closes the cursor on every path.
        try (Cursor c = app.getContentResolver().query(Favorites.CONTENT_URI, null, "title=?", new String[] {title}, Favorites._ID + " DESC")) {
            // No matching row gives null, which is how the tests check that a row was deleted.
            if (!c.moveToFirst()) {
                return null;
            }
            // Reads as container, colon, cellX, comma, cellY: Mail moved to desktop cell (3,2)
            // gives the CONTAINER_DESKTOP value followed by ":3,2". For items inside a folder the
            // tests compare only the "folderId:" prefix, since the cell inside a folder is not
            // checked.
            return c.getInt(c.getColumnIndexOrThrow(Favorites.CONTAINER)) + ":" + c.getInt(c.getColumnIndexOrThrow(Favorites.CELLX))
                    + "," + c.getInt(c.getColumnIndexOrThrow(Favorites.CELLY));
        }
    }

    @Test
    public void folderOpensAndItsItemStarts() {
        // Tools holds two items, the first of them Clock.
        FolderIcon icon = (FolderIcon) page.getChildAt(2, 0);
        icon.performClick();
        Folder folder = launcher.getOpenFolder();
        assertNotNull(folder);
        assertTrue(icon.getFolderInfo().isOpen);
        assertEquals(2, folder.getItemViews().size());
        // Tapping an item inside the open folder starts its app and closes the folder.
        folder.getItemViews().get(0).performClick();
        assertEquals(new ComponentName("com.example.clock", "com.example.clock.Main"),
                shadowOf(app).getNextStartedActivity().getComponent());
        assertNull(launcher.getOpenFolder());
        // Back press closes a folder that was opened again.
        icon.performClick();
        launcher.onBackPressed();
        assertNull(launcher.getOpenFolder());
    }

    @Test
    public void shortcutDroppedOnEmptyCellMovesThereAndIsStored() {
        // Mail moves to the empty cell (3,2): its old cell is left empty, its row is updated, and
        // the Launcher ends in the WORKSPACE state.
        drag(page.getChildAt(0, 0), 3, 2);
        assertNull(page.getChildAt(0, 0));
        assertEquals("Mail", HomeScreenTest.title(page.getChildAt(3, 2)));
        assertEquals(Favorites.CONTAINER_DESKTOP + ":3,2", stored("Mail"));
        assertEquals(LauncherStates.WORKSPACE, launcher.state);
    }

    @Test
    public void shortcutDroppedOnShortcutMakesAFolder() {
        // Dropping Mail on Camera at (1,0) puts a folder holding both in Camera's cell; the new
        // folder row is stored under the title "Folder" at that desktop cell, and each shortcut's
        // container becomes the folder's id, hence the prefix checks.
        drag(page.getChildAt(0, 0), 1, 0);
        FolderIcon icon = (FolderIcon) page.getChildAt(1, 0);
        assertEquals(2, icon.getFolderInfo().items.size());
        long folderId = icon.getFolderInfo().id;
        assertTrue(stored("Folder").startsWith(Favorites.CONTAINER_DESKTOP + ":1,0"));
        assertTrue(stored("Mail").startsWith(folderId + ":"));
        assertTrue(stored("Camera").startsWith(folderId + ":"));
    }

    @Test
    public void shortcutDroppedOnFolderGoesIn() {
        // The icon is taken before the drag, and the same object must then report three items:
        // Tools' two plus Mail.
        FolderIcon icon = (FolderIcon) page.getChildAt(2, 0);
        drag(page.getChildAt(0, 0), 2, 0);
        assertEquals(3, icon.getFolderInfo().items.size());
        assertTrue(stored("Mail").startsWith(icon.getFolderInfo().id + ":"));
        assertNull(page.getChildAt(0, 0));
    }

    @Test
    public void folderDroppedOnFolderMergesIntoIt() {
        // First builds a two-item folder from Mail and Camera at (1,0), then drags that folder
        // onto Tools: all four items join Tools, the dragged folder's view and its stored row are
        // gone, and Mail's container becomes Tools' id.
        drag(page.getChildAt(0, 0), 1, 0);
        FolderIcon target = (FolderIcon) page.getChildAt(2, 0);
        drag(page.getChildAt(1, 0), 2, 0);
        assertEquals(4, target.getFolderInfo().items.size());
        assertNull(page.getChildAt(1, 0));
        assertNull(stored("Folder"));
        assertTrue(stored("Mail").startsWith(target.getFolderInfo().id + ":"));
    }

    @Test
    public void shortcutDroppedOnTheBarIsRemoved() {
        Rect bar = new Rect();
        // The bar's centre is taken in drag-layer coordinates; Camera dropped there leaves the
        // page and its row is deleted.
        launcher.dragLayer.getDescendantRectRelativeToSelf(launcher.searchBar, bar);
        drop(page.getChildAt(1, 0), bar.centerX(), bar.centerY());
        assertNull(page.getChildAt(1, 0));
        assertNull(stored("Camera"));
    }

    @Test
    public void storedFolderWithoutItemsIsDeletedAtLoad() {
        // The empty folder row is written after setUp's Launcher has started, so only the second
        // start loads it; that load binds nothing at (3,3) and deletes the row.
        LauncherHost.storeFolder("Empty", 0, 3, 3);
        launcher = HomeScreenTest.start();
        assertNull(HomeScreenTest.page(launcher, 0).getChildAt(3, 3));
        assertNull(stored("Empty"));
    }

    @Test
    public void hiddenAppsLeaveTheDesktopAndFoldersAndComeBack() {
        FolderIcon folder = (FolderIcon) page.getChildAt(2, 0);
        // The hidden list is component names joined by semicolons, here Mail and Clock: Mail's
        // shortcut leaves the page and Clock leaves Tools, two items down to one, yet Mail's row
        // stays stored, so emptying the list brings both back.
        com.soldetra.settings.LauncherPrefs.setHiddenApps(app, "com.example.mail/com.example.mail.Main;com.example.clock/com.example.clock.Main");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.getChildAt(0, 0));
        assertEquals(1, folder.getFolderInfo().items.size());
        assertNotNull(stored("Mail"));
        com.soldetra.settings.LauncherPrefs.setHiddenApps(app, "");
        shadowOf(Looper.getMainLooper()).idle();
        // The page and the folder icon are looked up again, so the checks read the views bound
        // after the change rather than the earlier references.
        page = HomeScreenTest.page(launcher, 0);
        assertEquals("Mail", HomeScreenTest.title(page.getChildAt(0, 0)));
        assertEquals(2, ((FolderIcon) page.getChildAt(2, 0)).getFolderInfo().items.size());
    }

    @Test
    public void appLongPressedInTheDrawerIsDroppedOnTheDesktop() {
        launcher.showAllApps();
        // Two seconds of looper time let the drawer open and lay out its list before its children
        // are searched.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        android.view.ViewGroup list = launcher.allApps.getRecyclerView();
        View maps = null;
        // Only the list's current children are scanned, for the TextView whose text is Maps.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof TextView && "Maps".contentEquals(((TextView) list.getChildAt(i)).getText())) {
                maps = list.getChildAt(i);
            }
        }
        maps.performLongClick();
        // A long press inside the drawer starts a drag, so the state is DRAGGING before any move.
        assertEquals(LauncherStates.DRAGGING, launcher.state);
        Rect r = new Rect();
        launcher.dragLayer.getDescendantRectRelativeToSelf(page, r);
        float cellW = page.getShortcutsAndWidgets().getWidth() / (float) page.getCountX();
        float cellH = page.getShortcutsAndWidgets().getHeight() / (float) page.getCountY();
        // The 3.5 factors are the column and row index 3 plus half a cell, so Maps is released at
        // the centre of (3,3) and is bound and stored at that desktop cell.
        release(r.left + cellW * 3.5f, r.top + cellH * 3.5f);
        assertEquals("Maps", HomeScreenTest.title(page.getChildAt(3, 3)));
        assertEquals(Favorites.CONTAINER_DESKTOP + ":3,3", stored("Maps"));
    }

    @Test
    public void folderStyleSettingShowsTheItemsTwoByTwo() {
        // The folder style is written before a new Launcher starts, so the folder icon is built
        // with it.
        app.getSharedPreferences("trebuchet_preferences", 0).edit().putString("ui_desktop_folder_style", "ios_style").commit();
        launcher = HomeScreenTest.start();
        FolderIcon icon = (FolderIcon) HomeScreenTest.page(launcher, 0).getChildAt(2, 0);
        // Drawing into a 200 by 200 bitmap makes the icon fill its preview slots; Tools holds two
        // items, so slots 0 and 1 have drawables and slot 2 has none.
        icon.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888)));
        assertNotNull(((android.widget.ImageView) icon.findViewById(R.id.folder_icon_0)).getDrawable());
        assertNotNull(((android.widget.ImageView) icon.findViewById(R.id.folder_icon_1)).getDrawable());
        assertNull(((android.widget.ImageView) icon.findViewById(R.id.folder_icon_2)).getDrawable());
    }

    @Test
    public void folderOpensUnderAHoveringItemAndTakesIt() {
        FolderIcon icon = (FolderIcon) page.getChildAt(2, 0);
        Rect r = new Rect();
        launcher.dragLayer.getDescendantRectRelativeToSelf(icon, r);
        // Mail is held over Tools' centre without a lift; after one second of looper time the
        // folder is open under the drag.
        assertTrue(page.getChildAt(0, 0).performLongClick());
        long t = SystemClock.uptimeMillis();
        launcher.dragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, r.centerX(), r.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertNotNull(launcher.getOpenFolder());
        // Lifting at the same point closes the folder and adds Mail, giving three items and a
        // container equal to Tools' id.
        release(r.centerX(), r.centerY());
        assertNull(launcher.getOpenFolder());
        assertEquals(3, icon.getFolderInfo().items.size());
        assertTrue(stored("Mail").startsWith(icon.getFolderInfo().id + ":"));
    }

    @Test
    public void shortcutFlungUpIsRemoved() {
        Rect r = new Rect();
        View camera = page.getChildAt(1, 0);
        launcher.dragLayer.getDescendantRectRelativeToSelf(camera, r);
        assertTrue(camera.performLongClick());
        long t = SystemClock.uptimeMillis();
        // The moves go upward fast: from 400 px below Camera's bottom to 200 px in 40 ms, then to
        // 150 px in the 10 ms before the lift, both 5 px per ms; Camera then leaves the page and
        // its row is deleted.
        launcher.dragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, r.centerX(), r.bottom + 400, 0));
        launcher.dragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, r.centerX(), r.bottom + 200, 0));
        launcher.dragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.centerX(), r.bottom + 150, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertNull(page.getChildAt(1, 0));
        assertNull(stored("Camera"));
        // After two seconds of looper time no WorkspaceItemView is left among the drag layer's
        // children.
        for (int i = 0; i < launcher.dragLayer.getChildCount(); i++) {
            assertFalse(launcher.dragLayer.getChildAt(i) instanceof WorkspaceItemView);
        }
    }
}
