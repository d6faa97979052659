package network;

/**
 * Result of a JsonFetchTask, delivered on the main thread with the tag the task was given.
 */
public interface ResponseListener {
    void onSuccessRead(String response, String tag);

    void onFailRead(String message, String tag);
}
