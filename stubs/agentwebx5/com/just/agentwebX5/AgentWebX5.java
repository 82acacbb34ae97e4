/* Stand-in for AgentWebX5 (com.just.agentwebX5), not served here. The callers hand over Tencent X5 clients
 * (com.tencent.smtt.sdk.WebChromeClient/WebViewClient), so this creates a real com.tencent.smtt.sdk.WebView: without
 * the downloaded X5 core that view runs on a platform WebView inside and routes the X5 clients to it itself.
 * The web view goes into the given parent with the given layout params; settings (default: JavaScript and DOM storage
 * on) and the caller's clients are set on it as they are; useDefaultIndicator() puts a thin progress bar over its top,
 * fed by onProgressChanged (the chrome client is passed through IndicatorChromeClient, which forwards every call).
 * JS objects go through addJavascriptInterface; quickCallJs runs "fn('arg',...)" with evaluateJavascript.
 * setOpenOtherPageWays/interceptUnkownScheme are accepted but change nothing: the caller's own WebViewClient decides
 * every URL (WebActivity loads each one itself). */
package com.just.agentwebX5;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.reflect.Method;

public class AgentWebX5 {

    public enum SecurityType { strict }

    private final WebView webView;
    private final SecurityType securityType;

    private AgentWebX5(WebView webView, SecurityType securityType) {
        this.webView = webView;
        this.securityType = securityType;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public AgentWebX5 ready() {
        return this;
    }

    public AgentWebX5 go(String url) {
        if (!TextUtils.isEmpty(url)) webView.loadUrl(url);
        return this;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder();
    }

    public JsEntraceAccess getJsEntraceAccess() {
        return new JsEntraceAccess();
    }

    public Loader getLoader() {
        return new Loader();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    /** Goes back in the web view's history; false when there is nothing to go back to. */
    public boolean back() {
        if (!webView.canGoBack()) return false;
        webView.goBack();
        return true;
    }

    public void clearWebCache() {
        webView.clearCache(true);
    }

    public static class AgentBuilder {
        private static final int DEFAULT_INDICATOR_COLOR = 0xFF3F8EFC;
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean indicator;
        private Integer indicatorColor;
        private WebSettings webSettings;
        private WebChromeClient chromeClient;
        private WebViewClient webViewClient;
        private SecurityType securityType;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            indicator = true;
            return this;
        }

        public AgentBuilder defaultProgressBarColor() {
            indicatorColor = DEFAULT_INDICATOR_COLOR;
            return this;
        }

        public AgentBuilder setWebSettings(WebSettings webSettings) {
            this.webSettings = webSettings;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient chromeClient) {
            this.chromeClient = chromeClient;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        public AgentBuilder interceptUnkownScheme() {
            return this;
        }

        public AgentBuilder setSecutityType(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        public AgentWebX5 createAgentWeb() {
            WebView view = new WebView(activity);
            WebChromeClient chrome = chromeClient != null ? chromeClient : new WebChromeClient();
            if (indicator) {
                FrameLayout frame = new FrameLayout(activity);
                frame.addView(view, new FrameLayout.LayoutParams(-1, -1));
                ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
                bar.setMax(100);
                bar.setVisibility(View.GONE);
                if (indicatorColor != null) bar.setProgressTintList(ColorStateList.valueOf(indicatorColor));
                int height = Math.round(3 * activity.getResources().getDisplayMetrics().density);
                frame.addView(bar, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));
                parent.addView(frame, layoutParams);
                chrome = new IndicatorChromeClient(chrome, bar);
            } else {
                parent.addView(view, layoutParams);
            }
            (webSettings != null ? webSettings : WebDefaultSettingsManager.getInstance()).apply(view);
            view.setWebViewClient(webViewClient != null ? webViewClient : new WebViewClient());
            view.setWebChromeClient(chrome);
            return new AgentWebX5(view, securityType);
        }
    }

    public class JsInterfaceHolder {
        /** Exposes obj to the page's JavaScript as window[name]; with SecurityType.strict only objects that have
         *  @JavascriptInterface methods are exposed. */
        public JsInterfaceHolder addJavaObject(String name, Object obj) {
            if (securityType == SecurityType.strict && !hasJsMethods(obj)) {
                Log.w("AgentWebX5", name + ": no @JavascriptInterface method, not added");
                return this;
            }
            webView.addJavascriptInterface(obj, name);
            return this;
        }
    }

    public class JsEntraceAccess {
        /** Calls the page's function method with the params as JavaScript string arguments. */
        public void quickCallJs(String method, String... params) {
            StringBuilder js = new StringBuilder(method).append('(');
            for (int i = 0; i < params.length; i++) {
                if (i > 0) js.append(',');
                appendQuoted(js, params[i]);
            }
            final String script = js.append(')').toString();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                webView.evaluateJavascript(script, null);
            } else {
                webView.post(() -> webView.evaluateJavascript(script, null));
            }
        }
    }

    public class Loader {
        public void reload() {
            webView.reload();
        }
    }

    public class WebLifeCycle {
        public void onDestroy() {
            webView.stopLoading();
            if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
    }

    private static boolean hasJsMethods(Object obj) {
        for (Method m : obj.getClass().getMethods()) {
            if (m.isAnnotationPresent(JavascriptInterface.class)) return true;
        }
        return false;
    }

    private static void appendQuoted(StringBuilder js, String s) {
        if (s == null) {
            js.append("null");
            return;
        }
        js.append('\'');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': js.append("\\\\"); break;
                case '\'': js.append("\\'"); break;
                case '\n': js.append("\\n"); break;
                case '\r': js.append("\\r"); break;
                case '\u2028': js.append("\\u2028"); break;
                case '\u2029': js.append("\\u2029"); break;
                default: js.append(c);
            }
        }
        js.append('\'');
    }
}
