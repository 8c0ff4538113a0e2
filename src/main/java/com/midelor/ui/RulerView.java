/*
 * Draws a vertical index strip. Its text begins with "1" and "2", drawn as marker bitmaps,
 * followed by the characters passed to setText, drawn as centered glyphs. onSizeChanged spreads
 * any spare height as an equal gap after each entry, and onDraw stacks the entries top to bottom
 * with that gap. getTextAt walks the same entry heights to map a y coordinate back to a character.
 * setHighlight picks an index range drawn at full alpha, while other glyphs stay at alpha 100. The
 * view consumes no touches, so y values for getTextAt must come from the caller.
 */
package com.midelor.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.midelor.Colors;
import com.midelor.Dimens;
import com.midelor.Drawables;

import java.util.Locale;

public class RulerView extends View {
    private float charSize;
    private String text;
    private Paint paint;
    private float scrollOffset = 0.0f;
    private float baseOffset = 0.0f;
    private float extraOffset = 0.0f;
    private float gap = 0.0f;
    private float viewHeight;
    private float textHeight;
    /**
     * With both ends at -1, every index is greater than the end, so nothing is highlighted until
     * setHighlight runs.
     */
    private int highlightStart = -1;
    private int highlightEnd = -1;
    private Bitmap oneBitmap;
    private Bitmap twoBitmap;

    public RulerView(Context context) {
        super(context);
        this.oneBitmap = BitmapFactory.decodeResource(context.getResources(), Drawables.rulerMarkerOne);
        this.twoBitmap = BitmapFactory.decodeResource(context.getResources(), Drawables.rulerMarkerTwo);
        initPaint();
        initText();
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.oneBitmap = BitmapFactory.decodeResource(context.getResources(), Drawables.rulerMarkerOne);
        this.twoBitmap = BitmapFactory.decodeResource(context.getResources(), Drawables.rulerMarkerTwo);
        initPaint();
        initText();
    }

    private final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(Colors.rulerText));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAlpha(100);
    }

    private void initText() {
        Locale.getDefault().getLanguage();
        text = new StringBuilder()
                .append("1")
                .append("2")
                .toString();
        this.charSize = getContext().getResources().getDimensionPixelSize(Dimens.rulerTextSize);
        // This is the vertical extent at one charSize per character, for example 30 px × the 2
        // markers = 60 px until setText gives the letters.
        this.textHeight = this.charSize * this.text.length();
        this.paint.setTextSize(this.charSize);
    }

    /**
     * gap and textHeight are recomputed only in onSizeChanged, and this method does not invalidate.
     */
    public final void setText(String text) {
        // The markers are rebuilt at indices 0 and 1. A '1' or '2' inside the argument is also
        // drawn as a marker bitmap.
        this.text = new StringBuilder()
                .append("1")
                .append("2")
                .append(text)
                .toString();
    }

    public final void setHighlight(String first, String last) {
        // Each lookup finds only the first occurrence of the upper-cased argument. For example, in
        // "12ABCD", "b" gives 3 and "d" gives 5.
        int firstIndex = this.text.indexOf(first.toUpperCase());
        int lastIndex = this.text.indexOf(last.toUpperCase());
        // A missing last character, or a match on the "2" marker, extends the range to the end.
        // For example, "z" in "12ABCD" gives 5.
        if (lastIndex == -1 || lastIndex == 1) {
            lastIndex = this.text.length() - 1;
        }
        if (firstIndex != this.highlightStart || lastIndex != this.highlightEnd || (firstIndex == this.highlightStart && lastIndex == this.highlightEnd)) {
            // A missing first character maps to index 1, the "2" marker, so highlighting
            // effectively begins at the first glyph.
            this.highlightStart = firstIndex != -1 ? firstIndex : 1;
            this.highlightEnd = lastIndex != -1 ? lastIndex : 1;
            invalidate();
        }
    }

    public final void setActive(boolean active) {
        if (active) {
            // Only this color and setAlpha change the paint; onDraw raises alpha only inside the
            // highlight range.
            this.paint.setColor(getResources().getColor(Colors.rulerTextActive));
        } else {
            this.paint.setColor(getResources().getColor(Colors.rulerText));
        }
        // setColor takes the colour's alpha; unlit characters stay at initPaint's 100.
        this.paint.setAlpha(100);
        invalidate();
    }

    protected void onDraw(Canvas canvas) {
        String charStr;
        int paddingTop = getPaddingTop();
        // Bitmaps are centered across the full width.
        int width = getWidth();
        float xPos = getWidth() / 2;
        int yStart = paddingTop;
        int yEnd = getHeight() - getPaddingBottom();
        canvas.save();
        canvas.clipRect(0, yStart, width, yEnd);
        canvas.translate(0.0f, this.scrollOffset);
        // The first baseline sits one ascent below the top padding, so the first glyph's top meets
        // the padding; each marker is centered vertically on the same y.
        float yPos = paddingTop + (-this.paint.ascent());
        // "1" and "2" are drawn as marker bitmaps sized like the first one, other characters as text
        for (int i = 0; i < this.text.length(); i++) {
            charStr = this.text.substring(i, i + 1);
            Bitmap bitmap;
            if ("1".equals(charStr)) {
                bitmap = this.oneBitmap;
                canvas.drawBitmap(bitmap, (width - bitmap.getWidth()) / 2, yPos - bitmap.getHeight() / 2, this.paint);
                yPos += this.gap + bitmap.getHeight();
            } else if ("2".equals(charStr)) {
                bitmap = this.twoBitmap;
                // twoBitmap is positioned and spaced by oneBitmap's size, so both markers take the
                // same slot whatever the second bitmap's size.
                canvas.drawBitmap(bitmap, (width - this.oneBitmap.getWidth()) / 2, yPos - this.oneBitmap.getHeight() / 2, this.paint);
                yPos += this.gap + this.oneBitmap.getHeight();
            } else {
                // The highlight range includes both of its end indices.
                if (i < this.highlightStart || i > this.highlightEnd) {
                    canvas.drawText(charStr, xPos, yPos, this.paint);
                } else {
                    // Alpha is restored right after drawing, so the following glyphs return to
                    // dim.
                    this.paint.setAlpha(255);
                    canvas.drawText(charStr, xPos, yPos, this.paint);
                    this.paint.setAlpha(100);
                }
                // For example, with charSize 30 and gap 70, each next baseline is 100 px lower.
                yPos += this.gap + this.charSize;
            }
        }
        canvas.restore();
    }

    /**
     * The character drawn at the height y, each taking its height and the gap as onDraw lays them
     * out; null below the last one.
     */
    public final String getTextAt(float y) {
        // Each entry's bottom is the previous bottom plus the gap plus its height, and the first
        // bottom below y wins. For example, with no padding, gap 10, a 20 px marker and charSize
        // 30, "12AB" has bottoms at 30, 60, 100 and 140, so y = 75 gives "A". A y above the top
        // also gives "1".
        float bottom = getPaddingTop() + this.scrollOffset;
        for (int i = 0; i < this.text.length(); i++) {
            char c = this.text.charAt(i);
            bottom += this.gap + (c == '1' || c == '2' ? (float) this.oneBitmap.getHeight() : this.charSize);
            if (y < bottom) {
                return String.valueOf(c);
            }
        }
        return null;
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewHeight = (getHeight() - getPaddingTop()) - getPaddingBottom();
        // Markers are counted at charSize here, not at their bitmap height, unlike onDraw and
        // getTextAt.
        this.textHeight = this.text.length() * this.charSize;
        if (this.textHeight < this.viewHeight) {
            // For example, a 600 px height with 6 entries at 30 px gives 180 px of text and a gap
            // of (600 − 180) / 6 = 70.
            this.gap = (this.viewHeight - this.textHeight) / this.text.length();
            this.textHeight = this.viewHeight;
        } else {
            // When the text is taller than the view, entries touch each other and onDraw clips the
            // overflow.
            this.gap = 0.0f;
        }
        invalidate();
    }

    /**
     * Returning false without calling super means neither this view nor its listeners see touches,
     * and the parent treats them as unhandled.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        return false;
    }

    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
    }
}
