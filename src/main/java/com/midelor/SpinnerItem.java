/*
 * Mutable row model holding an id and a display title, plus a selected flag that starts false.
 */
package com.midelor;

public final class SpinnerItem {
    public int id;
    public boolean selected;
    public String title;

    public SpinnerItem(int id, String title) {
        this.id = id;
        this.title = title;
        this.selected = false;
    }
}
