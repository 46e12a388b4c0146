// Stand-in for Play Billing's pending-purchases parameters, under the short name the app uses.
package g8;

public final class d_2 {
}
