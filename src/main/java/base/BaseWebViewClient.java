package base;

import android.webkit.WebViewClient;

// WebClient 的基类
public class BaseWebViewClient extends WebViewClient
{
}
