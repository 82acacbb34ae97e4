/*
 * Tests sending a push notice, once from the signed crowd through the picker and once from a
 * resident's record with two photos. Each test waits for the push form to finish and then reads
 * the new row of push_records in the store, which already holds two rows, so the new one is at
 * index 2.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.graphics.Color;

import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.ui.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.dw.chopsticksdoctor.ui.person.Residents.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A push notice to residents picked from a crowd, or to the resident of a record, with pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void pushToResidentsPickedFromTheSignedCrowd() {
        MainActivity main = Residents.start();
        AppDriver.click(main, R.id.person_linear_belongs);
        PersonListActivity signed = AppDriver.next(main, PersonListActivity.class);
        TestServer.waitFor(() -> names(signed, R.id.easyRecyclerView).size() == 3);
        // The signed list's menu opens the picker, which gets type 2 and lists the same three
        // residents.
        AppDriver.click(signed, R.id.title_menu);
        PersonPushActivity pick = AppDriver.next(signed, PersonPushActivity.class);
        assertEquals(2, pick.getIntent().getIntExtra("type", 0));
        TestServer.waitFor(() -> names(pick, R.id.easyRecyclerView).size() == 3);

        // Submitting with nobody picked is refused with a toast; two rows are then picked.
        AppDriver.click(pick, R.id.personList_submit);
        assertEquals("请选择推送人群", AppDriver.toast());
        Residents.clickRow(pick, "周芳");
        Residents.clickRow(pick, "王建国");
        AppDriver.click(pick, R.id.personList_submit);
        AddPushActivity push = AppDriver.next(pick, AddPushActivity.class);

        // A send without a title is refused before any text is typed.
        AppDriver.click(push, R.id.title_menu);
        assertEquals("请输入推送标题", AppDriver.toast());
        AppDriver.type(push, R.id.addPush_et_title, "冬季流感疫苗接种通知");
        AppDriver.type(push, R.id.addPush_et_desc, "本周六上午在社区卫生服务中心免费接种。");
        AppDriver.click(push, R.id.title_menu);
        TestServer.waitFor(push::isFinishing);
        assertEquals("推送成功", AppDriver.toast());

        // One record more than the two seeded ones.
        List<JsonObject> pushes = Residents.store().rows("push_records");
        assertEquals(3, pushes.size());
        JsonObject sent = pushes.get(2);
        assertEquals("冬季流感疫苗接种通知", sent.get("push_title").getAsString());
        // empis holds the two picked residents, 周芳 as E0006 and 王建国 as E0001, and file_url is
        // empty when no picture is attached.
        assertEquals("[\"E0006\",\"E0001\"]", sent.get("empis").toString());
        assertEquals("", sent.get("file_url").getAsString());
    }

    @Test
    public void pushFromARecordCarriesUploadedPictures() {
        PersonActivity record = Residents.openRecord(Residents.start(), "王建国");
        AppDriver.click(record, R.id.title_menu);
        AddPushActivity push = AppDriver.next(record, AddPushActivity.class);
        // Two photos, one per colour passed, are added to the form before the text.
        Residents.addPhoto(push, Color.RED);
        Residents.addPhoto(push, Color.BLUE);
        AppDriver.type(push, R.id.addPush_et_title, "复诊提醒");
        AppDriver.type(push, R.id.addPush_et_desc, "请于下周二上午来中心复测血压。");
        AppDriver.click(push, R.id.title_menu);
        TestServer.waitFor(push::isFinishing);

        JsonObject sent = Residents.store().rows("push_records").get(2);
        assertEquals("[\"E0001\"]", sent.get("empis").toString());
        // file_url joins upload ids with commas, one per photo; each id must name an uploads row
        // with upload_type 12 and a size above zero.
        String[] files = sent.get("file_url").getAsString().split(",");
        assertEquals(2, files.length);
        for (String id : files) {
            JsonObject upload = Residents.store().find("uploads", "file_id", id);
            assertEquals("12", upload.get("upload_type").getAsString());
            assertTrue(upload.get("size").getAsInt() > 0);
        }
    }
}
