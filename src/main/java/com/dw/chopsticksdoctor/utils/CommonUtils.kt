/*
 * Clears cookies, disk cache and web storage for both the platform WebView and the Tencent X5
 * WebView in one call, so that later pages load without any earlier session state.
 */
package com.dw.chopsticksdoctor.utils

import android.content.Context
import android.os.Build

import com.just.agentweb.AgentWebConfig
import com.just.agentwebX5.AgentWebX5Config
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.WebStorage

object CommonUtils {

    @JvmStatic
    fun clearWebViewCache(context: Context) {
        AgentWebX5Config.removeAllCookies()
        AgentWebConfig.clearDiskCache(context)
        android.webkit.CookieManager.getInstance().removeAllCookie()
        android.webkit.WebStorage.getInstance().deleteAllData()
        // The sync manager is created before the X5 cookie manager is used; on API 21 and up
        // flush() persists the removal, while older releases call CookieSyncManager.sync()
        // instead.
        CookieSyncManager.createInstance(context.applicationContext)
        val cookieManager = CookieManager.getInstance()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null)
            cookieManager.removeAllCookie()
            cookieManager.flush()
        } else {
            cookieManager.removeSessionCookies(null)
            cookieManager.removeAllCookie()
            CookieSyncManager.getInstance().sync()
        }
        WebStorage.getInstance().deleteAllData()
    }
}
