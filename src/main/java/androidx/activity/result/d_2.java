/*
 * HTTP callback that writes a successful response body into the given file, then counts down the
 * latch. A thread waiting on that latch resumes whether the download worked, came back outside
 * 200–299, or failed to connect. A response that isn't successful leaves the file untouched.
 */
package androidx.activity.result;

import http.HttpCallback;
import http.HttpResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import webview.WebClient;

// 海报下载的回调：保存到文件，无论结果如何都释放等待
public final class d_2 implements HttpCallback
{
    public final WebClient client;
    public final CountDownLatch latch;
    public final File file;
    public final int kind;

    public d_2(WebClient client, CountDownLatch latch, File file, int kind)
    {
        this.client = client;
        this.latch = latch;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException
    {
        try
        {
            if (response.isSuccessful())
            {
                try (FileOutputStream fos = new FileOutputStream(file))
                {
                    fos.write(response.body.bytes());
                }
            }
        }
        finally
        {
            // In finally so that a failed write still releases the waiter; without it, await would
            // block forever.
            latch.countDown();
        }
    }

    @Override
    public final void onFailure(IOException e)
    {
        latch.countDown();
    }
}
