/* Stand-in for AgentWeb (com.just.agentweb), not served here: a platform android.webkit.WebView put into the given
 * parent, with JavaScript and DOM storage on, the caller's WebViewClient/WebChromeClient set on it as they are, JS
 * objects added through addJavascriptInterface, quickCallJs running "fn('arg',...)" with evaluateJavascript, back-key
 * handling and the WebView's pause/resume/destroy.
 * If the parent given to setAgentWebParent is itself a WebView (an AgentWebView from a layout), that view is used as
 * the web view instead of nesting a second one in it. No progress indicator is drawn (the only caller asks for
 * closeIndicator()). */
package com.just.agentweb;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.Method;

public class AgentWeb {

    public enum SecurityType { STRICT_CHECK }

    private final WebView webView;
    private final SecurityType securityType;

    private AgentWeb(WebView webView, SecurityType securityType) {
        this.webView = webView;
        this.securityType = securityType;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        if (!TextUtils.isEmpty(url)) webView.loadUrl(url);
        return this;
    }

    public AgentWebSettings getAgentWebSettings() {
        return new AgentWebSettings();
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return new JsAccessEntrace();
    }

    /** Back key: goes back in the web view's history when it can; true when the key was used. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || !webView.canGoBack()) return false;
        webView.goBack();
        return true;
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private SecurityType securityType;
        private WebChromeClient chromeClient;
        private WebViewClient webViewClient;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder closeIndicator() {
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType securityType) {
            this.securityType = securityType;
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

        public AgentWeb createAgentWeb() {
            WebView view;
            if (parent instanceof WebView) {
                view = (WebView) parent;
            } else {
                view = new WebView(activity);
                parent.addView(view, layoutParams);
            }
            view.getSettings().setJavaScriptEnabled(true);
            view.getSettings().setDomStorageEnabled(true);
            view.setWebViewClient(webViewClient != null ? webViewClient : new WebViewClient());
            view.setWebChromeClient(chromeClient != null ? chromeClient : new WebChromeClient());
            return new AgentWeb(view, securityType);
        }
    }

    public class AgentWebSettings {
        public android.webkit.WebSettings getWebSettings() {
            return webView.getSettings();
        }
    }

    public class JsInterfaceHolder {
        /** Exposes obj to the page's JavaScript as window[name]; with STRICT_CHECK only objects that have
         *  @JavascriptInterface methods are exposed. */
        public JsInterfaceHolder addJavaObject(String name, Object obj) {
            if (securityType == SecurityType.STRICT_CHECK && !hasJsMethods(obj)) {
                Log.w("AgentWeb", name + ": no @JavascriptInterface method, not added");
                return this;
            }
            webView.addJavascriptInterface(obj, name);
            return this;
        }
    }

    public class JsAccessEntrace {
        /** Calls the page's function method with the params as JavaScript string arguments, on the main thread. */
        public void quickCallJs(String method, String... params) {
            StringBuilder js = new StringBuilder(method).append('(');
            for (int i = 0; i < params.length; i++) {
                if (i > 0) js.append(',');
                js.append(params[i] == null ? "null" : "'" + params[i].replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n")
                        .replace("\r", "\\r").replace("\u2028", "\\u2028").replace("\u2029", "\\u2029") + "'");
            }
            final String script = js.append(')').toString();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                webView.evaluateJavascript(script, null);
            } else {
                webView.post(() -> webView.evaluateJavascript(script, null));
            }
        }
    }

    public class WebLifeCycle {
        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        public void onDestroy() {
            webView.stopLoading();
            if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
    }

    static boolean hasJsMethods(Object obj) {
        for (Method m : obj.getClass().getMethods()) {
            if (m.isAnnotationPresent(JavascriptInterface.class)) return true;
        }
        return false;
    }
}
