// Stand-in for the Google Mobile Ads SDK's InitializationStatus (play-services-ads, not served here).
package gmsinit;

public interface InitializationStatus {
}
