// Stand-in for the swipe-search library's pull-down frame (com.kk.midelor.swipesearch.view).
package com.kk.midelor.swipesearch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A frame around a list: pulling down while the list is at its top asks the callbacks for the
 * search overlay.
 */
public class SwipeSearchLayout extends FrameLayout {
    private SwipeSearchCallbacks callbacks;
    private float downY = -1;
    private boolean triggered;

    public SwipeSearchLayout(Context context) {
        super(context);
    }

    public SwipeSearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallbacks(SwipeSearchCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** Forgets a pull under way. */
    public void reset() {
        downY = -1;
        triggered = false;
    }

    private boolean listAtTop() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() == View.VISIBLE && getChildAt(i).canScrollVertically(-1)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || callbacks == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = listAtTop() ? ev.getY() : -1;
                triggered = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 4;
                if (downY >= 0 && !triggered && ev.getY() - downY > slop) {
                    triggered = true;
                    callbacks.initSearch();
                    return true;
                }
                break;
            default:
                downY = -1;
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return triggered || super.onTouchEvent(ev);
    }
}
