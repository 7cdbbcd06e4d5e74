/*
 * Runnable that shows a short toast saying the image download failed, using the activity held by
 * the given MediaSaver as its context.
 */
package androidx.activity;

import android.widget.Toast;

import webview.MediaSaver;

// 图片下载失败时的Toast提示
public final class d_2 implements Runnable
{
    public final int kind;
    public final MediaSaver saver;

    public d_2(int kind, MediaSaver saver)
    {
        this.kind = kind;
        this.saver = saver;
    }

    @Override
    public final void run()
    {
        Toast.makeText(saver.activity, "图片下载失败", Toast.LENGTH_SHORT).show();
    }
}
