/*
 * FrameLayout base for a tab page whose hooks for initialization, showing, hiding, theme selection
 * and refresh do nothing here, for subclasses to override; the constructors only pass through.
 */
package com.soldetra.theme.store;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TabView
extends FrameLayout {
    public TabView(Context context) {
        super(context);
    }

    public TabView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TabView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    protected void onShow() {
    }

    protected void onInitialize(Bundle bundle) {
    }

    public void onThemeSelected(String theme) {
    }

    protected void onHide() {
    }

    public void refresh() {
    }
}
