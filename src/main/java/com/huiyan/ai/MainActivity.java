/*
 * Hosts one ScrollAwareWebView with JavaScript on and WebClient and WebChromeHandler attached,
 * then loads the home_url resource. A pending file-chooser request lives in captureUri and
 * filePathCallback; onActivityResult answers the page for request code 1 and then clears the
 * callback.
 */
package com.huiyan.ai;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;

import webview.ScrollAwareWebView;
import webview.WebChromeHandler;
import webview.WebClient;

// 程序入口：显示 WebView 并加载首页
public class MainActivity extends Activity
{
    public Uri captureUri;
    public ValueCallback<Uri[]> filePathCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        final ScrollAwareWebView webView = new ScrollAwareWebView(this, 0);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebClient(this));
        webView.setWebChromeClient(new WebChromeHandler(this));
        setContentView(webView);
        webView.loadUrl(getString(R.string.home_url));
    }

    /**
     * 把选择或拍摄的文件交给网页的回调；取消时交 null
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1 || filePathCallback == null)
        {
            return;
        }
        Uri[] result = null;
        if (resultCode == RESULT_OK)
        {
            // Picker results carry the chosen Uri in data, but camera results carry none, so
            // captureUri, where the photo was written, is sent instead.
            result = new Uri[]{data != null && data.getData() != null ? data.getData() : captureUri};
        }
        filePathCallback.onReceiveValue(result);
        // Cleared so that each callback is answered only once.
        filePathCallback = null;
    }
}
