// Stand-in for the billing library's client handle that c.c_2.c(Context) builds; the app keeps it
// and calls nothing on it.
package g8;

public final class b_2 {
}
