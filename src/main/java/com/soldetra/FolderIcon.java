/*
 * Builds and draws a launcher folder icon, a view holding a background, a title and small preview
 * icons of the folder's first items, and lets shortcuts or whole folders be dropped into it.
 * create inflates the layout, picks the android or ios background by preference, sizes the corner
 * preview ImageViews and binds a Folder to the same FolderInfo. updateLayout derives the preview
 * size and scale from the first item's icon width and this view's width, and computeParams places
 * each stacked slot from those values. dispatchDraw then either paints stacked icons onto the
 * canvas or fills the four ImageViews. The static isIosStyle and iconScale are shared by every
 * instance, so the latest create or init call decides them for all icons.
 */
package com.soldetra;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldetra.settings.TrebuchetPrefs;
import com.midelor.BubbleTextView;
import com.midelor.DeviceProfile;
import com.midelor.DrawableCache;
import com.midelor.icons.IconThemeLoader;

import java.util.ArrayList;
import java.util.Iterator;

public class FolderIcon extends FrameLayout implements FolderListener {
    /**
     * Panel created and bound in create against the same folderInfo; dispatchDraw reads its item
     * views to choose the preview icons.
     */
    Folder folder;
    PreviewBackground previewBackground = null;
    /**
     * Starts at -1 so the first updateLayout call always recomputes, because any measured width
     * differs from it.
     */
    private int lastTotalWidth = -1;
    private FolderInfo folderInfo;
    Launcher launcher;
    /**
     * While true, dispatchDraw draws only animParams and skips the per-item previews.
     */
    boolean animatingIn = false;
    private Rect cachedBounds = new Rect();
    /**
     * Reused for every preview slot: computeParams overwrites it in place, so no object is
     * allocated per frame.
     */
    private DrawParams slotParams = new DrawParams(this, 0, 0, 0, 0);
    /**
     * Holds the drawable set by animateIcon; it is drawn in place of the previews while
     * animatingIn is true.
     */
    DrawParams animParams = new DrawParams(this, 0, 0, 0, 0);
    public static Drawable placeholderDrawable = null;
    /**
     * Items whose tag is in this list are left out of the previews; addItemWithAnimation adds each
     * item it animates in.
     */
    ArrayList hiddenItems = new ArrayList();
    BubbleTextView titleView;
    private Rect tempRect;
    /**
     * Its callback is set in showDropPreview, and cancelPreview cancels it together with hiding
     * the preview background.
     */
    private Alarm openAlarm;
    private float touchSlop;
    static boolean shouldRefresh;

    /**
     * Cached by updateLayout and read by computeParams and drawItem; all stay zero until
     * updateLayout first runs.
     */
    private int iconWidth;
    private float scale;
    private int previewSize;
    private float gap;
    private int offsetX;
    private int offsetY;

    View backgroundView;
    /**
     * Static, so every instance's init overwrites the same value and create reads the latest one.
     */
    private static float iconScale;
    /**
     * Static: set to true here, then rewritten by each create call from the folder style
     * preference, and read when drawing and animating any instance.
     */
    static boolean isIosStyle;

    private Context context;

    private com.midelor.LongPressHandler gestureTracker;
    private LongPressHelper longPressHelper;

    /**
     * The last drag info that showDropPreview accepted.
     */
    ItemInfo dropInfo;
    private int scaledIconSize;
    private int maxPreviewItems;

    OnAlarmListener openAlarmListener;

    static {
        shouldRefresh = true;
        isIosStyle = true;
    }

    public FolderIcon(Context context) {
        super(context);
        this.tempRect = new Rect();
        this.openAlarm = new Alarm();
        this.openAlarmListener = new FolderOpenAlarmListener(this);
        this.context = context;
        init();
    }

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.tempRect = new Rect();
        this.openAlarm = new Alarm();
        this.openAlarmListener = new FolderOpenAlarmListener(this);
        this.context = context;
        init();
    }

    /**
     * Index 1 of getCompoundDrawables is the top drawable, where a launcher label puts its icon; a
     * PreloadIconDrawable is unwrapped so the real icon is drawn.
     */
    private static Drawable getIconDrawable(TextView textView) {
        Drawable d = textView.getCompoundDrawables()[1];
        if (d instanceof PreloadIconDrawable) {
            return ((PreloadIconDrawable) d).wrappedDrawable;
        }
        return d;
    }

    /**
     * Returns null, after deleting the folder from the model, when folderInfo is already removed;
     * in that case no Folder panel is created or bound.
     */
    static FolderIcon create(Launcher launcher, ViewGroup group, FolderInfo folderInfo) {
        DeviceProfile grid = launcher.getDeviceProfile();
        boolean twoLines = TrebuchetPrefs.getBooleanPref(launcher, "ui_desktop_text_two_lines", false);
        FolderIcon folderIcon = (FolderIcon) LayoutInflater.from(launcher).inflate(R.layout.folder_icon, group, false);
        folderIcon.setClipToPadding(false);
        folderIcon.titleView = folderIcon.findViewById(R.id.folder_icon_name);
        folderIcon.titleView.setText(folderInfo.title);
        // The preference value is a multiplier on the device profile's text size, e.g. 1.2 times
        // 36 px gives 43.2 px.
        folderIcon.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TrebuchetPrefs.getFloatPref(launcher, "ui_desktop_text_size") * grid.iconTextSize);
        folderIcon.titleView.setTextColor(TrebuchetPrefs.getIntPref(launcher, "ui_desktop_text_color_dark", Color.WHITE));
        folderIcon.titleView.setTextShadow(TrebuchetPrefs.getBooleanPref(launcher, "ui_desktop_text_shadow", false));
        if (twoLines) {
            folderIcon.titleView.setMaxLines(2);
        } else {
            folderIcon.titleView.setMaxLines(1);
        }
        folderIcon.titleView.setCompoundDrawablePadding(0);
        LayoutParams lp = (LayoutParams) folderIcon.titleView.getLayoutParams();
        // The title sits below the scaled folder background, where a shortcut's label sits, e.g.
        // folderTopMargin 8, folderSize 96, iconScale 1 and titleTopPadding 8 give a top margin of 112.
        lp.topMargin = (int) (grid.folderTopMargin + (grid.folderSize * iconScale) + grid.titleTopPadding);

        if(folderIcon.backgroundView != null) {
            folderIcon.backgroundView.setVisibility(GONE);
        }

        String folderStyle = TrebuchetPrefs.getStringPref(launcher, "ui_desktop_folder_style", "android_style");
        // This write changes the shared static flag, so every existing icon switches drawing path
        // on its next draw.
        isIosStyle = TextUtils.equals("ios_style", folderStyle);

        if(isIosStyle) {
            folderIcon.backgroundView = folderIcon.findViewById(R.id.folder_background_ios);
            folderIcon.backgroundView.setVisibility(VISIBLE);
            String iconPack = IconThemeLoader.getThemeFileName(launcher);
            // An empty theme name leaves the layout's own background; a themed background replaces
            // it only when the cache returns a drawable.
            if(!iconPack.equals("")){
                Drawable d = DrawableCache.getCachedDrawable("folder_background_drawable", iconPack);
                if(d != null)
                    folderIcon.backgroundView.setBackground(d);
            }
            lp = (LayoutParams) folderIcon.backgroundView.getLayoutParams();
            // The ios background is a square of cellWidth times iconScale, while the android one
            // below uses folderSize and folderTopMargin instead.
            lp.width = (int) (grid.cellWidth * iconScale);
            lp.height = (int) (grid.cellWidth * iconScale);
            folderIcon.backgroundView.setLayoutParams(lp);
        } else {
            folderIcon.backgroundView = folderIcon.findViewById(R.id.folder_background);
            folderIcon.backgroundView.setVisibility(VISIBLE);
            lp = (LayoutParams) folderIcon.backgroundView.getLayoutParams();
            lp.topMargin = grid.folderTopMargin;
            lp.width = (int) (grid.folderSize * iconScale);
            lp.height = (int) (grid.folderSize * iconScale);
        }

        folderIcon.setTag(folderInfo);
        folderIcon.setOnClickListener(launcher);
        folderIcon.folderInfo = folderInfo;
        folderIcon.launcher = launcher;
        folderIcon.setContentDescription(String.format(launcher.getString(R.string.folder_name_format), folderInfo.title));

        // The removed check runs after the title and background are set up but before a Folder is
        // created, so a removed folder never gets a panel.
        if (folderInfo.isRemoved()) {
            Launcher.clearFolderCache();
            LauncherModel.deleteItem(launcher, folderInfo);
            return null;
        }

        // The panel lives in the launcher's drag layer and is flagged as an overlay there;
        // folder.folderIcon is linked before bind runs.
        Folder folder = Folder.create(launcher, launcher.dragLayer);
        DragLayer.LayoutParams dragLayerLP = (DragLayer.LayoutParams) folder.getLayoutParams();
        dragLayerLP.isFolderOverlay = true;
        folder.setDragController(launcher.getDragController());
        folder.folderIcon = folderIcon;
        folder.bind(folderInfo);
        folderIcon.folder = folder;
        folderIcon.previewBackground = new PreviewBackground(launcher, folderIcon);
        folderInfo.setFolderIcon(folderIcon);
        folderIcon.setOnFocusChangeListener(launcher.focusChangeListener);
        folderIcon.setDrawingCacheEnabled(true);

        // The four preview icons sit in the corners of the background, inset by an eighth of the icon size
        int backgroundMargin = (int) (grid.cellWidth * iconScale / 8.0f);
        // For example, cellWidth 96 and iconScale 1 give a margin of 12 and a corner icon size of
        // 33 px.
        int smallIconSize = (int) (backgroundMargin * 2.75);
        // Index 4 matches no case, so smallIcon stays null and that pass changes nothing; indices
        // 0 to 3 are the four corners.
        for (int i = 4; i >= 0; i--) {
            int topMargin = 0, bottomMargin = 0, leftMargin = 0, rightMargin = 0;
            ImageView smallIcon = null;
            switch (i) {
                case 0:
                    smallIcon = folderIcon.findViewById(R.id.folder_icon_0);
                    topMargin = backgroundMargin;
                    leftMargin = backgroundMargin;
                    break;
                case 1:
                    smallIcon = folderIcon.findViewById(R.id.folder_icon_1);
                    topMargin = backgroundMargin;
                    rightMargin = backgroundMargin;
                    break;
                case 2:
                    smallIcon = folderIcon.findViewById(R.id.folder_icon_2);
                    bottomMargin = backgroundMargin;
                    leftMargin = backgroundMargin;
                    break;
                case 3:
                    smallIcon = folderIcon.findViewById(R.id.folder_icon_3);
                    bottomMargin = backgroundMargin;
                    rightMargin = backgroundMargin;
                    break;
            }
            if (smallIcon != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) smallIcon.getLayoutParams();
                params.width = smallIconSize;
                params.height = smallIconSize;
                params.leftMargin = leftMargin;
                params.rightMargin = rightMargin;
                params.topMargin = topMargin;
                params.bottomMargin = bottomMargin;
                smallIcon.setLayoutParams(params);
            }
        }
        return folderIcon;
    }

    // Position, scale and overlay alpha of a stacked preview item; items further back are smaller and lighter
    private DrawParams computeParams(int index, DrawParams drawParams) {
        // progress is 1 for index 0 and 0 for index 3. The top position reduces to previewSize
        // minus offset minus scaledIconSize, because scaledSize plus shrink equals scaledIconSize.
        // With previewSize 100, scaledIconSize 76 and gap 13.7, index 0 is at left 12, top 24 with
        // scale factor 1 and alpha 0, and index 3 is at left 25.3, top 10.3 with factor 0.65 and
        // alpha 80. Index 4, used for overflow drops, gives progress -1/3 and factor about 0.53.
        float progress = (4 - index - 1) * 1.0f / 3.0f;
        float scaleFactor = 1.0f - 0.35f * (1.0f - progress);
        float offset = (1.0f - progress) * this.gap;
        float scaledSize = scaleFactor * this.scaledIconSize;
        float shrink = (1.0f - scaleFactor) * this.scaledIconSize;
        float top = this.previewSize - (offset + scaledSize + shrink);
        float paddingTop = getPaddingTop() + top;
        float left = (this.previewSize - scaledSize) / 2.0f;
        float totalScale = this.scale * scaleFactor;
        int overlayAlpha = (int) ((1.0f - progress) * 80.0f);
        // Without a reusable object a new one is allocated; otherwise the given object is changed
        // and returned.
        if (drawParams == null) {
            return new DrawParams(this, left, paddingTop, totalScale, overlayAlpha);
        }
        drawParams.x = left;
        drawParams.y = paddingTop;
        drawParams.scale = totalScale;
        drawParams.alpha = overlayAlpha;
        return drawParams;
    }

    /**
     * Recomputes only when the icon width or the total width differs from the cached values, so
     * calling it on every draw is cheap.
     */
    private void updateLayout(int iconWidth, int totalWidth) {
        if (iconWidth != this.iconWidth || lastTotalWidth != totalWidth) {
            DeviceProfile profile = launcher.getDeviceProfile();
            this.iconWidth = iconWidth;
            lastTotalWidth = totalWidth;
            int height = backgroundView.getLayoutParams().height;
            int padding = PreviewBackground.padding;
            previewSize = height - (padding * 2);
            // previewSize / 2 is integer division before the 1.8 factor. Example: height 120 and
            // padding 10 give previewSize 100 and previewSpan = 90. With iconWidth 96 the divisor is (int)
            // (96 * 1.18) = 113, so scale is about 0.796, scaledIconSize is 76 and gap is about
            // 13.7.
            int previewSpan = (int) (this.previewSize / 2 * 1.8f);
            scale = ((float) previewSpan) / ((int) (this.iconWidth * 1.1800001F));
            scaledIconSize = (int) (this.iconWidth * this.scale);
            gap = this.scaledIconSize * 0.18f;
            // Centers the preview square horizontally inside the view's total width.
            offsetX = (this.lastTotalWidth - this.previewSize) / 2;
            // The ios background has no padding offset, so only the android style adds
            // PreviewBackground.padding below the top margin.
            if(isIosStyle) {
                offsetY = profile.folderTopMargin;
            } else {
                offsetY = profile.folderTopMargin + padding;
            }
        }
    }

    /**
     * Each item is drawn at iconWidth square bounds under the slot's translation and scale. The
     * drawable's own bounds are saved and restored afterwards, because the same drawable is shown
     * by the item's view inside the folder.
     */
    private void drawItem(Canvas canvas, DrawParams params) {
        canvas.save();
        canvas.translate(params.x + this.offsetX, params.y + this.offsetY);
        canvas.scale(params.scale, params.scale);
        Drawable drawable = params.drawable;
        if (drawable != null) {
            this.cachedBounds.set(drawable.getBounds());
            drawable.setBounds(0, 0, this.iconWidth, this.iconWidth);
            int savedBrightness;
            // Slot alpha lightens items further back: a FastBitmapDrawable takes it as brightness,
            // and any other drawable gets a white SRC_ATOP tint with that alpha. Both are undone
            // after drawing.
            if (drawable instanceof FastBitmapDrawable) {
                FastBitmapDrawable fb = (FastBitmapDrawable) drawable;
                savedBrightness = fb.getBrightness();
                fb.setBrightness(params.alpha);
                drawable.draw(canvas);
                fb.setBrightness(savedBrightness);
            } else {
                drawable.setColorFilter(Color.argb(params.alpha, 255, 255, 255), PorterDuff.Mode.SRC_ATOP);
                drawable.draw(canvas);
                drawable.clearColorFilter();
            }
            drawable.setBounds(this.cachedBounds);
        }
        canvas.restore();
    }

    /**
     * Uses the measured width, so before the first measure pass the total width is 0 and offsetX
     * comes out negative.
     */
    private void updateIconSize(Drawable drawable) {
        updateLayout(drawable.getIntrinsicWidth(), getMeasuredWidth());
    }

    /**
     * The animation moves between the front slot (index 0) and a full-size position. In ios style
     * the icon keeps scale 1 and is centered by its intrinsic size, using integer division. In
     * android style it is scaled to the cell width, e.g. cellWidth 96 over intrinsic width 192
     * gives 0.5.
     */
    private void animateIcon(Drawable d, int duration, boolean animateIn, Runnable postAnimation) {
        DrawParams dp = computeParams(0, null);
        float toScale;
        float toTransX;
        float toTransY;
        if(isIosStyle) {
            toScale = 1.0F;
            toTransX = (this.previewSize - d.getIntrinsicWidth()) / 2;
            toTransY = (this.previewSize - d.getIntrinsicHeight()) / 2 + this.getPaddingTop();
        } else {
            float cellWidth = launcher.getDeviceProfile().cellWidth;
            toScale = cellWidth / d.getIntrinsicWidth();
            toTransX = (this.previewSize - cellWidth) / 2.0F;
            toTransY = (this.previewSize - cellWidth) / 2.0F + this.getPaddingTop();
        }

        this.animParams.drawable = d;
        // The animator runs from 0 to 1; the update listener receives both endpoints and the
        // direction, and the end listener receives postAnimation.
        ValueAnimator va = AnimatorHelper.animateFloats(0.0F, 1.0F);
        va.addUpdateListener(new IconAnimatorUpdateListener(this, animateIn, toTransX, dp, toTransY, toScale));
        va.addListener(new IconAnimatorListener(this, postAnimation));
        va.setDuration(duration);
        va.start();
    }

    private void addItemWithAnimation(ShortcutInfo item, WorkspaceItemView icon, Rect sTargetRect, float scaleRelativeToDragLayer, int finalIndex, Runnable postAnimation) {
        // -1 cells mark the item as no longer placed on the workspace grid.
        item.cellX = -1;
        item.cellY = -1;
        if (icon != null) {
            DragLayer dragLayer = launcher.dragLayer;
            Rect from = new Rect();
            dragLayer.getViewRectRelativeToSelf(icon, from);
            Rect to = sTargetRect;
            // Without a target rect, this view's rect in the drag layer is measured at scale 1
            // with the workspace layout frozen, then the original scale is restored, so a running
            // scale effect does not distort the target.
            if (sTargetRect == null) {
                to = new Rect();
                Workspace workspace = launcher.workspace;
                getParent().getParent();
                workspace.freezeLayout();
                float oldScaleX = getScaleX();
                float oldScaleY = getScaleY();
                setScaleX(1.0f);
                setScaleY(1.0f);
                scaleRelativeToDragLayer = dragLayer.getDescendantRectRelativeToSelf(this, to);
                setScaleX(oldScaleX);
                setScaleY(oldScaleY);
                getParent().getParent();
                workspace.unfreezeLayout();
            }
            int[] center = new int[2];
            // Center of the preview slot the item lands in, relative to this view
            slotParams = computeParams(Math.min(4, finalIndex), slotParams);
            slotParams.x += offsetX;
            slotParams.y += offsetY;
            float centerX = slotParams.x + slotParams.scale * iconWidth / 2.0f;
            float centerY = slotParams.y + slotParams.scale * iconWidth / 2.0f;
            center[0] = Math.round(centerX);
            center[1] = Math.round(centerY);
            float scale = slotParams.scale;
            // The slot center is converted into drag layer coordinates, and the target rect is
            // shifted so the dragged view's center lands on it.
            center[0] = Math.round(center[0] * scaleRelativeToDragLayer);
            center[1] = Math.round(center[1] * scaleRelativeToDragLayer);
            to.offset(center[0] - (icon.getMeasuredWidth() / 2), center[1] - (icon.getMeasuredHeight() / 2));
            // Items landing in one of the four visible slots fade to 0.5, and overflow items
            // (index 4 and above) fade out completely.
            float finalAlpha = finalIndex < 4 ? 0.5f : 0.0f;
            dragLayer.animateView(icon, from, to, finalAlpha, scale * scaleRelativeToDragLayer, scale * scaleRelativeToDragLayer, 400, new DecelerateInterpolator(2.0f), new AccelerateInterpolator(2.0f), postAnimation, 0, null);
            // The item joins folderInfo immediately, but it stays hidden in the preview and its
            // folder view stays invisible while the 400 ms flight runs. The posted runnable uses
            // the same 400 ms.
            addItemToFolder(item);

            hiddenItems.add(item);
            View view = folder.getViewForItem(item);
            if(view != null) {
                view.setVisibility(INVISIBLE);
            }

            postDelayed(new AddItemRunnable(this, item), 400L);
        } else {
            // Without a dragged view the item is added with no animation and is not hidden.
            addItemToFolder(item);
        }
    }

    /**
     * Rejected when this folder is removed; when a dragged folder is removed or open; when the
     * item type is not one of the three listed; when the item is this folder itself; or when this
     * folder is locked.
     */
    private boolean canAcceptItem(ItemInfo info) {
        if (folderInfo.isRemoved()) {
            return false;
        }

        int itemType = info.itemType;
        boolean hiddenFolder = false;

        if (info instanceof FolderInfo) {
            FolderInfo folderInfo = (FolderInfo) info;
            if (folderInfo.isRemoved()) {
                return false;
            }
            hiddenFolder = folderInfo.isOpen;
        }

        // Only apps, shortcuts and folders (item types 0, 1 and 2) can be dropped here.
        if (itemType != Favorites.ITEM_TYPE_APPLICATION && itemType != Favorites.ITEM_TYPE_SHORTCUT
                && itemType != Favorites.ITEM_TYPE_FOLDER) {
            return false;
        }

        FolderPagedView.ensureReady();
        return info != this.folderInfo && !this.folderInfo.isLocked && !hiddenFolder;
    }

    /**
     * Runs from both constructors after context is stored. Inflation in create calls a
     * constructor, so iconScale is loaded before create uses it for sizes.
     */
    private void init() {
        longPressHelper = new LongPressHelper(this);
        gestureTracker = new com.midelor.LongPressHandler(this);
        setAccessibilityDelegate(AccessibilityDelegates.getInstance().getDelegate());
        iconScale = TrebuchetPrefs.getFloatPref(context, "ui_desktop_icon_scale");
        maxPreviewItems = context.getResources().getInteger(R.integer.config_folderPreviewItems);
    }

    final FolderInfo getFolderInfo() {
        return this.folderInfo;
    }

    public final void animateFromView(View icon, Runnable postAnimation) {
        TextView btv = (TextView) icon;
        Drawable d = getIconDrawable(btv);
        // Layout is taken from the source view's icon and width so the animation starts matched to
        // that icon.
        updateLayout(d.getIntrinsicWidth(), icon.getMeasuredWidth());
        animateIcon(d, 200, true, postAnimation);
    }

    /**
     * Three kinds of drag info are handled: an external item is wrapped in a new ShortcutInfo; a
     * folder has each of its items moved in and is then deleted; anything else is cast to
     * ShortcutInfo.
     */
    public final void onDrop(DragItem item) {
        ShortcutInfo si = null;
        if (item.dragInfo instanceof com.midelor.ItemInfo) {
            si = new ShortcutInfo((com.midelor.ItemInfo) item.dragInfo);
        } else if (item.dragInfo instanceof FolderInfo) {
            FolderInfo folderInfo = (FolderInfo) item.dragInfo;
            folder.prepareToReceive();
            Iterator it = folderInfo.items.iterator();
            while (it.hasNext()) {
                ShortcutInfo subitem = (ShortcutInfo) it.next();
                // The target index is read again on each pass and the size grows as each item is
                // added. Dropping a three-item folder onto a two-item one gives indices 2, 3 and
                // 4, so the last lands in the overflow slot and fades out.
                addItemWithAnimation(subitem, item.dragView, null, 1.0f, this.folderInfo.items.size(), item.onComplete);
            }
            Launcher.onFolderDropped(folderInfo);
            LauncherModel.deleteItem(this.launcher, folderInfo);
            return;
        } else {
            si = (ShortcutInfo) item.dragInfo;
        }

        folder.prepareToReceive();
        addItemWithAnimation(si, item.dragView, null, 1.0F, this.folderInfo.items.size(), item.onComplete);
    }

    public final void addItemToFolder(ShortcutInfo item) {
        folderInfo.add(item);
    }

    /**
     * The existing icon animates out over 350 ms (animateIn false) and is added without animation.
     * The dragged item then flies in with final index 1, the second preview slot.
     */
    public final void animateItemFromFolder(ShortcutInfo folderItem, View iconView, ShortcutInfo animInfo, WorkspaceItemView dragView, Rect sTargetRect, float scaleRelativeToDragLayer, Runnable runnable) {
        Drawable d = getIconDrawable((TextView) iconView);
        updateLayout(d.getIntrinsicWidth(), iconView.getMeasuredWidth());
        animateIcon(d, 350, false, null);
        addItemToFolder(folderItem);
        addItemWithAnimation(animInfo, dragView, sTargetRect, scaleRelativeToDragLayer, 1, runnable);
    }

    @Override
    public final void setTitle(CharSequence cs) {
        titleView.setText(cs);
        setContentDescription(String.format(getContext().getString(R.string.folder_name_format), cs));
    }

    public final void setTitleVisible(boolean visible) {
        if (visible) {
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Refuses while this folder is open or its panel is busy, then applies the item rules of
     * canAcceptItem.
     */
    public final boolean acceptDrop(Object dragInfo) {
        ItemInfo info = (ItemInfo) dragInfo;
        return !folderInfo.isOpen && !folder.isBusy() && canAcceptItem(info);
    }

    public final void cancelPreview() {
        previewBackground.hide();
        openAlarm.cancel();
    }

    @Override
    public final void onItemRemoved(ShortcutInfo item) {
        invalidate();
        requestLayout();
    }

    public final void showDropPreview(Object dragInfo) {
        // The icon's parent's parent is taken to be the CellLayout, and lp cellX and cellY tell
        // the preview background which cell to highlight.
        if (!folder.isBusy() && canAcceptItem((ItemInfo) dragInfo)) {
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) getLayoutParams();
            CellLayout parent = (CellLayout) getParent().getParent();
            previewBackground.setCell(lp.cellX, lp.cellY);
            previewBackground.cellLayout = parent;
            previewBackground.show();
            parent.addPreviewBackground(previewBackground);
            openAlarm.setCallback(openAlarmListener);
            // Only item and shortcut drags set the 800 ms open delay here; other drag info sets
            // the callback without changing the delay.
            if ((dragInfo instanceof com.midelor.ItemInfo) || (dragInfo instanceof ShortcutInfo)) {
                openAlarm.setDelay(800L);
            }
            dropInfo = (ItemInfo) dragInfo;
        }
    }

    /**
     * Item changes only trigger a redraw and relayout, because previews are rebuilt from the
     * folder's item views on every draw.
     */
    @Override
    public final void onItemAdded(ShortcutInfo item) {
        invalidate();
        requestLayout();
    }

    @Override
    public void cancelLongPress() {
        super.cancelLongPress();
        longPressHelper.cancelLongPress();
    }

    /**
     * Previews are drawn after the children, so they appear over the background view. Nothing is
     * drawn when the folder is empty, unless an animation is running or the folder is removed.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (folder != null && (folder.contentPane.getItemCount() != 0 || animatingIn || folderInfo.isRemoved())) {
            ArrayList<View> items = folder.getItemViews();

            // During animation the layout follows the animating drawable; otherwise it follows the
            // first item's icon, and an empty list keeps the cached layout.
            if (animatingIn) {
                updateIconSize(animParams.drawable);
            } else if (!items.isEmpty()) {
                Drawable itemDrawable = getIconDrawable((TextView) items.get(0));
                if (itemDrawable != null) {
                    updateIconSize(itemDrawable);
                }
            }

            if (isIosStyle) {
                // While the folder is open, only the placeholder view shows and the four corner
                // icons are hidden.
                findViewById(R.id.folder_icon_ph).setVisibility(folderInfo.isOpen ? VISIBLE : INVISIBLE);

                findViewById(R.id.folder_icon_0).setVisibility(folderInfo.isOpen ? INVISIBLE : VISIBLE);
                findViewById(R.id.folder_icon_1).setVisibility(folderInfo.isOpen ? INVISIBLE : VISIBLE);
                findViewById(R.id.folder_icon_2).setVisibility(folderInfo.isOpen ? INVISIBLE : VISIBLE);
                findViewById(R.id.folder_icon_3).setVisibility(folderInfo.isOpen ? INVISIBLE : VISIBLE);

                if (!folderInfo.isOpen) {
                    if (!animatingIn) {
                        for (int i = 0; i < 4; i++) {
                            Drawable d;
                            // Slots past the item count, hidden items and every slot of a removed
                            // folder get a null drawable, which clears that ImageView.
                            if (folderInfo.isRemoved()) {
                                Launcher.clearFolderCache();
                                d = null;
                            } else if (i < items.size()) {
                                TextView btv = (TextView) items.get(i);
                                if (!hiddenItems.contains(btv.getTag())) {
                                    d = getIconDrawable(btv);
                                } else {
                                    d = null;
                                }
                            } else {
                                d = null;
                            }

                            if (d != null) {
                                slotParams = computeParams(i, slotParams);
                                slotParams.drawable = d;
                            }

                            ImageView smallIcon;
                            switch (i) {
                                case 0:
                                    smallIcon = findViewById(R.id.folder_icon_0);
                                    break;
                                case 1:
                                    smallIcon = findViewById(R.id.folder_icon_1);
                                    break;
                                case 2:
                                    smallIcon = findViewById(R.id.folder_icon_2);
                                    break;
                                case 3:
                                    smallIcon = findViewById(R.id.folder_icon_3);
                                    break;
                                default:
                                    smallIcon = null;
                                    break;
                            }
                            if (smallIcon != null) {
                                smallIcon.setImageDrawable(d);
                            }
                        }
                    } else {
                        drawItem(canvas, animParams);
                    }
                }
            } else {
                // The android style stacks at most four items, with item 0 at the front and
                // larger, as computed by computeParams.
                int nItemsForPreview = Math.min(items.size(), 4);
                if (!animatingIn) {
                    // Draw back to front so the first item ends up on top
                    for (int j = nItemsForPreview - 1; j >= 0; j--) {
                        TextView textView = (TextView) items.get(j);
                        if (!this.hiddenItems.contains(textView.getTag())) {
                            Drawable icon = getIconDrawable(textView);
                            this.slotParams = computeParams(j, this.slotParams);
                            this.slotParams.drawable = icon;
                            drawItem(canvas, this.slotParams);
                        }
                    }
                } else {
                    drawItem(canvas, this.animParams);
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The slot is read once the view is attached, when a context-scaled value is available;
        // onTouchEvent uses it to tell a move from a press.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Saving any icon's state sets the shared static flag for all instances.
        shouldRefresh = true;
        return super.onSaveInstanceState();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = super.onTouchEvent(ev);
        // When gestureTracker.handleTouch takes the event, the pending long press is dropped and
        // the event is consumed.
        if (gestureTracker.handleTouch(ev)) {
            longPressHelper.cancelLongPress();
            return true;
        }
        // A press posts a long-press check; release, cancel or moving beyond touchSlop cancels it.
        // In every case super's result is returned, so clicks keep working.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                longPressHelper.postCheckForLongPress();
                return result;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                longPressHelper.cancelLongPress();
                return result;
            case MotionEvent.ACTION_MOVE:
                if (!DeviceCheck.isWithinTouchSlop(this, ev.getX(), ev.getY(), this.touchSlop)) {
                    longPressHelper.cancelLongPress();
                }
                return result;
            default:
                return result;
        }
    }

    @Override
    public final void onDataChanged() {
        invalidate();
        requestLayout();
    }
}
