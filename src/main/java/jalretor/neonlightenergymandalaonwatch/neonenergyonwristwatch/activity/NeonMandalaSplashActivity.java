/*
 * Splash screen that copies the last digital and analog selections into the current keys, launches
 * an in-app update screen for a result, and starts a five-second timer. When request 123 returns,
 * billing starts unless the result is not OK and carries from=123456, in which case the splash
 * finishes. launchNext picks the next screen by subscription status: subscribers go to
 * NeonMandalaSelectWatchBGActivity, and others go to the subscribe screen tagged as coming from
 * Splash.
 */
package jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity;

import ab.SplashTimer;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.l;
import androidx.appcompat.app.AppCompatActivity;

import c.c_2;

import com.google.android.play.core.install.model.AppUpdateType;
import com.google.nativetemplates.utils.BaseApplication;

import inappupdate.updateimmediate.updateflexible.InAppUpdate;

import java.util.concurrent.TimeUnit;

import za.BillingPreferences;

public final class NeonMandalaSplashActivity extends AppCompatActivity {

    public BillingPreferences preferences;
    public g8.b_2 billingClient;

    /**
     * Converted to 5000 ms before being passed to SplashTimer.
     */
    public final long delaySeconds = 5L;
    private static final int DEFAULT_INT = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("MY__HOME", "splash: ");


        g8.b_2 build = c_2.c(this);
        this.billingClient = build;

        preferences = new BillingPreferences(this);

        // Both keys default to 0, so a first launch selects position 0 for both.
        int digital = preferences.getInt("selected_digital_last_pos", DEFAULT_INT);
        int analog = preferences.getInt("selected_analog_last_pos", DEFAULT_INT);
        preferences.putInt("selected_digital_pos", digital);
        preferences.putInt("selected_analog_pos", analog);
        Intent intent = new Intent(this, InAppUpdate.class);
        intent.putExtra("key", AppUpdateType.FLEXIBLE);
        // Request code 123 must match the check in onActivityResult.
        startActivityForResult(intent, 123);
        BaseApplication.p.b(this);
        long ms = TimeUnit.SECONDS.toMillis(delaySeconds);
        new SplashTimer(this, ms).start();
    }


    public final void startBilling() {
        g8.d_2 infoParams = new g8.d_2();
        l dispatcher = new l();
        l3.b_2 client = new l3.b_2(infoParams, this, dispatcher);
        client.v(new NeonMandalaSplashActivity$BillingSetupListener(client, this));
    }

    public static final void launchNext(NeonMandalaSplashActivity neonMandalaSplashActivity) {
        Intent intent;
        // Preferences are rebuilt before the subscription status is read.
        neonMandalaSplashActivity.preferences = new BillingPreferences(neonMandalaSplashActivity);
        if (neonMandalaSplashActivity.preferences.isSubscribed()) {
            Log.e("MY__HOME", "----isss:----");
            intent = new Intent(neonMandalaSplashActivity, NeonMandalaSelectWatchBGActivity.class);
        } else {
            intent = new Intent(neonMandalaSplashActivity, NeonMandalaSubscribeActivity.class);
            intent.putExtra("FROM", "Splash");
        }
        neonMandalaSplashActivity.startActivity(intent);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("MY__HOME", "----onActivityResult:----");
        if (requestCode == 123 ) {
            if (resultCode == RESULT_OK) {
                startBilling();
                return;
            }
            // Only a non-OK result whose data has from=123456 finishes the splash; missing data or
            // any other from value also starts billing.
            if (data != null && data.getIntExtra("from", 0) == 123456) {
                finish();
            } else {
                startBilling();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
