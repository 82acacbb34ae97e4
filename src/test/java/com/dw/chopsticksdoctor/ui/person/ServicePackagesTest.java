/*
 * Walks one signing from the sign-confirm screen through the package chooser. The packages are
 * grouped by level, two crowd-limited packages are refused for this resident, and one service item
 * forms a custom package named in a dialog. The chosen list is then opened and closed, the team
 * confirmed and the signing submitted. Last, the stored sign's second package is checked to be the
 * custom one, with its price and item.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.view.View;

import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.ui.mine.team.SampleChoseRoleActivity;
import com.dw.chopsticksdoctor.ui.person.sign.SignAttachmentActivity;
import com.dw.chopsticksdoctor.ui.person.sign.SignSureActivity;
import com.dw.chopsticksdoctor.ui.person.sign.servicePackage.ChosenServicePackagesActivity;
import com.dw.chopsticksdoctor.ui.person.sign.servicePackage.ServicePackagesActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dw.chopsticksdoctor.ui.person.Residents.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Choosing service packages by level, each checked against the resident
 * on first choice, composing a custom package of service items, and editing the chosen ones.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicePackagesTest {

    @Test
    public void packagesAreCheckedAgainstTheResidentAndACustomOneIsComposed() {
        SignSureActivity sure = SignSureTest.confirmIdentity(SignSureTest.signFromRecord(Residents.start(), "王磊"));
        AppDriver.click(sure, R.id.signSure_tv_selectPackage);
        ServicePackagesActivity packages = AppDriver.next(sure, ServicePackagesActivity.class);
        View page = packages.getWindow().getDecorView();
        // Packages and service items load separately, so both must be shown before any choice.
        TestServer.waitFor(() -> AppDriver.findText(page, "高血压管理包") != null && AppDriver.findText(page, "高血压随访") != null);
        String shown = texts(packages);
        // The message carries the whole screen text, so a missing level heading shows what was
        // there instead.
        assertTrue(shown, shown.contains("A(基础包)") && shown.contains("B(个性化包)") && shown.contains("Z(自定义)"));

        // 王磊 is of neither crowd: both crowd packages are refused.
        AppDriver.click(Residents.item(page, "高血压管理包").findViewById(R.id.item_servicePackage_iv_choose));
        TestServer.waitFor(() -> "高血压管理包仅限高血压人群签约".equals(AppDriver.toast()));
        AppDriver.click(Residents.item(page, "老年人健康包").findViewById(R.id.item_servicePackage_iv_choose));
        TestServer.waitFor(() -> "老年人健康包仅限老年人人群签约".equals(AppDriver.toast()));

        // A custom package of one service item.
        AppDriver.click(Residents.item(packages.findViewById(R.id.composite_package_easyRecyclerView_package_project), "高血压随访"));
        // One item chosen: the count is 1 and the total is that item's price, ￥80.0.
        assertEquals("1", Residents.text(packages, R.id.composite_package_tv_count_selected));
        assertEquals("￥80.0", Residents.text(packages, R.id.composite_package_tv_total_price_selected));
        AppDriver.click(packages, R.id.service_packages_tv_submit);
        Residents.edit("王磊的随访包");
        // Signing.back hands the chooser's result back to the confirm screen.
        Signing.back(sure, packages);
        shown = texts(sure.findViewById(R.id.easyRecyclerView));
        assertTrue(shown, shown.contains("基础服务包") && shown.contains("王磊的随访包") && shown.contains("80.0元"));
        // Total 80.0 with the basic package and the 80.0 custom one listed means the basic package
        // adds nothing to the price.
        assertEquals("80.0", Residents.text(sure, R.id.signSure_tv_totalPrice));

        // A package row opens the chosen packages for editing.
        AppDriver.click(Residents.item(sure.findViewById(R.id.easyRecyclerView), "王磊的随访包"));
        ChosenServicePackagesActivity chosen = AppDriver.next(sure, ChosenServicePackagesActivity.class);
        // The editing screen shows the same total as the confirm screen.
        assertEquals("￥80.0", Residents.text(chosen, R.id.service_packages_tv_totalPrice));
        AppDriver.click(chosen, R.id.service_packages_tv_submit);
        Signing.back(sure, chosen);

        SampleChoseRoleActivity team = SignSureTest.openTeam(sure);
        // The team screen is submitted as it opens, keeping its default roles.
        AppDriver.click(team, R.id.btn_submit);
        Signing.back(sure, team);
        AppDriver.click(sure, R.id.signSure_tv_submit);
        SignAttachmentActivity attachment = AppDriver.next(sure, SignAttachmentActivity.class);
        AppDriver.click(attachment, R.id.signAttachment_btn_submit);
        TestServer.waitFor(() -> Signing.dialogText().contains("签约成功"));

        JsonObject custom = Residents.resident("E0003").getAsJsonObject("sign").getAsJsonArray("packages").get(1).getAsJsonObject();
        // The custom package is stored with -1 in place of a catalogue package id.
        assertEquals("-1", custom.get("service_pack_id").getAsString());
        assertEquals("王磊的随访包", custom.get("package_name").getAsString());
        assertEquals(80.0, custom.get("price").getAsDouble(), 0);
        // Its item list holds the single chosen service item, IT102.
        assertEquals("IT102", custom.getAsJsonArray("items").get(0).getAsJsonObject().get("item_id").getAsString());
    }
}
