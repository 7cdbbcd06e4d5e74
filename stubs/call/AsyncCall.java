// Stand-in for the outside HTTP client's asynchronous call: hands on to OkHttp's enqueue.
package call;

import androidx.appcompat.widget.x_2;

import http.HttpCallback;
import http.HttpClient;
import http.HttpResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class AsyncCall
{
    private final Call call;

    public AsyncCall(HttpClient client, x_2 request, boolean forWebSocket)
    {
        this.call = client.client.newCall(request.request);
    }

    /**
     * Runs the request off the calling thread; the response is closed once the callback returns.
     */
    public void enqueue(HttpCallback callback)
    {
        call.enqueue(new Callback()
        {
            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                try (response)
                {
                    callback.onResponse(new HttpResponse(response));
                }
            }

            @Override
            public void onFailure(Call call, IOException e)
            {
                callback.onFailure(e);
            }
        });
    }
}
