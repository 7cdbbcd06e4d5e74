// Stand-in for the app's outside HTTP client: hands on to OkHttp.
package http;

import okhttp3.OkHttpClient;

public final class HttpClient
{
    public final OkHttpClient client = new OkHttpClient();
}
