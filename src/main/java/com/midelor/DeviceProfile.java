package com.midelor;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.soldetra.settings.TrebuchetPrefs;

import java.util.ArrayList;

/**
 * The sizes the desktop, hotseat, folders and drawer are laid out with, for one screen size.
 */
public final class DeviceProfile {
    public int numRows;
    public int numColumns;
    public int numHotseatIcons;
    public final int widthPx;
    public final int heightPx;
    public int availableWidth;
    public int availableHeight;
    public int iconSizePx;
    public int iconSize;
    public int iconTextSize;
    public int cellWidth;
    public int cellHeight;
    public int titleTopPadding;
    public int folderSize;
    public int folderTopMargin;
    public int edgeMarginPx;
    public int hotseatHeightPx;
    public int searchBarHeightPx;
    public boolean isLandscape;
    public boolean isTablet;
    public boolean isLargeTablet;
    public boolean isLargeScreen;
    public int allAppsColumns;
    public int allAppsRows;
    private final ArrayList<ConfigChangeListener> callbacks = new ArrayList<>();

    DeviceProfile(Context context, int widthPx, int heightPx) {
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        isLandscape = widthPx > heightPx;
        float smallestDp = Math.min(widthPx, heightPx) / dm.density;
        isTablet = smallestDp >= 600;
        isLargeTablet = smallestDp >= 720;
        isLargeScreen = isTablet;
        // The Desktop settings' grid, "RxC" (rows by columns)
        String[] grid = TrebuchetPrefs.getStringPref(context, "ui_desktop_grid_layout", res.getString(R.string.desktop_grid_phone)).split("x");
        numRows = Integer.parseInt(grid[0]);
        numColumns = Integer.parseInt(grid[1]);
        numHotseatIcons = numColumns + 1;
        allAppsColumns = numColumns;
        allAppsRows = numRows;
        updateFromResources(res);
    }

    /** Works the cell, icon and folder sizes out of the screen size and the icon-scale setting. */
    public void updateFromResources(Resources res) {
        edgeMarginPx = res.getDimensionPixelSize(R.dimen.dynamic_grid_edge_margin);
        searchBarHeightPx = res.getDimensionPixelSize(R.dimen.dynamic_grid_search_bar_height);
        hotseatHeightPx = res.getDimensionPixelSize(R.dimen.hotseat_height);
        iconSizePx = res.getDimensionPixelSize(R.dimen.app_icon_size);
        iconSize = iconSizePx;
        iconTextSize = res.getDimensionPixelSize(R.dimen.icon_text_size);
        titleTopPadding = res.getDimensionPixelSize(R.dimen.dynamic_grid_icon_drawable_padding);
        availableWidth = widthPx - 2 * edgeMarginPx;
        availableHeight = heightPx - searchBarHeightPx - hotseatHeightPx;
        cellWidth = availableWidth / numColumns;
        cellHeight = availableHeight / numRows;
        folderSize = iconSizePx;
        folderTopMargin = res.getDimensionPixelSize(R.dimen.folder_icon_padding_top);
        for (ConfigChangeListener callback : new ArrayList<>(callbacks)) {
            callback.onConfigChanged(this);
        }
    }

    /** Sets the drawer's grid for the given width: as many columns as icons fit, or the desktop's. */
    public void updateAllAppsGrid(Resources res, int availableWidthPx, boolean columnMode) {
        int cell = iconSizePx + 2 * res.getDimensionPixelSize(R.dimen.dynamic_grid_all_apps_cell_padding);
        allAppsColumns = columnMode ? Math.max(1, availableWidthPx / cell) : numColumns;
        allAppsRows = numRows;
    }

    public void addCallback(ConfigChangeListener callback) {
        callbacks.add(callback);
    }

    /** The drawer's grid for its column mode: 1 (compact) fits as many icons as the width takes. */
    public void updateAllAppsGrid(Resources res, int availableWidthPx, int columnMode) {
        updateAllAppsGrid(res, availableWidthPx, columnMode == 1);
    }
}
