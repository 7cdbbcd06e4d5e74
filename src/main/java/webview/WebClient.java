/*
 * Routes the web view's navigations and some subresource loads when mode is 0. Links outside http,
 * or matching three fixed markers, go to external apps; image links are downloaded into the
 * gallery; document and /stream/ links are downloaded to storage. Each download first checks
 * WRITE_EXTERNAL_STORAGE, and when it is missing, requests it with code 104 and drops the click,
 * so the user has to tap again. Each download builds a fresh HttpClient and request, then enqueues
 * an AsyncCall whose callback does the saving.
 */
package webview;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.k_2;
import androidx.appcompat.widget.b0_2;
import androidx.appcompat.widget.x_2;

import com.huiyan.ai.MainActivity;

import base.PermissionHelper;
import call.AsyncCall;
import http.HttpClient;
import http.RequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.CountDownLatch;

public final class WebClient extends WebViewClient
{

    public final MainActivity activity;
    /**
     * Set to 0 by the one-argument constructor and to the given value by the two-argument one;
     * only mode 0 gets the routing below.
     */
    public int mode;

    public WebClient(MainActivity activity)
    {
        this.mode = 0;
        this.activity = activity;
    }

    /**
     * 加载资源回调
     */
    @Override
    @SuppressWarnings("deprecation")
    public final void onLoadResource(WebView view, String url)
    {
        switch (mode)
        {
            case 0:
            {
                super.onLoadResource(view, url);
                break;
            }
            default:
            {
                super.onLoadResource(view, url);
            }
        }
    }

    /**
     * 拦截资源请求
     */
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request)
    {
        switch (mode)
        {
            case 0:
            {
                // WebView calls this on a background thread, so the blocking wait below holds that
                // thread rather than the UI thread.
                final String url = request.getUrl().toString();
                if (url.contains("generate-poster"))
                {
                    // The latch starts at 1 and is passed only to the enqueued callback, so await
                    // returns once that callback counts it down; an interrupt ends the wait early
                    // through the catch.
                    final CountDownLatch latch = new CountDownLatch(1);
                    try
                    {
                        File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                        // 图片下载保存路径为
                        File file = new File(externalStoragePublicDirectory, Calendar.getInstance().getTimeInMillis() + ".jpg");
                        // 构建http请求
                        HttpClient client = new HttpClient();
                        RequestBuilder builder = new RequestBuilder();
                        builder.url(url);
                        x_2 httpRequest = builder.build();
                        //执行异步请求, 异步回调，无法直接获取下载结果，这里使用CountDownLatch来等待异步回调完成

                        new AsyncCall(client, httpRequest, false).enqueue(new androidx.activity.result.d_2(this, latch, file, 9));
                        //阻塞当前线程，等待异步回调完成
                        latch.await();
                        // 在文件下载和保存完成后可以执行其他操作
                        System.out.println("文件下载及保存完成后的其他操作");
                    }
                    catch (InterruptedException e)
                    {
                        System.err.println("等待被中断：" + e.getMessage());
                    }
                }

                // The default returns null, so after the download WebView still loads the resource
                // itself.
                return super.shouldInterceptRequest(view, request);
            }
            default:
            {
                return super.shouldInterceptRequest(view, request);
            }
        }
    }

    /**
     * 加载开始回调
     */
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        switch (mode)
        {
            case 1:
            {
                super.onPageStarted(view, url, favicon);
                k_2.j(activity);
                throw null;
            }
            default:
            {
                super.onPageStarted(view, url, favicon);
            }
        }
    }

    /**
     * 加载结束回调
     */
    @Override
    public final void onPageFinished(WebView view, String url)
    {
        switch (mode)
        {
            case 1:
            {
                super.onPageFinished(view, url);
                k_2.j(activity);
                throw null;
            }
            default:
            {
                super.onPageFinished(view, url);
            }
        }
    }

    /**
     * URL加载拦截回调
     */
    @Override
    @SuppressWarnings({"deprecation"})
    public final boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request)
    {
        switch (mode)
        {
            case 0:
            {
                final String url = request.getUrl().toString();

                // 处理非 http 的应用跳转链接
                if (!url.contains("http") && url.contains(":"))
                {
                    openInApp(url);
                    return true;
                }

                // 处理 支付宝、Telegram 和 WhatsApp 链接
                if (url.contains("alipays") || url.contains("t.me") || url.contains("whatsapp"))
                {
                    openInApp(url);
                    return true;
                }

                //处理 图片 保存
                if (url.endsWith(".jpg") ||
                        url.endsWith(".jpeg") ||
                        url.endsWith(".png") ||
                        url.endsWith(".gif") ||
                        url.endsWith(".webp")
                ) {
                    /*
                     * 图片需要保存到外部公共目录
                     */

                    // 检查存储权限
                    ArrayList<String> permissions = new ArrayList<>();
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // 调用权限
                    if (PermissionHelper.checkPermission(activity, permissions.get(0)) != PackageManager.PERMISSION_GRANTED)
                    {
                        PermissionHelper.requestPermissions(activity, permissions.toArray(new String[0]), 104);
                        return true;
                    }

                    HttpClient client = new HttpClient();
                    RequestBuilder req = new RequestBuilder();
                    req.url(url);
                    x_2 httpRequest = req.build();

                    // MediaSaver kind 0 buffers the body and saves it as a gallery JPEG.
                    new AsyncCall(client, httpRequest, false).enqueue(new MediaSaver(activity, 0));
                    return true;
                }
                //处理文档和流文件下载
                if (url.endsWith(".pdf") || url.endsWith(".docx") ||
                        url.endsWith(".xlsx") || url.endsWith(".txt") ||
                        url.contains("/stream/")
                ) {
                    // 检查写入权限
                    ArrayList<String> permissions = new ArrayList<>();
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (PermissionHelper.checkPermission(activity, permissions.get(0)) != PackageManager.PERMISSION_GRANTED)
                    {
                        PermissionHelper.requestPermissions(activity, permissions.toArray(new String[0]), 104);
                        return true;
                    }

                    // A /stream/ link that also ends in .pdf or a similar extension is tested here
                    // first, so it takes the streaming path.
                    if (url.contains("/stream/"))
                    {
                        HttpClient client = new HttpClient();
                        RequestBuilder req = new RequestBuilder();
                        req.url(url);
                        x_2 httpRequest = req.build();

                        // Kind 1 copies the body as a stream into a timestamped file in Downloads.
                        new AsyncCall(client, httpRequest, false).enqueue(new MediaSaver(activity, 1));
                        return true;
                    }

                    // 下载其他文件
                    HttpClient client = new HttpClient();
                    RequestBuilder req = new RequestBuilder();
                    req.url(url);
                    x_2 httpRequest = req.build();

                    new AsyncCall(client, httpRequest, false).enqueue(new b0_2(activity, url, 8));
                    return true;
                }
                // Returning false lets the WebView load any URL that no rule above claimed.
                return false;
            }
            default:
            {
                return super.shouldOverrideUrlLoading(view, request);
            }
        }
    }

    /**
     * 交给能打开该链接的应用；未安装时留在当前页面
     */
    private void openInApp(String url)
    {
        try
        {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        catch (ActivityNotFoundException e)
        {
            // 没有能打开该链接的应用
        }
    }

    /**
     * Lets a caller pick a mode other than 0; the chained constructor sets 0 first and this one
     * then overwrites it.
     */
    public WebClient(MainActivity activity, int mode)
    {
        this(activity);
        this.mode = mode;
    }
}
