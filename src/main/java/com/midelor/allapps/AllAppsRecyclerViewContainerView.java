/*
 * Frame that holds one IconFrameView, added in the constructor as a square whose side is the icon
 * size from the orientation's DeviceProfile plus the child's extra size, so 96 plus 8 gives 104 by
 * 104 pixels. The background and padding overrides only pass calls through to FrameLayout.
 */
package com.midelor.allapps;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.midelor.DeviceProfile;
import com.midelor.IconFrameView;
import com.midelor.LauncherContext;

public class AllAppsRecyclerViewContainerView extends FrameLayout {

    /**
     * Final, so the same child stays for the container's whole life.
     */
    private final IconFrameView contentView;

    public AllAppsRecyclerViewContainerView(final Context context) {
        this(context, null);
    }

    public AllAppsRecyclerViewContainerView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AllAppsRecyclerViewContainerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Read once at construction, so the child's size does not follow profile changes made
        // later.
        final DeviceProfile profile = LauncherContext.getProfileForOrientation(context);
        contentView = new IconFrameView(context);

        final int cellSize = profile.iconSize + contentView.getExtraSize();
        addView(contentView, cellSize, cellSize);
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
    }

    @Override
    public void setBackgroundTintList(ColorStateList tint) {
        super.setBackgroundTintList(tint);
    }

    @Override
    public void setBackgroundTintMode(PorterDuff.Mode tintMode) {
        super.setBackgroundTintMode(tintMode);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
    }

}
