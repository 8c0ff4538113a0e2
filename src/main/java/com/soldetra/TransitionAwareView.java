package com.soldetra;

/** A view that fades with the state transitions by its own alpha rather than the view's. */
public interface TransitionAwareView {
    void prepare();

    void setTransitionAlpha(float alpha);

    void reset();
}
