/*
 * Exercises WebActivity's in-app pages by acting out the web view's side of loading. Tests open a
 * page from the settings screen or with WebActivity.openWeb. pageLoads then replays the start,
 * title and finish callbacks for the URL the app loaded last, fetching titles from the test server
 * for its own pages. follow and submit pass link clicks and form posts through the app's URL
 * override before loading the result, and js calls bridge methods by reflection. Assertions read
 * loaded URLs, evaluated scripts, history moves, activity results and the title bar.
 */
package com.dw.chopsticksdoctor.ui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.api.FactoryInters;
import com.dw.chopsticksdoctor.bean.MessageEvent;
import com.dw.chopsticksdoctor.ui.mine.setting.SettingActivity;
import com.ixvirel.http.ServiceFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.dw.chopsticksdoctor.AppDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * WebActivity opens the site's pages (from stubs/server) and their title, URLs and file
 * chooser drive the screen. The web view does not run pages here: these tests play its part (page started,
 * the page's title, the page's link clicks) and read what the app loaded and called through ShadowWebView.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * A fresh logged-in home screen for each test, the starting point for opening pages.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        main = AppDriver.startLoggedIn();
    }

    /** A page of the site (stubs/server web_pages). */
    static String site(String path) {
        // pageLoads fetches titles only for URLs with this prefix.
        return ServiceFactory.BASEURL + path;
    }

    @Test
    public void helpFromSettingsShowsTheSitesHelpPage() {
        SettingActivity settings = settings(main);
        click(settings, R.id.setting_stv_help);
        WebActivity web = AppDriver.next(settings, WebActivity.class);
        pageLoads(web);

        // The app loaded the help address unchanged, and its title came from the served page.
        assertEquals(FactoryInters.helpIndex, shadowOf(webView(web)).getLastLoadedUrl());
        assertEquals("帮助中心", text(web, R.id.title_name));
        // The menu offers the page's link to copy.
        click(web, R.id.title_menu);
        AppDriver.clickText(AppDriver.dialog().getWindow().getDecorView(), "复制链接");
        ClipboardManager clipboard = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(FactoryInters.helpIndex, clipboard.getText().toString());
        // Back on the page the screen opened with closes the screen.
        click(web, R.id.title_back);
        assertTrue(web.isFinishing());
    }

    @Test
    public void healthViewFilterAsksThePageToPickDates() {
        // The query string stays on the loaded URL; the title and the menu label are set for this
        // page.
        WebActivity web = open(FactoryInters.healthViewer + "?empi=E1&siteid=320102000000&apptype=2");
        assertEquals("健康视图", text(web, R.id.title_name));
        assertEquals("筛选", text(web, R.id.title_menu));
        click(web, R.id.title_menu);
        // Here the menu does not navigate; it evaluates a script in the page.
        assertEquals("AppSlectDate()", shadowOf(webView(web)).getLastEvaluatedJavascript());
    }

    @Test
    public void signingPagesHoldBackUntilTheDataIsSent() {
        WebActivity web = open(site("html/Sign/FirstCheck.html"));
        assertEquals("签约首检", text(web, R.id.title_name));
        // On the first-check page the back arrow is hidden and the hardware back key is swallowed.
        assertEquals(View.GONE, web.findViewById(R.id.title_back).getVisibility());
        pressBack(web);
        assertFalse(web.isFinishing());
        click(web, R.id.title_menu);
        // The menu on this page reloads it instead, counted once.
        assertEquals(1, shadowOf(webView(web)).getReloadInvocations());

        Events events = new Events();
        // Registered before navigating so the event posted on back is caught. It is unregistered
        // in finally because the default bus is shared across the whole process.
        EventBus.getDefault().register(events);
        try {
            follow(web, site("html/Sign/Processing.html"));
            assertEquals("签约数据处理中", text(web, R.id.title_name));
            assertEquals(View.INVISIBLE, web.findViewById(R.id.title_menu).getVisibility());
            pressBack(web);
            assertTrue(web.isFinishing());
            // Leaving the processing page posts a MessageEvent of type 4.
            assertEquals(Integer.valueOf(4), events.type);
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void saveAndBackUrlsEndTheTaskPage() {
        // A task page as PersonActivity opens it: the page ends with http://save, the caller reloads on 1024.
        WebActivity.openWeb(main, site("html/FollowUp/Task.html?empi=E1"), 2001);
        WebActivity saved = AppDriver.next(main, WebActivity.class);
        pageLoads(saved);
        // The override sees this address, finishes the screen and sets result 1024 for the caller.
        follow(saved, "http://save");
        assertTrue(saved.isFinishing());
        assertEquals(1024, shadowOf(saved).getResultCode());

        // Another page inside goes back to the task page; http://back/ ends it without a result.
        WebActivity.openWeb(main, site("html/FollowUp/Task.html?empi=E1"), 2001);
        WebActivity web = AppDriver.next(main, WebActivity.class);
        pageLoads(web);
        // This adds a second history entry, so the back arrow now goes back in the page (one
        // goBack call) instead of finishing.
        follow(web, FactoryInters.helpIndex);
        click(web, R.id.title_back);
        assertFalse(web.isFinishing());
        assertEquals(1, shadowOf(webView(web)).getGoBackInvocations());
        follow(web, "http://back/");
        assertTrue(web.isFinishing());
        // No result was set, so the caller gets the default cancel.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(web).getResultCode());
    }

    @Test
    public void fileChooserHandsThePickedImageOrNothingToThePage() {
        WebActivity web = open(site("html/FollowUp/Task.html?empi=E1"));
        // A one-slot holder, because the callback lambda can change only an effectively final
        // array's contents.
        Uri[][] chosen = new Uri[1][];
        ShadowWebView page = shadowOf(webView(web));
        // The chooser parameters are null here, and the app still starts a chooser for a result.
        page.getWebChromeClient().onShowFileChooser(webView(web), uris -> chosen[0] = uris, null);
        Intent chooser = shadowOf(web).getNextStartedActivityForResult().intent;
        // The chooser wraps the real pick intent in EXTRA_INTENT: get content of any image type.
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        Uri image = Uri.parse("content://media/external/images/media/7");
        // Delivering the pick gives the page's callback a one-element array holding the chosen
        // URI.
        shadowOf(web).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(1, chosen[0].length);
        assertEquals(image, chosen[0][0]);

        page.getWebChromeClient().onShowFileChooser(webView(web), uris -> chosen[0] = uris, null);
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // A cancelled pick still answers the callback, with an empty array rather than null.
        assertEquals(0, chosen[0].length);
    }

    @Test
    public void pageAsksForLocationAndGetsGps() {
        WebActivity web = open(site("html/FollowUp/Task.html?empi=E1"));
        // This bridge call with "1" starts the location client, which is then polled for.
        js(web, "showToast", "1");
        TestServer.waitFor(() -> web.locationClient.isStarted());
        // AMap reports a fix (its location service does not run here): the page gets it.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLongitude(118.79);
        fix.setLatitude(32.06);
        fix.setAddress("南京市玄武区梅园新村");
        // The listener is a private field of the screen, read by reflection.
        AMapLocationListener listener = ReflectionHelpers.getField(web, "mLocationListener");
        listener.onLocationChanged(fix);
        // Runs whatever the listener posted to the main looper before the check.
        ShadowLooper.idleMainLooper();
        // Longitude, latitude and address reach the page as quoted strings, in that order.
        assertEquals("GetGPS('118.79','32.06','南京市玄武区梅园新村')", shadowOf(webView(web)).getLastEvaluatedJavascript());
    }

    /** The mine tab's settings screen. */
    static SettingActivity settings(MainActivity main) {
        main.findViewById(R.id.main_tab_mine).performClick();
        // Lets the tab switch finish before the settings entry inside it is clicked.
        ShadowLooper.idleMainLooper();
        click(main, R.id.my_tv_setting);
        return AppDriver.next(main, SettingActivity.class);
    }

    WebActivity open(String url) {
        return open(main, url);
    }

    /** Opens url as WebActivity.openWeb does from the home screen; the page loads. */
    static WebActivity open(MainActivity main, String url) {
        WebActivity.openWeb(main, url);
        WebActivity web = AppDriver.next(main, WebActivity.class);
        pageLoads(web);
        return web;
    }

    /**
     * Fails the test, rather than returning null, when the container holds no web view.
     */
    static WebView webView(Activity web) {
        WebView view = find(web.findViewById(R.id.web_container));
        if (view == null) fail("no web view");
        return view;
    }

    /**
     * Depth-first, returning the first WebView found, or null.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The web view's part for the URL the app loaded last: the page starts (a new history entry), a page of the
     *  server reports its title, the page finishes. */
    public static void pageLoads(WebActivity web) {
        WebView view = webView(web);
        ShadowWebView page = shadowOf(view);
        String url = page.getLastLoadedUrl();
        // Each load adds a history entry, which is what gives goBack an earlier page in the
        // task-page test.
        page.pushEntryToHistory(url);
        page.getWebViewClient().onPageStarted(view, url, null);
        // Only the test server's pages are fetched for a title; any other address skips the title
        // step.
        if (url.startsWith(ServiceFactory.BASEURL)) {
            page.getWebChromeClient().onReceivedTitle(view, titleOf(url));
        }
        page.getWebViewClient().onPageFinished(view, url);
        // Runs anything the callbacks posted to the main thread before the test checks the screen.
        ShadowLooper.idleMainLooper();
    }

    /** The page's link to url (or its script going there). */
    public static void follow(WebActivity web, String url) {
        // The app decides here what the link does, for example finishing on its own end-of-task
        // addresses. pageLoads then plays the load of whatever the app loaded last.
        shadowOf(webView(web)).getWebViewClient().shouldOverrideUrlLoading(webView(web), url);
        pageLoads(web);
    }

    private static String titleOf(String url) {
        // Non-greedy, so only the first title is taken; fails the test if there is none.
        Matcher title = Pattern.compile("<title>(.*?)</title>").matcher(read(url));
        assertTrue("no title: " + url, title.find());
        return title.group(1);
    }

    private static String read(String url) {
        try (InputStream in = new URL(url).openStream()) {
            // With "\\A" as the delimiter the whole body is one token; an empty body makes next()
            // throw NoSuchElementException.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        } catch (java.io.IOException e) {
            throw new AssertionError("page not served: " + url, e);
        }
    }

    /** The page's form sent as the web view sends it (GET: its inputs, some typed in as name, value pairs); the
     *  server's answer sends the web view on (a redirect), and the screen goes there. */
    public static void submit(WebActivity web, String... typed) throws java.io.IOException {
        String url = shadowOf(webView(web)).getLastLoadedUrl();
        String html = read(url);
        Matcher form = Pattern.compile("<form action=\"(.*?)\">").matcher(html);
        assertTrue("no form: " + url, form.find());
        Map<String, String> fields = new LinkedHashMap<>();
        // Captures each input's name and its value when it follows the name directly; an input
        // without a value is sent empty.
        Matcher input = Pattern.compile("<input[^>]* name=\"(.*?)\"(?: value=\"(.*?)\")?").matcher(html);
        while (input.find()) fields.put(input.group(1), input.group(2) == null ? "" : input.group(2));
        // typed holds name, value pairs. Each name must already be a form field, and an odd count
        // runs past the array's end.
        for (int i = 0; i < typed.length; i += 2) {
            assertTrue("no field " + typed[i], fields.containsKey(typed[i]));
            fields.put(typed[i], typed[i + 1]);
        }
        // The action is resolved against the page URL. A page P.html with action "Save", a field
        // a="1" and b typed as "x" gives Save?a=1&b=x next to P.html. An action that already has a
        // query gets '&' before its first field.
        StringBuilder action = new StringBuilder(new URL(new URL(url), form.group(1)).toString());
        for (Map.Entry<String, String> field : fields.entrySet()) {
            action.append(action.indexOf("?") < 0 ? '?' : '&').append(field.getKey()).append('=')
                    .append(URLEncoder.encode(field.getValue(), "UTF-8"));
        }
        // The app sees the submission first, as a web view would report it; the request itself is
        // then made here.
        shadowOf(webView(web)).getWebViewClient().shouldOverrideUrlLoading(webView(web), action.toString());
        HttpURLConnection answer = (HttpURLConnection) new URL(action.toString()).openConnection();
        // Redirects are not followed, so the 303 and its Location header can be read.
        answer.setInstanceFollowRedirects(false);
        assertEquals("not sent on: " + action, 303, answer.getResponseCode());
        // The redirect target loads as if the page had gone there.
        follow(web, answer.getHeaderField("Location"));
    }

    /** Calls the bridge as the page's script does: only @JavascriptInterface methods are reachable. */
    static Object js(WebActivity web, String method, String... args) {
        // The name the bridge object is registered under for the page.
        Object bridge = shadowOf(webView(web)).getJavascriptInterface("myInterfaceName");
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterTypes().length == args.length) {
                // A matching method without the annotation fails the test, since the page's script
                // could not call it.
                assertTrue(method + " is not open to the page", m.isAnnotationPresent(JavascriptInterface.class));
                try {
                    // The strings are passed as the whole argument array, so the matched method's
                    // parameters must accept strings.
                    Object answer = m.invoke(bridge, (Object[]) args);
                    // Lets anything the call posted to the main thread run before its answer is
                    // checked.
                    ShadowLooper.idleMainLooper();
                    return answer;
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("no bridge method " + method);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void pressBack(Activity activity) {
        // Sends both halves of the key press, down then up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    public static class Events {
        /**
         * Type of the last MessageEvent received; null until one arrives.
         */
        Integer type;

        @Subscribe
        public void on(MessageEvent event) {
            type = event.getType();
        }
    }
}
