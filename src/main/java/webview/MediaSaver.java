/*
 * Handles the result of an HTTP download started from the web view, choosing its path by kind.
 * Kind 0 buffers the body and inserts it into the shared image collection as a JPEG. Any other
 * kind streams the body into a new file in the public Downloads folder. Both paths send a
 * media-scan broadcast and then post a toast through runOnUiThread. A request that fails without a
 * response goes to onFailure, which posts its own message for each kind.
 */
package webview;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.huiyan.ai.MainActivity;

import http.HttpCallback;
import http.HttpResponse;
import http.ResponseBody;
import http.StreamBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// 辅助类，处理下载结果：图片保存到相册或流文件保存
public final class MediaSaver implements HttpCallback
{
    /**
     * 0 selects the gallery-image path; every other value selects the stream-file path, in both
     * callbacks.
     */
    public final int kind;
    public final MainActivity activity;

    public MediaSaver(MainActivity activity, int kind)
    {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * 处理下载响应：将图片保存到Android相册，或保存流文件
     *
     */
    @Override
    public final void onResponse(HttpResponse response) throws IOException
    {
        final ResponseBody body = response.body;

        switch (kind)
        {
            case 0:
            {
                // An unsuccessful status returns without any toast, so the user sees no message in
                // this case.
                if (!response.isSuccessful())
                {
                    return;
                }
                final byte[] imageData = body.bytes();
                final String fileName = "image_" + System.currentTimeMillis() + ".jpg";
                final ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                final ContentResolver resolver = activity.getContentResolver();
                // insert creates the gallery entry first; the bytes are then written through the
                // content URI it returns.
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try
                {
                    // The stream is closed before the scan broadcast, so the written entry is
                    // complete by the time it is scanned.
                    try (final OutputStream output = resolver.openOutputStream(uri))
                    {
                        output.write(imageData);
                    }

                    // 通知相册更新
                    final Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(uri);
                    activity.sendBroadcast(mediaScanIntent);
                    activity.runOnUiThread(new ToastRunnable(activity, 0));
                }
                catch (final IOException e)
                {
                    activity.runOnUiThread(new ToastRunnable(activity, 1));
                }
                break;
            }
            default:
            {
                if (!response.isSuccessful())
                {
                    return;
                }
                // 每个流文件以下载时间区分，避免覆盖之前的文件
                final File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "stream_file_name_" + System.currentTimeMillis());
                // The body must be a StreamBody here; any other type throws ClassCastException,
                // which the IOException handler does not catch.
                try (final InputStream input = ((StreamBody) body).source.inputStream(); FileOutputStream fos = new FileOutputStream(file))
                {
                    // Copies in 8 KB chunks, so a large file is never held whole in memory, unlike
                    // the image path.
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = input.read(buffer)) != -1)
                    {
                        fos.write(buffer, 0, count);
                    }
                    // 通知系统扫描文件
                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scanIntent.setData(Uri.fromFile(file));
                    activity.sendBroadcast(scanIntent);

                    activity.runOnUiThread(new StreamToastRunnable(this, 0));
                }
                catch (IOException e)
                {
                    activity.runOnUiThread(new StreamToastRunnable(this, 1));
                }
                break;
            }
        }
    }

    /**
     * Called when the request fails without a response; the stream path reports this as
     * StreamToastRunnable kind 2.
     */
    @Override
    public final void onFailure(final IOException e)
    {
        switch (kind)
        {
            case 0:
            {
                activity.runOnUiThread(new androidx.activity.d_2(13, this));
                break;
            }
            default:
            {
                activity.runOnUiThread(new StreamToastRunnable(this, 2));
                break;
            }
        }
    }
}
