/*
 * Exercises the push list screen behind the message tab's platform and community entries against
 * the test server. It covers paging, deletion by long-press, marking a push read on tap, marking
 * all read, and routing a tapped push to a screen chosen by its type. Each test logs in anew
 * through openList. The state helper reads a push's state straight from the server's store, so the
 * assertions check what the app reported to the server, not only what it shows. The tests expect
 * "1" after a push is read and "2" for an unread push left alone.
 */
package com.dw.chopsticksdoctor.ui.message;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.ui.MainActivity;
import com.dw.chopsticksdoctor.ui.WebActivity;
import com.dw.chopsticksdoctor.ui.memos.AppointmentDetailsActivity;
import com.dw.chopsticksdoctor.ui.memos.MemosSignActivity;
import com.dw.chopsticksdoctor.ui.message.report.ReportDetailsActivity;
import com.google.gson.JsonObject;
import com.ixvirel.http.ServiceFactory;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest {

    /** From the message tab, the push list behind the entry `entry`, once its first page is shown. */
    private static SystemMessageActivity openList(int entry) {
        MainActivity main = MessageFragmentTest.openMessageTab();
        click(main, entry);
        SystemMessageActivity list = AppDriver.next(main, SystemMessageActivity.class);
        // Returns only after the first page has arrived, so callers can count and scroll rows at
        // once.
        TestServer.waitFor(() -> list.adapter.getCount() > 0);
        return list;
    }

    /** The server's store (the same store each test's login resets to the seed). */
    private final Store store = TestServer.fresh().getStore();

    private String state(String pushId) {
        JsonObject push = store.find("pushes", "id", pushId);
        // A push missing from the store reads as "(deleted)" instead of null, so a deletion can be
        // asserted with the same equality check as a state.
        return push == null ? "(deleted)" : Store.str(push, "state");
    }

    private static String title(SystemMessageActivity list, int position) {
        // Goes through row, so the row is scrolled into view and bound before its title text is
        // read.
        return ((TextView) row(list.easyRecyclerView, position).findViewById(R.id.item_message_title)).getText().toString();
    }

    @Test
    public void doctorPagesReadsAndDeletesPlatformPushes() {
        SystemMessageActivity list = openList(R.id.message_ll_platform);
        assertEquals("平台推送", ((TextView) list.findViewById(R.id.title_name)).getText().toString());
        // The first page holds ten pushes; the scroll below fetches the eleventh.
        assertEquals(10, list.adapter.getCount());
        assertEquals("系统升级通知", title(list, 0));
        assertEquals(View.VISIBLE, row(list.easyRecyclerView, 0).findViewById(R.id.item_message_unLook).getVisibility());

        // Scrolling to the end loads page 2.
        row(list.easyRecyclerView, 10);
        // Scrolling to position 10, one past the ten loaded rows, reaches the end of the list and
        // triggers the next page request; the count then grows from 10 to 11.
        TestServer.waitFor(() -> list.adapter.getCount() == 11);
        assertEquals("五一值班安排", title(list, 10));

        // Long-press, confirm: the push is deleted.
        row(list.easyRecyclerView, 10).performLongClick();
        // The store loses the push only after the dialog's confirm button is pressed; the adapter
        // then drops back from 11 to 10 rows.
        clickText(dialog().getWindow().getDecorView(), "确认");
        TestServer.waitFor(() -> list.adapter.getCount() == 10);
        assertEquals("(deleted)", state("P11"));

        // Tapping an unread push marks it read and opens its details.
        click(row(list.easyRecyclerView, 0));
        SystemMessageDetailsActivity details = AppDriver.next(list, SystemMessageDetailsActivity.class);
        // The tap reports the push as read to the server, and the store state turning "1" is
        // awaited separately from the details screen loading.
        TestServer.waitFor(() -> "1".equals(state("P01")));
        TextView content = details.findViewById(R.id.messageDetails_tv_content);
        TestServer.waitFor(() -> content.getText().length() > 0);
        assertEquals("系统升级通知", ((TextView) details.findViewById(R.id.messageDetails_tv_title)).getText().toString());
        assertEquals("2024-05-20 09:30", ((TextView) details.findViewById(R.id.messageDetails_tv_time)).getText().toString());
        // This push carries two pictures; row 0 of the picture list is tapped next to zoom it.
        assertEquals(2, details.recyclerImg.getAdapter().getItemCount());
        // A picture zooms full screen; Back closes the zoom, not the screen.
        click(row(details.recyclerImg, 0));
        assertEquals(View.VISIBLE, details.mParent.getVisibility());
        details.onBackPressed();
        // The zoom view hides asynchronously, so the test waits for GONE before checking that the
        // screen itself is still open.
        TestServer.waitFor(() -> details.mParent.getVisibility() == View.GONE);
        assertEquals(View.GONE, details.mParent.getVisibility());
        assertFalse(details.isFinishing());
    }

    @Test
    public void communityPushesAreMarkedAllReadOnTheirOwn() {
        SystemMessageActivity list = openList(R.id.message_ll_community);
        assertEquals("社区推送", ((TextView) list.findViewById(R.id.title_name)).getText().toString());
        // The community list holds two pushes; the title menu clicked below is the mark-all-read
        // control.
        assertEquals(2, list.adapter.getCount());
        assertEquals("社区义诊活动", title(list, 0));

        click(list.findViewById(R.id.title_menu));
        // Only community pushes are marked: C01 turns "1" while the platform push P01 keeps "2",
        // which is checked after the list updates.
        TestServer.waitFor(() -> "1".equals(state("C01")));
        // The list shows it read once its reload (after the mark-all-read call's answer) arrives.
        TestServer.waitFor(() -> row(list.easyRecyclerView, 0).findViewById(R.id.item_message_unLook).getVisibility() == View.GONE);
        assertEquals(View.GONE, row(list.easyRecyclerView, 0).findViewById(R.id.item_message_unLook).getVisibility());
        assertEquals("2", state("P01"));
    }

    @Test
    public void aTapRoutesByMessageType() {
        SystemMessageActivity list = openList(R.id.message_ll_platform);
        // Types 1 and 9: the details, by message id and by key.
        assertEquals("P01", opened(list, 0, SystemMessageDetailsActivity.class).getStringExtra("msg_id"));
        assertEquals("P01", opened(list, 1, SystemMessageDetailsActivity.class).getStringExtra("msg_id"));
        // Types 4, 5, 6: the report task, the sign-up application (its resident), the appointment, by key.
        assertEquals("R01", opened(list, 2, ReportDetailsActivity.class).getStringExtra("id"));
        assertEquals("E0007", opened(list, 3, MemosSignActivity.class).getStringExtra("empi"));
        assertEquals("A01", opened(list, 4, AppointmentDetailsActivity.class).getStringExtra("id"));
        // Type 3 opens its url; another type opens a site page on the server.
        assertEquals("https://example.com/policy/family-doctor-2024.html", opened(list, 5, WebActivity.class).getStringExtra("url"));
        // The fallback page URL is built from ServiceFactory.BASEURL, so the expected value
        // follows whatever base URL the app is built with.
        assertEquals(ServiceFactory.BASEURL + "ResidentApp/Health/TaskItems", opened(list, 6, WebActivity.class).getStringExtra("url"));
        // Types 2, 7 and 8 open nothing.
        for (int position = 7; position <= 9; position++) {
            // A push of a type with no target starts nothing, so getNextStartedActivity returns
            // null after each tap.
            click(row(list.easyRecyclerView, position));
            assertNull(shadowOf(list).getNextStartedActivity());
        }
        // Only the unread ones that were tapped were reported read.
        TestServer.waitFor(() -> "1".equals(state("P03")) && "1".equals(state("P05")));
        assertEquals("1", state("P03"));
        assertEquals("1", state("P05"));
        assertEquals("2", state("C01"));
    }

    /**
     * Taps the row, asserts that it started the given screen class and returns the intent for the
     * caller to check its extras; a missing intent fails at assertNotNull before getComponent is
     * reached.
     */
    private static Intent opened(SystemMessageActivity list, int position, Class<?> screen) {
        click(row(list.easyRecyclerView, position));
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
