package com.dw.chopsticksdoctor.ui.message.report;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.ui.MainActivity;
import com.dw.chopsticksdoctor.ui.message.MessageFragmentTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

import static com.dw.chopsticksdoctor.AppDriver.click;
import static com.dw.chopsticksdoctor.AppDriver.clickText;
import static com.dw.chopsticksdoctor.AppDriver.dialog;
import static com.dw.chopsticksdoctor.ui.message.MessageFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Report-analysis tasks: R01 claimable, R02 held by the doctor, R03 held by a colleague, R04 analysed, R05 finished, R06 closed. */
@RunWith(RobolectricTestRunner.class)
public class ReportTaskTest {

    /** The server's store (the same store each test's login resets to the seed). */
    private final Store store = TestServer.fresh().getStore();

    /** From the message tab, the task list once it is shown. */
    private static ReportListActivity openList() {
        MainActivity main = MessageFragmentTest.openMessageTab();
        click(main, R.id.message_ll_report);
        ReportListActivity list = AppDriver.next(main, ReportListActivity.class);
        TestServer.waitFor(() -> list.easyRecyclerView.getRecyclerView().getAdapter().getItemCount() > 0);
        return list;
    }

    /** Taps a row of the list: its details, once loaded. */
    private static ReportDetailsActivity openDetails(ReportListActivity list, int position) {
        click(row(list.easyRecyclerView, position));
        ReportDetailsActivity details = AppDriver.next(list, ReportDetailsActivity.class);
        TestServer.waitFor(() -> details.reportDetailsBean != null);
        return details;
    }

    private static String rowText(ReportListActivity list, int position, int id) {
        return ((TextView) row(list.easyRecyclerView, position).findViewById(id)).getText().toString();
    }

    private static String button(ReportDetailsActivity details) {
        return details.relativeSubmit.getVisibility() == View.VISIBLE ? details.btnSubmit.getText().toString() : "(hidden)";
    }

    private String task(String rowId, String field) {
        JsonObject task = store.find("report_tasks", "row_id", rowId);
        return Store.str(task, field);
    }

    @Test
    public void doctorClaimsAndAnalysesATask() {
        ReportListActivity list = openList();
        assertEquals(6, list.easyRecyclerView.getRecyclerView().getAdapter().getItemCount() - 1); // 6 rows and the end footer
        assertEquals("王建国", rowText(list, 0, R.id.item_report_tv_userName));
        assertEquals("待领取", rowText(list, 0, R.id.item_report_tv_status));
        assertEquals("发起了【化验报告】解析", rowText(list, 0, R.id.item_report_tv_title));

        // Claim R01 from the list.
        click(row(list.easyRecyclerView, 0).findViewById(R.id.item_report_tv_submit));
        clickText(dialog().getWindow().getDecorView(), "确认");
        TestServer.waitFor(() -> "任务领取至待办".equals(AppDriver.toast()));
        assertEquals("2", task("R01", "task_status"));
        assertEquals("2001", task("R01", "doctor_id"));
        TestServer.waitFor(() -> "待解析".equals(rowText(list, 0, R.id.item_report_tv_status)));

        // Its details offer the analysis; write and submit it.
        ReportDetailsActivity details = openDetails(list, 0);
        assertEquals("血常规化验单", details.tvTitle.getText().toString());
        assertEquals(2, details.recyclerImg.getAdapter().getItemCount());
        assertEquals("我要解析", button(details));
        click(details.btnSubmit);
        Intent editIntent = shadowOf(details).peekNextStartedActivity();
        AddReportTaskActivity edit = AppDriver.next(details, AddReportTaskActivity.class);
        edit.etContent.setText("血红蛋白偏低，考虑轻度贫血，建议补铁并一个月后复查。");
        click(edit.titleBar.getTv_menu());
        TestServer.waitFor(edit::isFinishing);
        assertEquals("3", task("R01", "task_status"));
        assertEquals("血红蛋白偏低，考虑轻度贫血，建议补铁并一个月后复查。", task("R01", "analyze_content"));

        // Back in the details (1024: reload), then in the list (1024: reload).
        shadowOf(details).receiveResult(editIntent, shadowOf(edit).getResultCode(), null);
        TestServer.waitFor(() -> "查看我的解析".equals(button(details)));
        Intent detailsIntent = new Intent(list, ReportDetailsActivity.class).putExtra("id", "R01");
        shadowOf(list).receiveResult(detailsIntent, shadowOf(details).getResultCode(), null);
        TestServer.waitFor(() -> "已解析".equals(rowText(list, 0, R.id.item_report_tv_status)));
    }

    @Test
    public void onlyAClaimableTaskCanBeClaimed() {
        ReportListActivity list = openList();
        // In the list only the claimable row's button takes a tap.
        for (int position = 0; position < 6; position++) {
            boolean claimable = "待领取".equals(rowText(list, position, R.id.item_report_tv_status));
            assertEquals("row " + position, claimable, row(list.easyRecyclerView, position).findViewById(R.id.item_report_tv_submit).isClickable());
        }
        // A closed task offers nothing.
        assertEquals("(hidden)", button(openDetails(list, 5)));

        // A colleague claims R01 while its details are open: the claim is refused.
        ReportDetailsActivity details = openDetails(list, 0);
        assertEquals("领取任务", button(details));
        store.find("report_tasks", "row_id", "R01").addProperty("task_status", "2");
        store.find("report_tasks", "row_id", "R01").addProperty("doctor_id", "2002");
        click(details.btnSubmit);
        clickText(dialog().getWindow().getDecorView(), "确认");
        TestServer.waitFor(() -> "该任务已被领取".equals(AppDriver.toast()));
        assertEquals("2002", task("R01", "doctor_id"));
    }

    @Test
    public void onlyTheHolderAnalysesATask() {
        ReportListActivity list = openList();
        // A colleague's task offers nothing; the doctor's own open the editor, read-only once finished.
        assertEquals("(hidden)", button(openDetails(list, 2)));
        assertEquals("查看我的解析", button(openDetails(list, 3)));
        ReportDetailsActivity finished = openDetails(list, 4);
        click(finished.btnSubmit);
        AddReportTaskActivity readOnly = AppDriver.next(finished, AddReportTaskActivity.class);
        assertFalse(readOnly.etContent.isEnabled());
        assertEquals("总胆固醇略高，注意低脂饮食，三个月后复查。", readOnly.etContent.getText().toString());
        assertEquals(View.INVISIBLE, readOnly.titleBar.getTv_menu().getVisibility());

        // R02 is handed to a colleague while the doctor writes: the analysis is refused.
        ReportDetailsActivity details = openDetails(list, 1);
        click(details.btnSubmit);
        AddReportTaskActivity edit = AppDriver.next(details, AddReportTaskActivity.class);
        assertTrue(edit.etContent.isEnabled());
        store.find("report_tasks", "row_id", "R02").addProperty("doctor_id", "2002");
        edit.etContent.setText("按时服药，低盐饮食。");
        click(edit.titleBar.getTv_menu());
        TestServer.waitFor(() -> "只有领取该任务的医生才能解析".equals(AppDriver.toast()));
        assertFalse(edit.isFinishing());
        assertEquals("", task("R02", "analyze_content"));
    }
}
