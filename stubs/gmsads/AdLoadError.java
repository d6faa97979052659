// Stand-in for the Google Mobile Ads SDK's LoadAdError (play-services-ads, not served here).
package gmsads;

public class AdLoadError {
    private final String message;

    public AdLoadError(String message) {
        this.message = message;
    }

    /** The error's message. */
    public String c() {
        return message;
    }
}
