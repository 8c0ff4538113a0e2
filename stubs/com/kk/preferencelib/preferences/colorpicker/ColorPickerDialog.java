// Stand-in for the preference library's colour picker dialog: a dialog with a row of colour swatches,
// the current colour first; tapping one reports it to the listener and closes the dialog.
package com.kk.preferencelib.preferences.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class ColorPickerDialog extends AlertDialog {
    private static final int[] COLORS = {0xFFFFFFFF, 0xFF000000, 0xFF9E9E9E, 0xFFF44336, 0xFFFFEB3B,
            0xFF4CAF50, 0xFF2196F3, 0xFF9C27B0};
    private OnColorChangedListener listener;

    public ColorPickerDialog(Context context, int initialColor) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        addSwatch(row, initialColor, size);
        for (int color : COLORS) {
            addSwatch(row, color, size);
        }
        setView(row);
    }

    private void addSwatch(LinearLayout row, final int color, int size) {
        View swatch = new View(getContext());
        swatch.setBackgroundColor(color);
        swatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onColorChanged(color);
                }
                dismiss();
            }
        });
        row.addView(swatch, new LinearLayout.LayoutParams(size, size));
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }
}
