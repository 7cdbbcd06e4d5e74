/*
 * Robolectric test that takes MainActivity through create, start and resume, and treats the first
 * child of the content frame as the WebView. It prints that view's class and the last URL it was
 * asked to load; nothing is asserted.
 */
package com.huiyan.ai;

import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric, its host here: mvn test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher
{
    @Test
    public void launch()
    {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewGroup content = activity.findViewById(android.R.id.content);
        WebView webView = (WebView) content.getChildAt(0);
        System.out.println("MainActivity shows " + webView.getClass().getName() + ", loaded: " + shadowOf(webView).getLastLoadedUrl());
    }
}
