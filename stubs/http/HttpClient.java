// Stand-in for the app's outside HTTP client: hands on to OkHttp.
package http;

import okhttp3.OkHttpClient;

public final class HttpClient
{
    // The app makes a client per request; they share one OkHttp client, its connection pool and threads.
    private static final OkHttpClient SHARED = new OkHttpClient();

    public final OkHttpClient client = SHARED;
}
