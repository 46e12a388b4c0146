/*
 * Billing setup callback. Once setup finishes, it queries in-app purchases through the stored
 * client and passes the results to a purchases listener bound to the splash activity.
 */
package jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.activity;

import ab.SplashPurchasesListener;

import android.util.Log;

import com.android.billingclient.api.BillingResult;

import l3.i_2;

public final class NeonMandalaSplashActivity$BillingSetupListener implements l3.c_2 {
    public final androidx.activity.result.c_2 launcher;
    public final NeonMandalaSplashActivity activity;

    public NeonMandalaSplashActivity$BillingSetupListener(
            l3.b_2 launcher, NeonMandalaSplashActivity activity) {

        this.launcher = launcher;
        this.activity = activity;
    }

    @Override
    public final void a(BillingResult billingResult) {
        // The BillingResult is not inspected, so the purchase query is issued whatever the setup
        // outcome.
        Log.e("onBillingSetup", "onBillingSetupFinished: ");

        // Query in-app purchases
        i_2.a_2 params = new i_2.a_2();
        // Product type "inapp" limits the query to one-time purchases, not subscriptions.
        params.a = "inapp";
        i_2 queryParams = new i_2(params);

        SplashPurchasesListener processPurchaseList = new SplashPurchasesListener(
                activity);
        launcher.s(queryParams, processPurchaseList);
    }

    @Override
    public final void b() {
    }
}
