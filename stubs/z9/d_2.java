// Stand-in for Play in-app update's AppUpdateType, under the short name the app uses.
package z9;

public final class d_2 {
    public static final int FLEXIBLE = 0;

    private d_2() {
    }
}
