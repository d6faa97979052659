// Stand-in for the Google Mobile Ads SDK's AdError (play-services-ads, not served here).
package c1;

public class b_2 {
    private final String message;

    public b_2(String message) {
        this.message = message;
    }

    /** The error's message. */
    public String c() {
        return message;
    }
}
