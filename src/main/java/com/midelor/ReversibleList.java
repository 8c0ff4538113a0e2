package com.midelor;

import java.util.ArrayList;

public final class ReversibleList extends ArrayList {
    public ReversibleList(int capacity) {
        super(capacity);
    }

    /**
     * With fromEnd true, index counts back from the last element.
     */
    public final Object getFromEnd(int index, boolean fromEnd) {
        return super.get(fromEnd ? (size() - 1) - index : index);
    }
}
