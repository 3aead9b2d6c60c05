/*
 * A WebView that loads the given path as soon as it is constructed.
 */
package com.att.miatt.controls;

import android.content.Context;
import android.webkit.WebView;

public class GifWebView extends WebView {
	
	public GifWebView(Context context, String path) {
		super(context);
		this.loadUrl(path);
	}
}
