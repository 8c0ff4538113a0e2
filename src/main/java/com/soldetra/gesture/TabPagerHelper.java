package com.soldetra.gesture;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Tabs over a ViewPager whose pages are views already in the layout: a tab per page, a tap on a
 * tab turns to its page, and the tab of the page shown is selected.
 */
final class TabPagerHelper extends PagerAdapter implements ViewPager.OnPageChangeListener {
    private final Context context;
    private final ViewGroup tabs;
    private final ViewPager pager;
    private final ArrayList<Integer> pageIds = new ArrayList<>();

    TabPagerHelper(Context context, ViewGroup tabs, ViewPager pager) {
        this.context = context;
        this.tabs = tabs;
        this.pager = pager;
        pager.addOnPageChangeListener(this);
    }

    /** Adds a tab titled by the string resource for the page view with the given id. */
    void addTab(int titleRes, int pageId) {
        final int position = pageIds.size();
        pageIds.add(pageId);
        TextView tab = new TextView(context);
        tab.setText(titleRes);
        tab.setGravity(Gravity.CENTER);
        tab.setSelected(position == pager.getCurrentItem());
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
            }
        });
        tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        if (pager.getAdapter() == null) {
            pager.setAdapter(this);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return pageIds.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return container.findViewById(pageIds.get(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
