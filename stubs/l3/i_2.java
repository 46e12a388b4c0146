// Stand-in for Play Billing's QueryPurchasesParams and its builder (a_2), under the short names the
// app uses: the product type ("inapp" or "subs").
package l3;

public final class i_2 {
    public final String a;

    public i_2(a_2 builder) {
        this.a = builder.a;
    }

    public static final class a_2 {
        public String a;
    }
}
