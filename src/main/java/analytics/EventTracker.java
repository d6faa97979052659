package analytics;

import android.content.Context;
import android.util.Log;

/**
 * Records events to the log; no analytics service runs here.
 */
public class EventTracker {

    public EventTracker(Context context) {
    }

    public void track(int id, String name) {
        Log.i("EventTracker", id + " " + name);
    }
}
