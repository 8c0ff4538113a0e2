/*
 * Holds the drawer's apps and turns them, on every change, into a flat list of adapter items with
 * section breaks, grid rows and fast-scroll entries. Each setter stores its input and calls
 * rebuild, which clears and regenerates every derived list and then notifies the attached
 * RecyclerView adapter. Recommended apps are kept as keys and matched against the current apps by
 * resolveFeatured, which runs after each change to the app list so that removed apps drop out. A
 * search filters the apps by key and suppresses both the recommended row and section merging.
 */
package com.midelor.allapps;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.kk.midelor.text.SectionConverter;
import com.midelor.ItemInfo;
import com.midelor.collections.ComponentKey;
import com.midelor.settings.SettingsStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer's data: the apps in the order they were given, the search results that filter them,
 * the recommended apps shown first, and the adapter items, grid rows and fast-scroll letters built
 * from them. In the sections style (ui_drawer_style_compact off) every letter starts a new row,
 * save where the merge checker joins a small section to the next.
 */
public class AppsList {
    /** Whether a divider follows the recommended row. */
    public boolean dividerEnabled;

    private final Context context;
    /**
     * Apps keep the order they were given in. A new section starts whenever the section name of
     * consecutive apps changes, so in an unsorted list a letter can appear in more than one
     * section.
     */
    private final List apps = new ArrayList();
    private final List recentApps = new ArrayList();
    private final List featuredApps = new ArrayList();
    /**
     * Stored as keys so the recommendation survives replacement of the app list; featuredApps
     * holds the apps that currently match.
     */
    private List featuredKeys = new ArrayList();
    /**
     * Null means no filter. An empty list means a search with no matches, which adds the
     * empty-search item.
     */
    private ArrayList searchResults;
    private boolean recentEnabled = true;

    private final List adapterItems = new ArrayList();
    private final List fastScrollSections = new ArrayList();
    private final List sections = new ArrayList();
    private final List filteredApps = new ArrayList();
    private int numColumns;
    private SectionRangeChecker mergeChecker;
    private int rowCount;
    private RecyclerView.Adapter adapter;

    public AppsList(Context context) {
        this.context = context;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Sets the column count, which both caps the recommended row and wraps the rows, and the
     * checker used by mergeSections, then rebuilds.
     */
    public void setGridSize(int columns, int rows, SectionRangeChecker checker) {
        numColumns = columns;
        mergeChecker = checker;
        rebuild();
    }

    /** The apps, in the order shown. */
    public List getApps() {
        return apps;
    }

    /** Shows these apps, in this order. */
    public void setApps(List list) {
        apps.clear();
        apps.addAll(list);
        resolveFeatured();
        rebuild();
    }

    /** Replaces the apps with the same component and user, and adds the others at the end. */
    public void updateApps(List list) {
        for (Object o : list) {
            // Matches by ComponentKey, so an app already present is replaced in place and keeps
            // its position; each lookup is a linear scan.
            int index = indexOf(((ItemInfo) o).getKey());
            if (index >= 0) {
                apps.set(index, o);
            } else {
                apps.add(o);
            }
        }
        resolveFeatured();
        rebuild();
    }

    public void removeApps(List list) {
        for (Object o : list) {
            int index = indexOf(((ItemInfo) o).getKey());
            if (index >= 0) {
                // Apps that are not present are ignored.
                apps.remove(index);
            }
        }
        resolveFeatured();
        rebuild();
    }

    private int indexOf(ComponentKey key) {
        for (int i = 0; i < apps.size(); i++) {
            if (((ItemInfo) apps.get(i)).getKey().equals(key)) {
                return i;
            }
        }
        return -1;
    }

    /** Keys of the apps that match the query; null shows all apps again. */
    public void setSearchResults(ArrayList keys) {
        // Stored by reference; rebuild calls contains() on it once for each app.
        searchResults = keys;
        rebuild();
    }

    public boolean hasFilter() {
        return searchResults != null;
    }

    public boolean hasNoFilteredResults() {
        return searchResults != null && filteredApps.isEmpty();
    }

    public boolean hasNoResults() {
        return hasNoFilteredResults();
    }

    public int getNumFilteredApps() {
        return filteredApps.size();
    }

    public int getAppCount() {
        return apps.size();
    }

    public void setRecentEnabled(boolean enabled) {
        recentEnabled = enabled;
        rebuild();
    }

    public List getRecentApps() {
        return recentApps;
    }

    public void setRecentApps(List list) {
        recentApps.clear();
        recentApps.addAll(list);
        rebuild();
    }

    /** The recommended apps, as found among the apps. */
    public List getFeaturedApps() {
        return featuredApps;
    }

    /** Recommends the apps with these ComponentKeys in the top row. */
    public void setFeaturedApps(List keys, boolean needScroll) {
        featuredKeys = new ArrayList(keys);
        resolveFeatured();
        rebuild();
    }

    private void resolveFeatured() {
        featuredApps.clear();
        // Keeps the order of the keys and skips keys that match no app.
        for (Object key : featuredKeys) {
            int index = indexOf((ComponentKey) key);
            if (index >= 0) {
                featuredApps.add(apps.get(index));
            }
        }
    }

    public List getAdapterItems() {
        return adapterItems;
    }

    public List getFastScrollSections() {
        return fastScrollSections;
    }

    public int getRowCount() {
        return rowCount;
    }

    private AdapterItem addItem(int viewType) {
        // The position is the item's index when it is created; mergeSections renumbers positions
        // after it removes break items.
        AdapterItem item = new AdapterItem(adapterItems.size(), viewType);
        adapterItems.add(item);
        return item;
    }

    private void rebuild() {
        adapterItems.clear();
        fastScrollSections.clear();
        sections.clear();
        filteredApps.clear();
        // Read on each rebuild; compact is assumed when the setting is missing.
        boolean compact = SettingsStore.getBoolean(context, "ui_drawer_style_compact", true);

        // The recommended row: recently installed apps, then recently used ones.
        List top = new ArrayList();
        // The recommended row appears only when there is no search and recent apps are enabled.
        // Featured apps come first, and recent apps are added only if they are not already
        // present, compared with equals.
        if (!hasFilter() && recentEnabled) {
            for (Object o : featuredApps) {
                top.add(o);
            }
            for (Object o : recentApps) {
                if (!top.contains(o)) {
                    top.add(o);
                }
            }
        }
        if (!top.isEmpty()) {
            ScrollSection section = new ScrollSection();
            section.breakItem = addItem(0);
            section.breakItem.section = section;
            section.breakItem.category = 0;
            FastScrollSection fast = new FastScrollSection("\u2219");
            fast.section = section;
            // At most numColumns apps, and at least one when numColumns is zero or less, so the
            // row fills a single grid row; with 5 columns and 7 candidates, the first 5 are shown.
            for (int i = 0; i < top.size() && i < Math.max(1, numColumns); i++) {
                AdapterItem item = addItem(8);
                item.category = 0;
                item.section = section;
                item.sectionName = "\u2219";
                item.sectionAppIndex = section.appCount++;
                item.itemInfo = (ItemInfo) top.get(i);
                if (section.firstAppItem == null) {
                    section.firstAppItem = item;
                    fast.targetItem = item;
                }
            }
            sections.add(section);
            fastScrollSections.add(fast);
        }

        // The apps, with a section (and a fast-scroll letter) per first letter.
        String lastName = null;
        ScrollSection section = null;
        FastScrollSection fast = null;
        for (Object o : apps) {
            ItemInfo app = (ItemInfo) o;
            if (searchResults != null && !searchResults.contains(app.getKey())) {
                continue;
            }
            // A null title is treated as empty before it is converted to its section name.
            String name = SectionConverter.getInstance().getSection(app.title == null ? "" : app.title.toString());
            if (!name.equals(lastName)) {
                lastName = name;
                boolean first = section == null;
                section = new ScrollSection();
                // In compact mode, only the first alphabetical section gets a break item. Later
                // sections still get their own ScrollSection and fast-scroll entry, but their apps
                // follow on without a header.
                if (first || !compact) {
                    section.breakItem = addItem(0);
                    section.breakItem.section = section;
                    section.breakItem.sectionName = name;
                }
                sections.add(section);
                fast = new FastScrollSection(name);
                fast.section = section;
                fastScrollSections.add(fast);
            }
            AdapterItem item = addItem(1);
            item.section = section;
            item.sectionName = name;
            item.sectionAppIndex = section.appCount++;
            item.itemInfo = app;
            if (section.firstAppItem == null) {
                section.firstAppItem = item;
            }
            // Both checks succeed only for the first app of a new section.
            if (fast.targetItem == null) {
                fast.targetItem = item;
            }
            filteredApps.add(app);
        }
        // Added after the apps, so a search with no matches ends the item list with the
        // empty-search item, and there is no recommended row.
        if (hasNoFilteredResults()) {
            addItem(3);
        }
        // Merging runs before rows are numbered, so merged sections share rows.
        mergeSections();

        // Rows: each section starts a row, and a row holds numColumns apps.
        int row = -1;
        // The column count restarts at each break item, so a section with a header begins a new
        // row. In compact mode, sections without a break continue the previous run. With 4
        // columns, a break, 6 apps, a break and 2 apps give rows 0,0,0,0,1,1 then 2,2, so rowCount
        // is 3. The empty-search item gets no row.
        int inSection = 0;
        for (Object o : adapterItems) {
            AdapterItem item = (AdapterItem) o;
            if (item.viewType == 0) {
                inSection = 0;
            } else if (item.viewType == 1 || item.viewType == 8) {
                // When no column count is set, every app gets its own row.
                if (numColumns <= 0 || inSection % numColumns == 0) {
                    row++;
                }
                item.rowIndex = Math.max(row, 0);
                inSection++;
            }
        }
        // With no apps, row stays -1, which gives a rowCount of 0.
        rowCount = row + 1;
        // For a target at position 30 among 120 items, the fraction is 0.25; an entry without a
        // target gets 0.
        for (Object o : fastScrollSections) {
            FastScrollSection info = (FastScrollSection) o;
            // by position, so that sections sharing a row each keep their own fraction
            info.touchFraction = info.targetItem != null
                    ? (float) info.targetItem.position / adapterItems.size() : 0f;
        }
        // Without an attached adapter, the lists are still rebuilt. The adapter is told about a
        // full data change, not about individual moves.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Joins small neighbouring sections into one where the checker allows it. */
    private void mergeSections() {
        // Skipped in compact mode, which has no breaks to remove, during a search, and when there
        // is no checker or column count.
        if (mergeChecker == null || hasFilter() || numColumns <= 0
                || SettingsStore.getBoolean(context, "ui_drawer_style_compact", true)) {
            return;
        }
        for (int i = 0; i < sections.size() - 1; i++) {
            ScrollSection section = (ScrollSection) sections.get(i);
            int count = section.appCount;
            int merged = 1;
            // Keeps absorbing the following section while the checker accepts, passing it the
            // running app count and how many sections are already joined. The index does not
            // advance, so the next check is against the new neighbour.
            while (i < sections.size() - 1 && section.firstAppItem != null
                    && mergeChecker.canMerge(section, (ScrollSection) sections.get(i + 1), count, numColumns, merged)) {
                ScrollSection next = (ScrollSection) sections.remove(i + 1);
                // The absorbed section's break item is dropped. Its apps move into this section
                // with indices offset by the apps already there; a section of 3 absorbing one of 2
                // renumbers those two to 3 and 4.
                adapterItems.remove(next.breakItem);
                for (Object o : adapterItems) {
                    AdapterItem item = (AdapterItem) o;
                    if (item.section == next) {
                        item.section = section;
                        item.sectionAppIndex += section.appCount;
                    }
                }
                // The absorbed section's fast-scroll entry stays, so its letter still appears on
                // the bar, now pointing into the merged section.
                for (Object o : fastScrollSections) {
                    if (((FastScrollSection) o).section == next) {
                        ((FastScrollSection) o).section = section;
                    }
                }
                section.appCount += next.appCount;
                count += next.appCount;
                merged++;
            }
        }
        // Removing break items leaves gaps in the positions, so they are reassigned to match the
        // list indices; touchFraction in rebuild reads these positions.
        for (int i = 0; i < adapterItems.size(); i++) {
            ((AdapterItem) adapterItems.get(i)).position = i;
        }
    }
}
