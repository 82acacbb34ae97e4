/* Stand-in for AgentWebX5's WebSettings (com.just.agentwebX5), not served here: settings applied to the X5 web view
 * when the AgentWebX5 is created. */
package com.just.agentwebX5;

import com.tencent.smtt.sdk.WebView;

public interface WebSettings {

    void apply(WebView webView);
}
