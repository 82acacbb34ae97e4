/*
 * Tests adding a family member from a resident's record. open() goes from the record to the add
 * screen and keeps both the record and the started intent, and search() looks up an ID card
 * number. Each test then fills the form, submits it and checks the stored residents through
 * Residents. After a success, the test hands the add screen's result code back to the record,
 * which makes the record reload its member list.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.ui.person.auth.SelectDicisionsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.dw.chopsticksdoctor.ui.person.Residents.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding a family member from the record — a resident with an archive joins the family, anyone
 * else is registered into it.
 */
@RunWith(RobolectricTestRunner.class)
public class AddFamilyMemberActivityTest {

    /**
     * record and started are set by open() and kept so that a test can pass the add screen's
     * result back to the record.
     */
    private PersonActivity record;
    private ShadowActivity.IntentForResult started;

    private AddFamilyMemberActivity open() {
        record = Residents.openRecord(Residents.start(), "王建国");
        AppDriver.click(record, R.id.person_iv_addMember);
        // The start is peeked, not taken, so AppDriver.next can still find the same start on the
        // line below.
        started = shadowOf(record).peekNextStartedActivityForResult();
        // The add screen is given the record's archive id and family id as extras.
        assertEquals("E0001", started.intent.getStringExtra("empi"));
        assertEquals("F0001", started.intent.getStringExtra("family_id"));
        return AppDriver.next(record, AddFamilyMemberActivity.class);
    }

    private static void search(AddFamilyMemberActivity add, String idCard) {
        AppDriver.type(add, R.id.addFamilyMember_xet_idcard, idCard);
        AppDriver.click(add, R.id.addFamilyMember_btn_search);
        // The search is done once the read-only ID field shows the searched number; settle then
        // lets the remaining fills finish.
        TestServer.waitFor(() -> Residents.text(add, R.id.addFamilyMember_xet_idcard_input).equals(idCard));
        TestServer.settle();
    }

    @Test
    public void aResidentWithAnArchiveJoinsTheFamily() {
        AddFamilyMemberActivity add = open();
        search(add, "320102199004040020");
        assertEquals("赵敏", Residents.text(add, R.id.addFamilyMember_xet_name));
        assertEquals("长江路88号", Residents.text(add, R.id.addFamilyMember_xet_liveAddress));
        // The area text arrives from a separate request, so the test waits for it.
        TestServer.waitFor(() -> texts(add).contains("江苏省南京市玄武区梅园新村街道大行宫社区居委会"));

        AppDriver.click(add, R.id.addFamilyMember_stv_relationship);
        Residents.choose("儿媳");
        AppDriver.click(add, R.id.addFamilyMember_tv_addMember);
        TestServer.waitFor(add::isFinishing);
        assertEquals("添加成功", AppDriver.toast());
        JsonObject joined = Residents.resident("E0004");
        assertEquals("F0001", joined.get("family_id").getAsString());
        // Joining sets the family id and the relation code of the chosen relationship on the
        // existing resident.
        assertEquals("32", joined.get("relation").getAsString());

        // Passes the result the add screen set back to the record, as the system would when
        // returning to it.
        shadowOf(record).receiveResult(started.intent, shadowOf(add).getResultCode(), null);
        View family = record.findViewById(R.id.person_recycler_familyMember);
        TestServer.waitFor(() -> texts(family).contains("赵敏"));
        assertTrue(texts(family).contains("儿媳"));
    }

    @Test
    public void aMemberOfThisFamilyCannotJoinAgain() {
        AddFamilyMemberActivity add = open();
        search(add, "320102195807200026");
        // The search already warns in a dialog. Submitting anyway still gets the same text back as
        // a toast, and the screen stays open.
        assertNotNull(AppDriver.findText(AppDriver.dialog().getWindow().getDecorView(), "该居民已是本家庭成员"));
        AppDriver.dismissDialogs();
        AppDriver.click(add, R.id.addFamilyMember_stv_relationship);
        Residents.choose("配偶");
        AppDriver.click(add, R.id.addFamilyMember_tv_addMember);
        TestServer.waitFor(() -> "该居民已是本家庭成员".equals(AppDriver.toast()));
        assertTrue(!add.isFinishing());
    }

    @Test
    public void someoneWithoutAnArchiveIsRegisteredIntoTheFamily() {
        AddFamilyMemberActivity add = open();
        search(add, "320102201506010024");
        assertEquals("未查询到该居民档案，请填写成员信息", AppDriver.toast());
        // The birth date is read from the ID number: digits seven to fourteen, 20150601, give
        // 2015-06-01.
        assertTrue(texts(add).contains("2015-06-01"));
        AppDriver.type(add, R.id.addFamilyMember_xet_name, "王小雨");
        AppDriver.click(add, R.id.addFamilyMember_stv_nation);
        Residents.choose("汉族");
        AppDriver.click(add, R.id.addFamilyMember_stv_relationship);
        Residents.choose("孙子、孙女或外孙子、外孙女");
        AppDriver.click(add, R.id.addFamilyMember_tv_addMember);
        // Adding without a residence area is refused with a toast, before both areas are picked
        // below.
        TestServer.waitFor(() -> "请选择户籍所在地区".equals(AppDriver.toast()));

        pickArea(add, R.id.addFamilyMember_stv_residencArea);
        pickArea(add, R.id.addFamilyMember_stv_liveArea);
        AppDriver.type(add, R.id.addFamilyMember_xet_liveAddress, "梅园新村12号3单元201室");
        AppDriver.click(add, R.id.addFamilyMember_tv_addMember);
        TestServer.waitFor(add::isFinishing);
        JsonObject added = Residents.store().find("residents", "id_card", "320102201506010024");
        assertEquals("王小雨", added.get("name").getAsString());
        assertEquals("2", added.get("gender").getAsString());
        assertEquals("F0001", added.get("family_id").getAsString());
        assertEquals("4", added.get("relation").getAsString());
        // The stored region is the last of the picked codes, the neighbourhood level.
        assertEquals("320102002001", added.get("region").getAsString());
        assertEquals("1001", added.get("orgid").getAsString());
    }

    /** The division picker answers with the 梅园 neighbourhood. */
    private static void pickArea(AddFamilyMemberActivity add, int row) {
        AppDriver.click(add, row);
        // The start is taken rather than peeked, so the second pickArea call sees its own picker's
        // start.
        ShadowActivity.IntentForResult picker = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(SelectDicisionsActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The five codes go from province down to neighbourhood, one per level, with the
        // description and the neighbourhood name as separate extras.
        Intent result = new Intent()
                .putExtra("addressCodes", new String[]{"320000", "320100", "320102", "320102002", "320102002001"})
                .putExtra("addressDesc", "江苏省南京市玄武区梅园新村街道")
                .putExtra("residents", "梅园社区居委会");
        shadowOf(add).receiveResult(picker.intent, Activity.RESULT_OK, result);
    }
}
