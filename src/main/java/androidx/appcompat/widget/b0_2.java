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
    public final MainActivity f;
    public final String url;
    public final int kind;

    public b0_2(MainActivity f, String url, int kind)
    {
        this.f = f;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public final void onResponse(HttpResponse x)
    {
        if (!x.isSuccessful())
        {
            return;
        }
        final File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), Uri.parse(url).getLastPathSegment());
        try (FileOutputStream fos = new FileOutputStream(file))
        {
            fos.write(x.body.bytes());
            // 通知系统扫描文件
            final Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanIntent.setData(Uri.fromFile(file));
            f.sendBroadcast(scanIntent);
            f.runOnUiThread(new ToastRunnable(f, 2));
        }
        catch (IOException e)
        {
            f.runOnUiThread(new ToastRunnable(f, 3));
        }
    }

    @Override
    public final void onFailure(IOException e)
    {
        f.runOnUiThread(new ToastRunnable(f, 3));
    }
}
