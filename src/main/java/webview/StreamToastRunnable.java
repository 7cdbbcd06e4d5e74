/*
 * Shows the stream download result as a short toast on the saver's activity: kind 0 for a saved
 * file, 1 for a failed save, and any other value for a failed download. MediaSaver posts it with
 * runOnUiThread, since a Toast needs a looper thread.
 */
package webview;

import android.widget.Toast;

// 辅助类，用于流文件下载结果的Toast提示
public final class StreamToastRunnable implements Runnable
{
    public final int kind;
    public final MediaSaver saver;

    public StreamToastRunnable(MediaSaver saver, int kind)
    {
        this.kind = kind;
        this.saver = saver;
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
            case 0:
            {
                Toast.makeText(saver.activity, "流文件已下载并保存", Toast.LENGTH_SHORT).show();
                break;
            }
            case 1:
            {
                Toast.makeText(saver.activity, "流文件保存失败", Toast.LENGTH_SHORT).show();
                break;
            }
            default:
            {
                Toast.makeText(saver.activity, "流文件下载失败", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
