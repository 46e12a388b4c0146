// Stand-in for Play Billing's purchases-updated listener, under the short name the app uses. The
// billing stand-in completes no purchase, so nothing is ever reported to it.
package androidx.activity;

public final class l {
}
