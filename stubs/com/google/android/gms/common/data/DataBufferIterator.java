// Stand-in for Play services' DataBufferIterator: walks a DataBuffer in order.
package com.google.android.gms.common.data;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class DataBufferIterator<T> implements Iterator<T> {
    private final DataBuffer<T> buffer;
    private int next;

    public DataBufferIterator(DataBuffer<T> buffer) {
        // A null buffer is accepted here; Play services rejects it.
        this.buffer = buffer;
    }

    @Override
    public boolean hasNext() {
        return next < buffer.getCount();
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return buffer.get(next++);
    }
}
