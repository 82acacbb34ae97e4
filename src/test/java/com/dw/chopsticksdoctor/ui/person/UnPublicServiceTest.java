/*
 * Drives a resident's non-public service screen against the test server. open() goes from the
 * resident list into the record and then into the services screen, and returns only once the first
 * page has listed its items. tab() finds a page by its "type" argument, and row() reaches a
 * sibling view in the same list row. The first test checks that a used-up item is refused both on
 * screen and by the server, and that a new use is stored as the fourth row. The second walks from
 * the used items to their uses and to one use's detail.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.TestServer;
import androidx.test.platform.app.InstrumentationRegistry;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static com.dw.chopsticksdoctor.ui.person.Residents.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A resident's non-public service items — what can still be done, recording a use within the
 * yearly limit, and reviewing the uses.
 */
@RunWith(RobolectricTestRunner.class)
public class UnPublicServiceTest {

    /**
     * The record must show the non-public service section before the tap. Waiting on tab 0's text
     * holds the return until the server's list has filled the first page.
     */
    private static UnPublicServiceActivity open() {
        PersonActivity record = Residents.openRecord(Residents.start(), "王建国");
        assertEquals(View.VISIBLE, record.findViewById(R.id.un_public_service_ll).getVisibility());
        AppDriver.click(record, R.id.un_public_service_tv);
        UnPublicServiceActivity services = AppDriver.next(record, UnPublicServiceActivity.class);
        TestServer.waitFor(() -> texts(tab(services, 0)).contains("康复指导"));
        return services;
    }

    /**
     * Pages are matched by their "type" argument, not by their place in getFragments(). Pages
     * without arguments are skipped. Bundle.getInt gives 0 for a missing key, so a page with
     * arguments but no "type" would match index 0. If no page matches, the lookup ends in an
     * AssertionError.
     */
    private static View tab(UnPublicServiceActivity services, int index) {
        List<Fragment> pages = services.getSupportFragmentManager().getFragments();
        for (Fragment page : pages) {
            if (page.getArguments() != null && page.getArguments().getInt("type") == index) return page.getView();
        }
        throw new AssertionError("no tab " + index);
    }

    /**
     * Residents.row gives the row's ll_content view. Its parent holds the row's other views, so
     * findViewById on that parent reaches, for example, the same row's btn_do.
     */
    private static View row(View tab, String item, int id) {
        return ((View) Residents.row(tab, item, R.id.ll_content).getParent()).findViewById(id);
    }

    @Test
    public void aUseIsRecordedWithinTheYearlyLimit() {
        UnPublicServiceActivity services = open();
        View doable = tab(services, 0);
        String rows = texts(doable);
        // A yearly limit of 2 with 2 uses already made puts this item at its limit.
        assertTrue(rows, rows.contains("上门换药") && rows.contains("年服务次数：2(次)") && rows.contains("已使用次数：2"));

        // The limit is reached: the row stays closed, and the server refuses the do button too.
        AppDriver.click(Residents.row(doable, "上门换药", R.id.ll_content));
        assertNotNull(AppDriver.findText(AppDriver.dialog().getWindow().getDecorView(), "该项目次数已使用完"));
        // No started activity shows that the full row only raised the dialog and opened no use
        // screen.
        assertNull(shadowOf(services).peekNextStartedActivity());
        AppDriver.dismissDialogs();
        AppDriver.click(row(doable, "上门换药", R.id.btn_do));
        UnPublicUseProjectActivity refused = AppDriver.next(services, UnPublicUseProjectActivity.class);
        AppDriver.click(refused, R.id.title_menu);
        TestServer.waitFor(() -> "该项目次数已使用完".equals(AppDriver.toast()));
        // Three rows after the refusal means the refused submit added nothing, so the use saved
        // below lands at index 3.
        assertEquals(3, Residents.store().rows("unpublic_uses").size());

        AppDriver.click(Residents.row(doable, "康复指导", R.id.ll_content));
        UnPublicUseProjectActivity use = AppDriver.next(services, UnPublicUseProjectActivity.class);
        assertTrue(texts(use).contains("康复指导"));
        AppDriver.type(use, R.id.feedBack_et_content, "指导上肢功能训练");
        Residents.addPhoto(use, Color.GREEN);
        AppDriver.click(use, R.id.title_menu);
        TestServer.waitFor(() -> AppDriver.dialog() != null && texts(AppDriver.dialog().getWindow().getDecorView()).contains("保存成功"));
        // Index 3 is the fourth row, which this test's save just added.
        JsonObject recorded = Residents.store().rows("unpublic_uses").get(3);
        assertEquals("IT02", recorded.get("item_bid").getAsString());
        assertEquals("李明", recorded.get("registrant").getAsString());
        assertEquals("指导上肢功能训练", recorded.get("detailed_description").getAsString());
        // The file path comes from the photo added before saving.
        assertTrue(recorded.get("ftp_url").getAsString().contains("/files/"));
        Residents.confirm("确认");
        // Confirming the saved dialog finishes the use screen.
        assertTrue(use.isFinishing());

        // Back on the list, the use is counted.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(services);
        TestServer.waitFor(() -> texts(Residents.row(doable, "康复指导", R.id.ll_content)).contains("已使用次数：2"));
    }

    @Test
    public void usedItemsListTheirUsesAndEachUsesDetail() {
        UnPublicServiceActivity services = open();
        ((TabLayout) services.findViewById(R.id.memos_tabLayout)).getTabAt(1).select();
        // Idling lets the selected tab's page be created and its request sent before the wait
        // starts.
        ShadowLooper.idleMainLooper();
        TestServer.waitFor(() -> texts(tab(services, 1)).contains("康复指导"));
        View used = tab(services, 1);
        assertTrue(texts(used).contains("上门换药"));
        // An item with no uses does not appear on the used tab.
        assertFalse(texts(used).contains("健康咨询"));

        AppDriver.click(Residents.row(used, "上门换药", R.id.ll_content));
        UnPublicServiceDoneActivity done = AppDriver.next(services, UnPublicServiceDoneActivity.class);
        TestServer.waitFor(() -> texts(done).contains("2025-03-09 10:00:00"));
        assertTrue(texts(done).contains("2025-03-02 09:30:00"));

        // The uses are listed by their time, so a row is picked by the time shown in its tv_name.
        AppDriver.click(Residents.row(done.findViewById(R.id.easyRecyclerView), "2025-03-09 10:00:00", R.id.tv_name));
        UnPblicServiceDoneDetailActivity detail = AppDriver.next(done, UnPblicServiceDoneDetailActivity.class);
        String page = texts(detail);
        assertTrue(page, page.contains("上门换药") && page.contains("已使用") && page.contains("李明") && page.contains("伤口拆线"));
    }
}
