// Stand-in for Play Billing's PurchasesResponseListener: the owned products' ids.
package l3;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface j_2 {
    void a(BillingResult billingResult, List<String> purchases);
}
