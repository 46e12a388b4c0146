/*
 * Counts down once and then calls the splash activity's launchNext; nothing runs until start() is
 * called on it.
 */
package ab;

import android.os.CountDownTimer;

import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity.NeonMandalaSplashActivity;

/** The splash's wait: when it runs out, the splash opens the next screen. */
public final class SplashTimer extends CountDownTimer {
    private final NeonMandalaSplashActivity activity;

    public SplashTimer(NeonMandalaSplashActivity activity, long millis) {
        // The interval equals the total, so there is no periodic progress and onTick stays empty.
        super(millis, millis);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        NeonMandalaSplashActivity.launchNext(activity);
    }
}
