// Stand-in for the swipe-search library's result entry (com.kk.midelor.swipesearch.model).
package com.kk.midelor.swipesearch.model;

import android.graphics.Bitmap;

/** One searchable entry: its title, its icon and the object a tap hands back (as the view's tag). */
public class SearchItem {
    public String title;
    public Bitmap icon;
    public Object tag;
}
