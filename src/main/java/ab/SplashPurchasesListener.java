/*
 * Receives the splash screen's purchase query result and writes "Premium" into the activity's
 * preferences as 0 or 1.
 */
package ab;

import com.android.billingclient.api.BillingResult;

import java.util.List;

import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity.NeonMandalaSplashActivity;

/** Records the purchase query's outcome: premium exactly when a purchase is owned. */
public final class SplashPurchasesListener implements l3.j_2 {
    private final NeonMandalaSplashActivity activity;

    public SplashPurchasesListener(NeonMandalaSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(BillingResult billingResult, List<String> purchases) {
        // A failed query tells nothing about what is owned, so the stored state stays.
        if (billingResult.getResponseCode() == BillingResult.OK) {
            // Any owned purchase counts: a list of two gives 1, and an OK reply with an empty list
            // gives 0, which clears an earlier premium.
            activity.preferences.putInt("Premium", purchases.isEmpty() ? 0 : 1);
        }
    }
}
