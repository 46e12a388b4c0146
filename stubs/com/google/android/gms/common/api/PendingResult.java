// Stand-in for Play services' PendingResult: the stand-in's calls finish at once, so await hands
// back the result.
package com.google.android.gms.common.api;

public final class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public R await() {
        return result;
    }
}
