/*
 * Covers two signing flows against the stub server. The first renews an agreement marked as due:
 * its packages screen offers a renew button, the renewal screen loads the default team and
 * protocol, two gallery photos are added, and the success dialog is confirmed. The stored sign is
 * then checked for the photo URLs, site, protocol, package, the old signing's new state and a
 * start after the old end. The second adds packages for an already signed resident on another
 * start. It goes through an empty submit, a refused duplicate package, a custom package, and a
 * general doctor role that must be chosen, and ends with the stored packages and roles.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.graphics.Color;
import android.view.View;

import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.ui.MainActivity;
import com.dw.chopsticksdoctor.ui.mine.AgreementServicePackagesActivity;
import com.dw.chopsticksdoctor.ui.mine.team.OrgListActivity;
import com.dw.chopsticksdoctor.ui.person.sign.ReNewSignActiivty;
import com.dw.chopsticksdoctor.ui.person.sign.RenewSignActivity;
import com.dw.chopsticksdoctor.ui.person.sign.servicePackage.ServicePackagesActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static com.dw.chopsticksdoctor.ui.person.Residents.texts;
import static com.dw.chopsticksdoctor.ui.person.SignAuthenticationTest.right;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Renewing an agreement that is due (with its packages, the default
 * team and two agreement photos), and signing a signed resident to further, newly chosen packages.
 */
@RunWith(RobolectricTestRunner.class)
public class RenewSignTest {

    @Test
    public void aDueAgreementIsRenewedWithItsPackagesAndTwoPhotos() {
        SignInfoActivity info = SignInfoTest.openSignInfo(Residents.start(), "李秀英");
        // S0002 is 李秀英's agreement flagged 即将过期, the case in which renewal is offered.
        View row = SignInfoTest.agreement(info, "S0002");
        assertTrue(texts(row).contains("即将过期"));
        AppDriver.click(row.findViewById(R.id.item_agreement_signPackages));
        AgreementServicePackagesActivity packages = AppDriver.next(info, AgreementServicePackagesActivity.class);
        // The renew button is visible only after the screen's loading, so the click waits for it.
        TestServer.waitFor(() -> packages.findViewById(R.id.tv_renew_sign).getVisibility() == View.VISIBLE);
        AppDriver.click(packages, R.id.tv_renew_sign);
        RenewSignActivity renew = AppDriver.next(packages, RenewSignActivity.class);
        // Team and protocol arrive separately; the wait covers both before photos are added.
        TestServer.waitFor(() -> texts(renew).contains("李明家庭医生团队-李明") && texts(renew).contains("家庭医生签约服务协议"));
        assertTrue(texts(renew).contains("基础服务包"));

        // Distinct colours give distinct cache files, since addPhoto puts the colour in the file
        // name, so the second photo does not overwrite the first.
        Residents.addPhoto(renew, Color.BLUE);
        Residents.addPhoto(renew, Color.GREEN);
        AppDriver.click(renew, R.id.tv_sign);
        TestServer.waitFor(() -> Signing.dialogText().contains("续签成功"));
        Residents.confirm("确认");
        assertTrue(renew.isFinishing());

        JsonObject sign = Residents.resident("E0002").getAsJsonObject("sign");
        // The photo URLs are kept as one comma-joined string, so two photos split into two parts.
        String[] photos = sign.get("agreement_url").getAsString().split(",");
        assertEquals(2, photos.length);
        // Each stored URL must match a recorded upload of type 3, tying the sign's photos to the
        // uploads made on submit.
        for (String url : photos) assertEquals("3", Residents.store().find("uploads", "file_url", url).get("upload_type").getAsString());
        assertEquals("320102000000", sign.get("siteid").getAsString());
        assertEquals("RP01", sign.get("report_id").getAsString());
        assertEquals("SP01", sign.getAsJsonArray("packages").get(0).getAsJsonObject().get("service_pack_id").getAsString());
        // The renewal moves the old signing record S0002 to state 21.
        assertEquals(21, Residents.store().find("sign_history", "snigid", "S0002").get("signstate").getAsInt());
        // The renewal starts the day after the old signing ends.
        assertTrue(sign.get("signed_days_ago").getAsInt() < 0);
    }

    @Test
    public void aSignedResidentTakesFurtherPackagesWithEveryRoleChosen() {
        MainActivity main = Signing.startDongting();
        // On this start the belongs list holds 周敏, a resident already signed as S2001.
        AppDriver.click(main, R.id.person_linear_belongs);
        PersonListActivity list = AppDriver.next(main, PersonListActivity.class);
        TestServer.waitFor(() -> Residents.names(list, R.id.easyRecyclerView).contains("周敏"));
        Residents.clickRow(list, "周敏");
        PersonActivity record = AppDriver.next(list, PersonActivity.class);
        // The access row shows only once the record has loaded, so the tap below hits a filled
        // record.
        TestServer.waitFor(() -> record.findViewById(R.id.ll_access).getVisibility() == View.VISIBLE);
        AppDriver.click(record, R.id.person_linear_signInfo_content);
        SignInfoActivity info = AppDriver.next(record, SignInfoActivity.class);
        Residents.waitForText(info, "签约编号：S2001");

        // Nothing chosen: the package screen just closes.
        AppDriver.click(info, R.id.fab_add);
        ServicePackagesActivity none = AppDriver.next(info, ServicePackagesActivity.class);
        Residents.waitForText(none, "东亭基础服务包");
        // With nothing chosen, submit just closes the screen; the null check proves no renewal
        // screen was started.
        AppDriver.click(none, R.id.service_packages_tv_submit);
        assertTrue(none.isFinishing());
        assertNull(shadowOf(none).getNextStartedActivity());

        AppDriver.click(info, R.id.fab_add);
        ServicePackagesActivity packages = AppDriver.next(info, ServicePackagesActivity.class);
        View page = packages.getWindow().getDecorView();
        // Service items load apart from the packages, so the page waits for one before any click.
        TestServer.waitFor(() -> AppDriver.findText(page, "上门随访") != null);
        AppDriver.click(Residents.item(page, "东亭基础服务包").findViewById(R.id.item_servicePackage_iv_choose));
        // She already holds this package, so choosing it again is refused by toast; the further
        // package is built from a service item instead.
        TestServer.waitFor(() -> "该居民已签约东亭基础服务包，不能重复签约".equals(AppDriver.toast()));
        AppDriver.click(Residents.item(packages.findViewById(R.id.composite_package_easyRecyclerView_package_project), "上门随访"));
        AppDriver.click(packages, R.id.service_packages_tv_submit);
        // A custom package asks for a name in a dialog; the typed name is the package_name checked
        // at the end.
        Residents.edit("周敏的随访包");
        ReNewSignActiivty again = AppDriver.next(packages, ReNewSignActiivty.class);
        // The default team of her signing, found by her ID number.
        TestServer.waitFor(() -> right(again, R.id.signSure_stv_familyDoctor).equals("李明")
                && !ReflectionHelpers.<List<?>>getField(again, "teamItemsBeanList").isEmpty());
        assertEquals("请选择", right(again, R.id.tv_all_doctor));
        AppDriver.click(again, R.id.signSure_tv_submit);
        // The general doctor role starts unset, and submitting is refused until it is chosen.
        assertEquals("请选择全科医生", AppDriver.toast());
        AppDriver.click(again, R.id.tv_all_doctor);
        OrgListActivity doctors = AppDriver.next(again, OrgListActivity.class);
        AppDriver.click(Residents.item(doctors.findViewById(R.id.recyclerView), "李明"));
        Signing.back(again, doctors);
        AppDriver.click(again, R.id.signSure_tv_submit);
        TestServer.waitFor(() -> Signing.dialogText().contains("东亭家庭医生签约协议（个人）"));
        // The dialog lists the protocols; tapping one picks it and carries on with the signing.
        AppDriver.clickText(AppDriver.dialog().getWindow().getDecorView(), "东亭家庭医生签约协议（个人）");
        TestServer.waitFor(() -> Signing.dialogText().contains("签约成功"));
        Residents.confirm("确认");
        // On success the renewal screen and the packages screen under it both close.
        assertTrue(again.isFinishing() && packages.isFinishing());

        JsonObject sign = Signing.store().find("residents", "empi", "E2001").getAsJsonObject("sign");
        assertEquals("S2001", sign.get("snigid").getAsString());
        JsonArray held = sign.getAsJsonArray("packages");
        // The held package stays first and the new custom one follows it.
        assertEquals("SP21", held.get(0).getAsJsonObject().get("service_pack_id").getAsString());
        assertEquals("周敏的随访包", held.get(1).getAsJsonObject().get("package_name").getAsString());
        // One entry per role, roleId 1 and 2, with the same rpId because 李明 was chosen for both
        // roles.
        assertEquals("[{\"roleId\":\"1\",\"rpId\":\"3001\"},{\"roleId\":\"2\",\"rpId\":\"3001\"}]", sign.get("roles").toString());
    }
}
