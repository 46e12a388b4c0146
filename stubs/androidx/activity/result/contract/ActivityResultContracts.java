// Stand-in for AndroidX Activity Result's contracts: the one the app registers.
package androidx.activity.result.contract;

public final class ActivityResultContracts {
    private ActivityResultContracts() {
    }

    /** Starts an activity for its result; the result is the returned Intent. */
    public static final class StartActivityForResult {
    }
}
