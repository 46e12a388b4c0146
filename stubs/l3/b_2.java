// Stand-in for Play Billing's client, under the short name the app uses. It connects at once and
// answers unpaid: it sells nothing, and owns a purchase only when a test's own call adds one.
package l3;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class b_2 extends androidx.activity.result.c_2 {
    private static final List<String> testPurchases = new CopyOnWriteArrayList<>();

    private boolean ready;

    public b_2(g8.d_2 params, Context context, androidx.activity.l purchasesListener) {
    }

    /** Only a test calls this: the user then owns the product. */
    public static void addTestPurchase(String productId) {
        testPurchases.add(productId);
    }

    public static void clearTestPurchases() {
        testPurchases.clear();
    }

    /** startConnection: setup finishes at once. */
    public void v(c_2 listener) {
        ready = true;
        listener.a(new BillingResult(BillingResult.OK));
    }

    @Override
    public void s(i_2 params, j_2 listener) {
        if (!ready) {
            listener.a(new BillingResult(BillingResult.BILLING_UNAVAILABLE), new ArrayList<>());
            return;
        }
        List<String> owned = "inapp".equals(params.a) ? new ArrayList<>(testPurchases) : new ArrayList<>();
        listener.a(new BillingResult(BillingResult.OK), owned);
    }

    /** launchBillingFlow: no store is reachable here, so nothing is bought. */
    public BillingResult launchBillingFlow(Activity activity) {
        return new BillingResult(BillingResult.BILLING_UNAVAILABLE);
    }
}
