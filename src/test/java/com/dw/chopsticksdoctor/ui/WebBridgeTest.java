/*
 * Drives a follow-up page in WebActivity through the bridge the page calls, starting each test
 * from a logged-in home screen. Each test checks the native side effects, such as started screens,
 * dialogs, toasts and stored values, and the JavaScript the activity evaluates back into the
 * WebView. Answers from other screens are replayed with Robolectric's receiveResult, and lastJs
 * then reads the last script the shadow WebView evaluated. paramsign answers are compared with
 * md5, which prints the digest as 32 hex digits.
 */
package com.dw.chopsticksdoctor.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.bean.PersonMainBean;
import com.dw.chopsticksdoctor.ui.mine.setting.DeviceNumSettingActivity;
import com.dw.chopsticksdoctor.ui.mine.setting.SettingActivity;
import com.dw.chopsticksdoctor.ui.person.sign.SignatureActivity;
import com.loper7.base.utils.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import static com.dw.chopsticksdoctor.AppDriver.click;
import static com.dw.chopsticksdoctor.ui.WebActivityTest.js;
import static com.dw.chopsticksdoctor.ui.WebActivityTest.site;
import static com.dw.chopsticksdoctor.ui.WebActivityTest.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The calls a page makes on the bridge (window.myInterfaceName) and what comes back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    /**
     * Logged-in home screen, kept so the settings screen can be reached from it in
     * deviceNumberSetInSettingsReachesThePage.
     */
    private MainActivity main;
    /**
     * Web screen showing the follow-up task page; every test calls the bridge on it.
     */
    private WebActivity web;

    @Before
    public void setUp() {
        main = AppDriver.startLoggedIn();
        // Opens the task page under the test site root; tests then call bridge methods by name
        // through js.
        web = WebActivityTest.open(main, site("html/FollowUp/Task.html?empi=E1"));
    }

    @Test
    public void takePhotoSendsThePictureToThePage() throws Exception {
        js(web, "takePhotoJS", "");
        // The photo request is the next activity started for a result, and its request code must
        // be 188; the result replayed below is matched to it through pick.intent.
        ShadowActivity.IntentForResult pick = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(188, pick.requestCode);
        // Writes a real 40x30 red PNG into the cache directory so the bridge has a decodable image
        // file behind the returned Uri.
        File photo = new File(web.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Replays the picker's answer as RESULT_OK with a file Uri, which makes the activity send
        // the image to the page.
        shadowOf(web).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        String call = lastJs();
        assertTrue(call, call.startsWith("SaveUserImg('") && call.endsWith("')"));
        // Strips the call wrapper: "SaveUserImg('" is 13 characters and "')" is 2, so
        // substring(13, length - 2) leaves only the Base64 text.
        byte[] sent = Base64.decode(call.substring(13, call.length() - 2), Base64.DEFAULT);
        // The first two decoded bytes are checked against a fixed signature, so the page gets a
        // re-encoded image rather than the PNG bytes written above.
        assertEquals((byte) 0xFF, sent[0]);
        assertEquals((byte) 0xD8, sent[1]);
    }

    @Test
    public void usersignSendsTheSignatureToThePage() {
        js(web, "usersign", "");
        SignatureActivity sign = AppDriver.next(web, SignatureActivity.class);
        // The signature screen must be launched with h5=true; the result it returns then carries
        // the signh5 extra checked below.
        assertTrue(sign.getIntent().getBooleanExtra("h5", false));
        View pad = sign.findViewById(R.id.signature_pad);
        // Down, move and up events 50 ms apart draw one stroke from (10,10) to (60,40), so the pad
        // holds a drawing when submit is tapped.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 60, 40, 0));
        click(sign, R.id.signature_tv_submit);
        assertTrue(sign.isFinishing());

        Intent result = shadowOf(sign).getResultIntent();
        // The result is replayed using the intent that started the signature screen, so
        // Robolectric can match it to the web screen's request.
        shadowOf(web).receiveResult(sign.getIntent(), shadowOf(sign).getResultCode(), result);
        // The page receives the signh5 string exactly as the signature screen returned it, wrapped
        // in GetUsersign('...').
        assertEquals("GetUsersign('" + result.getStringExtra("signh5") + "')", lastJs());
    }

    @Test
    public void readcardTakesTheCardPhotoToRecognition() {
        js(web, "readcard", "");
        assertEquals(10001, shadowOf(web).getNextStartedActivityForResult().requestCode);
        // The same launch is read again as a started activity to inspect its component and extras.
        Intent camera = shadowOf(web).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The camera is asked for the front side of an ID card.
        assertEquals(CameraActivity.CONTENT_TYPE_ID_CARD_FRONT, camera.getStringExtra(CameraActivity.KEY_CONTENT_TYPE));
        // The camera answers with its extras; Baidu's recognition service cannot be reached from here.
        shadowOf(web).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtras(camera));
        // Recognition fails, so a toast asks for a new scan and no script reaches the page.
        TestServer.waitFor(() -> "识别失败，请重新扫描".equals(AppDriver.toast()));
        assertNull(lastJs());

        // Without a network the page's call only says so.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Clearing the active network makes the next readcard call show a no-network dialog
        // instead of starting the camera.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        js(web, "readcard", "");
        assertNull(shadowOf(web).getNextStartedActivity());
        assertNotNull(AppDriver.findText(AppDriver.dialog().getWindow().getDecorView(), "请检查您的网络连接"));
    }

    @Test
    public void offlineFaceOpensTheLivenessScreenWhichCannotRunHere() {
        js(web, "openOfflineFace");
        // peek, not get, leaves the launch queued for AppDriver.next on the following lines.
        ShadowActivity.IntentForResult face = shadowOf(web).peekNextStartedActivityForResult();
        assertEquals(WebActivity.OFFLINE_FACE_LIVENESS_REQUEST, face.requestCode);
        OfflineFaceLivenessActivity screen = AppDriver.next(web, OfflineFaceLivenessActivity.class);
        // The back button answers RESULT_CANCELED; replaying it must leave the web screen open and
        // evaluate no script.
        click(screen, R.id.offlineFace_btn_back);
        shadowOf(web).receiveResult(face.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertFalse(web.isFinishing());
        assertNull(lastJs());
    }

    @Test
    public void deviceNumberSetInSettingsReachesThePage() throws Exception {
        // getDeviceNum returns a JSON string; before any setting its devicenum is empty.
        assertEquals("", new JSONObject((String) js(web, "getDeviceNum", "")).getString("devicenum"));
        SettingActivity settings = WebActivityTest.settings(main);
        click(settings, R.id.setting_stv_device_num);
        DeviceNumSettingActivity device = AppDriver.next(settings, DeviceNumSettingActivity.class);
        // The typed value has spaces around it; the page later gets it trimmed to KS-0042.
        AppDriver.type(device, R.id.signSure_xet_device, " KS-0042 ");
        click(device, R.id.updatePassword_btn_submit);
        assertEquals("KS-0042", new JSONObject((String) js(web, "getDeviceNum", "")).getString("devicenum"));
    }

    @Test
    public void bridgeAnswersOnGoodAndBadInput() throws Exception {
        // Request signature: sorted pairs of params and header params, MD5; unreadable input signs nothing.
        assertEquals(md5("a=1&b=2&t=9"), js(web, "paramsign", "{\"params\":\"b=2&a=1\",\"header_params\":\"{\\\"t\\\":\\\"9\\\"}\"}"));
        // The same signature results when params and header params come as two plain arguments
        // instead of one JSON object.
        assertEquals(md5("a=1&b=2&t=9"), js(web, "paramsign", "b=2&a=1", "t=9"));
        // Input that is not JSON gives the MD5 of the empty string.
        assertEquals(md5(""), js(web, "paramsign", "not json"));

        // The resident opened last, as PersonActivity keeps it.
        assertEquals("未获取到信息", js(web, "userDataInfoFunc"));
        PersonMainBean resident = new PersonMainBean();
        resident.setEmpi("E1");
        resident.setName("王芳");
        // Saving under the key resident is what makes the next call return data with that
        // resident's name and empi.
        SharedPreferencesUtils.saveObject(web, "resident", resident);
        JSONObject data = new JSONObject((String) js(web, "userDataInfoFunc")).getJSONObject("data");
        assertEquals("王芳", data.getString("name"));
        assertEquals("E1", data.getString("empi"));

        // Device monitoring: the bridge answers at once (readings come from the device).
        assertEquals("{\"code\":1000,\"msg\":\"开始监测...\"}", js(web, "startDeviceMonitor", "NIBP"));
        assertEquals("{\"code\":1000,\"msg\":\"请求成功\"}", js(web, "stopDeviceMonitor", "NIBP"));
    }

    @Test
    public void phoneCallsContactsAndCacheClearing() {
        js(web, "CallPhone", "");
        // An empty number shows a dialog saying there is no phone number.
        assertNotNull(AppDriver.findText(AppDriver.dialog().getWindow().getDecorView(), "没有电话号码"));
        AppDriver.dismissDialogs();

        Application app = RuntimeEnvironment.getApplication();
        // With CALL_PHONE granted, the dial button of the confirmation dialog starts ACTION_CALL
        // with the number as a tel: Uri.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        js(web, "CallPhone", "13912345678");
        AppDriver.clickText(AppDriver.dialog().getWindow().getDecorView(), "拨打");
        Intent call = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13912345678", call.getDataString());

        js(web, "OpenPhone", "");
        Intent contacts = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, contacts.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, contacts.getData());

        // A cookie is set on the site first so clearH5Cache can be seen removing it, alongside the
        // toast and the WebView cache clear.
        android.webkit.CookieManager.getInstance().setCookie(site(""), "session=1");
        js(web, "clearH5Cache", "");
        assertEquals("已清除缓存", AppDriver.toast());
        assertNull(android.webkit.CookieManager.getInstance().getCookie(site("")));
        assertTrue(shadowOf(webView(web)).wasClearCacheCalled());
    }

    private String lastJs() {
        // Null when no script has been evaluated, which the readcard and liveness tests rely on.
        return shadowOf(webView(web)).getLastEvaluatedJavascript();
    }

    private static String md5(String text) throws Exception {
        // MD5 of the UTF-8 bytes; BigInteger with signum 1 keeps the value positive and %032x
        // restores leading zeros, so a digest starting 0x0a prints as 0a rather than a.
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
