/* Stand-in for AgentWeb's WebViewClient (com.just.agentweb), not served here: the platform WebViewClient,
 * set as it is on the AgentWeb web view. */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
