package ads2;

/**
 * A callback interface that will be invoked when an ad network fails to load a banner ad.
 */
public interface AdFailureListener {

    /**
     * Called when an ad network fails to load an ad.
     * @param networkName name of the ad network to fall back to.
     */
    void onNetworkFailed(String networkName);
}
