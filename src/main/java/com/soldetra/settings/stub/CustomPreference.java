package com.soldetra.settings.stub;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A Preference that shows a view given by code (for example an icon) in its widget area, at the
 * end of the row. A {@link WidgetLoader} set with setUpdateListener is asked for that view each time
 * the row is bound.
 */
public class CustomPreference extends Preference {

    private WidgetLoader updateListener;
    private View widget;

    public CustomPreference(Context context) {
        super(context);
    }

    public CustomPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUpdateListener(WidgetLoader listener) {
        updateListener = listener;
        notifyChanged();
    }

    /** The view shown in the widget area; null shows none. */
    public void setWidget(View view) {
        widget = view;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        if (updateListener != null) {
            updateListener.loadWidget();
        }
        ViewGroup frame = (ViewGroup) view.findViewById(android.R.id.widget_frame);
        if (frame == null) {
            return;
        }
        frame.removeAllViews();
        if (widget != null) {
            if (widget.getParent() instanceof ViewGroup) {
                ((ViewGroup) widget.getParent()).removeView(widget);
            }
            int size = (int) (40 * getContext().getResources().getDisplayMetrics().density);
            frame.addView(widget, new ViewGroup.LayoutParams(size, size));
            frame.setVisibility(View.VISIBLE);
        } else {
            frame.setVisibility(View.GONE);
        }
    }
}
