/*
 * Opens the search screen from the residents tab and drives its three ways in. Text typed in the
 * box triggers a search after a pause. An e-health-card QR code can be picked from the gallery on
 * ScanCodeActivity. An ID-card photo goes through an OCR camera whose recognition fails here.
 * Results are read as the names held by the list's adapter, in order. The scan and camera results
 * are handed back by hand, because Robolectric does not pass them between activities.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.ui.MainActivity;
import com.dw.chopsticksdoctor.ui.mine.ScanCodeActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static com.dw.chopsticksdoctor.ui.person.Residents.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Searching residents by name or ID number, by an e-health-card QR code and by an ID-card photo.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPersonActivityTest {

    /**
     * Each call goes through Residents.start, so every test begins with the store at its seed.
     */
    private static SearchPersonActivity open() {
        MainActivity main = Residents.start();
        AppDriver.click(main, R.id.person_tv_search);
        return AppDriver.next(main, SearchPersonActivity.class);
    }

    /** Types into the box and lets the 500 ms pause pass until the condition holds. */
    private static void type(Activity activity, String text, Callable<Boolean> done) {
        ((EditText) activity.findViewById(R.id.person_et_search)).setText(text);
        // Typing alone does nothing until the delayed search runs, so every type waits through
        // awaitSearch.
        awaitSearch(done);
    }

    private static void awaitSearch(Callable<Boolean> done) {
        TestServer.waitFor(() -> {
            // Each poll sleeps 100 ms of real time, so a server answer on another thread can land,
            // then advances the main looper by 300 ms; the 500 ms pause is covered after two polls
            // (600 ms).
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            return done.call();
        });
    }

    @Test
    public void searchesByNameOrIdNumberAndFindsNothingForAnEmptyBox() {
        SearchPersonActivity search = open();
        // The screen must open in mode 0; -1 would mean the extra was never set.
        assertEquals(0, search.getIntent().getIntExtra("type", -1));
        // "王" matches two residents by name, listed in this order.
        type(search, "王", () -> names(search, R.id.easyRecyclerView).equals(Arrays.asList("王建国", "王磊")));
        // A full 18-digit ID number matches exactly one resident.
        type(search, "320102197211080042", () -> names(search, R.id.easyRecyclerView).equals(Collections.singletonList("周芳")));
        // An empty box clears the list instead of listing everyone.
        type(search, "", () -> names(search, R.id.easyRecyclerView).isEmpty());

        type(search, "王磊", () -> names(search, R.id.easyRecyclerView).size() == 1);
        Residents.clickRow(search, "王磊");
        // Peeked, so the record intent is only inspected: it must carry 王磊's empi and orgid and a
        // true isIntention flag.
        Intent record = shadowOf(search).peekNextStartedActivity();
        assertEquals("E0003", record.getStringExtra("empi"));
        assertEquals("1001", record.getStringExtra("orgid"));
        assertTrue(record.getBooleanExtra("isIntention", false));
    }

    @Test
    public void anEHealthCardQrCodeFillsInTheIdNumber() throws Exception {
        SearchPersonActivity search = open();
        // Granted up front so the scan choice can go on to the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver.click(search, R.id.iv_scan);
        // The scan button opens a popup menu, not a screen, so its choices are read from the
        // latest popup.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppDriver.clickText(menu.getContentView(), "电子健康卡");
        TestServer.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);

        // Kept so the scanner's result can be routed back to the search screen by hand.
        ShadowActivity.IntentForResult scanIntent = shadowOf(search).peekNextStartedActivityForResult();
        ScanCodeActivity scan = AppDriver.next(search, ScanCodeActivity.class);
        AppDriver.click(scan, R.id.scanCode_tv_menu);
        // The scanner's menu asks for an image with ACTION_GET_CONTENT, answered here with a
        // generated QR picture.
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qrImage("EHC:3201:0001:7A9C"))));
        assertTrue(scan.isFinishing());

        shadowOf(search).receiveResult(scanIntent.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        // The card code read from the picture must turn into 王建国's ID number, which fills the box
        // and finds him alone.
        awaitSearch(() -> names(search, R.id.easyRecyclerView).equals(Collections.singletonList("王建国")));
        assertEquals("320102195603120016", Residents.text(search, R.id.person_et_search));
    }

    @Test
    public void anIdCardPhotoNeedsTheOcrServiceWhichIsNotAvailableHere() {
        SearchPersonActivity search = open();
        AppDriver.click(search, R.id.iv_scan);
        AppDriver.clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "身份证");
        ShadowActivity.IntentForResult camera = shadowOf(search).getNextStartedActivityForResult();
        // The ID-card choice opens the OCR camera for the card's front side.
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        assertEquals("IDCardFront", camera.intent.getStringExtra("contentType"));

        // An OK result carrying no photo: recognition cannot succeed, so the failure toast shows
        // and the box stays empty.
        shadowOf(search).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("contentType", "IDCardFront"));
        TestServer.waitFor(() -> "识别失败，请重新扫描".equals(AppDriver.toast()));
        assertEquals("", Residents.text(search, R.id.person_et_search));
    }

    private static File qrImage(String text) throws Exception {
        // The 240×240 matrix is copied pixel by pixel into a bitmap, black where a module is set
        // and white elsewhere.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        // A fixed name in the cache directory, so each call overwrites the last picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "health-card.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
