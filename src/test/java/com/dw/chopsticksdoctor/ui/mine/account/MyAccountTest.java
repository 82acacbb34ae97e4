/*
 * Tests the account screen reached from the mine tab, its trading records and its payout settings,
 * checking each against the stub server's Store. openAccount waits until the points balance shows
 * 2600 before any test reads the screen. The row helpers find a list row from a text it shows, by
 * walking up from that text to the RecyclerView's child. adapterSize idles the main looper before
 * it counts adapter data, so that the waits see updates that were posted to the looper.
 */
package com.dw.chopsticksdoctor.ui.mine.account;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.ui.MainActivity;
import com.dw.chopsticksdoctor.ui.mine.MineFragmentTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Store;

import static com.dw.chopsticksdoctor.AppDriver.click;
import static com.dw.chopsticksdoctor.AppDriver.clickText;
import static com.dw.chopsticksdoctor.AppDriver.dialog;
import static com.dw.chopsticksdoctor.AppDriver.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Store.str;

/**
 * My account (mine tab -> 我的账户): balances, points rules, trading records and the payout accounts.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {

    /**
     * A new instance is made for each test, so each test gets the store of a fresh TestServer.
     */
    private final Store store = TestServer.fresh().getStore();

    @Test
    public void balancesAndPointRulesSignInEarnsPointsAndReplyGoesToTheResidentsTab() {
        MainActivity main = MineFragmentTest.openMine();
        MyAccountActivity account = openAccount(main);
        assertEquals("350", text(account, R.id.tv_kuaizibi));
        // The site's doctor rules only: not the residents' rule, not the other site's.
        TestServer.waitFor(() -> findText(root(account), "回复居民咨询") != null);
        assertNull(findText(root(account), "居民每日签到"));
        assertNull(findText(root(account), "东亭每日签到"));
        // The profile rule already shows as done, while the sign-in rule starts at "0/1" and is
        // not done.
        assertEquals(View.VISIBLE, row(account, "完善个人资料").findViewById(R.id.img_done).getVisibility());
        assertEquals("0/1", ((TextView) row(account, "每日签到").findViewById(R.id.tv_num)).getText().toString());

        click(row(account, "每日签到").findViewById(R.id.tv_do));
        TestServer.waitFor(() -> dialog() != null && findText(dialog().getWindow().getDecorView(), "+5") != null);
        TestServer.waitFor(() -> "2605".equals(text(account, R.id.tv_jifen)));
        // A sign-in earns 5 points: 2600 + 5 = 2605, which is shown on screen and saved as account
        // 2001's integral.
        assertEquals("2605", str(store.find("accounts", "doctor_id", "2001"), "integral"));
        TestServer.waitFor(() -> row(account, "每日签到").findViewById(R.id.img_done).getVisibility() == View.VISIBLE);
        // The points dialog is dismissed so it does not cover the next tap.
        AppDriver.dismissDialogs();

        click(row(account, "回复居民咨询").findViewById(R.id.tv_do));
        assertTrue(account.isFinishing());
        // The reply rule's button does not open a screen. It finishes the account screen and
        // checks MainActivity's residents tab instead.
        assertTrue(((RadioButton) main.findViewById(R.id.main_tab_person)).isChecked());
    }

    @Test
    public void tradingRecordsOfTheOrgNewestFirstTenAPage() {
        MyAccountActivity account = openAccount(MineFragmentTest.openMine());
        click(account, R.id.tv_income_record);
        TradingRecordActivity records = AppDriver.next(account, TradingRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // The first page holds 10 records, the newest first.
        TestServer.waitFor(() -> adapterSize(list) == 10);
        SuperTextView newest = row(records, "回复居民咨询").findViewById(R.id.tv_record);
        // The newest record is a reply reward of +2 points.
        assertNotNull(findText(newest, "+2"));
        assertNotNull(findText(newest, "积分"));

        // The last row of the page asks for the next one: the oldest record, and no record of org 1002.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // 10 + 1 = 11: the next page adds only the single oldest record, and adapterSize leaves
        // out the load-more footer.
        TestServer.waitFor(() -> adapterSize(list) == 11);
        TestServer.waitFor(() -> findText(list, "没有更多数据") != null);
        assertNotNull(findText(list, "完善个人资料"));
        // A record of organisation 1002 must not appear on any page.
        assertNull(findText(list, "东亭签约服务奖励"));
    }

    @Test
    public void bindWeChatAndChangeTheBankCardByItsTypedNumber() {
        MyAccountActivity account = openAccount(MineFragmentTest.openMine());
        click(account, R.id.tv_setting);
        AccountSettingActivity setting = AppDriver.next(account, AccountSettingActivity.class);
        assertEquals("liming@example.com", center(setting, R.id.tv_alipay));
        // These are the seeded Alipay and bank card values, read from each row's centre text.
        assertEquals("6214830012345678", center(setting, R.id.tv_bank_card));

        clickText(setting.findViewById(R.id.tv_wechat), "绑定");
        EditText input = dialog().findViewById(R.id.tv_input);
        input.setText(" li ming_wx ");
        click(dialog().findViewById(R.id.tv_confirm));
        TestServer.waitFor(() -> "绑定成功".equals(AppDriver.toast()));
        // Every space in the typed id is removed: " li ming_wx " becomes "liming_wx" on screen and
        // in the store.
        assertEquals("liming_wx", center(setting, R.id.tv_wechat));
        assertEquals("liming_wx", str(store.find("accounts", "doctor_id", "2001"), "wechat_account"));

        clickText(setting.findViewById(R.id.tv_bank_card), "更换");
        ShadowActivity.IntentForResult opened = shadowOf(setting).peekNextStartedActivityForResult();
        BingBangCardActivity card = AppDriver.next(setting, BingBangCardActivity.class);
        // A number no bank issues is refused; a known one shows its bank and can be bound.
        AppDriver.type(card, R.id.edt_card_number, "9999888877776666");
        click(card, R.id.btn_check);
        TestServer.waitFor(() -> "请输入正确的银行卡号".equals(AppDriver.toast()));
        // A rejected number leaves the bind button GONE, so it cannot be bound.
        assertEquals(View.GONE, card.findViewById(R.id.btn_bind).getVisibility());
        // The spaces are stripped, so 6222 0212 3456 7890 123 is saved as the 19 digits
        // 6222021234567890123.
        AppDriver.type(card, R.id.edt_card_number, "6222 0212 3456 7890 123");
        click(card, R.id.btn_check);
        TestServer.waitFor(() -> "验证成功".equals(AppDriver.toast()));
        assertEquals("中国工商银行", text(card, R.id.tv_card_type));
        click(card, R.id.btn_bind);
        // Binding finishes the card screen at once, and its result only reaches the settings
        // screen through receiveResult below.
        assertTrue(card.isFinishing());

        shadowOf(setting).receiveResult(opened.intent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        TestServer.waitFor(() -> "6222021234567890123".equals(center(setting, R.id.tv_bank_card)));
        JsonObject saved = store.find("accounts", "doctor_id", "2001");
        assertEquals("6222021234567890123", str(saved, "bank_card"));
        assertEquals("中国工商银行", str(saved, "bank_name"));
        // Changing the card leaves the WeChat and Alipay accounts on the same row unchanged.
        assertEquals("liming_wx", str(saved, "wechat_account"));
        assertEquals("liming@example.com", str(saved, "alipay_account"));
    }

    /** From the mine tab, the account screen with the balances loaded. */
    static MyAccountActivity openAccount(MainActivity main) {
        click(main, R.id.tv_account);
        MyAccountActivity account = AppDriver.next(main, MyAccountActivity.class);
        // 2600 is the points balance the seeded account starts with, and its appearance shows that
        // the balances have loaded.
        TestServer.waitFor(() -> "2600".equals(text(account, R.id.tv_jifen)));
        return account;
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String center(Activity activity, int id) {
        // Returns the centre text of a SuperTextView row, where the settings screen shows each
        // account.
        return ((SuperTextView) activity.findViewById(id)).getCenterString();
    }

    /** The list row (a RecyclerView child) that shows the text. */
    static View row(Activity activity, String text) {
        return row(root(activity), text);
    }

    /**
     * Walks up from the matched text to the RecyclerView's direct child and returns it, failing
     * with a message when no view shows the text.
     */
    static View row(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no row shows \"" + text + "\"", view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The items the list's adapter holds (without the load-more footer). */
    static int adapterSize(RecyclerView list) {
        ShadowLooper.idleMainLooper();
        // The cast assumes a BaseQuickAdapter, whose getData holds only the data items, so the
        // count is 10 rather than 11 while the footer shows.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }
}
