// Stand-in for the outside HTTP client's response: wraps OkHttp's.
package http;

import okhttp3.Response;

public final class HttpResponse
{
    public final ResponseBody body;
    private final Response response;

    public HttpResponse(Response response)
    {
        this.response = response;
        this.body = new StreamBody(response.body());
    }

    public boolean isSuccessful()
    {
        return response.isSuccessful();
    }
}
