/* Stand-in for AgentWeb's WebChromeClient (com.just.agentweb), not served here: the platform WebChromeClient,
 * set as it is on the AgentWeb web view. */
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
