/*
 * Supplies a RecyclerView with one row per package from a WidgetsModel, each row holding a header
 * and a list of widget or shortcut cells. setProvider must be called before any row binds; until
 * then getItemCount reports zero rows. onBindViewHolder inflates only the cells a row is missing
 * and hides any extras, so a reused row keeps its cell views. onViewRecycled clears every child
 * cell before the row is reused. Each cell shown gets a tag for the item it would add and a
 * preview drawn through the shared WidgetPreviewLoader, which is fetched on the first bind.
 */
package com.soldetra.widget;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.soldetra.BubbleTextView;
import com.soldetra.DeviceCheck;
import com.soldetra.DeviceProfile;
import com.soldetra.Launcher;
import com.soldetra.LauncherAppState;
import com.soldetra.LauncherAppWidgetProviderInfo;
import com.soldetra.R;
import com.soldetra.WidgetPreviewLoader;
import com.soldetra.model.PackageItemInfo;
import com.soldetra.model.WidgetsModel;

import java.util.List;

/**
 * Binds one row per package: a header and the {@link WidgetCell}s of that package.
 * Inflates the child {@link WidgetCell}s each row needs and hides the ones it doesn't.
 */
public final class WidgetAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;
    /**
     * Preview loader taken from LauncherAppState on the first bind and kept for every later bind.
     */
    private WidgetPreviewLoader iconCache;
    private Launcher launcher;
    /**
     * Start padding of each row's cell list, in pixels; it stays 0 unless the device profile is a
     * tablet or large tablet.
     */
    private int startPadding = 0;
    /**
     * Source of rows, set through setProvider; onBindViewHolder reads it without checking, so it
     * must be set before any row binds.
     */
    private WidgetsModel provider;

    public WidgetAdapter(Context context,
                         View.OnClickListener listener, View.OnLongClickListener longClickListener, Launcher launcher) {
        super();
        inflater = LayoutInflater.from(context);
        clickListener = listener;
        this.longClickListener = longClickListener;
        this.launcher = launcher;

        Resources r = this.launcher.getResources();
        DeviceProfile grid = this.launcher.getDeviceProfile();
        if (grid.isTablet || grid.isLargeTablet) {
            // indent the rows on tablet layouts
            startPadding = DeviceCheck.dpToPx(56.0F, r.getDisplayMetrics());
        }
    }

    @Override
    public int getItemCount() {
        // A missing provider counts as an empty list.
        return provider == null ? 0 : provider.getPackageCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without being attached to parent, because RecyclerView adds the view
        // itself.
        WidgetViewHolder ret = new WidgetViewHolder((ViewGroup) inflater.inflate(
                R.layout.afast_widget_list_item, parent, false));
        LinearLayout layout = (LinearLayout) ret.container.
                findViewById(R.id.widget_cell_list);
        // setPaddingRelative exists only from API 17, so older versions use plain left padding,
        // which stays on the left in right-to-left layouts.
        if (DeviceCheck.ATLEAST_JB_MR1) {
            layout.setPaddingRelative(startPadding, 0, 1, 0);
        } else {
            layout.setPadding(startPadding, 0, 1, 0);
        }
        return ret;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Clean up holder
        WidgetViewHolder vh = (WidgetViewHolder) holder;
        ViewGroup widgetListCell = (ViewGroup) vh.container.findViewById(R.id.widget_cell_list);
        // Each child is cast to WidgetCell, so the cell list must hold nothing but WidgetCell
        // views.
        for (int i = 0; i < widgetListCell.getChildCount(); ++i) {
            WidgetCell widget = (WidgetCell) widgetListCell.getChildAt(i);
            widget.clear();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WidgetViewHolder vh = (WidgetViewHolder) holder;
        List<Object> content = provider.getWidgets(position);
        ViewGroup widgetListCell = (ViewGroup) vh.container.findViewById(R.id.widget_cell_list);
        // Positive when the package has more items than the row has cells: 5 items and 3 cells
        // give 2 cells to inflate. Negative when the row was last bound to a larger package.
        int numWidgetsToInflate = content.size() - widgetListCell.getChildCount();
        if (numWidgetsToInflate > 0) {
            // Inflate the appropriate number of widget cells
            for (int i = 0; i < numWidgetsToInflate; ++i) {
                WidgetCell widget = (WidgetCell) inflater.inflate(
                        R.layout.afast_widget_cell, widgetListCell, false);
                widget.setOnClickListener(clickListener);
                widget.setOnLongClickListener(longClickListener);
                // Each cell is made square, using the cell's own cellSize for both sides.
                ViewGroup.LayoutParams widgetLp = widget.getLayoutParams();
                widgetLp.height = widget.cellSize;
                widgetLp.width = widget.cellSize;
                widget.setLayoutParams(widgetLp);
                widgetListCell.addView(widget);
            }
        } else if (numWidgetsToInflate < 0) {
            // Hide any cell views that we don't need for this page
            for (int i = content.size(); i < widgetListCell.getChildCount(); ++i) {
                widgetListCell.getChildAt(i).setVisibility(View.GONE);
            }
        }
        PackageItemInfo header = provider.getPackageItemInfo(position);
        BubbleTextView tv = (BubbleTextView) vh.container.findViewById(R.id.widget_cell_header);
        tv.applyFromPackageItemInfo(header);
        // If no loader is available even after this lookup, the whole cell loop is skipped for
        // this bind.
        if (iconCache == null) {
            iconCache = LauncherAppState.getInstance().getWidgetPreviewLoader();
        }
        if (iconCache != null) {
            for (int i = 0; i < content.size(); ++i) {
                WidgetCell widget = (WidgetCell) widgetListCell.getChildAt(i);
                // Items are either widget providers or shortcut activities, and each kind gets its
                // own tag and its own way of applying the preview.
                if (content.get(i) instanceof LauncherAppWidgetProviderInfo) {
                    LauncherAppWidgetProviderInfo info = (LauncherAppWidgetProviderInfo) content.get(i);
                    widget.setTag(new PendingAddWidgetInfo(launcher, info));
                    widget.applyFromAppWidgetProviderInfo(info, iconCache);
                } else if (content.get(i) instanceof ResolveInfo) {
                    ResolveInfo info = (ResolveInfo) content.get(i);
                    widget.setTag(new PendingAddShortcutInfo(info.activityInfo));
                    widget.applyFromResolveInfo(launcher.getPackageManager(), info, iconCache);
                }
                // This runs for each cell in range whatever the item type, and it re-shows cells
                // that an earlier bind hid.
                widget.ensurePreview();
                widget.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id names a row slot and not a particular package.
        return position;
    }

    @Override
    public boolean c() {
        return true;
    }

    public void setProvider(WidgetsModel wgProvider) {
        provider = wgProvider;
    }
}
