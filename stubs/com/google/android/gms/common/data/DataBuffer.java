// Stand-in for Play services' DataBuffer: items read by index.
package com.google.android.gms.common.data;

public interface DataBuffer<T> {
    int getCount();

    T get(int index);
}
