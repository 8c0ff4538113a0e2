package com.soldetra.locker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The screen both lock activities show: a message, a 3x3 pad of dots and two buttons. A pattern is
 * the order in which dots are tapped, kept as digits 0-8 (for example "0124"); each dot counts once.
 */
final class PatternPad extends LinearLayout implements View.OnClickListener {

    /** The key the pattern is stored under in the default shared preferences. */
    static final String PATTERN_KEY = "pref_common_change_unlock_pattern";

    final TextView message;
    final Button leftButton;
    final Button rightButton;
    private final View[] dots = new View[9];
    private final StringBuilder pattern = new StringBuilder();

    PatternPad(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        int pad = dp(24);
        setPadding(pad, pad, pad, pad);
        message = new TextView(context);
        message.setTextColor(Color.BLACK);
        message.setTextSize(18);
        message.setGravity(Gravity.CENTER);
        addView(message, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (int row = 0; row < 3; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 3; col++) {
                View dot = new View(context);
                dot.setTag(row * 3 + col);
                dot.setOnClickListener(this);
                dots[row * 3 + col] = dot;
                LayoutParams lp = new LayoutParams(dp(56), dp(56));
                lp.setMargins(dp(16), dp(16), dp(16), dp(16));
                line.addView(dot, lp);
            }
            addView(line);
        }
        LinearLayout buttons = new LinearLayout(context);
        leftButton = new Button(context);
        rightButton = new Button(context);
        buttons.addView(leftButton);
        buttons.addView(rightButton);
        addView(buttons);
        clear();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    String getPattern() {
        return pattern.toString();
    }

    void clear() {
        pattern.setLength(0);
        for (View dot : dots) {
            paint(dot, false);
        }
    }

    private static void paint(View dot, boolean on) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(on ? 0xFF1976D2 : 0xFFBDBDBD);
        dot.setBackground(circle);
    }

    @Override
    public void onClick(View dot) {
        String digit = String.valueOf(dot.getTag());
        if (pattern.indexOf(digit) < 0) {
            pattern.append(digit);
            paint(dot, true);
        }
    }

    static String storedPattern(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PATTERN_KEY, "");
    }

    static void storePattern(Context context, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PATTERN_KEY, value).commit();
    }

    /** Starts the activity for a result from an Activity, or as a new task from any other context. */
    static void start(Context context, Intent intent, int requestCode) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
