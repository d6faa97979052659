/*
 * Runs one HTTP GET on AsyncTask's background thread, reads the whole body into memory and decodes
 * it as UTF-8. onPostExecute then runs on the main thread and calls either onSuccessRead with the
 * body or onFailRead with the error text, passing back the caller's tag in both cases. The error
 * field carries the failure text from the background method to onPostExecute.
 */
package network;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GETs a URL off the main thread and hands the body (or the error) to the listener on the main
 * thread.
 */
public class JsonFetchTask extends AsyncTask<Void, Void, String> {
    private final String url;
    private final String tag;
    private final ResponseListener listener;
    /**
     * Set only on the paths where doInBackground returns null; AsyncTask makes this write visible
     * to onPostExecute.
     */
    private String error;

    public JsonFetchTask(Context context, String url, String tag, ResponseListener listener) {
        this.url = url;
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Void... voids) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Fifteen seconds for connecting and fifteen for each read, so a stalled server ends
            // in an IOException instead of a task that never finishes.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Any status other than 200, even another 2xx such as 204, fails with the text "HTTP "
            // plus the code, for example "HTTP 404".
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                error = "HTTP " + connection.getResponseCode();
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            // An empty body gives an empty string, which is not null and so still counts as
            // success.
            return out.toString("UTF-8");
        } catch (IOException e) {
            // String.valueOf turns a missing exception message into the text "null" rather than a
            // null reference.
            error = String.valueOf(e.getMessage());
            return null;
        } finally {
            // Runs on every path, including the early return for a bad status and the exception
            // path.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String body) {
        // A null body is the only failure signal, so an empty response still goes to
        // onSuccessRead.
        if (body != null) {
            listener.onSuccessRead(body, tag);
        } else {
            listener.onFailRead(error, tag);
        }
    }
}
