// Stand-in for the Google Mobile Ads SDK's AdRequest and its Builder (play-services-ads, not served here).
package gmsads;

public class AdRequest {

    private AdRequest() {
    }

    public static class AdRequestBuilder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
