package network;

import android.content.Context;

import resources.StringIds;

/**
 * Fetches the app-list JSON from the app_list_url setting; the URL is also the tag.
 */
public class AppListFetcher {
    private final Context context;
    private final ResponseListener listener;

    public AppListFetcher(Context context, ResponseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void fetch() {
        String url = context.getString(StringIds.app_list_url);
        new JsonFetchTask(context, url, url, listener).execute();
    }
}
