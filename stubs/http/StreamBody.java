// Stand-in for the outside HTTP client's streamed body: reads OkHttp's body through its okio source.
package http;

import java.io.IOException;

import okio.BufferedSource;

public final class StreamBody extends ResponseBody
{
    public final BufferedSource source;

    public StreamBody(okhttp3.ResponseBody body)
    {
        this.source = body.source();
    }

    @Override
    public byte[] bytes() throws IOException
    {
        return source.readByteArray();
    }
}
