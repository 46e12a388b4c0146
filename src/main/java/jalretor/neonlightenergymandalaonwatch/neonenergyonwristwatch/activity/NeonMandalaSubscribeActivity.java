/*
 * Shows the subscribe layout and wires two buttons. Buy hands this activity to a billing object
 * built in onCreate; continue closes the screen, first opening the background screen when the
 * screen was opened from the splash.
 */
package jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingResult;

import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.R;

/**
 * The subscribe screen: what premium unlocks, a buy button, and a button to go on. Opened from the
 * splash ("FROM" = "Splash") it goes on to the background screen; from anywhere else it closes.
 */
public final class NeonMandalaSubscribeActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
        // A fresh billing object is built on each onCreate, so a recreated screen builds a new
        // one.
        l3.b_2 billing = new l3.b_2(new g8.d_2(), this, new androidx.activity.l());
        findViewById(R.id.buyButton).setOnClickListener(view -> {
            BillingResult result = billing.launchBillingFlow(this);
            // Only a non-OK result shows the long toast; an OK result changes nothing on screen.
            if (result.getResponseCode() != BillingResult.OK) {
                Toast.makeText(this, R.string.purchase_not_completed, Toast.LENGTH_LONG).show();
            }
        });
        findViewById(R.id.continueButton).setOnClickListener(view -> {
            // The constant comes first, so a missing extra counts as not coming from the splash.
            if ("Splash".equals(getIntent().getStringExtra("FROM"))) {
                startActivity(new Intent(this, NeonMandalaSelectWatchBGActivity.class));
            }
            // Runs on both paths, so this screen never stays on the back stack after continue.
            finish();
        });
    }
}
