/*
 * Robolectric tests of WebClient's link routing and downloads against a local HttpServer that
 * answers every path with the five-byte BODY and counts hits. open drives shouldOverrideUrlLoading
 * with a fake request. App-scheme links and some https links go out through ACTION_VIEW, while
 * ordinary page links stay in the WebView. Images go to the gallery, and stream URLs and documents
 * go to Downloads. Poster requests are saved before loading goes on. Downloads run on OkHttp
 * threads, so awaitToast polls for the result toast.
 */
package webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.huiyan.ai.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebClientTest
{
    private static final byte[] BODY = {1, 2, 3, 4, 5};
    private final AtomicInteger hits = new AtomicInteger();
    private HttpServer server;
    private MainActivity activity;
    private WebView webView;
    private WebViewClient client;

    @Before
    public void setUp() throws Exception
    {
        // Port 0 lets the system choose a free port; url reads it back, so tests don't collide.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            // Every path gets the same 200 and BODY, so the assertions compare saved bytes to
            // BODY.
            exchange.sendResponseHeaders(200, BODY.length);
            exchange.getResponseBody().write(BODY);
            exchange.close();
        });
        server.start();
        activity = Robolectric.setupActivity(MainActivity.class);
        webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        client = shadowOf(webView).getWebViewClient();
    }

    @After
    public void tearDown()
    {
        server.stop(0);
    }

    private String url(String path)
    {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private boolean open(String url)
    {
        return client.shouldOverrideUrlLoading(webView, request(url));
    }

    private void grantStorage()
    {
        // Granted on the application shadow, so the client's permission check reports granted;
        // tests that skip this go down the permission-request path.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static String awaitToast() throws InterruptedException
    {
        // Polls up to 500 times at 20 ms, about ten seconds, idling the main looper each time.
        // This runs toasts that background threads posted through runOnUiThread. It returns null
        // if no toast appears.
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++)
        {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static File downloads()
    {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    @Test
    public void appLinksOpenThroughActionViewAndPageLinksStay()
    {
        assertTrue(open("weixin://dl/business"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("weixin://dl/business", intent.getDataString());

        assertTrue(open("https://t.me/channel"));
        assertEquals("https://t.me/channel", shadowOf(activity).getNextStartedActivity().getDataString());

        assertFalse(open(url("/page.html")));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A WebClient built with a second argument of 1 returns false for the same app link and
        // starts nothing.
        assertFalse(new WebClient(activity, 1).shouldOverrideUrlLoading(webView, request("weixin://dl/business")));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void appLinkWithoutAnAppStaysOnThePage()
    {
        // With checkActivities(true), startActivity throws when no activity resolves the intent.
        // open still returns true, so the link is absorbed and the page stays.
        shadowOf(activity.getApplication()).checkActivities(true);

        assertTrue(open("weixin://dl/business"));
        assertTrue(open("alipays://platformapi/startapp?url=https%3A%2F%2Fexample.com"));
    }

    @Test
    public void imageIsSavedToTheGallery() throws Exception
    {
        grantStorage();
        ContentResolver resolver = activity.getContentResolver();
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Robolectric's resolver hands back EXTERNAL_CONTENT_URI plus /1 for the first insert, so
        // a stream registered there captures the bytes written to the new image.
        shadowOf(resolver).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), written);

        assertTrue(open(url("/photo.png")));

        assertEquals("图片已保存到相册", awaitToast());
        ShadowContentResolver.InsertStatement insert = shadowOf(resolver).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        // The image is recorded as image/jpeg even though the URL ends in .png.
        assertEquals("image/jpeg", insert.getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertArrayEquals(BODY, written.toByteArray());
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void imageWithoutPermissionAsksForItAndFetchesNothing() throws Exception
    {
        assertTrue(open(url("/photo.jpg")));

        // The client asks for permission with request code 104 and fetches nothing; the sleep
        // gives a download that was started anyway time to reach the server.
        assertEquals(104, shadowOf(activity).getLastRequestedPermission().requestCode);
        Thread.sleep(200);
        assertEquals(0, hits.get());
    }

    @Test
    public void imageDownloadFailureIsToasted() throws Exception
    {
        grantStorage();
        int closedPort;
        // Binding port 0 and then closing the socket leaves a port with nothing listening, so the
        // connection is refused and onFailure runs.
        try (ServerSocket socket = new ServerSocket(0))
        {
            closedPort = socket.getLocalPort();
        }

        open("http://127.0.0.1:" + closedPort + "/photo.png");

        assertEquals("图片下载失败", awaitToast());
    }

    @Test
    public void streamFilesAreSavedToDownloadsEachUnderItsOwnName() throws Exception
    {
        grantStorage();

        assertTrue(open(url("/stream/123")));
        assertEquals("流文件已下载并保存", awaitToast());
        // Reset so that the second awaitToast waits for a new toast instead of returning the
        // first.
        ShadowToast.reset();
        assertTrue(open(url("/stream/456")));
        assertEquals("流文件已下载并保存", awaitToast());

        // Two files starting with stream_file_name show that the second stream did not overwrite
        // the first.
        File[] saved = downloads().listFiles((dir, name) -> name.startsWith("stream_file_name"));
        assertEquals(2, saved.length);
        assertArrayEquals(BODY, Files.readAllBytes(saved[0].toPath()));
        assertArrayEquals(BODY, Files.readAllBytes(saved[1].toPath()));
    }

    @Test
    public void documentIsSavedUnderItsName() throws Exception
    {
        grantStorage();

        assertTrue(open(url("/files/report.pdf")));

        assertEquals("文件已保存到相册", awaitToast());
        assertArrayEquals(BODY, Files.readAllBytes(new File(downloads(), "report.pdf").toPath()));
    }

    @Test
    public void posterIsKeptBeforeTheRequestGoesOn() throws Exception
    {
        // Returning null lets the WebView load the poster request itself. The poster file already
        // exists when the call returns, so the client waits for its own download first.
        assertNull(client.shouldInterceptRequest(webView, request(url("/api/generate-poster?id=1"))));

        File[] posters = downloads().listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, posters.length);
        assertArrayEquals(BODY, Files.readAllBytes(posters[0].toPath()));
    }

    /**
     * A minimal main-frame GET with a gesture, which is enough for both shouldOverrideUrlLoading
     * and shouldInterceptRequest.
     */
    static WebResourceRequest request(String url)
    {
        return new WebResourceRequest()
        {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
