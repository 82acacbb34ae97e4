/*
 * Drives a resident's record screen under Robolectric against the test server: each test opens
 * 王建国's record from the residents home, acts through AppDriver and checks the screen and, where
 * the app saves, rows in Residents.store(). The tests cover the profile and its health links, a
 * follow-up task finished on the site's page and the tab reload after it, relation edits that must
 * keep one head, a member leaving the household, and switching the record to a member.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.content.Intent;
import android.view.View;

import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.api.FactoryInters;
import com.dw.chopsticksdoctor.ui.WebActivity;
import com.dw.chopsticksdoctor.ui.WebActivityTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static com.dw.chopsticksdoctor.ui.person.Residents.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A resident's record — profile, labels, package, family and tasks, the health pages and a
 * task done on the site's page; the household.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonActivityTest {

    @Test
    public void recordShowsProfileFamilyAndTasksAndOpensTheHealthPages() {
        PersonActivity record = Residents.openRecord(Residents.start(), "王建国");
        String page = texts(record);
        assertTrue(page, page.contains("王建国") && page.contains("13905140001") && page.contains("梅园新村12号3单元201室"));
        assertTrue(page, page.contains("高血压") && page.contains("老年人") && page.contains("行动不便"));
        assertEquals("基础服务包 等", Residents.text(record, R.id.person_tv_packageName));
        // Only the shape of the term is checked, two yyyy-MM-dd dates joined by 至, so the test
        // does not depend on the actual dates.
        assertTrue(Residents.text(record, R.id.person_tv_packageTime).matches("\\d{4}-\\d\\d-\\d\\d至\\d{4}-\\d\\d-\\d\\d"));
        String family = texts(record.findViewById(R.id.person_recycler_familyMember));
        assertTrue(family, family.contains("本人或户主") && family.contains("李秀英") && family.contains("配偶") && family.contains("王磊"));
        String tasks = texts(record.findViewById(R.id.person_recycler));
        // The pending tab lists the two open tasks; 家庭医生首次随访 belongs to the done tab, as the next
        // test shows.
        assertTrue(tasks, tasks.contains("高血压患者随访") && tasks.contains("老年人健康体检") && !tasks.contains("家庭医生首次随访"));

        // Each health link starts a screen whose url extra is a configured page plus the
        // resident's empi and site id; getNextStartedActivity takes the intent off the queue, so
        // each click is checked on its own.
        AppDriver.click(record, R.id.tv_health_view);
        assertEquals(FactoryInters.healthViewer + "?empi=E0001&siteid=320102000000&apptype=2",
                shadowOf(record).getNextStartedActivity().getStringExtra("url"));
        AppDriver.click(record, R.id.tv_health_plan);
        assertEquals(FactoryInters.taskItems + "?empi=E0001&siteid=320102000000",
                shadowOf(record).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void aTaskIsDoneOnTheSitesPageAndTheShownListReloads() throws IOException {
        PersonActivity record = Residents.openRecord(Residents.start(), "王建国");
        View list = record.findViewById(R.id.person_recycler);
        // 老年人健康体检 cannot be run in the app: tapping it only shows a dialog with that notice, which
        // is closed before the next tap.
        AppDriver.click(Residents.item(list, "老年人健康体检"));
        assertNotNull(AppDriver.findText(AppDriver.dialog().getWindow().getDecorView(), "该服务请到线下系统执行"));
        AppDriver.dismissDialogs();

        AppDriver.click(Residents.item(list, "高血压患者随访"));
        // peek leaves the started intent queued; its request code 2001 and intent are kept to
        // deliver the page's result later.
        ShadowActivity.IntentForResult opened = shadowOf(record).peekNextStartedActivityForResult();
        assertEquals(2001, opened.requestCode);
        assertTrue(opened.intent.getStringExtra("url").endsWith(
                "/html/FollowUp/Task.html?taskid=T0001&isface=0&recordfaceiconbool=0&docbid=3001"));
        WebActivity web = AppDriver.next(record, WebActivity.class);
        WebActivityTest.pageLoads(web);
        assertEquals("随访任务", Residents.text(web, R.id.title_name));

        // The site's page records the follow-up, then ends at http://save (1024).
        WebActivityTest.submit(web);
        // The page's submission alone moves the T0001 row to state 1 and sets result 1024 on the
        // web screen.
        assertEquals(1, Residents.store().find("follow_tasks", "id", "T0001").get("state").getAsInt());
        assertEquals(1024, shadowOf(web).getResultCode());
        // Only the shown tab's list reloads. The calls run one after the other here, so a reload of the
        // executed list as well would answer last and take the pending tab's place.
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
        // The IO hook is reset in finally so later tests get the normal scheduler even if
        // receiveResult throws.
        try {
            shadowOf(record).receiveResult(opened.intent, 1024, null);
        } finally {
            RxJavaHooks.setOnIOScheduler(null);
        }
        // The pending tab drops the finished follow-up and keeps the check-up; the done tab then
        // shows both finished tasks.
        TestServer.waitFor(() -> !texts(list).contains("高血压患者随访") && texts(list).contains("老年人健康体检"));
        AppDriver.click(record, R.id.tv_service_done);
        TestServer.waitFor(() -> texts(list).contains("高血压患者随访") && texts(list).contains("家庭医生首次随访"));
    }

    @Test
    public void relationshipsKeepExactlyOneHead() {
        PersonActivity record = Residents.openRecord(Residents.start(), "王建国");
        View family = record.findViewById(R.id.person_recycler_familyMember);
        AppDriver.click(record, R.id.person_btn_modifyMemberRelation);
        assertEquals("请选择您的家庭成员", AppDriver.toast());

        // Making 王磊 head as well leaves two heads, which the save refuses.
        relation(family, "王磊", "本人或户主");
        AppDriver.click(record, R.id.person_btn_modifyMemberRelation);
        assertEquals("本人或户主只能有一个", AppDriver.toast());

        // With 王建国 moved to 父母 there is again one head, and the save reaches the store.
        relation(family, "王建国", "父母");
        AppDriver.click(record, R.id.person_btn_modifyMemberRelation);
        TestServer.waitFor(() -> "修改成功".equals(AppDriver.toast()));
        // The store's relation codes are read back for all three members, E0002 too though its row
        // was not touched here.
        assertEquals("5", Residents.resident("E0001").get("relation").getAsString());
        assertEquals("0", Residents.resident("E0003").get("relation").getAsString());
        assertEquals("1", Residents.resident("E0002").get("relation").getAsString());
    }

    @Test
    public void aMemberLeavesTheFamilyButNotItsHead() {
        PersonActivity record = Residents.openRecord(Residents.start(), "王建国");
        View family = record.findViewById(R.id.person_recycler_familyMember);
        // The head's leave, even after the confirm dialog, is refused and he stays in the list.
        assertTrue(Residents.item(family, "王建国").findViewById(R.id.item_family_rl_memberInfo).performLongClick());
        Residents.confirm("确认");
        TestServer.waitFor(() -> "户主不能独立成户，请先调整户主".equals(AppDriver.toast()));
        assertTrue(texts(family).contains("王建国"));

        // Another member may leave: 李秀英 drops from the list, and her record gets a family_id other
        // than F0001 with relation 0.
        assertTrue(Residents.item(family, "李秀英").findViewById(R.id.item_family_rl_memberInfo).performLongClick());
        Residents.confirm("确认");
        TestServer.waitFor(() -> "删除成功".equals(AppDriver.toast()));
        assertFalse(texts(family).contains("李秀英"));
        JsonObject left = Residents.resident("E0002");
        assertFalse("F0001".equals(left.get("family_id").getAsString()));
        assertEquals("0", left.get("relation").getAsString());
    }

    @Test
    public void tappingAMemberSwitchesTheRecordToThem() {
        PersonActivity record = Residents.openRecord(Residents.start(), "王建国");
        AppDriver.click(Residents.item(record.findViewById(R.id.person_recycler_familyMember), "王磊")
                .findViewById(R.id.item_family_rl_memberInfo));
        // The switch loads asynchronously: wait for the name, then settle so the phone and the
        // health link are 王磊's as well.
        TestServer.waitFor(() -> Residents.text(record, R.id.person_tv_userName).equals("王磊"));
        TestServer.settle();
        assertEquals("13905140003", Residents.text(record, R.id.person_tv_userPhone));
        AppDriver.click(record, R.id.tv_health_view);
        Intent web = shadowOf(record).getNextStartedActivity();
        assertTrue(web.getStringExtra("url").contains("empi=E0003"));
    }

    private static void relation(View family, String member, String to) {
        AppDriver.click(Residents.item(family, member).findViewById(R.id.item_family_tv_relation));
        Residents.choose(to);
        assertTrue(texts(Residents.item(family, member)).contains(to));
    }
}
