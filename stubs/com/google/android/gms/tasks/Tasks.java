// Stand-in for Play services' Tasks: await hands back a finished task's result.
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {
    }

    /**
     * This never blocks or throws here, unlike Play services, which throws when called on the main
     * thread.
     */
    public static <T> T await(Task<T> task) {
        return task.result;
    }
}
