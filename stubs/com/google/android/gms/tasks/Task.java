// Stand-in for Play services' Task: the stand-in's work is done when the task is made.
package com.google.android.gms.tasks;

public final class Task<T> {
    final T result;

    public Task(T result) {
        this.result = result;
    }
}
