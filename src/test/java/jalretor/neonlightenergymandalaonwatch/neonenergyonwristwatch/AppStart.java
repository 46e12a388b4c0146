/*
 * Walks the app's launch path under Robolectric. open starts one activity from an intent, idles
 * the main looper, renders the window to a PNG and prints a line for it. start chains these calls:
 * first the launcher intent, then each screen the splash asked to open for a result, then whatever
 * the splash timer starts. The shots counter is shared by every open call and numbers the files in
 * launch order.
 */
package jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Starts the app as Android does: the launcher activity from the manifest, then each screen the
 * app opens itself. Prints each screen and saves a PNG of it under target/screens. Run with
 * `mvn -q test -Pstart`; it is not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Incremented before each file name is built, so the first screen is numbered 01 and the file
     * names sort in launch order.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = open(launch);

        // A screen the splash opens for a result answers it, as Android hands the result back.
        ShadowActivity.IntentForResult request;
        // Loops until no request is left, so the requests are answered one by one in the order the
        // splash made them.
        while ((request = shadowOf(splash).getNextStartedActivityForResult()) != null) {
            Activity child = open(request.intent);
            // Hands back the result code and data that the child set while it was being set up.
            shadowOf(splash).receiveResult(request.intent, shadowOf(child).getResultCode(),
                    shadowOf(child).getResultIntent());
        }

        // The splash's own timer opens the next screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Null here means nothing was started after the looper moved on. The run then fails
        // instead of quietly saving no further screen.
        if (next == null) {
            throw new AssertionError("the splash opened no screen");
        }
        open(next);
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws ClassNotFoundException, IOException {
        // Loads the class named by the intent's component, so the intent must be explicit.
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling runs posted work, such as queued messages, before the screenshot is taken.
        shadowOf(getMainLooper()).idle();
        // %02d pads the counter. For example, a second screen of class
        // NeonMandalaSelectWatchBGActivity is saved as 02-NeonMandalaSelectWatchBGActivity.png.
        File png = new File("target/screens", String.format("%02d-%s.png", ++shots, type.getSimpleName()));
        save(activity, png);
        System.out.println("screen " + shots + ": " + type.getName() + " -> " + png.getPath());
        return activity;
    }

    private static void save(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The decor view is measured and laid out at exactly the display size before drawing,
        // because a view drawn without layout has no size.
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/screens on first use; the relative path resolves against the working
        // directory of the test run.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
