// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener (play-services-ads, not served here).
package gmsinit;

public interface InitializationListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
