package com.midelor.collections;

import android.util.LongSparseArray;

import java.util.Iterator;

/**
 * {@link LongSparseArray} which is also {@link Iterable}
 */
public final class IterableSparseArray<E> extends LongSparseArray<E> implements Iterable {

    /**
     * Yields the values in ascending key order; the keys themselves are not returned.
     */
    @Override
    public final Iterator iterator() {
        return new SparseArrayIterator(this);
    }
}
