/*
 * List adapter that shows theme entries as preview tiles with a title, download-state icons and a
 * "new" badge. For each row, getView inflates a small or large layout and resizes the preview
 * frame on small screens. It then picks the image source: a remote previewUrl goes through
 * Picasso, and anything else is decoded from the theme package's own resources by loadPreview.
 * Decoded previews are cached per package name for the adapter's lifetime. release clears the
 * items and drops the context and list, so the adapter must not be bound to a view afterwards.
 */
package com.soldetra.theme.store;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.soldetra.R;
import com.soldetra.theme.store.model.ThemeItem;
import com.soldetra.util.BitmapUtils;

import java.util.HashMap;
import java.util.List;

public final class ThemeAdapter extends BaseAdapter {

    // theme preview names in resources
    public static final String[] PREVIEW_NAMES = {
        "theme_preview1",
        "theme_preview",
        "preview",
        "preview1",
        "themepreview"
    };

    /**
     * Cleared by release; loadPreview and getView dereference it, so they fail after release.
     */
    private Context context;
    /**
     * Only assigned when ThemeTabActivity.isSmallScreen is true, and only read under that same
     * condition in getView.
     */
    private Resources resources;
    protected LayoutInflater inflater;
    /**
     * Raw list of ThemeItem; the adapter reads and clears the caller's list rather than a copy.
     */
    private List themes;
    /**
     * Chooses the big item layout for rows inflated after enableLargeLayout is called; rows that
     * already exist keep their layout.
     */
    private boolean largeLayout = false;

    /**
     * Maps a package name to a one-slot Bitmap array, so an entry can exist before its bitmap is
     * decoded.
     */
    private HashMap previewCache;

    public void enableLargeLayout() {
        this.largeLayout = true;
    }

    /**
     * Blanks every item's fields and empties the shared list, then nulls the list. getCount then
     * returns 0, but the list the caller passed in is left empty as well.
     */
    public void release() {
        this.context = null;
        this.inflater = null;
        for (ThemeItem theme : (List<ThemeItem>) this.themes) {
            theme.title = null;
            theme.packageName = null;
            theme.themeDir = null;
            theme.showBadge = false;
            theme.status = 0;
        }
        this.themes.clear();
        this.themes = null;
    }

    public ThemeAdapter(Context context, List themes) {
        this.context = context;
        if (ThemeTabActivity.isSmallScreen)
            this.resources = this.context.getResources();
        this.previewCache = new HashMap();
        this.themes = themes;
        this.inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The null check keeps getCount valid after release.
        return this.themes != null ? this.themes.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.themes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Finds a preview drawable in the given package's resources. It first looks for a string
     * resource "theme_preview1" whose value names the drawable. For example, if that string holds
     * "preview_a", it returns the id of drawable preview_a. If there is no such string, or the
     * named drawable is missing, it tries each name in PREVIEW_NAMES in order and returns the
     * first id found, or 0 if none exists.
     */
    private static int findDefaultPreviewId(Context context) {
        Resources resources = context.getResources();
        int previewId;

        previewId = resources.getIdentifier("theme_preview1", "string",
                context.getPackageName());
        // A positive id means the string exists, and its text is then used as a drawable name.
        if (previewId > 0)
            previewId = resources.getIdentifier(resources.getString(previewId),
                    "drawable", context.getPackageName());
        if (previewId == 0) {
            for (int i = 0; i < PREVIEW_NAMES.length; i++) {
                previewId = resources.getIdentifier(PREVIEW_NAMES[i],
                        "drawable", context.getPackageName());
                if (previewId > 0)
                    break;
            }
        }
        return previewId;
    }

    /**
     * Returns the cached or newly decoded preview for a package. Only the first lookup for a
     * package builds a context and decodes. Later lookups find the cache entry, leave
     * packageContext null and return whatever is stored, including null.
     */
    private Bitmap loadPreview(String packageName) {
        Bitmap[] cache;
        int previewId;
        Context packageContext;
        Resources resources;

        cache = (Bitmap[]) previewCache.get(packageName);
        if (cache == null) {
            // After release there is nothing to display, so no cache entry is created.
            if (this.themes == null)
                return null;
            try {
                packageContext = this.context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException e) {
                // An uninstalled package, such as the built-in entries below, falls back to this
                // app's own context and resources.
                packageContext = this.context;
            }
            if (packageContext == null)
                return null;
            cache = new Bitmap[1];
            // The entry is stored before decoding, so this package is not looked up again on later
            // calls.
            previewCache.put(packageName, cache);
        } else {
            packageContext = null;
        }

        if (cache[0] == null && packageContext != null) {
            resources = packageContext.getResources();

            // Special names map to drawables bundled in this app rather than in a theme package;
            // any other name is searched by findDefaultPreviewId.
            if (packageName.equals("native"))
                previewId = resources.getIdentifier("theme_preview_native",
                        "drawable", this.context.getPackageName());
            else if (packageName.equals(this.context.getPackageName() + "androidL"))
                previewId = resources.getIdentifier("theme_preview_default",
                        "drawable", this.context.getPackageName());
            else if (packageName.equals("com.soldetra"))
                previewId = resources.getIdentifier("theme_preview_default",
                        "drawable", this.context.getPackageName());
            else
                previewId = findDefaultPreviewId(packageContext);

            // Two-pass decode: the first pass reads only the image bounds,
            // BitmapUtils.calculateScaleFactor turns them into a sample size, and the second pass
            // decodes the downscaled bitmap.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(resources, previewId, options);
            options.inSampleSize = (int) BitmapUtils.calculateScaleFactor(options);
            options.inJustDecodeBounds = false;
            cache[0] = BitmapFactory.decodeResource(resources, previewId, options);
        }

        return cache[0];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        TextView title;
        ImageView icon;
        ImageView badge;
        ThemeItem theme;
        Bitmap iconBitmap;
        FrameLayout frameLayout;
        ViewGroup.LayoutParams params;

        // A recycled convertView keeps the layout and frame size it was created with; only the
        // content below is rebound.
        if (convertView == null) {
            if (this.largeLayout) {
                itemView = this.inflater.inflate(R.layout.theme_store_item_big,
                        parent, false);
                // On small screens the preview frame is resized to dimension resources, using the
                // big dimensions for the big layout.
                if (ThemeTabActivity.isSmallScreen) {
                    frameLayout = (FrameLayout) itemView.findViewById(R.id.big_preview_container);
                    params = frameLayout.getLayoutParams();
                    params.width = resources.getDimensionPixelSize(
                            R.dimen.theme_store_preview_width_big);
                    params.height = resources.getDimensionPixelSize(
                            R.dimen.theme_store_preview_height_big);
                    frameLayout.setLayoutParams(params);
                }
            } else {
                itemView = this.inflater.inflate(R.layout.theme_store_item, parent,
                        false);
                if (ThemeTabActivity.isSmallScreen) {
                    frameLayout = (FrameLayout) itemView.findViewById(R.id.big_preview_container);
                    params = frameLayout.getLayoutParams();
                    params.width = resources.getDimensionPixelSize(
                            R.dimen.theme_store_preview_width);
                    params.height = resources.getDimensionPixelSize(
                            R.dimen.theme_store_preview_height);
                    frameLayout.setLayoutParams(params);
                }
            }
        } else {
            itemView = convertView;
        }

        theme = (ThemeItem) this.themes.get(position);
        title = (TextView) itemView.findViewById(R.id.app_title);
        icon = (ImageView) itemView.findViewById(R.id.app_icon);
        badge = (ImageView) itemView.findViewById(R.id.status_badge);

        try {
            // A remote preview URL takes precedence; Picasso shows the default thumbnail while
            // loading.
            if (theme.previewUrl != null) {
                Picasso.with(context).load(theme.previewUrl)
                        .placeholder(R.drawable.app_thumb_default_144).into(icon);
            } else {
                // Local previews are decoded synchronously on the calling thread on their first
                // use.
                iconBitmap = loadPreview(theme.packageName);
                if (iconBitmap != null) {
                    icon.setImageDrawable(new BitmapDrawable(iconBitmap));
                } else {
                    icon.setImageResource(2131755065);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        title.setText(theme.title);

        // Status 1 shows the downloading icon, status 2 shows the downloaded icon, and any other
        // value hides both.
        switch (theme.status) {
            case 1:
                itemView.findViewById(R.id.iv_downloading).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.iv_downloaded).setVisibility(View.GONE);
                break;
            case 2:
                itemView.findViewById(R.id.iv_downloading).setVisibility(View.GONE);
                itemView.findViewById(R.id.iv_downloaded).setVisibility(View.VISIBLE);
                break;
            default:
                itemView.findViewById(R.id.iv_downloading).setVisibility(View.GONE);
                itemView.findViewById(R.id.iv_downloaded).setVisibility(View.GONE);
        }

        // The package name is stored as the row's tag, so click handlers can identify the theme
        // from the view.
        itemView.setTag(theme.packageName);

        // The badge visibility is reset in both branches, because recycled rows may carry it over
        // from an earlier item.
        if (theme.showBadge) {
            badge.setImageResource(R.drawable.theme_store_badge_new);
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }

        return itemView;
    }
}
