/*
 * Callback that receives a result string together with the key it belongs to.
 */
package app.callback;

public interface ResultCallback {
    void onResult(String key, String result);
}
