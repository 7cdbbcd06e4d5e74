// Stand-in for the outside HTTP client's body stream.
package stream;

import java.io.FilterInputStream;
import java.io.InputStream;

public final class DataSource extends FilterInputStream
{
    public DataSource(InputStream in)
    {
        super(in);
    }
}
