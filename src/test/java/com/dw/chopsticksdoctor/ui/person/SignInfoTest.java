/*
 * Checks a resident's signing records as opened from their record on the residents tab: the
 * agreement row, the renewal reminder, the packages of a signing, its specialists, and terminating
 * a signing. Each test starts the main screen, opens the records of 王建国 through openSignInfo, and
 * finds the row of signing S0001 with agreement(). The results are checked on screen and also in
 * the server store, which both tests write to.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.content.Intent;
import android.view.View;

import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.ui.MainActivity;
import com.dw.chopsticksdoctor.ui.mine.AgreementServicePackagesActivity;
import com.dw.chopsticksdoctor.ui.person.sign.AgreementSignZhuanjiaActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.dw.chopsticksdoctor.ui.person.Residents.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A resident's signing records — the agreement row, the packages of a
 * signing, its specialists, a reminder to renew and the termination of a signing.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInfoTest {

    /** The signing records, from the sign block of the resident's record opened on the residents tab. */
    static SignInfoActivity openSignInfo(MainActivity main, String name) {
        // The record is opened from the residents list by the resident's name, and its sign block
        // leads to the records screen.
        PersonActivity record = Residents.openRecord(main, name);
        AppDriver.click(record, R.id.person_linear_signInfo_content);
        SignInfoActivity info = AppDriver.next(record, SignInfoActivity.class);
        // The screen is handed back only after at least one row showing "签约编号：" has appeared.
        Residents.waitForText(info, "签约编号：");
        return info;
    }

    static View agreement(SignInfoActivity info, String signNo) {
        // Finds the row whose text contains the prefix followed by the signing number, for example
        // "签约编号：S0001".
        return Residents.item(info.findViewById(R.id.signInfo_recyclerView), "签约编号：" + signNo);
    }

    @Test
    public void recordsShowTheSigningItsPackagesAndSpecialistsAndRemindToRenewOnce() {
        SignInfoActivity info = openSignInfo(Residents.start(), "王建国");
        String row = texts(agreement(info, "S0001"));
        assertTrue(row, row.contains("正常") && row.contains("李明家庭医生团队") && row.contains("李明"));
        assertEquals("王建国", Residents.text(info, R.id.signInfo_tv_userName));

        // Its packages are in force, so the doctor may remind the resident to renew.
        assertEquals(View.VISIBLE, info.findViewById(R.id.signInfo_tv_signMemos).getVisibility());
        AppDriver.click(info, R.id.signInfo_tv_signMemos);
        TestServer.waitFor(() -> "提醒续签成功".equals(AppDriver.toast()));
        // A successful reminder hides the button, so it can be sent once from this screen.
        assertEquals(View.GONE, info.findViewById(R.id.signInfo_tv_signMemos).getVisibility());
        // The stored reminder is keyed by the resident's empi, and the field that holds the
        // signing number is named snigid.
        JsonObject reminder = Residents.store().find("sign_reminders", "empi", "E0001");
        assertEquals("S0001", reminder.get("snigid").getAsString());

        // The packages button is found inside the agreement row, not on the screen itself.
        AppDriver.click(agreement(info, "S0001").findViewById(R.id.item_agreement_signPackages));
        AgreementServicePackagesActivity packages = AppDriver.next(info, AgreementServicePackagesActivity.class);
        TestServer.waitFor(() -> texts(packages).contains("高血压管理包"));
        assertTrue(texts(packages).contains("基础服务包"));
        // Not due yet: no renewal offered.
        assertEquals(View.GONE, packages.findViewById(R.id.tv_renew_sign).getVisibility());

        // The rows hide the specialists' entry; the screen shows them when started with the signing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgreementSignZhuanjiaActivity.class).putExtra("signid", "S0001");
        AgreementSignZhuanjiaActivity specialists = Robolectric.buildActivity(AgreementSignZhuanjiaActivity.class, intent).setup().get();
        TestServer.waitFor(() -> texts(specialists).contains("心内科 张华"));
        assertTrue(texts(specialists).contains("高血压"));
    }

    @Test
    public void terminatingNeedsARemarkAndEndsTheSigning() {
        MainActivity main = Residents.start();
        SignInfoActivity info = openSignInfo(main, "王建国");
        AppDriver.click(agreement(info, "S0001").findViewById(R.id.item_cancelsign));
        // An empty remark is refused with a toast, and the signing stays in place.
        Residents.edit("");
        assertEquals("请先填写备注信息", AppDriver.toast());
        Residents.edit("居民迁出辖区");
        // The row itself changes its state to 终止, so the test waits on the row text and not on the
        // toast.
        TestServer.waitFor(() -> texts(agreement(info, "S0001")).contains("终止"));
        assertEquals("解约成功", AppDriver.toast());
        // Once the signing has ended, the renewal reminder is hidden as well.
        assertEquals(View.GONE, info.findViewById(R.id.signInfo_tv_signMemos).getVisibility());

        JsonObject resident = Residents.resident("E0001");
        // Terminating clears the resident's sign to JSON null rather than removing the field.
        assertTrue(resident.get("sign").isJsonNull());
        JsonObject ended = Residents.store().find("sign_history", "snigid", "S0001");
        // The ended signing moves to sign_history with state 3 and keeps the remark typed above.
        assertEquals(3, ended.get("signstate").getAsInt());
        assertEquals("居民迁出辖区", ended.get("end_remarks").getAsString());
        // No longer among the team's signings on the residents tab.
        Residents.pullToRefresh(main.findViewById(R.id.person_refreshLayout));
        TestServer.waitFor(() -> !Residents.names(main, R.id.easyRecyclerView).contains("王建国"));
    }
}
