/*
 * Signs residents who already have an archive, starting from their record under the potential
 * residents' tile. signFromRecord opens the identity check already filled from the archive,
 * confirmIdentity moves on to the confirmation page, and openTeam opens the team screen once its
 * defaults have loaded; SignAuthenticationTest uses openTeam too. The first test adds labels,
 * superior organisations, a landline phone and a drawn signature, then checks the store and the
 * counts on the residents tab. The second runs in 东亭, where a general practitioner must be chosen,
 * the SMS code must match, the doctor chooses between two protocols, and the first check is
 * started.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.ui.MainActivity;
import com.dw.chopsticksdoctor.ui.mine.team.OrgListActivity;
import com.dw.chopsticksdoctor.ui.mine.team.SampleChoseRoleActivity;
import com.dw.chopsticksdoctor.ui.person.auth.AuthenticationByInputActivity;
import com.dw.chopsticksdoctor.ui.person.sign.FirstCHeckActivity;
import com.dw.chopsticksdoctor.ui.person.sign.SignAttachmentActivity;
import com.dw.chopsticksdoctor.ui.person.sign.SignSureActivity;
import com.dw.chopsticksdoctor.ui.person.sign.SignatureActivity;
import com.dw.chopsticksdoctor.ui.person.sign.servicePackage.SelectOrglistActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;


import static com.dw.chopsticksdoctor.ui.person.Residents.texts;
import static com.dw.chopsticksdoctor.ui.person.SignAuthenticationTest.right;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signing a resident from their record — team and one doctor per role,
 * crowd labels, superior organisations, phone and SMS code, attachments, the signature, the protocol
 * and the signing itself; in 东亭 the first check follows.
 */
@RunWith(RobolectricTestRunner.class)
public class SignSureTest {

    /** From the potential residents' tile, the resident's record and its 签约 button: the identity check, filled from the archive. */
    static AuthenticationByInputActivity signFromRecord(MainActivity main, String name) {
        // The list is reached through the potential residents' tile, so the test expects the
        // resident to be among potential residents at this point.
        AppDriver.click(main, R.id.person_linear_intention);
        PersonListActivity list = AppDriver.next(main, PersonListActivity.class);
        TestServer.waitFor(() -> Residents.names(list, R.id.easyRecyclerView).contains(name));
        Residents.clickRow(list, name);
        PersonActivity record = AppDriver.next(list, PersonActivity.class);
        // Clicking 签约 too early could fail, so the test first waits until the record shows
        // ll_access.
        TestServer.waitFor(() -> record.findViewById(R.id.ll_access).getVisibility() == View.VISIBLE);
        AppDriver.click(record, R.id.person_member);
        AuthenticationByInputActivity auth = AppDriver.next(record, AuthenticationByInputActivity.class);
        // The neighbourhood field is filled from the archive; the identity check is ready only
        // once that field is no longer empty.
        TestServer.waitFor(() -> !Residents.text(auth, R.id.tv_neigh).isEmpty());
        TestServer.settle();
        return auth;
    }

    static SignSureActivity confirmIdentity(AuthenticationByInputActivity auth) {
        ((CheckBox) auth.findViewById(R.id.authByInput_cb_agreement)).setChecked(true);
        AppDriver.click(auth, R.id.btn_next_step);
        SignSureActivity sure = AppDriver.next(auth, SignSureActivity.class);
        // Waits until a package and a price ending in 元 have both loaded.
        TestServer.waitFor(() -> texts(sure).contains("服务包") && texts(sure).contains("元"));
        return sure;
    }

    static SampleChoseRoleActivity openTeam(SignSureActivity sure) {
        AppDriver.click(sure, R.id.signSure_stv_doctorTeamAndName);
        SampleChoseRoleActivity team = AppDriver.next(sure, SampleChoseRoleActivity.class);
        // The default doctors show; the organisation's teams (nothing shows them) have come too.
        TestServer.waitFor(() -> !right(team, R.id.tv_doctor).equals("请选择") && !right(team, R.id.tv_doctor).isEmpty()
                && !ReflectionHelpers.<List<?>>getField(team, "teamItemsBeanList").isEmpty());
        return team;
    }

    /**
     * Draws one stroke of about 100 ms, going down at (10,10), moving to (60,40) and lifting at
     * (90,20), so that the pad holds a drawing.
     */
    private static void drawOn(View pad) {
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 90, 20, 0));
    }

    @Test
    public void anArchivedResidentIsSignedWithLabelsOrganisationsAndASignature() {
        MainActivity main = Residents.start();
        AuthenticationByInputActivity auth = signFromRecord(main, "王磊");
        assertEquals("男", right(auth, R.id.stv_gender));
        assertEquals("玄武区梅园社区卫生服务中心", right(auth, R.id.tv_orgname));
        assertEquals("梅园社区居委会", Residents.text(auth, R.id.tv_neigh));
        SignSureActivity sure = confirmIdentity(auth);
        // The archive's family and relation come along.
        assertEquals("子", right(sure, R.id.signSure_stv_relationship));
        assertEquals("13905140003", Residents.text(sure, R.id.signSure_xet_phone));

        SampleChoseRoleActivity team = openTeam(sure);
        assertEquals("李明", right(team, R.id.tv_doctor));
        assertEquals("王芳", right(team, R.id.tv_nurse));
        AppDriver.click(team, R.id.btn_submit);
        Signing.back(sure, team);

        AppDriver.click(sure, R.id.signSure_stv_label);
        TagManagerActivity labels = AppDriver.next(sure, TagManagerActivity.class);
        TestServer.waitFor(() -> AppDriver.findText(labels.findViewById(R.id.tagManager_fluidLayout_samples), "高血压") != null);
        AppDriver.clickText(labels.findViewById(R.id.tagManager_fluidLayout_samples), "高血压");
        AppDriver.click(labels, R.id.tagManager_btn_submit);
        Signing.back(sure, labels);
        assertEquals("高血压", right(sure, R.id.signSure_stv_label));

        AppDriver.click(sure, R.id.signSure_stv_SuperiorOrgList);
        SelectOrglistActivity orgs = AppDriver.next(sure, SelectOrglistActivity.class);
        TestServer.waitFor(() -> AppDriver.findText(orgs.findViewById(R.id.easyRecyclerView), "南京市第一医院") != null);
        AppDriver.click(Residents.row(orgs.findViewById(R.id.easyRecyclerView), "南京市第一医院", R.id.item_orglist_linear));
        AppDriver.click(orgs, R.id.title_menu);
        AppDriver.click(orgs, R.id.title_back);
        Signing.back(sure, orgs);
        // 玄武区人民医院, which the test never picked, stays in the list ahead of the organisation that
        // it did pick.
        assertEquals("玄武区人民医院,南京市第一医院", right(sure, R.id.signSure_stv_SuperiorOrgList));

        // A landline only gets a warning.
        AppDriver.type(sure, R.id.signSure_xet_phone, "025-84561234");
        AppDriver.click(sure, R.id.signSure_tv_submit);
        assertTrue(Signing.dialogText().contains("非手机号码，居民无法登陆筷子家医，也无法收到验证码"));
        Residents.confirm("确认");
        SignAttachmentActivity attachment = AppDriver.next(sure, SignAttachmentActivity.class);
        ((CheckBox) attachment.findViewById(R.id.signAttachment_cb_signature)).setChecked(true);
        AppDriver.click(attachment, R.id.signAttachment_btn_submit);
        SignatureActivity signature = AppDriver.next(attachment, SignatureActivity.class);
        AppDriver.click(signature, R.id.signature_tv_submit);
        // Submitting an empty pad is refused with a toast; a signing happens only after the stroke
        // is drawn.
        assertEquals("请居民签字来确保真实性", AppDriver.toast());
        drawOn(signature.findViewById(R.id.signature_pad));
        AppDriver.click(signature, R.id.signature_tv_submit);
        TestServer.waitFor(() -> Signing.dialogText().contains("签约成功"));
        Residents.confirm("确认");
        assertTrue(signature.isFinishing() && attachment.isFinishing() && sure.isFinishing());

        JsonObject resident = Residents.resident("E0003");
        JsonObject sign = resident.getAsJsonObject("sign");
        assertEquals("025-84561234", resident.get("phone").getAsString());
        assertEquals("1004,1101", sign.get("medicalCouplet").getAsString());
        // The signature is linked through the file id held in the sign's person_sign_name field,
        // and its upload is stored with type 13.
        JsonObject upload = Residents.store().find("uploads", "file_id", sign.get("person_sign_name").getAsString());
        assertEquals("13", upload.get("upload_type").getAsString());
        // L01 is the label id stored for the 高血压 label chosen above.
        assertTrue(resident.getAsJsonArray("labels").toString().contains("\"label_id\":\"L01\""));
        // The residents tab now counts him signed and no longer potential.
        Residents.pullToRefresh(main.findViewById(R.id.person_refreshLayout));
        // The potential count reads 2人 after the refresh, and 王磊 is listed first among the
        // signings.
        TestServer.waitFor(() -> Residents.text(main, R.id.person_tv_intentionNumber).equals("2人"));
        TestServer.waitFor(() -> Residents.names(main, R.id.easyRecyclerView).indexOf("王磊") == 0);
    }

    @Test
    public void inDongtingEveryRoleNeedsADoctorAndTheSmsCodeMustMatchThenTheFirstCheckFollows() {
        MainActivity main = Signing.startDongting();
        SignSureActivity sure = confirmIdentity(signFromRecord(main, "吴刚"));

        SampleChoseRoleActivity team = openTeam(sure);
        // Unlike the default team elsewhere, no general practitioner is preselected in 东亭.
        assertEquals("请选择", right(team, R.id.tv_all_doctor));
        AppDriver.click(team, R.id.btn_submit);
        assertEquals("请选择全科医生", AppDriver.toast());
        AppDriver.click(team, R.id.tv_all_doctor);
        // The doctor is picked from an OrgListActivity row.
        OrgListActivity doctors = AppDriver.next(team, OrgListActivity.class);
        AppDriver.click(Residents.item(doctors.findViewById(R.id.recyclerView), "李明"));
        Signing.back(team, doctors);
        assertEquals("李明", right(team, R.id.tv_all_doctor));
        AppDriver.click(team, R.id.btn_submit);
        Signing.back(sure, team);

        AppDriver.click(sure, R.id.signSure_tv_submit);
        // A submit without an SMS code raises a dialog asking for the code, and the signing does
        // not go ahead.
        assertTrue(Signing.dialogText().contains("请输入您的短信验证码"));
        AppDriver.dismissDialogs();
        AppDriver.click(sure, R.id.signSure_tv_sendSMS);
        TestServer.waitFor(() -> "短信验证码已发送".equals(AppDriver.toast()));
        // The code sent is read back from the server store, keyed by the resident's phone number.
        String code = Signing.store().find("sms_codes", "phone", "13905100002").get("code").getAsString();
        // Builds a wrong code of the same length by moving the first character to the end and
        // replacing it with 9, or with 0 if it was 9; for example 4821 becomes 8219. The result
        // always differs from the code, since it could equal the code only if every character
        // matched the first, and the replacing digit never does.
        AppDriver.type(sure, R.id.signSure_xet_SMSCode, code.substring(1) + (code.charAt(0) == '9' ? '0' : '9'));
        AppDriver.click(sure, R.id.signSure_tv_submit);
        TestServer.waitFor(() -> "验证码错误".equals(AppDriver.toast()));
        AppDriver.type(sure, R.id.signSure_xet_SMSCode, code);
        AppDriver.click(sure, R.id.signSure_tv_submit);
        SignAttachmentActivity attachment = Signing.await(sure, SignAttachmentActivity.class);
        AppDriver.click(attachment, R.id.signAttachment_btn_submit);
        // Two protocols: the doctor picks one.
        TestServer.waitFor(() -> Signing.dialogText().contains("东亭家庭医生签约协议（家庭）"));
        AppDriver.clickText(AppDriver.dialog().getWindow().getDecorView(), "东亭家庭医生签约协议（家庭）");
        TestServer.waitFor(() -> Signing.dialogText().contains("签约成功"));
        Residents.confirm("确认");

        // After the success dialog, the attachment screen starts the first check and passes it the
        // ID number, the ID type and a URL that carries the ID number.
        Intent firstCheck = shadowOf(attachment).getNextStartedActivity();
        assertEquals(FirstCHeckActivity.class.getName(), firstCheck.getComponent().getClassName());
        assertEquals("320205197908300011", firstCheck.getStringExtra("idcard"));
        assertEquals("C1", firstCheck.getStringExtra("idtype"));
        assertTrue(firstCheck.getStringExtra("url").contains("/FamilyCM/ResidentHealthManagement/FirstExamination.aspx?idcard=320205197908300011"));
        JsonObject sign = Signing.store().find("residents", "empi", "E2002").getAsJsonObject("sign");
        assertEquals("RP22", sign.get("report_id").getAsString());
        // Both roles hold rpId 3001, so the one doctor picked above fills the two roles.
        assertEquals("[{\"roleId\":\"1\",\"rpId\":\"3001\"},{\"roleId\":\"2\",\"rpId\":\"3001\"}]", sign.get("roles").toString());
        // The used code's row no longer exists for this phone number once the signing is done.
        assertFalse(Signing.store().rows("sms_codes").stream().anyMatch(c -> c.get("phone").getAsString().equals("13905100002")));
    }
}
