/*
 * Drives the app under Robolectric from the message tab's platform push list to a sign-up
 * application's detail screen. It checks that the resident's identity, the symptom and package
 * tags, the assessment and the signing record match what the test server returns. It also checks
 * that the two phone fields and the chat button start the expected dial and chat intents. Helpers
 * shared with the message and memo tests open the tab, pick list rows and read text, so this test
 * depends on their login and waiting steps.
 */
package com.dw.chopsticksdoctor.ui.memos;

import android.content.Intent;
import android.view.View;

import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.ui.MainActivity;
import com.dw.chopsticksdoctor.ui.message.MessageFragmentTest;
import com.dw.chopsticksdoctor.ui.message.SystemMessageActivity;
import com.fynn.fluidlayout.FluidLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.netease.nim.uikit.business.session.activity.MessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static com.dw.chopsticksdoctor.AppDriver.click;
import static com.dw.chopsticksdoctor.ui.memos.MemosFragmentTest.adapter;
import static com.dw.chopsticksdoctor.ui.memos.MemosFragmentTest.text;
import static com.dw.chopsticksdoctor.ui.message.MessageFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A sign-up application's details, reached from its push (the platform push list).
 */
@RunWith(RobolectricTestRunner.class)
public class MemosSignActivityTest {

    @Test
    public void doctorReadsAnApplicationFromItsPushThenCallsOrChats() {
        MainActivity main = MessageFragmentTest.openMessageTab();
        click(main, R.id.message_ll_platform);
        SystemMessageActivity pushes = AppDriver.next(main, SystemMessageActivity.class);
        EasyRecyclerView list = pushes.findViewById(com.loper7.base.R.id.easyRecyclerView);
        // The push list fills from an asynchronous server call, so rows are looked up only after
        // the adapter reports at least one item; row(list, 3) would otherwise find no view holder.
        TestServer.waitFor(() -> adapter(list).getCount() > 0);
        click(row(list, 3)); // 新的签约申请 (陈秀英)
        MemosSignActivity details = AppDriver.next(pushes, MemosSignActivity.class);

        // The details screen loads asynchronously too; the test waits until the name is shown
        // before it reads the other fields.
        TestServer.waitFor(() -> "陈秀英".equals(text(details.tvUserName)));
        assertEquals("13905140007", text(details.tvUserPhone));
        assertEquals("证件号:  320102********0043", text(details.tvUserIDcard));
        assertTags(details.fluidLayoutSymptom, "头晕", "血压偏高", "睡眠不好");
        assertEquals("  高血压高危，建议签约慢病管理包", text(details.tvAssessmentInfo));
        assertTags(details.fluidLayoutPackage, "基础服务包", "慢病管理包");
        assertEquals(View.GONE, details.tvPackageIntro.getVisibility());
        // The sign time is expected as yesterday's ISO date (yyyy-MM-dd), computed from the clock
        // at run time, so the expected value changes every day.
        assertEquals(LocalDate.now().minusDays(1).toString(), details.signInfoStvTime.getRightString());
        assertEquals("玄武区梅园社区卫生服务中心", details.signInfoStvOrg.getRightString());
        assertEquals("李明", details.signInfoStvDoctorName.getRightString());
        assertEquals("13800000001", details.signInfoStvDoctorPhone.getRightString());

        // getNextStartedActivity consumes the recorded intent, so each check reads only the intent
        // started by the click just before it; both phone fields start ACTION_DIAL with a tel: URI
        // of the number shown.
        click(details.tvUserPhone);
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13905140007", dial.getDataString());
        click(details.signInfoStvDoctorPhone);
        assertEquals("tel:13800000001", shadowOf(details).getNextStartedActivity().getDataString());
        click(details.btnChat);
        Intent chat = shadowOf(details).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        // The session id is the resident's phone number with a "res" prefix, so changing the phone
        // in the server data also changes the expected session id.
        assertEquals("res13905140007", chat.getStringExtra(MessageActivity.EXTRA_SESSION_ID));
    }

    /**
     * Checks both the tag count and the order: each child of the FluidLayout is read with text()
     * and compared by index with the expected labels.
     */
    private static void assertTags(FluidLayout tags, String... expected) {
        assertEquals(expected.length, tags.getChildCount());
        for (int i = 0; i < expected.length; i++) assertEquals(expected[i], text(tags.getChildAt(i)));
    }
}
