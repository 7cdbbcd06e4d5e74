// Stand-in for the outside HTTP client's streamed body: reads OkHttp's body.
package http;

import java.io.IOException;

import stream.DataSource;

public final class StreamBody extends ResponseBody
{
    public final Source source;

    public StreamBody(okhttp3.ResponseBody body)
    {
        this.source = new Source(body);
    }

    @Override
    public byte[] bytes() throws IOException
    {
        return source.body.bytes();
    }

    public static final class Source
    {
        private final okhttp3.ResponseBody body;

        Source(okhttp3.ResponseBody body)
        {
            this.body = body;
        }

        public DataSource inputStream()
        {
            return new DataSource(body.byteStream());
        }
    }
}
