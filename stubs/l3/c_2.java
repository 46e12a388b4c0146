// Stand-in for Play Billing's BillingClientStateListener, under the short name the app uses.
package l3;

import com.android.billingclient.api.BillingResult;

public interface c_2 {
    /** Setup finished. */
    void a(BillingResult billingResult);

    /** Service disconnected. */
    void b();
}
