// Stand-in for the outside HTTP client's callback.
package http;

import java.io.IOException;

public interface HttpCallback
{
    void onResponse(HttpResponse response) throws IOException;

    void onFailure(IOException e);
}
