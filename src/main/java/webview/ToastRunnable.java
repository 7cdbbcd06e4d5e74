/*
 * Shows a short toast on the activity for a save result: kinds 0 and 1 report an image saved to,
 * or failed to save to, the gallery; 2 reports a file saved; and any other value reports a failed
 * file save. It is queued with runOnUiThread, so run happens on the main thread, where the Toast
 * must be created.
 */
package webview;

import android.widget.Toast;

import com.huiyan.ai.MainActivity;

// 辅助类，用于保存结果的Toast提示
public final class ToastRunnable implements Runnable
{
    public final int kind;
    public final MainActivity activity;

    public ToastRunnable(MainActivity activity, int kind)
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
            case 0:
            {
                Toast.makeText(activity, "图片已保存到相册", Toast.LENGTH_SHORT).show();
                break;
            }
            case 1:
            {
                Toast.makeText(activity, "图片保存到相册失败", Toast.LENGTH_SHORT).show();
                break;
            }
            case 2:
            {
                Toast.makeText(activity, "文件已保存到相册", Toast.LENGTH_SHORT).show();
                break;
            }
            default:
            {
                Toast.makeText(activity, "文件保存到相册失败", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
