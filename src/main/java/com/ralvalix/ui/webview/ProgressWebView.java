/*
 * WebView that overlays a 3-pixel horizontal progress bar on its top edge, shown while a page
 * loads and hidden at 100. Its own chrome client drives the bar, cancels JavaScript alerts and
 * sends console messages to the log, while onScrollChanged keeps the bar pinned to the visible
 * top.
 */
package com.ralvalix.ui.webview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.ralvalix.util.ResourceHelper;

/**
 * 自定义带进度显示的WebView
 * */
public class ProgressWebView extends WebView {
	private static final String TAG = ProgressWebView.class.getSimpleName();
	private ProgressBar progressBar;

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context, null,android.R.attr.progressBarStyleHorizontal);        //创建进度条
		// AbsoluteLayout params put the bar at x 0, y 0, full width and 3 pixels high.
		progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, 3, 0, 0));
		Drawable drawable = getResources().getDrawable(ResourceHelper.getDrawable(context,"yyrh_wevbview_progressbar"));
		progressBar.setProgressDrawable(drawable);
		addView(progressBar);
		setWebChromeClient(new ProgressChromeClient());
	}

	/**
	 * 进度调整显示类
	 * */
	public class ProgressChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if (newProgress == 100) {
				progressBar.setVisibility(GONE);//加载完网页进度条消失
			} else {
				// Re-shows the bar when a new load starts after an earlier one reached 100 and hid
				// it.
				if (progressBar.getVisibility() == GONE) {
					progressBar.setVisibility(VISIBLE);//开始加载网页时显示进度条
				}
				progressBar.setProgress(newProgress);
				super.onProgressChanged(view, newProgress);
			}
		}
		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			// Cancelling and returning true means no alert dialog is shown and the page sees the
			// alert as dismissed.
			result.cancel();
			return true;
		}
		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			// JS控制台消息输出到日志
			Log.d(TAG, "webview console " + consoleMessage.lineNumber()+ " of " + consoleMessage.sourceId() + " : "
							+ consoleMessage.message());
			return true;
		}
	}

	/**
	 * Scroll offsets become the bar's x and y, e.g. scrolling down 400 pixels puts it at y 400,
	 * the top of what is on screen.
	 */
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
		lp.x = l;
		lp.y = t;
		progressBar.setLayoutParams(lp);
		super.onScrollChanged(l, t, oldl, oldt);
	}
}
