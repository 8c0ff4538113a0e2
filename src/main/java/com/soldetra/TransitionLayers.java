package com.soldetra;

import android.view.View;

import java.util.HashMap;

/** Hardware layers for the views that move during a transition. */
final class TransitionLayers {
    private TransitionLayers() {
    }

    static void build(HashMap<View, Integer> views) {
        for (View v : views.keySet()) {
            v.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            if (v.isAttachedToWindow()) {
                v.buildLayer();
            }
        }
    }

    static void clear(HashMap<View, Integer> views) {
        for (View v : views.keySet()) {
            v.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }
}
