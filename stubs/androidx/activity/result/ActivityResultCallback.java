// Stand-in for AndroidX Activity Result's callback.
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
