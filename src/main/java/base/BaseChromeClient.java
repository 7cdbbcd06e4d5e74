package base;

import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

// WebChromeHandler 的基类：各 handle 方法即 WebChromeClient 的默认处理
public class BaseChromeClient extends WebChromeClient
{
    public final boolean handleJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result)
    {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    public final void handleProgressChanged(WebView view, int newProgress)
    {
        super.onProgressChanged(view, newProgress);
    }

    public final void handleReceivedTitle(WebView view, String title)
    {
        super.onReceivedTitle(view, title);
    }

    public final boolean handleShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams)
    {
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }
}
