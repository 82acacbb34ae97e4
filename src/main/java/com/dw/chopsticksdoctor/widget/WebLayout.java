/*
 * Gives AgentWeb its page layout. layout_web is inflated once in the constructor and its WebView
 * is found there. Both getters then return those same instances on every call.
 */
package com.dw.chopsticksdoctor.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.dw.chopsticksdoctor.R;
import com.just.agentweb.IWebLayout;

public class WebLayout  implements IWebLayout {

    private WebView mWebView = null;
    private Activity mActivity;
    private final LinearLayout linearLayout;

    public WebLayout(Activity activity) {
        mActivity = activity;
        // The cast needs the root of layout_web to be a LinearLayout. The null parent inflates it
        // without attaching it anywhere.
        linearLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_web, null);
        // findViewById returns null if layout_web has no webView id, and getWebView would then
        // return null.
        mWebView = (WebView) linearLayout.findViewById(R.id.webView);
    }

    @Override
    public ViewGroup getLayout() {
        return linearLayout;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }
}
