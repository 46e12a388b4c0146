// Stand-in for a screen's ad controller: holds no ad, so release has nothing to free.
package fb;

public final class AdController {
    public void release() {
    }
}
