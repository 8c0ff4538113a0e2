/*
 * Builds and drives the drawer's search bar: the inflated bar holds a search icon, a hidden input
 * box with a back button, and a sort spinner. Tapping the bar runs showSearch, which slides the
 * box in and, when done, focuses the input and raises the keyboard; typing reaches
 * afterTextChanged, which hands the query to an AppSearcher reporting to the panel's listener.
 * hideSearch reverses the animation, clears the text and refreshes the list. createView must run
 * before the theme, click and search methods, and onAttach before any search or hide, because they
 * use the fields those two set.
 */
package com.midelor.allapps;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.midelor.ExtendedEditText;
import com.midelor.OnSpinnerItemSelectedListener;
import com.midelor.R;
import com.midelor.SimpleSpinner;
import com.midelor.SpinnerItem;
import com.midelor.SpinnerItemAdapter;
import com.midelor.Utilities;
import com.midelor.settings.SettingsStore;

import java.util.ArrayList;
import java.util.List;

final class AppSearchController extends AppsPanel implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener, OnSpinnerItemSelectedListener {
    private final Context context;
    AllAppsContainerView container;
    AllAppsRecyclerView recyclerView;
    ExtendedEditText searchInput;
    private View rootView;
    private ImageView iconView;
    /**
     * Raises the keyboard after the show animation and hides it when search closes or a result is
     * launched.
     */
    final InputMethodManager inputMethodManager;

    /**
     * Given to hideSearch by the back button and the back key, so focus moves to the app list once
     * the bar is gone.
     */
    Runnable focusRunnable = new FocusListRunnable(this);
    private View backButton;
    /**
     * Created in onAttach from the model's apps; null until then.
     */
    private AppSearcher searchHelper;

    /**
     * Box with the back button and input; showSearch makes it visible and both hide paths make it
     * invisible.
     */
    View searchBar;
    /**
     * The sort_spinner view is cast both to ImageView and to SimpleSpinner, so the layout has to
     * supply a view that is both.
     */
    private View sortSpinner;

    /**
     * The container argument must be an AllAppsContainerView or the cast throws
     * ClassCastException.
     */
    public AppSearchController(Context context, ViewGroup container, AllAppsRecyclerView recyclerView) {
        this.context = context;
        inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.container = (AllAppsContainerView) container;
        this.recyclerView = recyclerView;
    }

    /**
     * Only the "com.soldetra" package gets a dark or light search icon. Every other package
     * gets the same icon and ignores the dark flag.
     */
    private Drawable getSearchIconDrawable(boolean dark) {
        Drawable drawable;
        this.context.getPackageName();
        // The package is read from the container's appContext, not from this controller's context.
        if (container.appContext.getPackageName().equals("com.soldetra")) {
            if (dark) {
                drawable = this.context.getResources().getDrawable(R.drawable.ic_search_dark);
            } else {
                drawable = this.context.getResources().getDrawable(R.drawable.ic_search_light);
            }
        } else {
            drawable = this.context.getResources().getDrawable(R.drawable.ic_search);
        }
        return drawable;
    }

    @Override
    public final View createView(ViewGroup parent) {
        // Inflated with attachToRoot false, so the caller adds the returned view; a click anywhere
        // on the bar opens search.
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_apps_search_bar, parent, false);
        rootView.setOnClickListener(this);

        // Defaults to dark when the setting was never stored; it picks both the icon and the bar
        // background.
        boolean dark = SettingsStore.getBoolean(context, "ui_drawer_dark", true);
        iconView = (ImageView) rootView.findViewById(R.id.search_icon);
        Drawable drawable = getSearchIconDrawable(dark);

        iconView.setImageDrawable(drawable);

        searchBar = rootView.findViewById(R.id.search_box);
        backButton = searchBar.findViewById(R.id.search_back_button);
        backButton.setOnClickListener(this);

        searchInput = (ExtendedEditText) searchBar.findViewById(R.id.search_box_input);


        Drawable backgroundDrawable = dark ?
                context.getResources().getDrawable(R.drawable.search_bar_bg_dark) :
                context.getResources().getDrawable(R.drawable.search_bar_bg_light);

        rootView.setBackground(backgroundDrawable);

        searchInput.addTextChangedListener(this);
        searchInput.setOnEditorActionListener(this);
        // Back presses inside the input go to SearchBackHandler, which may hide search and move
        // focus to the list.
        searchInput.setOnBackKeyListener(new SearchBackHandler(this));


        sortSpinner = rootView.findViewById(R.id.sort_spinner);
        sortSpinner.setVisibility(View.VISIBLE);
        ImageView spinnerImageView = (ImageView) sortSpinner;
        spinnerImageView.setImageDrawable(getSortIconDrawable());
        // setupSpinner builds a fresh two-item adapter and rebinds the click and selection
        // listeners each time; applyTheme calls it again.
        setupSpinner();
        return rootView;
    }

    private void setupSpinner() {
        Resources res = context.getResources();

        SimpleSpinner spinner = (SimpleSpinner) sortSpinner;
        spinner.setOnClickListener(new SpinnerClickListener(this, spinner));

        ArrayList<SpinnerItem> spinnerItemList = new ArrayList<>();
        // These ids must match the cases in onItemSelected; an id with no case is ignored there.
        spinnerItemList.add(new SpinnerItem(1001, res.getString(R.string.sort_by_name)));
        spinnerItemList.add(new SpinnerItem(1003, res.getString(R.string.sort_custom)));
        spinner.setAdapter(new SpinnerItemAdapter(context, spinnerItemList));
        spinner.setOnItemSelectedListener(this);
    }

    private Drawable getSortIconDrawable() {
        return context.getResources().getDrawable(R.drawable.ic_sort);
    }

    @Override
    protected final void onAttach() {
        // hideSearch and afterTextChanged use searchHelper, so they need onAttach to have
        // run first.
        this.searchHelper = new AppSearcher(this.model.getApps());
    }

    /**
     * Only the "com.soldetra" and "com.inew.launcher" packages restyle the bar; any other package
     * gets only the new search icon at the end. The "com.inew.launcher" branch always uses a
     * transparent background, so the dark or light card chosen here only shows in the first
     * branch. Needs createView first, since rootView, sortSpinner and iconView are used without
     * null checks.
     */
    public final void applyTheme(boolean isDarkTheme) {
        Drawable drawable;
        if (isDarkTheme) {
            drawable = this.context.getResources().getDrawable(R.drawable.search_bar_bg_dark);
        } else {
            drawable = this.context.getResources().getDrawable(R.drawable.search_bar_bg_light);
        }
        Drawable sortIcon = getSortIconDrawable();
        if (this.container.appContext.getPackageName().equals("com.soldetra")) {
            if (this.searchInput != null) {
                this.searchInput.setTextColor(
                        isDarkTheme ?
                        Color.WHITE :
                        this.context.getResources().getColor(R.color.search_text_light)
                );
            }
            // With the no-card option on, the card is swapped for a transparent drawable whose
            // bounds are the card's padding rectangle, not its size.
            if (SettingsStore.getBooleanRes(this.context, "ui_drawer_no_card", R.bool.default_drawer_no_card)) {
                Rect bounds = new Rect();
                drawable.getPadding(bounds);
                drawable = new ColorDrawable(Color.TRANSPARENT);
                drawable.setBounds(bounds);
            }
            // Alpha runs from 0 to 255 and defaults to 255, fully opaque, when unset.
            drawable.setAlpha(SettingsStore.getInt(this.context, "ui_drawer_card_transparency", 255));
            setupSpinner();

            this.sortSpinner.setVisibility(View.VISIBLE);
            if (isDarkTheme) {
                ((ImageView) this.sortSpinner).setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_sort_dark));
            } else {
                ((ImageView) this.sortSpinner).setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_sort_light));
            }
            rootView.setBackground(drawable);
        } else if (this.container.appContext.getPackageName().equals("com.inew.launcher")) {
            Rect bounds = new Rect();
            drawable.getPadding(bounds);
            drawable = new ColorDrawable(Color.TRANSPARENT);
            drawable.setBounds(bounds);
            rootView.setBackground(drawable);
            ((ImageView) this.sortSpinner).setImageDrawable(sortIcon);
            setupSpinner();
            this.sortSpinner.setVisibility(View.VISIBLE);
        }
        this.iconView.setImageDrawable(getSearchIconDrawable(isDarkTheme));
    }

    /**
     * Pending search work is cancelled before anything else. hasQuery is read before any reset, so
     * the text is cleared only when it held something. Animated, the box fades out in 175 ms and
     * ClearSearchRunnable finishes the reset, while the icon and spinner jump 18 dp left and slide
     * back in 100 ms; otherwise the same reset runs at once. The keyboard is hidden in both cases,
     * and on the animated path this happens before the fade ends.
     */
    final void hideSearch(boolean animate, Runnable endAction) {
        searchHelper.cancelPending(true);
        boolean hasQuery = searchInput.getText().toString().length() > 0;
        // 18 dp in pixels; with a density of 2 this is 36 px.
        int slideOffset = Utilities.dpToPx(18.0F, this.context.getResources().getDisplayMetrics());

        if (animate) {
            searchBar.animate().alpha(0.0F).translationX(0.0F).setDuration(175).withLayer().withEndAction(new ClearSearchRunnable(this, hasQuery, endAction));
            iconView.setTranslationX(-slideOffset);
            iconView.animate().alpha(1.0F).translationX(0.0F).setDuration(100).withLayer();
            sortSpinner.setTranslationX(-slideOffset);
            sortSpinner.animate().alpha(1.0F).translationX(0.0F).setDuration(100).withLayer();
        } else {
            searchBar.setVisibility(View.INVISIBLE);
            if (hasQuery) {
                // Emptying the text fires afterTextChanged, which cancels pending work and
                // refreshes once before the explicit refresh below.
                searchInput.setText("");
            }
            this.listener.onRefresh();
            iconView.setAlpha(1.0F);
            iconView.setTranslationX(0.0F);
            sortSpinner.setAlpha(1.0F);
            sortSpinner.setTranslationX(0.0F);
            if (endAction != null) {
                endAction.run();
            }
        }
        this.inputMethodManager.hideSoftInputFromWindow(this.container.getWindowToken(), 0);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String query = editable.toString();

        if (query.isEmpty()) {
            if (AllAppsContainerView.horizontalStyle) {
                this.container.drawerContainer.setVisibility(View.GONE);
                this.container.customizeLayout.setVisibility(View.VISIBLE);
            }
            this.searchHelper.cancelPending(true);
            this.listener.onRefresh();
        } else {
            // This check runs in every style, so results hidden for any reason reappear once a
            // query exists.
            if (container.drawerContainer.getVisibility() != View.VISIBLE) {
                this.container.drawerContainer.setVisibility(View.VISIBLE);
                this.container.customizeLayout.setVisibility(View.GONE);
            }
            this.searchHelper.cancelPending(false);
            this.searchHelper.search(query, this.listener);
        }
    }

    /**
     * Focus is requested before the animation starts, and ShowKeyboardRunnable requests it again
     * when the animation ends.
     */
    @Override
    public final void openSearch() {
        this.searchInput.requestFocus();
        showSearch();
    }

    @Override
    public final void onItemSelected(SpinnerItem selectedItem) {
        // 1001 sorts by name and 1003 by custom order; any other id does nothing.
        switch (selectedItem.id) {
            case 1001:
                this.container.callbackHandler.onSortByName();
                break;
            case 1003:
                this.container.callbackHandler.onSortByCustomOrder();
                break;
            default:
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final boolean isSearchFocused() {
        return this.searchInput.isFocused();
    }

    @Override
    public final void closeSearch() {
        // No animation and no end action, so focus is not moved to the list.
        hideSearch(false, null);
    }

    /**
     * Spaces alone count as empty, since "  " trims to "", but an active model filter keeps the
     * result false.
     */
    public final boolean isQueryEmpty() {
        return Utilities.trim(this.searchInput.getEditableText().toString()).isEmpty() && !this.model.hasFilter();
    }

    @Override
    public final void onClick(View v) {
        // Only the bar itself and the back button are handled; clicks from any other view do
        // nothing.
        if (v == rootView) {
            showSearch();
        } else if (v == backButton) {
            hideSearch(true, this.focusRunnable);
        }
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // On the search key, launch the first app result when there is at most one match.
        if (actionId == EditorInfo.IME_ACTION_SEARCH && this.model.getNumFilteredApps() <= 1) {
            // The first item with view type 1 or 5 is clicked through the child view at the same
            // index, the keyboard is hidden and the action consumed; if none is found, false
            // leaves the key to the editor.
            List<AdapterItem> appChildren = this.model.getAdapterItems();

            int childSize = appChildren.size();
            for (int idx = 0; idx < childSize; idx++) {
                switch (appChildren.get(idx).viewType) {
                    case 1:
                    case 5:
                        this.recyclerView.getChildAt(idx).performClick();
                        this.inputMethodManager.hideSoftInputFromWindow(this.container.getWindowToken(), 0);
                        return true;
                    default:
                        break;
                }
            }
        }
        return false;
    }

    /**
     * The box starts transparent 18 dp to the right and slides in over 175 ms, while the icon and
     * spinner fade out 18 dp to the left in 100 ms; the keyboard comes up only after the box's
     * animation ends.
     */
    private void showSearch() {
        int fromTranslationX = Utilities.dpToPx(18.0F, this.context.getResources().getDisplayMetrics());
        searchBar.setVisibility(View.VISIBLE);
        searchBar.setAlpha(0.0F);
        searchBar.setTranslationX(fromTranslationX);
        searchBar.animate().alpha(1.0F).translationX(0.0F).setDuration(175).withLayer().withEndAction(new ShowKeyboardRunnable(this));
        iconView.animate().alpha(0.0F).translationX(-fromTranslationX).setDuration(100).withLayer();
        sortSpinner.animate().alpha(0.0F).translationX(-fromTranslationX).setDuration(100).withLayer();
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
