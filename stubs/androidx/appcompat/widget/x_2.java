// Stand-in for the outside HTTP client's request: holds OkHttp's request.
package androidx.appcompat.widget;

import okhttp3.Request;

public final class x_2
{
    public final Request request;

    public x_2(Request request)
    {
        this.request = request;
    }
}
