// Stand-in for the outside HTTP client's response body.
package http;

import java.io.IOException;

public abstract class ResponseBody
{
    public abstract byte[] bytes() throws IOException;
}
