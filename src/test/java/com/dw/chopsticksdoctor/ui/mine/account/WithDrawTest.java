/*
 * Drives the withdrawal screen end to end against a fresh stub server. Each test opens the screen
 * through the mine tab and the account page, then types into a page's amount field one key at a
 * time. It picks a payout row in a dialog, confirms, and checks both the widgets and the rows in
 * the server's store. The coins and points pages are fragments of one activity, and the helpers
 * find each page's root view through the fragment manager. Before any test types into a page, the
 * helpers wait until that page's rate text has arrived from the server.
 */
package com.dw.chopsticksdoctor.ui.mine.account;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.ui.mine.MineFragmentTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import stubserver.Store;

import static com.dw.chopsticksdoctor.AppDriver.click;
import static com.dw.chopsticksdoctor.AppDriver.clickText;
import static com.dw.chopsticksdoctor.AppDriver.dialog;
import static com.dw.chopsticksdoctor.AppDriver.findText;
import static com.dw.chopsticksdoctor.ui.mine.account.MyAccountTest.openAccount;
import static com.dw.chopsticksdoctor.ui.mine.account.MyAccountTest.row;
import static com.dw.chopsticksdoctor.ui.mine.account.MyAccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static stubserver.Store.str;

/**
 * Withdrawing chopstick coins or points (我的账户 -> 提现) and the withdrawal records.
 */
@RunWith(RobolectricTestRunner.class)
public class WithDrawTest {

    /**
     * JUnit builds a new instance for every test method, so each test gets its own store from
     * TestServer.fresh() and the store edits below do not leak between tests.
     */
    private final Store store = TestServer.fresh().getStore();

    /**
     * At the 50% rate, 200 coins become 100.00 yuan and the coin balance drops from 350 to 150. At
     * the 1% rate, 1000 points become 10.00 yuan and the points balance drops from 2600 to 1600.
     */
    @Test
    public void withdrawCoinsToAlipayAndPointsToTheBankCardLowerTheBalances() {
        WithDrawActivity withDraw = openWithDraw();
        View page = coinsPage(withDraw);
        assertEquals("当前余额:350", shown(page, R.id.tv_balance));
        assertTrue(shown(page, R.id.tv_notify).startsWith("当前兑换比例50%"));

        typeKeys(page, "200");
        // The converted figure is updated as keys arrive: 200 coins times the 50% rate gives
        // 100.00, shown with two decimals.
        assertEquals("100.00", ((SuperTextView) page.findViewById(R.id.tv_renmingbi)).getCenterString());
        click(page.findViewById(R.id.tv_apply));
        // Tapping apply opens a chooser dialog first; clicking the Alipay row replaces it with the
        // confirmation dialog, which is read on the next line.
        click(row(dialog().getWindow().getDecorView(), "支付宝"));
        View confirm = dialog().getWindow().getDecorView();
        // The fee shown, 2.00 on 100.00, is one fiftieth of the amount, as is 0.20 on 10.00 for
        // the points withdrawal below.
        assertNotNull(findText(confirm, "当前支付宝账号为:liming@example.com\n提现人民币:100.00\n提现手续费:2.00"));
        clickText(confirm, "确定");
        // Confirming posts to the server asynchronously, so the test polls until the success
        // dialog appears before it reads the new balance.
        TestServer.waitFor(() -> dialog() != null && findText(dialog().getWindow().getDecorView(), "提现:200成功,系统正在处理") != null);
        assertEquals("当前余额:150", shown(page, R.id.tv_balance));

        // The server side must agree with the screen: coins lowered in the account row, a new
        // withdrawal row, and a negative trading record.
        assertEquals("150", str(store.find("accounts", "doctor_id", "2001"), "chopsticks_coins"));
        List<JsonObject> withdrawals = store.rows("withdrawals");
        // New rows are appended to the end, so the last row is the one this test just applied for.
        JsonObject applied = withdrawals.get(withdrawals.size() - 1);
        assertEquals("200", str(applied, "transaction_volume"));
        assertEquals("liming@example.com", str(applied, "alipay_account"));
        // conversion_value is stored as a decimal number, so the store renders it as "100.0"
        // rather than the displayed "100.00".
        assertEquals("100.0", str(applied, "conversion_value"));
        assertEquals("0", str(applied, "state"));
        List<JsonObject> records = store.rows("trading_records");
        assertEquals("-200", str(records.get(records.size() - 1), "transaction_volume"));
        // The success dialog is closed first so that the points tab can be clicked.
        AppDriver.dismissDialogs();

        // Points, to the bank card.
        View points = pointsPage(withDraw);
        typeKeys(points, "1000");
        click(points.findViewById(R.id.tv_apply));
        click(row(dialog().getWindow().getDecorView(), "银行卡"));
        confirm = dialog().getWindow().getDecorView();
        // For a bank card the confirmation lists the bank name and the card number on separate
        // lines after the header.
        assertNotNull(findText(confirm, "当前银行账号为:\n招商银行\n6214830012345678\n提现人民币:10.00\n提现手续费:0.20"));
        clickText(confirm, "确定");
        TestServer.waitFor(() -> dialog() != null && findText(dialog().getWindow().getDecorView(), "提现:1000成功,系统正在处理") != null);
        // The points balance was 2600 before, minus the 1000 just withdrawn.
        assertEquals("当前余额:1600", shown(points, R.id.tv_balance));
        assertEquals("1600", str(store.find("accounts", "doctor_id", "2001"), "integral"));
        withdrawals = store.rows("withdrawals");
        applied = withdrawals.get(withdrawals.size() - 1);
        assertEquals("2", str(applied, "transaction_category"));
        assertEquals("6214830012345678", str(applied, "bank_card"));
        assertEquals("10.0", str(applied, "conversion_value"));
    }

    @Test
    public void amountsAreCheckedBeforeAndWhenApplying() {
        WithDrawActivity withDraw = openWithDraw();
        View coins = coinsPage(withDraw);
        // Two decimals at most, and never more than the balance (350).
        typeKeys(coins, "99.999");
        // The filter refuses a third decimal key, so "99.999" stops at "99.99". Even this amount,
        // which is below the balance, leaves apply disabled.
        assertEquals("99.99", edit(coins).getText().toString());
        assertFalse(coins.findViewById(R.id.tv_apply).isEnabled());
        edit(coins).setText("");
        typeKeys(coins, "3519");
        // A key is refused once the value would pass the 350 balance. The keys 3 and 5 are kept,
        // while 351 and then 359 are both over the balance, so only "35" remains.
        assertEquals("35", edit(coins).getText().toString());
        // A leading zero is refused on applying.
        edit(coins).setText("");
        // The filter lets a leading zero through; only the check made on tapping apply rejects it,
        // with a toast and no dialog.
        typeKeys(coins, "0100");
        click(coins.findViewById(R.id.tv_apply));
        assertEquals("金额格式有误", AppDriver.toast());
        assertNull(dialog());

        // Points: whole numbers, 1000 at least.
        View points = pointsPage(withDraw);
        typeKeys(points, "999.5");
        // For points the dot is refused. The 5 after it would make 9995, above the 2600 balance,
        // so it is refused too.
        assertEquals("999", edit(points).getText().toString());
        // 999 is below the 1000-point minimum, so apply stays disabled.
        assertFalse(points.findViewById(R.id.tv_apply).isEnabled());
        edit(points).setText("");
        typeKeys(points, "1500");
        // 1500 points at the 1% rate give 15.00 yuan, and 1500 meets the minimum, so apply is
        // enabled.
        assertEquals("15.00", ((SuperTextView) points.findViewById(R.id.tv_renmingbi)).getCenterString());
        assertTrue(points.findViewById(R.id.tv_apply).isEnabled());

        // The balance went down elsewhere meanwhile: the server refuses and nothing changes.
        store.find("accounts", "doctor_id", "2001").addProperty("integral", "900");
        click(points.findViewById(R.id.tv_apply));
        click(row(dialog().getWindow().getDecorView(), "支付宝"));
        clickText(dialog().getWindow().getDecorView(), "确定");
        TestServer.waitFor(() -> "余额不足".equals(AppDriver.toast()));
        // The store starts with two seeded withdrawals; the count staying at two shows that the
        // refused request added none.
        assertEquals(2, store.rows("withdrawals").size());
        // The page is not reloaded after the refusal, so it keeps showing the earlier 2600.
        assertEquals("当前余额:2600", shown(points, R.id.tv_balance));
    }

    @Test
    public void anUnboundPayoutAccountLeadsToTheAccountSettings() {
        WithDrawActivity withDraw = openWithDraw();
        View coins = coinsPage(withDraw);
        typeKeys(coins, "100");
        click(coins.findViewById(R.id.tv_apply));
        // The seeded doctor has no WeChat account bound, so the confirmation offers to bind one
        // instead of withdrawing.
        click(row(dialog().getWindow().getDecorView(), "微信"));
        View confirm = dialog().getWindow().getDecorView();
        assertNotNull(findText(confirm, "当前尚未绑定微信账号,点击确定绑定"));
        clickText(confirm, "确定");
        // Confirming closes the withdrawal screen and opens the account settings, where the WeChat
        // field is empty and no withdrawal row was added.
        assertTrue(withDraw.isFinishing());
        AccountSettingActivity setting = AppDriver.next(withDraw, AccountSettingActivity.class);
        assertEquals("", ((SuperTextView) setting.findViewById(R.id.tv_wechat)).getCenterString());
        assertEquals(2, store.rows("withdrawals").size());
    }

    @Test
    public void withdrawalRecordsNewestFirstAndTheDetailsOfOne() {
        WithDrawActivity withDraw = openWithDraw();
        click(withDraw, R.id.title_menu);
        WithDrawListActivity list = AppDriver.next(withDraw, WithDrawListActivity.class);
        // The list fills in after a server call, so the test waits for the points row to appear
        // before it checks positions.
        TestServer.waitFor(() -> findText(list.getWindow().getDecorView(), "积分提现") != null);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Both rows come from the seeded store; the points withdrawal is the newer one, so it must
        // be the first child.
        assertEquals(0, rows.indexOfChild(row(list, "积分提现")));
        assertNotNull(findText(row(list, "积分提现"), "处理中"));
        assertNotNull(findText(row(list, "筷子币提现"), "已完成"));

        click(row(list, "积分提现"));
        WithDrawDetailsActivity details = AppDriver.next(list, WithDrawDetailsActivity.class);
        assertEquals("¥ 1000", text(details, R.id.tv_withdraw));
        assertEquals("处理中", text(details, R.id.tv_withdraw_status));
        // The payout way shows the bank name followed by the card's last four digits in brackets.
        assertEquals("招商银行(5678)", ((SuperTextView) details.findViewById(R.id.tv_way)).getRightString());
        assertEquals("2024-10-08 10:30:00", ((SuperTextView) details.findViewById(R.id.tv_time)).getRightString());
    }

    /** From the mine tab: 我的账户 -> 提现, with the coins page's site parameters loaded. */
    private static WithDrawActivity openWithDraw() {
        MyAccountActivity account = openAccount(MineFragmentTest.openMine());
        click(account, R.id.tv_withdraw);
        WithDrawActivity withDraw = AppDriver.next(account, WithDrawActivity.class);
        // The notice gets its rate only after the site parameters load, so waiting for a percent
        // sign keeps the tests from typing too early.
        TestServer.waitFor(() -> shown(coinsPage(withDraw), R.id.tv_notify).contains("%"));
        return withDraw;
    }

    private static View coinsPage(WithDrawActivity withDraw) {
        // No tab click is made for coins; openWithDraw already reads this page right after the
        // activity starts.
        return page(withDraw, KuaiZiBiExchangeFragment.class);
    }

    /** Taps the points tab; its page with the site parameters loaded. */
    private static View pointsPage(WithDrawActivity withDraw) {
        // The label is a TextView inside the tab, so its parent is clicked to select the tab.
        click((View) findText(withDraw.findViewById(R.id.tabLayout), "积分").getParent());
        View points = page(withDraw, JiFenExchangeFragment.class);
        // The points notice shows a different rate from the coins one, so waiting for "1%" makes
        // sure it is the points page that has loaded.
        TestServer.waitFor(() -> shown(points, R.id.tv_notify).contains("当前兑换比例1%"));
        return points;
    }

    /**
     * Returns the view of the first attached fragment of the given class, and fails the test with
     * an AssertionError if the activity holds none.
     */
    private static View page(WithDrawActivity withDraw, Class<? extends Fragment> type) {
        for (Fragment fragment : withDraw.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String shown(View page, int id) {
        // The cast means the id must name a TextView or a subclass; any other view type throws
        // ClassCastException.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static EditText edit(View page) {
        // Both pages use the same id for their amount field, so the page passed in decides which
        // field is returned.
        return page.findViewById(R.id.edt_money);
    }

    /** Types key by key, so the field's input filter sees each key. */
    private static void typeKeys(View page, String keys) {
        for (char key : keys.toCharArray()) {
            // Appending one character at a time makes the field's input filters run per key. This
            // is what lets a later key be refused, as when "3519" becomes "35".
            edit(page).getText().append(key);
        }
        // Running the pending main-looper tasks lets the converted amount and the apply button's
        // state update before the test reads them.
        ShadowLooper.idleMainLooper();
    }
}
