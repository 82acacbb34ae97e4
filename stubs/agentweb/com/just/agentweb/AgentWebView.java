/* Stand-in for AgentWeb's AgentWebView (com.just.agentweb), not served here: a platform WebView usable from layouts;
 * AgentWeb uses it directly as its web view when it is given as the parent. */
package com.just.agentweb;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AgentWebView extends WebView {

    public AgentWebView(Context context) {
        super(context);
    }

    public AgentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
