// Stand-in for the Wear OS data layer's DataEventBuffer: the events of one delivery.
package com.google.android.gms.wearable;

import com.google.android.gms.common.data.DataBuffer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DataEventBuffer implements DataBuffer<DataEvent> {
    private final List<DataEvent> events;

    public DataEventBuffer(DataEvent... events) {
        this.events = new ArrayList<>(Arrays.asList(events));
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public DataEvent get(int index) {
        return events.get(index);
    }
}
