// Stand-in for the swipe-search library's search overlay (com.kk.midelor.swipesearch.view).
package com.kk.midelor.swipesearch.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.kk.midelor.swipesearch.model.SearchItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A query field over a grid of entries: the default entries while the query is empty, else the
 * entries whose title has a word starting with the query. A tap hands the entry's view (tagged
 * with SearchItem.tag) to the click listener and closes the overlay.
 */
public class DrawerSearchView extends LinearLayout implements TextWatcher, View.OnClickListener {
    private final EditText query;
    private final GridLayout grid;
    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;
    private SwipeSearchCallbacks callbacks;
    private List items = new ArrayList();
    private List defaultItems = new ArrayList();
    private boolean hidden = true;

    public DrawerSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xEE202020);
        query = new EditText(context);
        query.setSingleLine(true);
        query.setTextColor(Color.WHITE);
        query.addTextChangedListener(this);
        addView(query, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        grid = new GridLayout(context);
        grid.setColumnCount(4);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(grid);
        addView(scroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setVisibility(GONE);
    }

    public void init(View.OnClickListener click, View.OnLongClickListener longClick,
            SwipeSearchCallbacks callbacks, List items) {
        this.clickListener = click;
        this.longClickListener = longClick;
        this.callbacks = callbacks;
        this.items = items;
    }

    public void setColumnCount(int columns) {
        grid.setColumnCount(Math.max(1, columns));
    }

    public void setDefaultItems(List items) {
        defaultItems = items;
        showItems(items);
    }

    public void show() {
        hidden = false;
        setVisibility(VISIBLE);
        query.requestFocus();
        if (callbacks != null) {
            callbacks.onSearchVisibilityChanged(true);
        }
    }

    public void hide() {
        hidden = true;
        setVisibility(GONE);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (callbacks != null) {
            callbacks.onSearchVisibilityChanged(false);
        }
    }

    public boolean isHidden() {
        return hidden;
    }

    private void showItems(List list) {
        grid.removeAllViews();
        for (Object o : list) {
            SearchItem item = (SearchItem) o;
            TextView cell = new TextView(getContext());
            cell.setText(item.title);
            cell.setTextColor(Color.WHITE);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            if (item.icon != null) {
                cell.setCompoundDrawablesWithIntrinsicBounds(null,
                        new BitmapDrawable(getResources(), item.icon), null, null);
            }
            cell.setTag(item.tag);
            cell.setOnClickListener(this);
            cell.setOnLongClickListener(longClickListener);
            grid.addView(cell);
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        hide();
    }

    @Override
    public void afterTextChanged(Editable s) {
        String q = s.toString().trim().toLowerCase(Locale.getDefault());
        if (q.isEmpty()) {
            showItems(defaultItems);
            return;
        }
        List found = new ArrayList();
        for (Object o : items) {
            String title = ((SearchItem) o).title;
            if (title == null) {
                continue;
            }
            for (String word : title.toLowerCase(Locale.getDefault()).split("\\s+")) {
                if (word.startsWith(q)) {
                    found.add(o);
                    break;
                }
            }
        }
        showItems(found);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
