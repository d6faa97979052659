// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (play-services-ads, not served here).
package c1;

public abstract class k_2 {
    /** The ad was dismissed. */
    public void b() {
    }

    /** The ad failed to show. */
    public void c(b_2 adError) {
    }

    /** The ad showed. */
    public void e() {
    }
}
