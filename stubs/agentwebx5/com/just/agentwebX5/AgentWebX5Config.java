/* Stand-in for AgentWebX5Config (com.just.agentwebX5), not served here: removes all cookies of the X5 cookie store
 * (which is the platform one while the X5 core is not loaded). */
package com.just.agentwebX5;

import com.tencent.smtt.sdk.CookieManager;

public class AgentWebX5Config {

    public static void removeAllCookies() {
        CookieManager.getInstance().removeAllCookies(null);
    }
}
