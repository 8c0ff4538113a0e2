/*
 * Holds one drawer ad entry from any supported network, with its text, link and source fields and
 * a weak reference to the view showing it. When a bitmap arrives, it becomes the icon and is
 * pushed to that view, but only if the view still exists and is still tagged with this item.
 */
package com.midelor.ads;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.bg;
import com.batmobi.Ad;
import com.facebook.ads.NativeAd;
import com.midelor.BubbleTextView;
import com.midelor.ItemInfo;
import com.midelor.PagedViewIcon;

import java.lang.ref.WeakReference;

public final class AdDrawerItem extends ItemInfo implements bg {
    public Ad batAd;
    public String description;
    public NativeAd fbAd;
    public String extraInfo;
    public int itemType;
    public String label;
    public com.cloudtech.ads.core.NativeAdView yeahAd;
    /**
     * Weak, so a detached or recycled view can be collected while the item lives on.
     */
    private WeakReference viewRef;
    public String link;
    public String placement = "";
    public String source = "";

    @Override
    public final void a(Bitmap bitmap) {
        this.iconBitmap = bitmap;
        if (this.viewRef != null && this.viewRef.get() != null) {
            View view = (View) this.viewRef.get();
            if (view instanceof BubbleTextView) {
                // The tag check skips views that were rebound to another item before the bitmap
                // arrived.
                if (view.getTag() == this) {
                    ((BubbleTextView) view).applyFromItemInfo(this);
                }
            } else if (view instanceof PagedViewIcon) {
                if (view.getTag() == this) {
                    ((PagedViewIcon) view).applyFromItemInfo(this, null);
                }
            }
        }
    }

    public final void bindView(View view) {
        if (view != null) {
            // Passing null instead clears the old reference, so later bitmaps update no view.
            this.viewRef = new WeakReference(view);
        } else if (this.viewRef != null) {
            this.viewRef.clear();
        }
    }
}
