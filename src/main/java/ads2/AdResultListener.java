package ads2;

/**
 * A callback interface that will be invoked when an interstitial ad fails to load.
 */
public interface AdResultListener {

    /**
     * Called when an interstitial ad fails to load.
     * @param error text describing the failure.
     */

    void onAdFailed(String error);
}
