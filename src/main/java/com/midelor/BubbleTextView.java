package com.midelor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.midelor.settings.SettingsStore;
import com.soldetra.FastBitmapDrawable;
import com.soldetra.ShortcutInfo;

/**
 * An icon with its title below it, as the desktop, the hotseat, folders and the drawer show apps.
 */
public class BubbleTextView extends TextView {

    public BubbleTextView(Context context) {
        super(context);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows the shortcut's icon, at the stored desktop icon size, and title, and tags the view with it. */
    public void applyFromShortcutInfo(ShortcutInfo info, DrawableCache iconCache, long container) {
        if (iconCache == null) {
            iconCache = DrawableCache.getInstance(getContext());
        }
        FastBitmapDrawable icon = new FastBitmapDrawable(info.getIcon(iconCache));
        int size = (int) (Utilities.getIconSize(getResources())
                * SettingsStore.getFloat(getContext(), "ui_desktop_icon_scale"));
        icon.setBounds(0, 0, size, size);
        setCompoundDrawables(null, icon, null, null);
        setText(info.title);
        setContentDescription(info.title);
        setTag(info);
    }

    /** The icon drawn above the title. */
    public Drawable getIcon() {
        return getCompoundDrawables()[1];
    }

    /** Draws a dark shadow under the title, so that it reads on a light wallpaper. */
    public void setTextShadow(boolean enabled) {
        if (enabled) {
            setShadowLayer(4f, 0f, 1f, Color.argb(0xAA, 0, 0, 0));
        } else {
            setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT);
        }
    }

    private int notificationCount;
    private Paint badgePaint;
    private boolean textVisible = true;
    private Bitmap badge;
    private com.soldetra.ItemInfo adItem;

    /** Shows an app of the drawer (or the desktop): its icon at the stored icon size, and title; tags the view with it. */
    public void applyFromItemInfo(Context context, ItemInfo info, boolean drawer) {
        Bitmap bitmap = info.iconBitmap != null ? info.iconBitmap
                : DrawableCache.getInstance(context).getDefaultIcon();
        FastBitmapDrawable icon = new FastBitmapDrawable(bitmap);
        int size = (int) (Utilities.getIconSize(getResources())
                * SettingsStore.getFloat(context, drawer ? "ui_drawer_icon_scale" : "ui_desktop_icon_scale"));
        icon.setBounds(0, 0, size, size);
        setCompoundDrawables(null, icon, null, null);
        setText(textVisible ? info.title : "");
        setContentDescription(info.title);
        setTag(info);
    }

    /** Hides the title (labels off) or shows it again. */
    public void setTextVisible(boolean visible) {
        textVisible = visible;
        if (!visible) {
            setText("");
        } else if (getTag() instanceof com.soldetra.ItemInfo) {
            setText(((com.soldetra.ItemInfo) getTag()).title);
        }
    }

    public void setShadowEnabled(boolean enabled) {
        setTextShadow(enabled);
    }

    /** How long a press lasts before it is a long press: views take the system's, which the drawer passes. */
    public void setLongPressTimeout(int timeout) {
    }

    /** A small mark at the icon's top end; ad marks the item as an ad. */
    public void setBadge(Bitmap badge, boolean ad) {
        this.badge = badge;
        invalidate();
    }

    public void setAdItem(com.soldetra.ItemInfo item) {
        adItem = item;
        setTag(item);
    }

    public void clearAdItem() {
        adItem = null;
        badge = null;
        invalidate();
    }

    /** Shows a count in a badge over the icon; 0 takes the badge away. */
    public void setNotificationCount(int count) {
        notificationCount = count;
        invalidate();
    }

    public int getNotificationCount() {
        return notificationCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable icon = getIcon();
        if (badge != null) {
            int right = icon != null ? (getWidth() + icon.getBounds().width()) / 2 : getWidth();
            canvas.drawBitmap(badge, right - badge.getWidth(), getPaddingTop(), null);
        }
        if (notificationCount > 0 && icon != null) {
            if (badgePaint == null) {
                badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                badgePaint.setTextAlign(Paint.Align.CENTER);
                badgePaint.setTextSize(getTextSize());
            }
            float radius = getTextSize();
            float cx = (getWidth() + icon.getBounds().width()) / 2f - radius / 2f;
            float cy = getPaddingTop() + radius / 2f;
            badgePaint.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
            canvas.drawCircle(cx, cy, radius, badgePaint);
            badgePaint.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(notificationCount), cx, cy - (badgePaint.ascent() + badgePaint.descent()) / 2f, badgePaint);
        }
    }
}
