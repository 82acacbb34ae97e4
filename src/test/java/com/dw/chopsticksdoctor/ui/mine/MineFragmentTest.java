/*
 * Tests the mine tab of MainActivity and the screens it opens, each test starting from openMine,
 * which logs in and waits for the profile to load. Each result is checked on screen and also in
 * the stub server's Store, which the store field takes from a fresh TestServer. Screens opened for
 * a result are closed by handing their result code and intent back to the caller with
 * receiveResult, and the caller's request is peeked before AppDriver.next so that its intent is
 * still available. The private helpers stand in for the outside world: pickFromGallery answers the
 * album picker, and scan draws text into a QR bitmap and feeds it through ScanCodeActivity's image
 * picker.
 */
package com.dw.chopsticksdoctor.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.api.FactoryInters;
import com.dw.chopsticksdoctor.ui.MainActivity;
import com.dw.chopsticksdoctor.ui.WebActivity;
import com.dw.chopsticksdoctor.ui.WebActivityTest;
import com.dw.chopsticksdoctor.ui.login.PCLoginActivity;
import com.dw.chopsticksdoctor.ui.mine.dynamics.AddDynamicsActivity;
import com.dw.chopsticksdoctor.ui.mine.dynamics.DynamicsListActivity;
import com.dw.chopsticksdoctor.ui.mine.push.PushDetailsActivity;
import com.dw.chopsticksdoctor.ui.mine.push.PushListActivity;
import com.dw.chopsticksdoctor.ui.person.PersonActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;

import stubserver.Store;

import static com.dw.chopsticksdoctor.AppDriver.click;
import static com.dw.chopsticksdoctor.AppDriver.dialog;
import static com.dw.chopsticksdoctor.AppDriver.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Store.str;

/**
 * The mine tab: the doctor's profile and the screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * JUnit creates a new instance for each test method, so this initializer runs once per test
     * and each test reads its own store.
     */
    private final Store store = TestServer.fresh().getStore();

    @Test
    public void profileShowsNameDynamicReplyRateAndSigningCounts() {
        MainActivity main = openMine();
        assertEquals("本周六开展流感疫苗接种", text(main, R.id.my_tv_newDynamics));
        assertEquals("96%", text(main, R.id.my_tv_myReplyNumber));
        // The team's signings (3, one by a teammate) and the residents he registered (3, one in a sub-organisation).
        assertEquals("3", text(main, R.id.my_tv_mySignNumber));
        assertEquals("3", text(main, R.id.tv_djtotal));
        // The phone is read from UserManager's logged-in user rather than from the screen.
        assertEquals("13800000001", UserManager.getInstance().getUser().getPhone());
    }

    @Test
    public void avatarPickedFromTheGalleryIsUploadedAndSaved() throws IOException {
        MainActivity main = openMine();
        click(main, R.id.my_iv_head);
        UserInfoActivity info = AppDriver.next(main, UserInfoActivity.class);
        TestServer.waitFor(() -> "李明".equals(((SuperTextView) info.findViewById(R.id.userInfo_stv_nickName)).getRightString()));

        click(info, R.id.userInfo_iv_head);
        // The gallery answer is a file URI that points to a solid-colour 120x90 PNG written by
        // image().
        pickFromGallery(info, new Intent().setData(Uri.fromFile(image("avatar.png", 0xFF3366CC))));
        TestServer.waitFor(() -> "修改头像成功".equals(AppDriver.toast()));

        List<JsonObject> uploads = store.rows("uploads");
        // The last upload row is taken as the newest one, the avatar just sent.
        JsonObject upload = uploads.get(uploads.size() - 1);
        assertEquals("2", str(upload, "upload_type"));
        // The upload's file_url must now be doctor 2001's img_url, which ties the upload to the
        // saved avatar.
        assertEquals(str(upload, "file_url"), str(store.find("doctors", "doctor_id", "2001"), "img_url"));
    }

    @Test
    public void businessCardShowsNameAndOrganisations() {
        MainActivity main = openMine();
        click(main, R.id.my_iv_erweima);
        MyBusinessActivity card = AppDriver.next(main, MyBusinessActivity.class);
        TestServer.waitFor(() -> "李明".equals(text(card, R.id.business_tv_name)));
        // The area line joins both of the doctor's organisation names with an enumeration comma,
        // in that order.
        assertEquals("玄武区梅园社区卫生服务中心、锡山区东亭街道社区卫生服务中心", text(card, R.id.business_tv_area));
    }

    @Test
    public void scanningAHealthCardOpensItsResident() throws Exception {
        MainActivity main = openMine();
        scan(main, "HC3201020005002");
        // Resolving a health card happens asynchronously, so the test waits for a started activity
        // before it consumes it.
        TestServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent person = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("E0002", person.getStringExtra("empi"));
        assertEquals("1001", person.getStringExtra("orgid"));
        // The read defaults to true, so a false result proves that the extra was explicitly set to
        // false.
        assertFalse(person.getBooleanExtra("isIntention", true));
    }

    @Test
    public void scannedCodesAreRoutedByTheirKind() throws Exception {
        MainActivity main = openMine();
        // A web link opens the web screen.
        scan(main, "https://example.org/notice?id=1");
        // A web link starts WebActivity straight away, with no wait, and passes the scanned text
        // unchanged as "url".
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.org/notice?id=1", web.getStringExtra("url"));

        // A resident's own code opens the resident directly.
        scan(main, "{\"pid\":\"9\",\"empi\":\"E0001\",\"orgid\":\"1001\",\"type\":\"1\"}");
        // A JSON code that carries empi and orgid opens PersonActivity at once, unlike the health
        // card, which needs a lookup.
        Intent person = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("E0001", person.getStringExtra("empi"));

        // An unknown health card is not recognised.
        scan(main, "HC9999999999999");
        // An unknown card gives a dialog, not a toast, which is why the test waits for dialog()
        // here.
        TestServer.waitFor(() -> dialog() != null);
        assertNotNull(findText(dialog().getWindow().getDecorView(), "识别失败，请重试"));
        // The dialog is dismissed because scanImage's wait accepts any showing dialog, and a
        // leftover one would end the next scan's wait too early.
        AppDriver.dismissDialogs();

        // Other text, and an image without a code, cannot be read.
        scan(main, "tel:13900000001");
        assertEquals("解析二维码失败", AppDriver.toast());
        // The toasts recorded so far are cleared, so that the same failure text asserted next has
        // to come from the blank image and not from the tel: scan.
        ShadowToast.reset();
        scanImage(main, image("blank.png", 0xFFFFFFFF));
        assertEquals("解析二维码失败", AppDriver.toast());
        // A null here means that neither unreadable scan started a screen beyond the scan screens
        // already taken.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void pcLoginCodeIsConfirmedOnThePcLoginScreen() throws Exception {
        MainActivity main = openMine();
        String code = "{\"action\":\"QRCodeLogin\",\"param\":\"pc-login-0001\",\"qr_siteid\":\"320102000000\"}";
        // The JSON is URL-encoded before it goes into the QR image, and the tab is expected to
        // recognise it in that form.
        scan(main, URLEncoder.encode(code, "UTF-8"));
        TestServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        JsonObject qr = store.find("qr_logins", "param", "pc-login-0001");
        // Scanning alone moves the qr_logins row for this param to "scanned", before anything is
        // confirmed on the PC login screen.
        assertEquals("scanned", str(qr, "state"));

        PCLoginActivity pc = AppDriver.next(main, PCLoginActivity.class);
        assertEquals("玄武区梅园社区卫生服务中心", text(pc, R.id.tv_orgName));
        click(pc, R.id.tv_login);
        TestServer.waitFor(pc::isFinishing);
        assertEquals("登录成功", AppDriver.toast());
        assertEquals("authorized", str(qr, "state"));
        // Confirming moves the same row to "authorized" and records the doctor's organisation id
        // 1001 on it.
        assertEquals("1001", str(qr, "orgid"));
    }

    @Test
    public void myTeamsListOnlyTheDoctorsTeamsAndOpenTheIntroduction() {
        MainActivity main = openMine();
        click(main, R.id.my_tv_myTeam);
        TeamListActivity teams = AppDriver.next(main, TeamListActivity.class);
        TestServer.waitFor(() -> findText(teams.getWindow().getDecorView(), "李明家庭医生团队") != null);
        // A seeded team that does not include this doctor must not appear, even though the team
        // exists.
        assertNull(findText(teams.getWindow().getDecorView(), "梅园慢病管理团队"));

        clickRow(teams, "李明家庭医生团队");
        TeamIntroduceActivity intro = AppDriver.next(teams, TeamIntroduceActivity.class);
        TestServer.waitFor(() -> "李明家庭医生团队".equals(text(intro, R.id.teamIntroduce_tv_name)));
        assertEquals("梅园新村街道", text(intro, R.id.teamIntroduce_tv_area));
        // The introduction shows the team's signing count of 3, the same figure as on the profile.
        assertEquals("3", text(intro, R.id.teamIntroduce_tv_signnum));
        assertNotNull(findText(intro.getWindow().getDecorView(), "王芳"));
    }

    @Test
    public void dynamicsListOpenOneAndWriteOneWithImages() throws IOException {
        MainActivity main = openMine();
        click(main, R.id.my_tv_myDynamics);
        DynamicsListActivity list = AppDriver.next(main, DynamicsListActivity.class);
        TestServer.waitFor(() -> findText(list.getWindow().getDecorView(), "梅园新村高血压健康讲座顺利举办") != null);
        clickRow(list, "梅园新村高血压健康讲座顺利举办");
        // The URL is the doctorDynamics address with the dynamic's id 7001 as its query, and it is
        // checked before AppDriver.next takes the intent.
        assertEquals(FactoryInters.doctorDynamics + "?id=7001", shadowOf(list).peekNextStartedActivity().getStringExtra("url"));
        WebActivity page = AppDriver.next(list, WebActivity.class);
        WebActivityTest.pageLoads(page);
        assertEquals("梅园新村高血压健康讲座顺利举办", ((TextView) page.findViewById(R.id.title_name)).getText().toString());

        click(list, R.id.title_menu);
        // The request for a result is peeked now, so its intent can be handed back with
        // receiveResult at the end of the test.
        ShadowActivity.IntentForResult opened = shadowOf(list).peekNextStartedActivityForResult();
        AddDynamicsActivity add = AppDriver.next(list, AddDynamicsActivity.class);
        AppDriver.type(add, R.id.addDynamics_et_content, "周末义诊");
        click(add, R.id.itemImage_image_add);
        // Two images come back as ClipData, the picker's multi-select form, instead of through
        // setData as the avatar did.
        ClipData two = ClipData.newRawUri("", Uri.fromFile(image("a.png", 0xFF00AA00)));
        two.addItem(new ClipData.Item(Uri.fromFile(image("b.png", 0xFFAA0000))));
        Intent picked = new Intent();
        picked.setClipData(two);
        pickFromGallery(add, picked);
        click(add, R.id.title_menu);
        TestServer.waitFor(add::isFinishing);

        List<JsonObject> dynamics = store.rows("dynamics");
        JsonObject written = dynamics.get(dynamics.size() - 1);
        assertEquals("周末义诊", str(written, "dynamic_title"));
        // The dynamic stores its image file ids joined by commas, so two picked images give two
        // ids.
        String[] images = str(written, "images").split(",");
        assertEquals(2, images.length);
        // The second image's upload row has upload_type "11", unlike the avatar upload's "2".
        assertEquals("11", str(store.find("uploads", "file_id", images[1]), "upload_type"));

        // Back on the list, it reloads with the new dynamic.
        shadowOf(list).receiveResult(opened.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        TestServer.waitFor(() -> findText(list.getWindow().getDecorView(), "周末义诊") != null);
    }

    @Test
    public void pushRecordsAndTheDetailsOfOne() {
        MainActivity main = openMine();
        click(main, R.id.my_tv_myPush);
        PushListActivity list = AppDriver.next(main, PushListActivity.class);
        TestServer.waitFor(() -> findText(list.getWindow().getDecorView(), "流感疫苗接种提醒") != null);
        assertNotNull(findText(list.getWindow().getDecorView(), "高血压随访通知"));

        clickRow(list, "流感疫苗接种提醒");
        PushDetailsActivity details = AppDriver.next(list, PushDetailsActivity.class);
        TestServer.waitFor(() -> "流感疫苗接种提醒".equals(text(details, R.id.pushDetails_tv_title)));
        assertTrue(text(details, R.id.pushDetails_tv_content).startsWith("本周六上午8:00-11:30"));
        // The details screen reuses the reportDetails_recycler_img id for its image list, and this
        // push carries one image.
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.reportDetails_recycler_img)).getAdapter().getItemCount());
        assertNotNull(findText(details.getWindow().getDecorView(), "王建国"));

        // Tapping a resident row on the push details opens that resident, whose empi is E0002.
        clickRow(details, "李秀英");
        Intent person = shadowOf(details).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("E0002", person.getStringExtra("empi"));
    }

    @Test
    public void feedbackIsSentWithTheDoctorsPhone() {
        MainActivity main = openMine();
        click(main, R.id.my_tv_feedback);
        FeedBackActivity feedback = AppDriver.next(main, FeedBackActivity.class);
        click(feedback, R.id.feedBack_btn_submit);
        // Submitting empty content gives a toast and does not finish the screen.
        assertEquals("请输入反馈内容", AppDriver.toast());

        AppDriver.type(feedback, R.id.feedBack_et_content, "希望能按签约日期筛选居民");
        click(feedback, R.id.feedBack_btn_submit);
        TestServer.waitFor(feedback::isFinishing);
        assertEquals("感谢您的反馈", AppDriver.toast());
        // get(0) takes the first feedback row, which the following assertions require to be the
        // one just sent.
        JsonObject row = store.rows("feedbacks").get(0);
        assertEquals("13800000001", str(row, "phone"));
        // The empi column holds the doctor id 2001, not a resident id.
        assertEquals("2001", str(row, "empi"));
        assertEquals("希望能按签约日期筛选居民", str(row, "feedback_content"));
    }

    /** The seeded doctor logged in, on the mine tab with the profile loaded. */
    public static MainActivity openMine() {
        return showMine(AppDriver.startLoggedIn());
    }

    public static MainActivity showMine(MainActivity main) {
        // Clicking the tab posts work to the main looper, so the looper is idled before the
        // profile fields are polled.
        main.findViewById(R.id.main_tab_mine).performClick();
        ShadowLooper.idleMainLooper();
        TestServer.waitFor(() -> "李明".equals(text(main, R.id.my_tv_name)));
        // The signing count loads separately from the name, so tests that read it right after this
        // method depend on this second wait.
        TestServer.waitFor(() -> !"0".equals(text(main, R.id.my_tv_mySignNumber)));
        return main;
    }

    public static String text(Activity activity, int id) {
        // Fails with a ClassCastException if the view with the id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the list row (a RecyclerView child) that shows the text. */
    static void clickRow(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no row shows \"" + text + "\"", view);
        // The walk climbs until the parent is the RecyclerView, so the click lands on the item
        // view rather than on an inner text view. If no RecyclerView is above the text, the cast
        // fails once the walk reaches the window root.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** In the camera-or-album dialog, takes the album, and hands the picker's answer back. */
    private static void pickFromGallery(Activity activity, Intent answer) {
        ((AlertDialog) dialog()).getListView().performItemClick(null, 1, 1);
        // Item position 1 is the album entry of the dialog, and idling lets that click start the
        // picker before the intent is read.
        ShadowLooper.idleMainLooper();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The picker is answered with RESULT_OK and the caller's intent, which carries either
        // setData for one image or ClipData for several.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, answer);
        ShadowLooper.idleMainLooper();
    }

    /** Scans a QR code holding the text: the scan screen picks its image and hands the result to the tab. */
    private static void scan(MainActivity main, String text) throws IOException, WriterException {
        // The text is encoded as a 300x300 QR matrix using the UTF-8 character set. Each module is
        // then painted black or white into the bitmap pixel by pixel, since a BitMatrix is not an
        // image.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        // Every scan writes to the same qr.png, which overwrites the previous code.
        scanImage(main, write(bitmap, "qr.png"));
    }

    private static void scanImage(MainActivity main, File image) {
        // Camera and storage permissions are granted first, so that the tap on the scan icon can
        // get past the app's permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(main, R.id.my_iv_saoyisao);
        // The permission check runs in the background.
        TestServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null || dialog() != null);
        // The request is peeked before AppDriver.next takes the scan screen, so that its intent
        // can later be passed back to the tab.
        ShadowActivity.IntentForResult opened = shadowOf(main).peekNextStartedActivityForResult();
        ScanCodeActivity scan = AppDriver.next(main, ScanCodeActivity.class);
        click(scan, R.id.scanCode_tv_menu);
        Intent picker = shadowOf(scan).getNextStartedActivity();
        shadowOf(scan).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The scan screen finishes as soon as it has the picked image, whether the image decodes
        // or not, as the blank-image case shows.
        assertTrue(scan.isFinishing());
        // The scan screen's result goes back to the tab, and the looper is idled so the tab acts
        // on it before the caller asserts.
        shadowOf(main).receiveResult(opened.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    private static File image(String name, int color) throws IOException {
        // Makes a 120x90 bitmap in one solid colour, so a white one contains no code at all.
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return write(bitmap, name);
    }

    private static File write(Bitmap bitmap, String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // try-with-resources closes the stream before the file is returned and read. A file of the
        // same name in the cache directory is overwritten.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
