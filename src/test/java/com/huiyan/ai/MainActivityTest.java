/*
 * Robolectric tests of MainActivity's setup; start builds the activity and returns the content
 * frame's first child. One test checks the view type, the JavaScript flag, both clients and the
 * loaded home URL. The other checks that a touch-down makes the WebView ask its parent not to
 * intercept touches, and that the release lifts this again.
 */
package com.huiyan.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import webview.ScrollAwareWebView;
import webview.WebChromeHandler;
import webview.WebClient;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /**
     * ViewGroup's private FLAG_DISALLOW_INTERCEPT bit in mGroupFlags, set by
     * requestDisallowInterceptTouchEvent(true); it is read by reflection because there is no
     * public getter.
     */
    private static final int FLAG_DISALLOW_INTERCEPT = 0x80000;

    private static WebView start()
    {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void showsTheWebAppHomePage()
    {
        WebView webView = start();

        assertTrue(webView instanceof ScrollAwareWebView);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(webView).getWebViewClient() instanceof WebClient);
        assertTrue(shadowOf(webView).getWebChromeClient() instanceof WebChromeHandler);
        assertEquals(webView.getContext().getString(R.string.home_url), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void touchesStayInTheWebViewUntilReleased()
    {
        WebView webView = start();
        ViewGroup parent = (ViewGroup) webView.getParent();

        webView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(disallowsIntercept(parent));
        webView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertFalse(disallowsIntercept(parent));
    }

    private static boolean disallowsIntercept(ViewGroup parent)
    {
        // Depends on the hidden field name mGroupFlags; if ViewGroup's internals change, this
        // helper breaks.
        return ((int) ReflectionHelpers.getField(parent, "mGroupFlags") & FLAG_DISALLOW_INTERCEPT) != 0;
    }
}
