/* Stand-in for AgentWebX5's DefaultWebClient (com.just.agentwebX5), not served here: only the OpenOtherPageWays
 * choice the builder takes (see AgentWebX5: the caller's own WebViewClient decides every URL). */
package com.just.agentwebX5;

public class DefaultWebClient {

    public enum OpenOtherPageWays { ASK }
}
