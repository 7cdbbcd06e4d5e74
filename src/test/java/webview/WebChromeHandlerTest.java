/*
 * Robolectric tests of WebChromeHandler's file chooser, answered through
 * MainActivity.onActivityResult. onShowFileChooser feeds the chrome client fake parameters with
 * one accept type and records what the page receives. showFileChooser also takes the activity that
 * was started for result. Image or video capture opens the camera directly, and capture of other
 * types is declined. A plain chooser offers a picker, with a camera as an extra choice.
 */
package webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.huiyan.ai.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class WebChromeHandlerTest
{
    private MainActivity activity;
    private WebView webView;
    private WebChromeClient chrome;
    /**
     * The answer is wrapped in an outer array so that a cancel can be told apart from no answer:
     * received stays null until the callback runs, and then received[0] may itself be null.
     */
    private Uri[][] received;

    @Before
    public void setUp()
    {
        activity = Robolectric.setupActivity(MainActivity.class);
        webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        chrome = shadowOf(webView).getWebChromeClient();
    }

    private boolean onShowFileChooser(boolean capture, String type)
    {
        received = null;
        return chrome.onShowFileChooser(webView, value -> received = new Uri[][]{(Uri[]) value}, new WebChromeClient.FileChooserParams()
        {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{type}; }
            public boolean isCaptureEnabled() { return capture; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
    }

    private ShadowActivity.IntentForResult showFileChooser(boolean capture, String type)
    {
        assertTrue(onShowFileChooser(capture, type));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 1 is the only code MainActivity.onActivityResult answers, so any other code
        // would leave the page waiting.
        assertEquals(1, started.requestCode);
        return started;
    }

    @Test
    public void photoCaptureHandsTheCapturedFileToThePage()
    {
        Intent intent = showFileChooser(true, "image/*").intent;

        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, intent.getAction());
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera output Uri has to equal captureUri, because a camera result brings no data
        // and onActivityResult falls back to that field.
        assertEquals(activity.captureUri, output);
        assertEquals("content", output.getScheme());
        assertEquals("com.huiyan.ai.provider", output.getAuthority());

        // RESULT_OK with null data takes the captureUri fallback.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{output}, received[0]);
    }

    @Test
    public void cancelledVideoCaptureHandsNull()
    {
        Intent intent = showFileChooser(true, "video/*").intent;
        assertEquals("android.media.action.VIDEO_CAPTURE", intent.getAction());

        shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null);
        // A cancel sends null to the page, not an empty array.
        assertNull(received[0]);
    }

    @Test
    public void captureOfAnotherTypeIsLeftToTheWebView()
    {
        assertFalse(onShowFileChooser(true, "application/pdf"));
        // Returning false leaves the request to WebView's default handling, and no activity is
        // started.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void chooserHandsThePickedFileToThePage()
    {
        Intent chooser = showFileChooser(false, "*/*").intent;

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_PICK, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        // The camera is offered as an initial intent inside the chooser, so the user can either
        // pick a file or take a photo.
        Intent capture = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(activity.captureUri, output);
        assertEquals("content", output.getScheme());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Picked data takes priority over captureUri in onActivityResult.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, received[0]);
    }

    @Test
    public void promptsProgressAndTitleTakeTheDefaultHandling()
    {
        // Returning false from onJsPrompt leaves the prompt to WebView's default dialog; the other
        // two calls only have to not throw.
        assertFalse(chrome.onJsPrompt(webView, "http://localhost/", "name?", "", null));
        chrome.onProgressChanged(webView, 50);
        chrome.onReceivedTitle(webView, "title");
    }
}
