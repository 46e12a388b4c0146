// Stand-in for the in-app update screen: it asks the store for an update of the kind in the "key"
// extra; the store stand-in has none, so it closes at once with RESULT_OK.
package inappupdate.updateimmediate.updateflexible;

import android.app.Activity;
import android.os.Bundle;

public final class InAppUpdate extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK);
        finish();
    }
}
