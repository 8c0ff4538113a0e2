/*
 * Yields an IterableSparseArray's values in index order, ignoring keys; hasNext rereads the
 * owner's size on each call, and remove always throws UnsupportedOperationException.
 */
package com.midelor.collections;

import java.util.Iterator;

final class SparseArrayIterator<T> implements Iterator<T> {

    private int index;
    final IterableSparseArray<T> owner;

    SparseArrayIterator(IterableSparseArray<T> owner) {
        this.owner = owner;
        index = 0;
    }

    @Override
    public final boolean hasNext() {
        return index < owner.size();
    }

    @Override
    public final T next() {
        return owner.valueAt(index++);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
