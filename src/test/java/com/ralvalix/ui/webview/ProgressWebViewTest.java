/*
 * Checks ProgressWebView's chrome client and bar placement: the bar shows page progress below 100,
 * hides at 100 and reappears when a new load reports less; JavaScript alerts are handled and
 * cancelled; and scrolling moves the bar's absolute position to the scroll offset so it stays at
 * the top of the visible area.
 */
package com.ralvalix.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProgressWebViewTest {

    @Test
    public void barFollowsProgressAlertsAreCancelledAndTheBarStaysAtTheVisibleTop() {
        ProgressWebView view = new ProgressWebView(RuntimeEnvironment.getApplication(), null);
        // The bar is the view's first child and is placed with AbsoluteLayout parameters.
        ProgressBar bar = (ProgressBar) view.getChildAt(0);
        WebChromeClient client = view.getWebChromeClient();

        client.onProgressChanged(view, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        client.onProgressChanged(view, 100);
        assertEquals(View.GONE, bar.getVisibility());
        // After reaching 100, a lower value such as 10 counts as a new load and shows the bar
        // again.
        client.onProgressChanged(view, 10);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(10, bar.getProgress());

        JsResult result = new JsResult(null);
        // Returning true tells the WebView the client took the alert, and cancelling the result
        // lets the page's alert() return with no dialog shown.
        assertTrue(client.onJsAlert(view, "about:blank", "hi", result));
        assertTrue(shadowOf(result).wasCancelled());

        // Scrolling to (5, 40) must move the bar to x 5 and y 40, the visible top-left corner.
        view.scrollTo(5, 40);
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) bar.getLayoutParams();
        assertEquals(5, lp.x);
        assertEquals(40, lp.y);
    }
}
