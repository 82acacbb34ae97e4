/* Part of the AgentWebX5 stand-in (com.just.agentwebX5), not served here: passes every X5 chrome call on to the
 * caller's WebChromeClient and, on the way, moves the progress bar of useDefaultIndicator(). */
package com.just.agentwebX5;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;

/**
 * Wraps the caller's X5 chrome client around the progress bar built by the AgentWebX5 builder:
 * onProgressChanged sets the bar, shows it while progress is below 100 and hides it at 100, then
 * passes the call on. The other overridden callbacks go straight to the wrapped client and return
 * its result.
 */
class IndicatorChromeClient extends WebChromeClient {

    private final WebChromeClient target;
    private final ProgressBar bar;

    IndicatorChromeClient(WebChromeClient target, ProgressBar bar) {
        this.target = target;
        this.bar = bar;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        bar.setProgress(progress);
        bar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
        target.onProgressChanged(view, progress);
    }

    @Override public void onExceededDatabaseQuota(String url, String id, long quota, long estimated, long total, WebStorage.QuotaUpdater updater) { target.onExceededDatabaseQuota(url, id, quota, estimated, total, updater); }
    @Override public Bitmap getDefaultVideoPoster() { return target.getDefaultVideoPoster(); }
    @Override public void getVisitedHistory(ValueCallback<String[]> callback) { target.getVisitedHistory(callback); }
    @Override public boolean onConsoleMessage(ConsoleMessage message) { return target.onConsoleMessage(message); }
    @Override public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message result) { return target.onCreateWindow(view, dialog, userGesture, result); }
    @Override public void onGeolocationPermissionsHidePrompt() { target.onGeolocationPermissionsHidePrompt(); }
    @Override public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) { target.onGeolocationPermissionsShowPrompt(origin, callback); }
    @Override public void onHideCustomView() { target.onHideCustomView(); }
    @Override public boolean onJsAlert(WebView view, String url, String message, JsResult result) { return target.onJsAlert(view, url, message, result); }
    @Override public boolean onJsConfirm(WebView view, String url, String message, JsResult result) { return target.onJsConfirm(view, url, message, result); }
    @Override public boolean onJsPrompt(WebView view, String url, String message, String value, JsPromptResult result) { return target.onJsPrompt(view, url, message, value, result); }
    @Override public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) { return target.onJsBeforeUnload(view, url, message, result); }
    @Override public boolean onJsTimeout() { return target.onJsTimeout(); }
    @Override public void onReachedMaxAppCacheSize(long required, long quota, WebStorage.QuotaUpdater updater) { target.onReachedMaxAppCacheSize(required, quota, updater); }
    @Override public void onReceivedIcon(WebView view, Bitmap icon) { target.onReceivedIcon(view, icon); }
    @Override public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) { target.onReceivedTouchIconUrl(view, url, precomposed); }
    @Override public void onReceivedTitle(WebView view, String title) { target.onReceivedTitle(view, title); }
    @Override public void onRequestFocus(WebView view) { target.onRequestFocus(view); }
    @Override public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) { target.onShowCustomView(view, callback); }
    @Override public void onShowCustomView(View view, int orientation, IX5WebChromeClient.CustomViewCallback callback) { target.onShowCustomView(view, orientation, callback); }
    @Override public void onCloseWindow(WebView view) { target.onCloseWindow(view); }
    @Override public View getVideoLoadingProgressView() { return target.getVideoLoadingProgressView(); }
    @Override public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) { target.openFileChooser(callback, acceptType, capture); }
    @Override public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) { return target.onShowFileChooser(view, callback, params); }
    @Override public void onPermissionRequest(PermissionRequest request) { target.onPermissionRequest(request); }
    @Override public void onPermissionRequestCanceled(PermissionRequest request) { target.onPermissionRequestCanceled(request); }
}
