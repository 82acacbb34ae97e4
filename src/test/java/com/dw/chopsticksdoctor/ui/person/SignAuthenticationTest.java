/*
 * Drives the identity check that comes before a signing, end to end on a Robolectric main screen
 * backed by the test server and its store. The static helpers open the check from the residents
 * tab, type an ID number and wait for its archive state, and open the division picker; the other
 * test classes in this package reuse `right`. One test carries a hand-entered resident through the
 * signing and then checks the stored record and the residents list. The others cover refusals: a
 * bad number, an already signed resident, a resident of another organisation, an address outside
 * the site, and the scan screen that depends on OCR.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;

import com.allen.library.SuperTextView;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.ui.MainActivity;
import com.dw.chopsticksdoctor.ui.mine.team.SampleChoseRoleActivity;
import com.dw.chopsticksdoctor.ui.person.auth.AuthenticationActivity;
import com.dw.chopsticksdoctor.ui.person.auth.AuthenticationByInputActivity;
import com.dw.chopsticksdoctor.ui.person.auth.SelectDicisionsActivity;
import com.dw.chopsticksdoctor.ui.person.sign.SignAttachmentActivity;
import com.dw.chopsticksdoctor.ui.person.sign.SignSureActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.dw.chopsticksdoctor.ui.person.Residents.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The identity check before signing (manual entry, the division picker,
 * the archive lookup and its rules, the switch to the scan screen), here carried on to a signing with
 * the defaults so that the new resident's archive and signing show in the store and on the residents tab.
 */
@RunWith(RobolectricTestRunner.class)
public class SignAuthenticationTest {

    /**
     * Reads the right-hand text of a SuperTextView row; if the id belongs to any other kind of
     * view, the cast fails with ClassCastException. SignSureTest imports it statically.
     */
    static String right(Activity activity, int id) {
        return ((SuperTextView) activity.findViewById(id)).getRightString();
    }

    /** The 签约 menu of the residents tab. */
    static AuthenticationByInputActivity openSign(MainActivity main) {
        // Both location permissions are granted to the application before the menu is clicked, so
        // the screen that opens can use location without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        AppDriver.click(main, R.id.title_menu);
        return AppDriver.next(main, AuthenticationByInputActivity.class);
    }

    /** Types the ID number and leaves the field: the archive of that number is looked up and its state shows. */
    static void enterIdCard(AuthenticationByInputActivity auth, String idCard, String archive) {
        // Focus has to enter the field before typing and leave it afterwards, because the move to
        // the name field is what the waiting below relies on.
        auth.findViewById(R.id.edt_idCard).requestFocus();
        AppDriver.type(auth, R.id.edt_idCard, idCard);
        auth.findViewById(R.id.edt_name).requestFocus();
        // The archive state text must equal the expected value exactly, for example "无档案" for a
        // number with no archive or "已建档" for one that has an archive.
        TestServer.waitFor(() -> right(auth, R.id.tv_dangan_status).equals(archive));
        // Lets any work still running from the lookup finish before the caller asserts on the
        // filled-in rows.
        TestServer.settle();
    }

    /**
     * The row id chooses which address the picker fills: R.id.stv_household_area for the household
     * address and R.id.tv_liveArea for the current one.
     */
    static SelectDicisionsActivity openPicker(AuthenticationByInputActivity auth, int row) {
        AppDriver.click(auth, row);
        return Signing.await(auth, SelectDicisionsActivity.class);
    }

    @Test
    public void aNewResidentIsEnteredByHandAndSignedWithTheDefaults() {
        MainActivity main = Residents.start();
        AuthenticationByInputActivity auth = openSign(main);
        // The expected birthday 1992/03/05 matches the seventh to fourteenth digits of this
        // number, 19920305.
        enterIdCard(auth, "320102199203050045", "无档案");
        // Gender and birthday are read from the number.
        assertEquals("女", right(auth, R.id.stv_gender));
        assertEquals("1992/03/05", right(auth, R.id.stv_birthday));
        AppDriver.type(auth, R.id.edt_name, "孙丽");
        AppDriver.click(auth, R.id.stv_nation);
        // Picks 汉族 from the choice list that the nation row opened.
        Residents.choose("汉族");

        // No location fix here: the picker starts from the provinces.
        SelectDicisionsActivity household = openPicker(auth, R.id.stv_household_area);
        // A null location gives the picker no fix, so all five levels are picked, from the
        // province down to the community.
        Signing.locate(household, null);
        Signing.pick(household, "江苏省", "南京市", "玄武区", "梅园新村街道", "梅园社区居委会");
        Signing.back(auth, household);
        // The household row shows the five picked names joined with no separator.
        assertEquals("江苏省南京市玄武区梅园新村街道梅园社区居委会", right(auth, R.id.stv_household_area));
        // A fix in 玄武区 starts the current address there.
        SelectDicisionsActivity live = openPicker(auth, R.id.tv_liveArea);
        // With fix 320102 the picker starts at the district, so only three levels are picked; the
        // region codes stored later also begin with 320102.
        Signing.locate(live, "320102");
        Signing.pick(live, "玄武区", "梅园新村街道", "大行宫社区居委会");
        Signing.back(auth, live);
        // Only the last level, the community, goes into the neighbourhood field.
        assertEquals("大行宫社区居委会", Residents.text(auth, R.id.tv_neigh));
        AppDriver.type(auth, R.id.edt_household_address, "梅园新村20号");
        AppDriver.type(auth, R.id.edt_liveAddress, "长江路99号");

        ((CheckBox) auth.findViewById(R.id.authByInput_cb_agreement)).setChecked(true);
        AppDriver.click(auth, R.id.btn_next_step);
        SignSureActivity sure = AppDriver.next(auth, SignSureActivity.class);
        Residents.waitForText(sure, "基础服务包");
        String page = texts(sure);
        // The confirmation page shows the current address, the one picked second, and not the
        // household address.
        assertTrue(page, page.contains("孙丽") && page.contains("本人或户主") && page.contains("江苏省南京市玄武区梅园新村街道大行宫社区居委会"));

        AppDriver.type(sure, R.id.signSure_xet_phone, "13905140009");
        // The phone number is typed before the team screen is opened; the team screen keeps its
        // default doctors and is submitted unchanged.
        SampleChoseRoleActivity team = SignSureTest.openTeam(sure);
        AppDriver.click(team, R.id.btn_submit);
        Signing.back(sure, team);
        // The row shows the team name followed directly by the doctor's name.
        assertEquals("李明家庭医生团队李明", right(sure, R.id.signSure_stv_doctorTeamAndName));
        AppDriver.click(sure, R.id.signSure_tv_submit);
        SignAttachmentActivity attachment = AppDriver.next(sure, SignAttachmentActivity.class);
        AppDriver.click(attachment, R.id.signAttachment_btn_submit);
        // The signing succeeds without a signature, because the signature box on the attachment
        // screen is left unchecked.
        TestServer.waitFor(() -> Signing.dialogText().contains("签约成功"));
        Residents.confirm("确认");
        // Back on the home screen.
        assertTrue(attachment.isFinishing() && sure.isFinishing() && auth.isFinishing());

        // The new resident is found in the store by ID number, the only key the test entered.
        JsonObject resident = Residents.store().find("residents", "id_card", "320102199203050045");
        assertEquals("孙丽", resident.get("name").getAsString());
        // The birthday is stored with dashes, while the screen shows it with slashes.
        assertEquals("1992-03-05", resident.get("birth").getAsString());
        // region holds the current address and household_region the household address; the two
        // codes differ only in the last digit, just as the two picked communities differ.
        assertEquals("320102002002", resident.get("region").getAsString());
        assertEquals("320102002001", resident.get("household_region").getAsString());
        // Relation "0" is stored for the resident whom the confirmation page listed as 本人或户主.
        assertEquals("0", resident.get("relation").getAsString());
        JsonObject sign = resident.getAsJsonObject("sign");
        assertEquals("4001", sign.get("team_id").getAsString());
        assertEquals("2001", sign.get("doctor_id").getAsString());
        assertEquals("RP01", sign.get("report_id").getAsString());
        assertEquals("SP01", sign.getAsJsonArray("packages").get(0).getAsJsonObject().get("service_pack_id").getAsString());
        // The roles are compared as exact JSON, so the order of roles and of the keys inside each
        // role matters.
        assertEquals("[{\"roleId\":\"1\",\"rpId\":\"3001\"},{\"roleId\":\"5\",\"rpId\":\"3002\"}]", sign.get("roles").toString());
        // The residents tab lists the new signing first.
        Residents.pullToRefresh(main.findViewById(R.id.person_refreshLayout));
        // Index 0 checks that the new resident is listed first, not merely that the name appears.
        TestServer.waitFor(() -> Residents.names(main, R.id.easyRecyclerView).indexOf("孙丽") == 0);
    }

    @Test
    public void aWrongNumberAndAnAlreadySignedResidentAreRefused() {
        AuthenticationByInputActivity auth = openSign(Residents.start());
        // This number differs from the one accepted in the first test only in its last digit; the
        // lookup still runs and finds no archive.
        enterIdCard(auth, "320102199203050046", "无档案");
        AppDriver.click(auth, R.id.btn_next_step);
        // The bad number is refused only on the next step, with a toast, not while it is being
        // looked up.
        assertEquals("身份证号码有误，请核对后重新输入", AppDriver.toast());

        // 李秀英 is signed: her archive says so, and she cannot be signed again here.
        enterIdCard(auth, "320102195807200026", "已建档");
        // For an archived resident who is already signed, the lookup itself raises a dialog naming
        // the organisation where she was first signed.
        TestServer.waitFor(() -> Signing.dialogText().contains("该居民已在玄武区梅园社区卫生服务中心进行过首次签约"));
        AppDriver.dismissDialogs();
        AppDriver.type(auth, R.id.edt_name, "李秀英");
        AppDriver.click(auth, R.id.stv_nation);
        Residents.choose("汉族");
        Signing.pause();
        AppDriver.click(auth, R.id.btn_next_step);
        // The refusal comes on the next step as a toast, and no further screen is started.
        assertEquals(auth.getString(R.string.had_signed), AppDriver.toast());
        assertTrue(shadowOf(auth).peekNextStartedActivity() == null);
    }

    @Test
    public void anotherOrganisationsResidentAndAnAddressOutsideTheSiteAreRefused() {
        // 东亭 signs neither across organisations nor outside its site.
        AuthenticationByInputActivity auth = openSign(Signing.startDongting());
        enterIdCard(auth, "320102198509150036", "已建档");
        // The archive found belongs to 玄武区梅园社区卫生服务中心, which is not the organisation that 东亭
        // starts.
        assertEquals("玄武区梅园社区卫生服务中心", right(auth, R.id.tv_orgname));
        assertTrue(Signing.dialogText().contains(auth.getString(R.string.noSupportCrossSign)));
        AppDriver.dismissDialogs();
        AppDriver.type(auth, R.id.edt_name, "王磊");
        AppDriver.click(auth, R.id.stv_nation);
        Residents.choose("汉族");
        AppDriver.click(auth, R.id.btn_next_step);
        // The same cross-organisation message comes back as a toast when the doctor tries the next
        // step anyway.
        assertEquals(auth.getString(R.string.noSupportCrossSign), AppDriver.toast());
        Signing.pause();

        // A new number with no archive is entered on the same screen, so the earlier refusal does
        // not carry over to it.
        enterIdCard(auth, "320205199203050015", "无档案");
        SelectDicisionsActivity live = openPicker(auth, R.id.tv_liveArea);
        Signing.locate(live, "320102");
        Signing.pick(live, "玄武区", "梅园新村街道", "梅园社区居委会");
        // Picking a community outside the site is refused with a toast, and the picker stays open
        // for another choice.
        assertEquals("该区域暂未开通服务", AppDriver.toast());
        assertFalse(live.isFinishing());
        // Back to the cities: 无锡市 lies in the site.
        AppDriver.click((View) AppDriver.findText(live.findViewById(R.id.divisions_tabLayout), "南京市").getParent());
        TestServer.settle();
        Signing.pick(live, "无锡市", "锡山区", "东亭街道", "东亭社区居委会");
        // The picker closes once the community picked lies inside the site.
        assertTrue(live.isFinishing());
    }

    @Test
    public void theScanScreenNeedsTheOcrServiceAndLeadsBack() throws IOException {
        AuthenticationByInputActivity auth = openSign(Residents.start());
        // Opening the scan screen finishes the manual entry screen, so only one of the two is open
        // at a time.
        AppDriver.click(auth, R.id.tv_scan);
        AuthenticationActivity scan = AppDriver.next(auth, AuthenticationActivity.class);
        assertTrue(auth.isFinishing());

        AppDriver.click(scan, R.id.auth_btn_submit_zheng);
        // The button starts the camera for a result; that request is held here so results can be
        // returned to it.
        ShadowActivity.IntentForResult camera = shadowOf(scan).getNextStartedActivityForResult();
        // An empty camera result is ignored.
        shadowOf(scan).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertFalse(scan.isFinishing());

        // The camera stand-in hands on a picked picture; the OCR service cannot be reached from here.
        CameraActivity cameraScreen = AppDriver.next(scan, CameraActivity.class);
        ShadowActivity.IntentForResult gallery = shadowOf(cameraScreen).getNextStartedActivityForResult();
        // Writes a 64 by 40 JPEG into the cache directory so that a real file can be returned as
        // the picked picture.
        File card = new File(scan.getCacheDir(), "card.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(card)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera screen gets the file as a gallery pick and sets its own result from it.
        shadowOf(cameraScreen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(card)));
        // That result code and intent are passed on to the scan screen as the answer to its
        // original camera request.
        shadowOf(scan).receiveResult(camera.intent, shadowOf(cameraScreen).getResultCode(), shadowOf(cameraScreen).getResultIntent());
        TestServer.waitFor(() -> "识别失败，请重新扫描".equals(AppDriver.toast()));

        // The link back to manual entry opens that screen and finishes the scan screen.
        AppDriver.click(scan, R.id.auth_tv_openAuthByInput);
        AppDriver.next(scan, AuthenticationByInputActivity.class);
        assertTrue(scan.isFinishing());
    }
}
