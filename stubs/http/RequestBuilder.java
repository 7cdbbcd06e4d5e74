// Stand-in for the app's outside HTTP client: hands on to OkHttp's request builder.
package http;

import androidx.appcompat.widget.x_2;

import okhttp3.Request;

public final class RequestBuilder
{
    private final Request.Builder builder = new Request.Builder();

    public RequestBuilder url(String url)
    {
        builder.url(url);
        return this;
    }

    public x_2 build()
    {
        return new x_2(builder.build());
    }
}
