/*
 * HTTP callback that saves a successful response body into the public Downloads directory under
 * the URL's last path segment. It then asks the media scanner to index the file and posts
 * ToastRunnable kind 2 on the UI thread. A failed request or write posts kind 3 instead, and a
 * response that isn't successful returns without any toast.
 */
package androidx.appcompat.widget;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.huiyan.ai.MainActivity;

import http.HttpCallback;
import http.HttpResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import webview.ToastRunnable;

// 文档下载的回调：以链接的文件名保存到下载目录
public final class b0_2 implements HttpCallback
{
    public final MainActivity activity;
    public final String url;
    public final int kind;

    public b0_2(MainActivity activity, String url, int kind)
    {
        this.activity = activity;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public final void onResponse(HttpResponse response)
    {
        if (!response.isSuccessful())
        {
            return;
        }
        // For a URL ending in /files/report.pdf the file is Downloads/report.pdf; an existing file
        // of that name is overwritten.
        final File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), Uri.parse(url).getLastPathSegment());
        try (FileOutputStream fos = new FileOutputStream(file))
        {
            fos.write(response.body.bytes());
            // 通知系统扫描文件
            final Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanIntent.setData(Uri.fromFile(file));
            activity.sendBroadcast(scanIntent);
            activity.runOnUiThread(new ToastRunnable(activity, 2));
        }
        catch (IOException e)
        {
            activity.runOnUiThread(new ToastRunnable(activity, 3));
        }
    }

    @Override
    public final void onFailure(IOException e)
    {
        activity.runOnUiThread(new ToastRunnable(activity, 3));
    }
}
