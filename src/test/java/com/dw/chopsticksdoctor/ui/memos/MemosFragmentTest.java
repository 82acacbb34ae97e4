/*
 * Exercises the memos tab of the home screen against a stub server whose Store holds residents,
 * sites and memo tasks. It covers lists per tab and handling state, accept, reject and return
 * actions with their reason dialogs, the hand-off to signing, follow-up lists by category and date
 * range, and report memos. Tests change Store records directly to set up cases, then check both
 * the list on screen and the state and remark fields of the task record. openTab, chooseState,
 * submit and pickDate drive the UI, while assertNames and assertFollowUps poll until the list
 * matches and then let pending work settle.
 */
package com.dw.chopsticksdoctor.ui.memos;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.bean.FollowUpBean;
import com.dw.chopsticksdoctor.bean.MemosListBean;
import com.dw.chopsticksdoctor.bean.MessageEvent;
import com.dw.chopsticksdoctor.bean.request.DoctorSignInfoBean;
import com.dw.chopsticksdoctor.ui.MainActivity;
import com.dw.chopsticksdoctor.ui.WebActivity;
import com.dw.chopsticksdoctor.ui.login.LoginActivity;
import com.dw.chopsticksdoctor.ui.message.report.ReportDetailsActivity;
import com.dw.chopsticksdoctor.ui.person.PersonActivity;
import com.dw.chopsticksdoctor.ui.person.sign.SignSureActivity;
import com.google.gson.JsonObject;
import com.ixvirel.http.ServiceFactory;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.adapter.ViewPagerAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;

import static com.dw.chopsticksdoctor.AppDriver.click;
import static com.dw.chopsticksdoctor.AppDriver.dialog;
import static com.dw.chopsticksdoctor.AppDriver.findText;
import static com.dw.chopsticksdoctor.ui.message.MessageFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Store.str;

/**
 * The memos tab: appointments, sign-up applications, follow-ups and report reviews, and the screens they open.
 */
@RunWith(RobolectricTestRunner.class)
public class MemosFragmentTest {

    /** Tab positions of the memos tab: 预约 (type 1), 签约 (4), 随访 (2), 报告 (5). */
    private static final int APPOINTMENTS = 0, APPLICATIONS = 1, FOLLOW_UPS = 2, REPORTS = 3;

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh stub server, and changes
     * made through store stay within it.
     */
    private final Store store = TestServer.fresh().getStore();

    @Test
    public void doctorBrowsesMemosByTypeAndState() {
        MainActivity main = AppDriver.startLoggedIn();
        MemosItemFragment appointments = openTab(main, APPOINTMENTS);
        // 待处理 at first, soonest first; the last page ends the list.
        assertNames(appointments, "周芳", "王建国", "李秀英");
        // 待处理 (pending) is the state shown at first, and the list ends with a footer row at
        // position 3 reading 没有更多了 (no more).
        assertEquals("待处理", text(main.findViewById(R.id.memos_tv_type)));
        assertEquals("已受理", text(row(appointments.easyRecyclerView, 0), R.id.itemReservation_tv_status));
        assertEquals("预约就诊", text(row(appointments.easyRecyclerView, 0), R.id.itemReservation_tv_type));
        assertNotNull(findText(row(appointments.easyRecyclerView, 3), "没有更多了"));

        // Each state choice reloads the open tab, and the label above it shows the state picked.
        chooseState(main, 2); // 已过期
        assertNames(appointments, "陈志强");
        assertEquals("已过期", text(main.findViewById(R.id.memos_tv_type)));
        chooseState(main, 3); // 已完成
        assertNames(appointments, "王建国");
        assertEquals("已完成", text(row(appointments.easyRecyclerView, 0), R.id.itemReservation_tv_status));
        chooseState(main, 0); // 全部
        // 全部 lists every state, so one name appears twice for two appointments.
        assertNames(appointments, "王建国", "陈志强", "周芳", "王建国", "李秀英");

        // The state picked applies to the tab on screen; 周芳's application is done, as she has been signed.
        MemosItemFragment applications = openTab(main, APPLICATIONS);
        assertNames(applications, "陈志强", "陈秀英");
        assertEquals("发起了签约信息", text(row(applications.easyRecyclerView, 0), R.id.itemPrescription_tv_desc));
        chooseState(main, 3);
        assertNames(applications, "周芳");
        assertEquals("已签约", text(row(applications.easyRecyclerView, 0), R.id.itemPrescription_tv_status));

        // A signing elsewhere posts MessageEvent(4): the sign-up tab reloads.
        store.find("residents", "empi", "E0007").add("sign", signedBy("2001"));
        EventBus.getDefault().post(new MessageEvent(4));
        assertNames(applications, "周芳", "陈秀英");

        // The 随访 tab has no state filter.
        openTab(main, FOLLOW_UPS);
        // The follow-up tab hides the state label entirely.
        assertEquals(View.GONE, main.findViewById(R.id.memos_tv_type).getVisibility());
    }

    @Test
    public void doctorAcceptsRejectsCallsAndOpensAppointments() {
        MainActivity main = AppDriver.startLoggedIn();
        MemosItemFragment appointments = openTab(main, APPOINTMENTS);
        assertNames(appointments, "周芳", "王建国", "李秀英");

        // Accept 王建国's appointment with a remark.
        click(row(appointments.easyRecyclerView, 1).findViewById(R.id.itemReservation_btn_blue));
        submit("下午请提前十分钟到");
        // Task A01 in the store turns to state 1, and the row then shows 已受理, offers 联系居民 (contact
        // resident) and shows the remark in its address line.
        TestServer.waitFor(() -> "1".equals(str(task("A01"), "state")));
        assertEquals("下午请提前十分钟到", str(task("A01"), "remark"));
        TestServer.waitFor(() -> "已受理".equals(text(row(appointments.easyRecyclerView, 1), R.id.itemReservation_tv_status)));
        assertEquals("联系居民", text(row(appointments.easyRecyclerView, 1), R.id.itemReservation_btn_blue));
        assertEquals("下午请提前十分钟到", text(row(appointments.easyRecyclerView, 1), R.id.itemReservation_tv_address));

        // Reject 李秀英's: a reason is required.
        click(row(appointments.easyRecyclerView, 2).findViewById(R.id.itemReservation_btn_gary));
        // The gray button rejects: an empty reason is refused with a toast and A02 stays at 0;
        // with a reason the row leaves the pending list and A02 becomes 2.
        submit("");
        assertEquals("理由不能为空", AppDriver.toast());
        assertEquals("0", str(task("A02"), "state"));
        submit("当天医生外出培训");
        assertNames(appointments, "周芳", "王建国");
        assertEquals("2", str(task("A02"), "state"));
        assertEquals("当天医生外出培训", str(task("A02"), "remark"));

        // An accepted appointment calls the resident; the head opens the resident's record; the row its details.
        click(row(appointments.easyRecyclerView, 0).findViewById(R.id.itemReservation_btn_blue));
        // The first row is accepted already, so its blue button dials the resident's phone with
        // ACTION_DIAL.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13905140006", dial.getDataString());
        // The head image opens PersonActivity with the resident's empi; the row itself opens the
        // details screen with the task id.
        click(row(appointments.easyRecyclerView, 0).findViewById(R.id.itemDoctorDesc_iv_head));
        Intent person = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("E0006", person.getStringExtra("empi"));
        click(row(appointments.easyRecyclerView, 0));
        assertEquals("A03", AppDriver.next(main, AppointmentDetailsActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void appointmentDetailsAcceptAndCall() {
        MainActivity main = AppDriver.startLoggedIn();
        MemosItemFragment appointments = openTab(main, APPOINTMENTS);
        click(row(appointments.easyRecyclerView, 1));
        AppointmentDetailsActivity details = AppDriver.next(main, AppointmentDetailsActivity.class);
        // Details load asynchronously, so the test waits for the name before reading the other
        // fields.
        TestServer.waitFor(() -> "王建国".equals(text(details.tvName)));
        assertEquals("预约中", text(details.tvStatus));
        // The appointment is three days out, which gives the countdown text and the time shown as
        // the ISO date plus 09:30.
        assertEquals("距离就诊还有3天", text(details.tvTimeDesc));
        assertEquals("全科门诊", text(details.tvItemName));
        // The item price shows with a currency sign, while the total shows in 元.
        assertEquals("￥10", text(details.tvItemPrice));
        assertEquals("10元", text(details.tvPrice));
        assertEquals("13905140001", text(details.tvPersonPhone));
        assertEquals(LocalDate.now().plusDays(3) + " 09:30", text(details.tvPersonTime));
        assertEquals("最近血压偏高，想调整用药", text(details.tvRemark));
        assertEquals("接受预约", text(details.btnBlue));

        // Rejecting needs a reason.
        click(details.btnGray);
        submit("");
        assertEquals("理由不能为空", AppDriver.toast());
        // The refused rejection dialog is dismissed so the accept dialog can open next.
        AppDriver.dismissDialogs();

        // Accepting (the remark may be empty) reloads the details and tells the list.
        click(details.btnBlue);
        // Accepting with empty text keeps the task's earlier remark, as the store shows after the
        // wait.
        submit("");
        TestServer.waitFor(() -> "受理中".equals(text(details.tvStatus)));
        assertEquals("1", str(task("A01"), "state"));
        assertEquals("最近血压偏高，想调整用药", str(task("A01"), "remark"));
        // Accepting sets result code 1024 on the details screen, hides the reject button and turns
        // the blue button into a dial action.
        assertEquals(1024, shadowOf(details).getResultCode());
        assertEquals(View.GONE, details.btnGray.getVisibility());
        assertEquals("联系居民", text(details.btnBlue));
        click(details.btnBlue);
        assertEquals("tel:13905140001", shadowOf(details).getNextStartedActivity().getDataString());
    }

    @Test
    public void signUpApplicationGoesToSigningOrIsReturned() {
        MainActivity main = AppDriver.startLoggedIn();
        MemosItemFragment applications = openTab(main, APPLICATIONS);
        assertNames(applications, "陈志强", "陈秀英");

        // 陈秀英's application: her record and the team, doctor and packages she asked for make the signing.
        click(row(applications.easyRecyclerView, 1));
        // Tapping an application first loads the resident's record, so the test waits for the
        // signing screen to be started.
        TestServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent sign = shadowOf(main).getNextStartedActivity();
        assertEquals(SignSureActivity.class.getName(), sign.getComponent().getClassName());
        assertTrue(sign.getBooleanExtra("isfromsign", false));
        // The signInfo extra combines the resident record (identity, birth date, phone,
        // neighbourhood, district, address) with the team, doctor, organisation, packages,
        // register id and site of the application.
        DoctorSignInfoBean info = (DoctorSignInfoBean) sign.getSerializableExtra("signInfo");
        assertEquals("陈秀英", info.getName());
        assertEquals("320102196204180043", info.getId_card());
        assertEquals("1962/04/18", info.getDate_of_birth());
        assertEquals("13905140007", info.getUser_phone());
        assertEquals("320102002001", info.getNeigh());
        assertEquals("320102", info.getHousehold_district());
        assertEquals("梅园新村15号1单元402室", info.getAddress());
        assertEquals("4001", info.getTeam_id());
        assertEquals("3001", info.getDoctor_id());
        assertEquals("1001", info.getOrg_id());
        assertEquals("320102001", info.getOrg_bid());
        // The requested packages are joined with a comma.
        assertEquals("SP01,SP03", info.getService_pack_id());
        assertEquals("2001", info.getRegister_id());
        assertEquals("320102000000", info.getSiteid());

        // Or the doctor returns it, with a reason.
        click(row(applications.easyRecyclerView, 1).findViewById(R.id.tv_return));
        // The return link opens the reason dialog titled for a return; submitting removes the row
        // and stores state 2 and the reason on task S01.
        assertEquals("请输入退回理由", text(dialog().findViewById(R.id.dialog_select_title)));
        submit("请先补充现住址证明");
        assertNames(applications, "陈志强");
        assertEquals("2", str(task("S01"), "state"));
        assertEquals("请先补充现住址证明", str(task("S01"), "remark"));
    }

    @Test
    public void applicationsOfSignedResidentsOrWithBadAddressesStopBeforeSigning() {
        MainActivity main = AppDriver.startLoggedIn();
        MemosItemFragment applications = openTab(main, APPLICATIONS);
        assertNames(applications, "陈志强", "陈秀英");

        // 陈志强's record has lost its household address.
        store.find("residents", "empi", "E0005").addProperty("household_region", "");
        click(row(applications.easyRecyclerView, 0));
        TestServer.waitFor(() -> "该居民户籍地址有误".equals(AppDriver.toast()));
        assertNull(shadowOf(main).getNextStartedActivity());

        // A return needs a reason too.
        click(row(applications.easyRecyclerView, 0).findViewById(R.id.tv_return));
        submit("");
        assertEquals("理由不能为空", AppDriver.toast());
        // With an empty reason the return is refused and task S02 stays at 0.
        assertEquals("0", str(task("S02"), "state"));
        AppDriver.dismissDialogs();

        // No row offers DoctorReturnedContract (nothing fires onReturn); its call returns an application as well.
        applications.presenter.doctorReturnedContract("320102196204180043");
        TestServer.waitFor(() -> "退回申请成功".equals(AppDriver.toast()));
        assertNames(applications, "陈志强");
        assertEquals("2", str(task("S01"), "state"));

        // Signed meanwhile (by a colleague): the doctor is told to refresh, and MessageEvent(4) does.
        store.find("residents", "empi", "E0005").add("sign", signedBy("2002"));
        click(row(applications.easyRecyclerView, 0));
        TestServer.waitFor(() -> dialog() != null && findText(dialog().getWindow().getDecorView(), "该居民已签约,请刷新当前界面后重试") != null);
        assertNull(shadowOf(main).getNextStartedActivity());
        AppDriver.dismissDialogs();
        EventBus.getDefault().post(new MessageEvent(4));
        assertNames(applications);
    }

    @Test
    public void followUpsByCategoryAndDate() {
        MainActivity main = AppDriver.startLoggedIn();
        MemosItemFragment followUps = openTab(main, FOLLOW_UPS);
        // This site (version 3.4.2.3311) lists the follow-up categories with this week's open follow-ups.
        List<String> categories = new ArrayList<>();
        // On this site each row is a FollowUpBean category with its count of open follow-ups, also
        // shown in the row's df_undone label.
        for (Object item : adapter(followUps.easyRecyclerView).getAllData()) {
            categories.add(((FollowUpBean) item).getName() + " " + ((FollowUpBean) item).getNumber());
        }
        assertEquals(Arrays.asList("高血压随访 2", "糖尿病随访 1", "老年人健康管理 0"), categories);
        assertEquals("2", text(row(followUps.easyRecyclerView, 0), R.id.df_undone));
        // A row bound again keeps one divider in its nested list.
        adapter(followUps.easyRecyclerView).notifyDataSetChanged();
        EasyRecyclerView nested = row(followUps.easyRecyclerView, 0).findViewById(R.id.easyRecyclerView);
        assertEquals(1, nested.getRecyclerView().getItemDecorationCount());

        click(row(followUps.easyRecyclerView, 0).findViewById(R.id.ll_content));
        FollowUpActivity list = AppDriver.next(main, FollowUpActivity.class);
        // A category opens FollowUpActivity with its service id; the default range runs from today
        // to seven days ahead and holds two follow-ups.
        assertEquals("FS1", list.getIntent().getStringExtra("serviceid"));
        assertFollowUps(list, 2);
        assertEquals(LocalDate.now().toString(), text(list.tvStart));
        assertEquals(LocalDate.now().plusDays(7).toString(), text(list.tvEnd));
        // The first item is due in one day, and its recorded note shows in the row.
        assertEquals("距随访1天", text(row(list.easyRecyclerView, 0), R.id.itemAccess_tv_timed));
        assertEquals("血压145/92，已调整用药", text(row(list.easyRecyclerView, 0), R.id.itemAccess_tv_record));
        // The month range holds three items.
        click(list.tvMonth);
        assertFollowUps(list, 3);
        // A year holds 12: ten a page, the rest when the list is scrolled to its end.
        click(list.tvYear);
        assertFollowUps(list, 10);
        // Binding row 10 scrolls the list to its end, which loads the second page.
        row(list.easyRecyclerView, 10);
        assertFollowUps(list, 12);

        // A range from the picker: start, 下一步, end, 确定.
        click(list.floatingActionButton);
        // The floating button opens the picker for the start date and then the end date; the range
        // from 85 to 95 days ahead holds two items.
        pickDate(LocalDate.now().plusDays(85), "下一步");
        pickDate(LocalDate.now().plusDays(95), "确定");
        assertFollowUps(list, 2);
        assertEquals("李秀英", text(row(list.easyRecyclerView, 1), R.id.itemAccess_tv_name));
        // The end alone, from its own picker.
        click(list.tvEnd);
        pickDate(LocalDate.now().plusDays(200), "确定");
        // Moving only the end to 200 days ahead gives six items and updates the end label.
        assertFollowUps(list, 6);
        assertEquals(LocalDate.now().plusDays(200).toString(), text(list.tvEnd));

        // An item opens its follow-up form.
        click(row(list.easyRecyclerView, 0).findViewById(R.id.itemAccess_btn_write));
        Intent web = shadowOf(list).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The write button opens WebActivity on the follow-up task page, with the resident's empi
        // and the task id in the query.
        assertEquals(ServiceFactory.BASEURL + "html/FollowUp/Task.html?empi=E0001&taskid=F02", web.getStringExtra("url"));
    }

    @Test
    public void anOlderSiteListsFollowUpsPlainly() {
        // Rewrites family_doctor_version_number in the site record before the app is started and
        // logged in, so the site loaded at login carries the new value.
        store.find("sites", "id", "320102000000").addProperty("family_doctor_version_number", 3401002001L);
        LoginActivity login = (LoginActivity) AppDriver.start();
        AppDriver.dismissDialogs();
        MainActivity main = AppDriver.login(login, AppDriver.PHONE, AppDriver.PASSWORD);

        MemosItemFragment followUps = openTab(main, FOLLOW_UPS);
        // Here the tab lists single follow-ups with their category and status instead of category
        // rows.
        assertNames(followUps, "王建国", "李秀英", "李秀英");
        View first = row(followUps.easyRecyclerView, 0);
        assertEquals("高血压随访", text(first, R.id.itemAccess_tv_type));
        assertEquals("待执行", text(first, R.id.itemAccess_tv_status));
        assertEquals("糖尿病随访", text(row(followUps.easyRecyclerView, 2), R.id.itemAccess_tv_type));
    }

    @Test
    public void aReportMemoOpensItsReport() {
        MainActivity main = AppDriver.startLoggedIn();
        MemosItemFragment reports = openTab(main, REPORTS);
        // R04 is analysed already: only the open reviews wait.
        assertNames(reports, "陈秀英", "王建国");
        assertEquals("发起了报告解析", text(row(reports.easyRecyclerView, 1), R.id.itemPrescription_tv_desc));
        // The second row opens its report by id; the test waits until the report's title text has
        // loaded.
        click(row(reports.easyRecyclerView, 1));
        ReportDetailsActivity report = AppDriver.next(main, ReportDetailsActivity.class);
        assertEquals("R01", report.getIntent().getStringExtra("id"));
        TestServer.waitFor(() -> findText(report.getWindow().getDecorView(), "血常规化验单") != null);
    }

    /** Switches the memos tab to the page at `position` and returns it once its first answer is shown. */
    static MemosItemFragment openTab(MainActivity main, int position) {
        // Shows the memos tab and selects the page; idling the main looper lets the pager switch
        // before its fragment is read.
        AppDriver.tab(main, R.id.main_tab_memos);
        ((TabLayout) main.findViewById(R.id.memos_tabLayout)).getTabAt(position).select();
        ShadowLooper.idleMainLooper();
        ViewPager pager = main.findViewById(R.id.memos_viewPager);
        // The fragment comes from the pager's adapter at the same position as the tab.
        MemosItemFragment page = (MemosItemFragment) ((ViewPagerAdapter) pager.getAdapter()).getItem(position);
        // Returns once the page has finished its first load (isFirst cleared) or already shows
        // items.
        TestServer.waitFor(() -> !page.isFirst || adapter(page.easyRecyclerView).getCount() > 0);
        TestServer.settle();
        return page;
    }

    /** Picks the handling state from the dialog of the state label: 0 全部, 1 待处理, 2 已过期, 3 已完成. */
    private static void chooseState(MainActivity main, int which) {
        // Opens the state dialog from its label and clicks the item at which through the list
        // view, as a tap would; idling runs the reload that the click starts.
        click(main, R.id.memos_tv_type);
        ListView items = ((AlertDialog) dialog()).getListView();
        items.performItemClick(items.getAdapter().getView(which, null, items), which, which);
        ShadowLooper.idleMainLooper();
    }

    /** Types into the edit dialog on screen and taps its confirm button. */
    private static void submit(String text) {
        ((TextView) dialog().findViewById(R.id.dialog_select_content)).setText(text);
        // The dialog is looked up again on each call, so this works for any of the reason dialogs.
        click(dialog().findViewById(R.id.dialog_select_submit));
    }

    private static void pickDate(LocalDate date, String button) {
        DatePicker picker = dialog().findViewById(R.id.dialog_select_datePicker);
        // DatePicker months count from 0, so April (month value 4) is passed as 3.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        TextView submit = dialog().findViewById(R.id.dialog_select_submit);
        // The button label shows which step of the picker is open: 下一步 after the start date, 确定
        // for the end.
        assertEquals(button, text(submit));
        click(submit);
    }

    private static void assertFollowUps(FollowUpActivity list, int count) {
        // Polls until the count matches; on a timeout the assert reports both counts instead of a
        // bare timeout error.
        try {
            TestServer.waitFor(() -> adapter(list.easyRecyclerView).getCount() == count);
        } catch (AssertionError timedOut) {
            assertEquals(count, adapter(list.easyRecyclerView).getCount());
        }
        // Lets any pending work finish before the test goes on.
        TestServer.settle();
    }

    /** Waits for the page to list these residents, in this order. */
    private static void assertNames(MemosItemFragment page, String... expected) {
        // Polls until the names match; on a timeout the assert shows both lists instead of a bare
        // timeout error.
        try {
            TestServer.waitFor(() -> names(page).equals(Arrays.asList(expected)));
        } catch (AssertionError timedOut) {
            assertEquals(Arrays.asList(expected), names(page));
        }
        TestServer.settle();
    }

    private static List<String> names(MemosItemFragment page) {
        List<String> names = new ArrayList<>();
        // Each item is a MemosListBean.ItemsBean, and its username is the resident name shown in
        // the row.
        for (Object item : adapter(page.easyRecyclerView).getAllData()) names.add(((MemosListBean.ItemsBean) item).getUsername());
        return names;
    }

    static RecyclerArrayAdapter<?> adapter(EasyRecyclerView list) {
        // Both list screens use a RecyclerArrayAdapter inside EasyRecyclerView, and getCount and
        // getAllData above read it.
        return (RecyclerArrayAdapter<?>) list.getRecyclerView().getAdapter();
    }

    private JsonObject task(String id) {
        // Task record in the stub store, read for its state and remark.
        return store.find("memo_tasks", "id", id);
    }

    private static JsonObject signedBy(String doctorId) {
        // Sign record for team 4001, signed today by the given doctor; adding it to a resident
        // marks them as signed.
        JsonObject sign = new JsonObject();
        sign.addProperty("team_id", "4001");
        sign.addProperty("doctor_id", doctorId);
        sign.addProperty("signed_days_ago", 0);
        return sign;
    }

    static String text(View row, int id) {
        return text(row.findViewById(id));
    }

    static String text(View view) {
        // The cast means this is only used on TextView and its subclasses, such as the buttons
        // above.
        return ((TextView) view).getText().toString();
    }
}
