/*
 * Feeds a drawer grid from an AppsList model. Each model row carries a numeric view type:
 * onCreateViewHolder builds the matching view (blank, icon, small icon, title, spacer, header, top
 * or bottom section) and onBindViewHolder fills it. The constructor creates the layout manager,
 * span lookup and section decoration. These later read this adapter's package-private fields, such
 * as columnCount, sectionNamesWidth, the paints and contentPadding. Drawer text settings are
 * reread from SettingsStore on every create and bind. Dimming depends on setFilterActive and
 * setCurrentSection. Theme, orientation and column count take effect only through their setters
 * after construction.
 */
package com.midelor.allapps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.charging.model.MobiOfferService;
import com.charging.util.EventLogger;
import com.lib.ch.ChargingVersionService;
import com.midelor.Bools;
import com.midelor.BubbleTextView;
import com.midelor.Colors;
import com.midelor.Dimens;
import com.midelor.Drawables;
import com.midelor.Ids;
import com.midelor.ItemInfo;
import com.midelor.Layouts;
import com.midelor.Strings;
import com.midelor.Utilities;
import com.midelor.ViewUtils;
import com.midelor.ads.AdDrawerItem;
import com.midelor.settings.SettingsStore;

public final class AppsAdapter extends RecyclerView.Adapter {

	/**
	 * Spans per grid row. setColumnCount also passes it to the layout manager, and the decoration
	 * draws nothing while it is 0.
	 */
	int columnCount;
	/**
	 * When true, the decoration puts the section-name column against the right edge instead of the
	 * left.
	 */
	boolean rightToLeft;

	/**
	 * Pixel width of the side column that section names are centred in; a value of 0 or less stops
	 * the decoration drawing names.
	 */
	int sectionNamesWidth;
	/**
	 * Compared with LinearLayout.VERTICAL to choose between the vertical and horizontal
	 * section-name widths.
	 */
	int orientation;
	/**
	 * Value 2 selects the dark colour resources and dark settings keys; any other value selects
	 * the light ones.
	 */
	private int theme;

	private boolean needsRefresh = true;
	/**
	 * While true, isItemDimmed dims every row outside the current section's apps.
	 */
	private boolean filterActive = false;
	private String title;
	private String headerTitle;
	/**
	 * Started by IntentClickListener when the header row is clicked; while it is null, bind hides
	 * the header row.
	 */
	Intent headerIntent;

	/**
	 * Insets read by the decoration for its clip rectangle and for the two ends of the divider
	 * line.
	 */
	final Rect contentPadding = new Rect();

	private AppsSpanSizeLookup spanSizeLookup;
	private GridLayoutManager layoutManager;
	private SectionHeaderDecoration itemDecoration;

	Context context;
	AppsList model;

	private LayoutInflater inflater;
	private View.OnTouchListener touchListener;
	private View.OnClickListener clickListener;
	private View.OnLongClickListener longClickListener;

	private String marketLabel;

	/**
	 * Paint for section names drawn by the decoration, which also changes its alpha for each label
	 * it draws.
	 */
	Paint textPaint;

	/**
	 * Paint for the divider line; only setTheme sets its colour.
	 */
	Paint dividerPaint;
	/**
	 * Distance in pixels below a header row's bottom edge at which the divider is drawn.
	 */
	int dividerOffset;
	/**
	 * Gap added to a label's height when the decoration decides whether the next label would
	 * overlap it.
	 */
	int sectionSpacing;
	private int darkTextColor;
	private int lightTextColor;

	/**
	 * Section whose app positions stay undimmed while a filter is active; if it is null, every row
	 * is dimmed while filtering.
	 */
	private ScrollSection currentSection;

	private boolean showIconLabels;
	private int textColor;
	private boolean textShadow;
	private boolean twoLineText;
	private float textSize; // in sp
	/**
	 * Multiplier applied to the stored text size in loadSettings, so a stored value of 1.0 gives
	 * 12 sp.
	 */
	private int textSizeScale = 12;
	
	/**
	 * Set while binding types 7 and 6 as view height plus vertical margins, and summed by
	 * getItemOffset.
	 */
	private int bottomSectionHeight;
	private int topSectionHeight;

	public AppsAdapter(Context context, AppsList model,
			View.OnTouchListener touchListener,
			View.OnClickListener clickListener,
			View.OnLongClickListener longClickListener) {
		final Resources resources = context.getResources();
		// context must be set before AppsLayoutManager is built, because its constructor passes
		// adapter.context to GridLayoutManager.
		this.context = context;
		this.model = model;
		title = resources.getString(Strings.apps_title);
		// The span lookup, layout manager and decoration all keep this adapter and read its fields
		// whenever they size, lay out or draw rows.
		spanSizeLookup = new AppsSpanSizeLookup(this);
		layoutManager = new AppsLayoutManager(this);
		layoutManager.setSpanSizeLookup(spanSizeLookup);
		itemDecoration = new SectionHeaderDecoration(this);
		inflater = LayoutInflater.from(context);
		this.touchListener = touchListener;
		this.clickListener = clickListener;
		this.longClickListener = longClickListener;
		// orientation is still 0 here, which is LinearLayout.HORIZONTAL, so the horizontal width
		// applies until setOrientation runs.
		sectionNamesWidth = orientation == LinearLayout.VERTICAL ? resources
				.getDimensionPixelSize(Dimens.section_names_width_vertical) : resources
				.getDimensionPixelSize(Dimens.section_names_width_horizontal);
		darkTextColor = resources.getColor(Colors.drawer_text_dark);
		lightTextColor = resources.getColor(Colors.drawer_text_light);
		sectionSpacing = resources.getDimensionPixelSize(Dimens.section_spacing);

		textPaint = new Paint();
		textPaint.setTextSize(resources.getDimensionPixelSize(Dimens.section_text_size));
		final int resId;

		// theme is still 0 here, so the light section colour is used until setTheme runs.
		if (theme == 2) {
			resId = Colors.section_text_dark;
		} else {
			resId = Colors.section_text_light;
		}

		if (Utilities.supportsNewApi) {
			textPaint.setColor(resources.getColor(resId));
		} else {
			textPaint.setColor(resources.getColor(resId));
		}

		textPaint.setAntiAlias(true);

		dividerPaint = new Paint();
		dividerPaint.setStrokeWidth(Utilities.pxFromDp(1.0f,
				resources.getDisplayMetrics()));
		dividerPaint.setAntiAlias(true);

		dividerOffset = resources.getDimensionPixelSize(Dimens.divider_offset);

		// Finds the activity that would handle a market search view intent with an empty query and
		// keeps its label; when nothing resolves, marketLabel stays null.
		final PackageManager pm = context.getPackageManager();
		final Uri marketUri = Uri.parse("market://search").buildUpon()
				.appendQueryParameter("q", "").build();
		final Intent marketIntent = new Intent(Intent.ACTION_VIEW);
		marketIntent.setData(marketUri);
		final ResolveInfo marketInfo = pm.resolveActivity(marketIntent,
				PackageManager.MATCH_DEFAULT_ONLY);
		if (marketInfo != null) {
			marketLabel = marketInfo.loadLabel(pm).toString();
		}
	}

	/**
	 * True only for a non-null item in category 0, when isLauncherPackage holds and the top-menu
	 * setting (default true) is on; bind then gives that item bottom padding only.
	 */
	private boolean shouldShowTopMenu(final AdapterItem item) {
		return item != null && item.category == 0
				&& isLauncherPackage()
				&& SettingsStore.getBoolean(context,
						"ui_drawer_show_top_menu", true);
	}
	
	/**
	 * Without a filter nothing is dimmed. With a filter every item is dimmed except positions in
	 * [firstAppItem.position, firstAppItem.position + appCount) of the current section. For example,
	 * 10 and 4 leave positions 10 to 13 undimmed.
	 */
	private boolean isItemDimmed(int position) {		
		return currentSection != null && filterActive
				&& position >= currentSection.firstAppItem.position
				&& position < currentSection.firstAppItem.position + currentSection.appCount
				? false : filterActive;
	}
	
	/**
	 * Both onCreateViewHolder and onBindViewHolder call this, so a changed preference reaches each
	 * view when it is next created or bound. The colour key and its fallback follow theme, and the
	 * stored text size is scaled by textSizeScale.
	 */
	private void loadSettings() {
		showIconLabels = SettingsStore.getBooleanRes(context,
				"ui_drawer_show_icon_labels", Bools.drawer_show_icon_labels);
		if (theme == 2) {
			textColor = SettingsStore.getInt(context,
					"ui_drawer_text_color_dark", darkTextColor);
		} else {
			textColor = SettingsStore.getInt(context,
					"ui_drawer_text_color_light", lightTextColor);
		}
		textShadow = SettingsStore.getBoolean(context,
				"ui_drawer_text_shadow", false);
		twoLineText = SettingsStore.getBoolean(context,
				"ui_drawer_text_two_lines", false);
		textSize = SettingsStore.getFloat(context,
						"ui_drawer_text_size") * textSizeScale;
	}

	/**
	 * True only when the app runs under the fixed package name given here; the top-menu and
	 * padding rules depend on it.
	 */
	private boolean isLauncherPackage() {
		return TextUtils.equals(context.getPackageName(),
				"com.soldetra");
	}
	
	/**
	 * Same test as shouldShowTopMenu without the item check; in bind it gives padding above and
	 * below to items that fail the category test.
	 */
	private boolean isTopMenuEnabled() {
		return  isLauncherPackage()
				&& SettingsStore.getBoolean(context,
						"ui_drawer_show_top_menu", true);
	}
	
	@Override
	public int getItemCount() {
		return model.getAdapterItems().size();
	}

	@Override
	public int getItemViewType(final int position) {
		// The type comes directly from the model's row, so the numbers handled here, in the span
		// lookup and in the decoration must match what the model assigns.
		return ((AdapterItem) model.getAdapterItems().get(position)).viewType;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
			final int viewType) {
		loadSettings();
		// Types 0 to 8 are handled; any other type throws RuntimeException.
		switch (viewType) {
		case 0: {
			return new AppsViewHolder(new View(parent.getContext()));
		}

		case 1: {
			final BubbleTextView textView = (BubbleTextView) inflater
					.inflate(Layouts.app_icon, parent, false);
			// Labels are only hidden here; bind sets visibility again from showIconLabels each
			// time.
			if (!showIconLabels) {
				textView.setTextVisible(showIconLabels);
			}
			textView.setTextColor(textColor);
			textView.setShadowEnabled(textShadow);
			textView.setSingleLine(!twoLineText);
			if (twoLineText) {
				textView.setMaxLines(2);
			}
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			textView.setOnTouchListener(touchListener);
			textView.setOnClickListener(clickListener);
			textView.setOnLongClickListener(longClickListener);
			final ViewConfiguration config = ViewConfiguration
					.get(parent.getContext());
			textView.setLongPressTimeout(config.getLongPressTimeout());
			textView.setFocusable(true);
			ViewUtils.applyStyle(textView, ViewUtils.STYLE_BACKGROUND | ViewUtils.STYLE_PRESS);
			return new AppsViewHolder(textView);
		}

		case 2: {
			final BubbleTextView textView = (BubbleTextView) inflater
					.inflate(Layouts.app_icon_small, parent, false);
			if (!showIconLabels) {
				textView.setTextVisible(showIconLabels);
			}
			textView.setTextColor(textColor);
			textView.setShadowEnabled(textShadow);
			textView.setSingleLine(!twoLineText);
			if (twoLineText) {
				textView.setMaxLines(2);
			}
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			textView.setOnTouchListener(touchListener);
			textView.setOnClickListener(clickListener);
			textView.setOnLongClickListener(longClickListener);
			final ViewConfiguration config = ViewConfiguration
					.get(parent.getContext());
			textView.setLongPressTimeout(config.getLongPressTimeout());
			textView.setFocusable(true);
			ViewUtils.applyStyle(textView, ViewUtils.STYLE_BACKGROUND | ViewUtils.STYLE_PRESS);
			return new AppsViewHolder(textView);
		}

		case 3: {
			final View view = inflater.inflate(
					Layouts.apps_title, parent, false);
			return new AppsViewHolder(view);
		}

		case 4: {
			final View view = inflater.inflate(
					Layouts.apps_spacer, parent, false);
			return new AppsViewHolder(view);
		}

		case 5: {
			final View view = inflater.inflate(
					Layouts.apps_header, parent, false);
			// The listener reads headerIntent at click time, so a new intent takes effect without
			// recreating the view.
			view.setOnClickListener(new IntentClickListener(this));
			return new AppsViewHolder(view);
		}

		case 6: {
			final View view = inflater.inflate(
					Layouts.apps_top_section, parent, false);
			ViewUtils.applyStyle(view, ViewUtils.STYLE_BACKGROUND);
			return new AppsViewHolder(view);
		}
			
		case 7: {
			final View bottomSection = inflater.inflate(Layouts.apps_bottom_section, parent, false);
			return new AppsViewHolder(bottomSection);
		}
			
		// Built like type 2 from the small icon layout, but without the long-press timeout or the
		// background and press style.
		case 8: {
			final BubbleTextView textView = (BubbleTextView) inflater
					.inflate(Layouts.app_icon_small, parent, false);
			if (!showIconLabels) {
				textView.setTextVisible(showIconLabels);
			}
			textView.setTextColor(textColor);
			textView.setShadowEnabled(textShadow);
			textView.setSingleLine(!twoLineText);
			if (twoLineText) {
				textView.setMaxLines(2);
			}
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			textView.setOnTouchListener(touchListener);
			textView.setOnClickListener(clickListener);
			textView.setOnLongClickListener(longClickListener);
			textView.setFocusable(true);
			return new AppsViewHolder(textView);
		}

		default:
			throw new RuntimeException("Unexpected view type");
		}
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder,
			int position) {
		final AppsViewHolder holder = (AppsViewHolder) viewHolder;
		loadSettings();
		// Clears dimming and highlight and resets text colour first, because a recycled view may
		// still carry the state of the row it showed before. Types 3, 5, 7 and 8 are not dimmed
		// below, so they stay in this reset state.
		ViewUtils.setDimmed(holder.itemView, false, false);
		ViewUtils.applyTextColor(holder.itemView,
				textColor);
		ViewUtils.setHighlighted(holder.itemView, false,
				false);
		Resources rs = context.getResources();
		// Vertical padding for icon rows, read as a dimension and truncated to whole pixels.
		final int padding = (int) rs.getDimension(Dimens.icon_padding);
		AdapterItem item;
		ItemInfo itemInfo;
		switch (holder.getItemViewType()) {
		case 1: {
			item = (AdapterItem) model
					.getAdapterItems().get(position);
			itemInfo = item.itemInfo;

			final BubbleTextView textView = (BubbleTextView) holder.itemView;
			// With the top menu on, category 0 items get bottom padding only and others get
			// padding above and below. With it off in the package matched by isLauncherPackage,
			// padding is added only to a view that has none on top. Outside that package the
			// inflated padding is kept.
			if (shouldShowTopMenu(item)) {
				textView.setPadding(0, 0, 0, padding);
			} else if(isTopMenuEnabled())  {
				textView.setPadding(0, padding, 0, padding);
			} else if(isLauncherPackage() && textView.getPaddingTop() == 0) {
				textView.setPadding(0, padding, 0, padding);
			}
			textView.setTextColor(textColor);
			textView.setShadowEnabled(textShadow);
			textView.setSingleLine(!twoLineText);
			if (twoLineText) {
				textView.setMaxLines(2);
			}
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			textView.setTextVisible(showIconLabels);
			textView.applyFromItemInfo(context, itemInfo, true);

			// isItemDimmed decides dimming for this position; the last flag is true only while no
			// filter is active.
			ViewUtils.setDimmed(textView,
					isItemDimmed(position), !filterActive);
			ViewUtils.setHighlighted(textView, false,
					!filterActive);
			break;
		}

		case 2: {
			item = (AdapterItem) model
					.getAdapterItems().get(position);
			itemInfo = item.itemInfo;

			final BubbleTextView textView = (BubbleTextView) holder.itemView;

			if (shouldShowTopMenu(item)) {
				textView.setPadding(0, 0, 0, padding);
			} else if(isTopMenuEnabled())  {
				textView.setPadding(0, padding, 0, padding);
			} else if(isLauncherPackage() && textView.getPaddingTop() == 0) {
				textView.setPadding(0, padding, 0, padding);
			}
			textView.setTextColor(textColor);
			textView.setShadowEnabled(textShadow);
			textView.setSingleLine(!twoLineText);
			if (twoLineText) {
				textView.setMaxLines(2);
			}
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			textView.setTextVisible(showIconLabels);
			textView.applyFromItemInfo(context, itemInfo, true);
			// For ad rows the long-click is removed and an ad badge and the ad item are set. Type
			// 102 is registered with the Facebook native ad unless ChargingVersionService reports
			// version 1, and a show event is logged. Other types except 107 log an impression
			// through MobiOfferService.
			if (itemInfo instanceof AdDrawerItem) {
				final AdDrawerItem adDrawerItem = (AdDrawerItem) itemInfo;
				try {
					textView.setOnLongClickListener(null);
					Bitmap defaultBitmap = BitmapFactory.decodeResource(
							context.getResources(), Drawables.ad_badge);

					textView.setBadge(defaultBitmap, true);
					textView.setAdItem(adDrawerItem);
					if (adDrawerItem.itemType == 102) {
						final com.facebook.ads.NativeAd fbAd = adDrawerItem.fbAd;
						if (ChargingVersionService.getVersion(context) != 1) {
							fbAd.registerViewForInteraction(textView);
						}
						EventLogger.log(context,
								"fbad_drawer_recent_action_para",
								"show");
					} else if (adDrawerItem.itemType != 107) {
						MobiOfferService.logImpression(context,
								adDrawerItem.extraInfo, "recent",
								adDrawerItem.link, adDrawerItem.source);
					}
				} catch (Exception e) {					
				}
			} else {
				// Needed because a recycled view may still carry an earlier ad item and lack its
				// long-click.
				textView.clearAdItem();
				textView.setOnLongClickListener(longClickListener);
			}
			ViewUtils.setDimmed(textView,
					isItemDimmed(position), !filterActive);
			ViewUtils.setHighlighted(textView, false, !filterActive);
			break;
		}

		case 3: {
			final TextView textView = (TextView) holder.itemView;
			textView.setText(title);
			// Centred when the model has no results, otherwise start-aligned and vertically
			// centred.
			textView.setGravity(model.hasNoResults() ? Gravity.CENTER
					: Gravity.START | Gravity.CENTER_VERTICAL);
			break;
		}

		case 5: {
			final TextView textView = (TextView) holder.itemView;
			if (headerIntent != null) {
				textView.setVisibility(View.VISIBLE);
				textView.setContentDescription(headerTitle);
				textView.setGravity(model.hasNoResults() ? Gravity.CENTER
						: Gravity.START | Gravity.CENTER_VERTICAL);
				textView.setText(headerTitle);
			} else {
				textView.setVisibility(View.GONE);
			}
			break;
		}

		case 6: {
			final TextView textView = (TextView) holder.itemView
					.findViewById(Ids.top_section_text);
			textView.setTextColor(textColor);

			ViewUtils.setDimmed(holder.itemView,
					isItemDimmed(position), !filterActive);
			ViewUtils.setHighlighted(holder.itemView, false,
					!filterActive);

			// Height plus vertical margins, stored for getItemOffset. getHeight returns 0 for a
			// view not yet laid out, so the stored value can lag behind the first layout.
			final ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
			topSectionHeight = holder.itemView.getHeight() + marginParams.topMargin + marginParams.bottomMargin;
			break;
		}
		
		case 7: {
			// Same measurement for the bottom section, kept in bottomSectionHeight.
			final ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
			bottomSectionHeight = holder.itemView.getHeight() + marginParams.topMargin + marginParams.bottomMargin;
		}
		break;
		
		case 8: {
			item = (AdapterItem) model
			.getAdapterItems().get(position);
			itemInfo = item.itemInfo;
			
			final BubbleTextView textView = (BubbleTextView) holder.itemView;
			if (shouldShowTopMenu(item)) {
				textView.setPadding(0, 0, 0, padding);
			} else if(isTopMenuEnabled())  {
				textView.setPadding(0, padding, 0, padding);
			} else if(isLauncherPackage() && textView.getPaddingTop() == 0) {
				textView.setPadding(0, padding, 0, padding);
			}
			textView.setTextColor(textColor);
			textView.setShadowEnabled(textShadow);
			textView.setSingleLine(!twoLineText);
			if (twoLineText) {
				textView.setMaxLines(2);
			}
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			
			// Rows of this type always get this badge with a false flag, and their dimming is not
			// changed after the reset above.
			Bitmap defaultBitmap = BitmapFactory.decodeResource(
					context.getResources(), Drawables.recent_badge);

			textView.setBadge(defaultBitmap, false);
			textView.setTextVisible(showIconLabels);
			textView.applyFromItemInfo(context, itemInfo, true);
		}
		break;
		}
	}
	
	/**
	 * Only stores the section; rows already bound keep their dimming until they are bound again.
	 */
	public void setCurrentSection(final ScrollSection section) {
		this.currentSection = section;
	}
	
	/**
	 * Acts only when the state changes; with refresh false, the new state shows as rows are next
	 * bound.
	 */
	public void setFilterActive(final boolean active, 
			final boolean refresh) {
		if (filterActive != active) {
			filterActive = active;
			if (refresh) {
				notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Also sets the layout manager's span count, so the span lookup's full-width rows use the new
	 * count.
	 */
	public void setColumnCount(final int columnCount) {
		this.columnCount = columnCount;
		layoutManager.setSpanCount(columnCount);
	}
	
	public void setOrientation(final int orientation) {
		final Resources resources = context.getResources();
		this.orientation = orientation;
		// The width of the section-name column that the decoration centres labels in.
		sectionNamesWidth = this.orientation == LinearLayout.VERTICAL ?
				resources.getDimensionPixelSize(Dimens.section_names_width_vertical) :
					resources.getDimensionPixelSize(Dimens.section_names_width_horizontal);
	}
	
	public GridLayoutManager getLayoutManager() {
		return layoutManager;
	}
	
	public RecyclerView.ItemDecoration getItemDecoration() {
		return itemDecoration;
	}
	
	/**
	 * Updates the section-name colour, the drawer text colour from the theme's settings key, and
	 * the divider colour. Views already bound keep their colours until they are bound again.
	 */
	public void setTheme(final int theme) {
		this.theme = theme;
		
		final int resId;
		if (this.theme == 2) {
			resId = Colors.section_text_dark;
		} else {
			resId = Colors.section_text_light;
		}
		
		if (Utilities.supportsNewApi) {
			textPaint.setColor(context.getResources().getColor(resId));
		} else {
			textPaint.setColor(context.getResources().getColor(resId));
		}
		
		if (Utilities.supportsNewApi) {
			textColor = this.theme == 2 ?
					SettingsStore.getInt(context,
							"ui_drawer_text_color_dark", darkTextColor) :
								SettingsStore.getInt(context,
										"ui_drawer_text_color_light", lightTextColor);
		} else {
			textColor = this.theme == 2 ?
					SettingsStore.getInt(context,
							"ui_drawer_text_color_dark", darkTextColor) :
								SettingsStore.getInt(context,
										"ui_drawer_text_color_light", lightTextColor);
		}
		final int dividerColorResId;
		if (this.theme == 2) {
			dividerColorResId = Colors.divider_dark;
		} else {
			dividerColorResId = Colors.divider_light;
		}
		
		if (Utilities.supportsNewApi) {
			dividerPaint.setColor(context.getResources()
					.getColor(dividerColorResId));
		} else {
			dividerPaint.setColor(context.getResources()
					.getColor(dividerColorResId));
		}
		
	}
	
	public void requestRefresh() {
		needsRefresh = true;
	}

	/**
	 * Returns topSectionHeight for position 0 and top plus bottom height for any other position.
	 * With heights 120 and 80, position 0 gives 120 and position 3 gives 200; a negative position
	 * also gives 120.
	 */
	public int getItemOffset(int position) {
		int offset = topSectionHeight;
		if (position > 0) {
			offset += bottomSectionHeight;
		}
		
		return offset;
	}
}
