/*
 * Tests that depend on the Parse server named in the string resources actually answering.
 * EnglishThaiApplication configures Parse from those resources. Both tests poll through
 * AppTest.await, because the replies come back on Parse threads. One fires a page-finished event
 * and waits until every WebView has been given a javascript: URL. The other waits until START
 * reaches 2.
 */
package com.valrolia.englishthai;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Fragment1's calls to the Parse server (stubs/parse-server, which .ci/run starts). */
@RunWith(RobolectricTestRunner.class)
public class ParseServerTest extends AppTest {

    @Test
    public void finishedPageRunsEachCloudExpressionInItsWebView() throws InterruptedException {
        startApp();
        WebView google = view(R.id.webView1);
        WebView bing = view(R.id.webView2);
        WebView babylon = view(R.id.webView3);
        // Only Google's WebView gets the event, yet all three must receive a script, so one
        // finished page starts the scripts for all of them.
        shadowOf(google).getWebViewClient().onPageFinished(google, "https://translate.google.com/");
        // String.valueOf turns a missing URL into "null", so the check stays false instead of
        // throwing until a script is loaded.
        await(() -> String.valueOf(shadowOf(google).getLastLoadedUrl()).startsWith("javascript:")
                && String.valueOf(shadowOf(bing).getLastLoadedUrl()).startsWith("javascript:")
                && String.valueOf(shadowOf(babylon).getLastLoadedUrl()).startsWith("javascript:"));
        // Each script passes the page's result element to the bridge registered under the matching
        // name: showHtml, showHtml2 or showHtml3.
        assertEquals("javascript:window.showHtml.showHTML(document.getElementById('result_box').innerHTML);",
                shadowOf(google).getLastLoadedUrl());
        assertEquals("javascript:window.showHtml2.showHTML2(document.getElementById('tta_output_ta').value);",
                shadowOf(bing).getLastLoadedUrl());
        assertEquals("javascript:window.showHtml3.showHTML3(document.querySelector('.result-text').innerText);",
                shadowOf(babylon).getLastLoadedUrl());
    }

    @Test
    public void numberQueryRunsTheRecommendCheckAgain() throws InterruptedException {
        startApp();
        // Waits up to about 15 seconds for the server's reply to raise START to 2.
        await(() -> prefs().getInt("START", 0) == 2);
    }
}
