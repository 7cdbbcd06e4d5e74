/*
 * Supplies the activity's WebChromeClient; with the constructor's mode of 0, only file choosing
 * gets custom handling, and the other callbacks fall through to WebChromeClient's defaults. For a
 * file input it launches a camera photo, a camera video, or a pick-or-capture chooser, each with
 * request code 1. Before launching, it points activity.captureUri at a new file reachable through
 * the app's FileProvider. Storing filePathCallback on the activity and returning true commits the
 * app to answering that callback later, as the WebChromeClient contract requires.
 */
package webview;

import android.content.Intent;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.activity.k_2;
import androidx.core.content.FileProvider;

import com.huiyan.ai.MainActivity;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public final class WebChromeHandler extends WebChromeClient
{
    public final MainActivity activity;
    public final int mode;

    public WebChromeHandler(MainActivity activity)
    {
        this.mode = 0;
        this.activity = activity;
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result)
    {
        switch (mode)
        {
            case 1:
            {
                Log.i("m", "onJsPrompt:" + url + "  message:" + message + "  d:" + defaultValue + "  ");
                k_2.j(activity);
                throw null;
            }
            default:
            {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        }
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress)
    {
        switch (mode)
        {
            case 1:
            {
                k_2.j(activity);
                throw null;
            }
            default:
            {
                super.onProgressChanged(view, newProgress);
            }
        }
    }

    @Override
    public final void onReceivedTitle(WebView view, String title)
    {
        switch (mode)
        {
            case 1:
            {
                k_2.j(activity);
                throw null;
            }
            default:
            {
                super.onReceivedTitle(view, title);
            }
        }
    }

    /**
     * 文件选择回调
     */
    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, WebChromeClient.FileChooserParams fileChooserParams)
    {
        switch (mode)
        {
            case 0:
            {
                // Capture is enabled when the page's file input asks for the file to come straight
                // from a camera.
                boolean isCaptureEnabled = fileChooserParams.isCaptureEnabled();
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                if (isCaptureEnabled)
                {
                    // Only the first accepted MIME type decides the path; a null list falls to the
                    // final else and returns false.
                    if (acceptTypes != null && acceptTypes[0].equals("image/*"))
                    {
                        //相机拍照
                        String filePath = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator;
                        String fileName = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                        // The authority must match a FileProvider declared for this package with a
                        // path that covers this folder, or getUriForFile throws
                        // IllegalArgumentException.
                        activity.captureUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(filePath + fileName));//获取图片路径的Uri
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // EXTRA_OUTPUT makes the camera write its full result to captureUri rather
                        // than return only a thumbnail.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.captureUri);
                        activity.startActivityForResult(intent, 1);
                    } else if (acceptTypes != null && acceptTypes[0].equals("video/*")) {
                        //相机录像
                        String filePath = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator;
                        String fileName = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".mp4";
                        activity.captureUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(filePath + fileName));//获取视频路径的Uri
                        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.captureUri);
                        activity.startActivityForResult(intent, 1);
                    } else {
                        // 其他类型无法拍摄，交给 WebView 默认处理
                        return false;
                    }

                } else {
                    //打开相册
                    String filePath = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator;
                    String fileName = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                    activity.captureUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(filePath + fileName));
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE_SECURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.captureUri);
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    // This camera intent, which writes to the same captureUri, is offered beside
                    // the pick targets through EXTRA_INITIAL_INTENTS.
                    Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, activity.captureUri);
                    Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    pickIntent.setType("*/*");
                    Intent chooser = Intent.createChooser(pickIntent, "选择上传方式");
                    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});
                    activity.startActivityForResult(chooser, 1);
                }
                // All three launching paths reach this line; the earlier return of false leaves
                // the callback unstored, so WebView handles the input itself.
                activity.filePathCallback = filePathCallback;
                return true;
            }
            default:
            {
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
        }
    }
}
