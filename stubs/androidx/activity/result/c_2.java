// Stand-in for Play Billing's BillingClient, under the short name the app uses.
package androidx.activity.result;

public abstract class c_2 {
    /** queryPurchasesAsync: hands the owned purchases of the given product type to the listener. */
    public abstract void s(l3.i_2 params, l3.j_2 listener);
}
