/*
 * Holds the message tab's home-screen tests and the helpers that other screen tests reuse to reach
 * that tab. openMessageTab logs in through AppDriver, switches to the tab and blocks until the
 * statistics arrive from the test server. row scrolls a list so that the view holder exists before
 * returning it. The tests check the counts and unread badges and the intent each entry starts, and
 * that pushes addressed to other doctors are neither counted nor listed.
 */
package com.dw.chopsticksdoctor.ui.message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.bean.MessageBean;
import com.dw.chopsticksdoctor.ui.MainActivity;
import com.dw.chopsticksdoctor.ui.message.report.ReportListActivity;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static com.dw.chopsticksdoctor.AppDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    /** Logs in and opens the message tab; returns the home screen once the tab's three answers are shown. */
    public static MainActivity openMessageTab() {
        MainActivity main = AppDriver.startLoggedIn();
        main.findViewById(R.id.main_tab_message).performClick(); // a radio button: no click listener of its own
        // Switching tabs posts work to the main looper; idling it lets the fragment attach and
        // start its requests before the wait below.
        ShadowLooper.idleMainLooper();
        TextView filed = main.findViewById(R.id.message_tv_cumulativeFiling);
        // The filing count is empty or shows "--" until the server answers, so any non-empty value
        // other than "--" marks the statistics as loaded.
        TestServer.waitFor(() -> filed.getText().length() > 0 && !"--".contentEquals(filed.getText()));
        TestServer.settle();
        return main;
    }

    /** The row view of an adapter position, scrolled into view. */
    public static View row(EasyRecyclerView list, int position) {
        return row(list.getRecyclerView(), position);
    }

    public static View row(RecyclerView recycler, int position) {
        // findViewHolderForAdapterPosition returns holders only for rows that are laid out, so the
        // list is scrolled and the looper idled first; if no holder exists, reading itemView
        // throws NullPointerException.
        recycler.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(MainActivity main, int id) {
        View view = main.findViewById(id);
        // A hidden view reads as "(hidden)" instead of its stale text, so a badge the screen hides
        // cannot pass an equality check on its old number.
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "(hidden)";
    }

    @Test
    public void messageHomeShowsStatisticsUnreadPushesAndReminders() {
        MainActivity main = openMessageTab();

        assertEquals("1268", text(main, R.id.message_tv_cumulativeFiling));
        assertEquals("3", text(main, R.id.message_tv_fileToday));
        assertEquals("5", text(main, R.id.message_tv_signedToday));
        assertEquals("2", text(main, R.id.message_tv_followToday));
        assertEquals("4", text(main, R.id.message_df_platform));
        assertEquals("1", text(main, R.id.message_df_community));
        assertEquals("1", text(main, R.id.message_df_report));

        click(main, R.id.message_ll_platform);
        Intent platform = shadowOf(main).getNextStartedActivity();
        assertEquals(SystemMessageActivity.class.getName(), platform.getComponent().getClassName());
        // The platform and community entries open the same list screen and differ only in the
        // sendType extra: 1 for platform and 4 for community. The default of 0 shows that the
        // extra was missing.
        assertEquals(1, platform.getIntExtra("sendType", 0));
        click(main, R.id.message_ll_community);
        assertEquals(4, shadowOf(main).getNextStartedActivity().getIntExtra("sendType", 0));
        click(main, R.id.message_ll_report);
        assertEquals(ReportListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anotherDoctorsPushesNeitherCountNorList() {
        // fresh() supplies the store before login, so the two pushes inserted below are added to
        // the store this test's app talks to.
        Store store = TestServer.fresh().getStore();
        MainActivity main = AppDriver.startLoggedIn();
        for (String doctor : new String[]{"2001", "2002"}) {
            // Each copy keeps every field of push C01 except its id, recipient and title, so the
            // copies differ from it only in who they are addressed to.
            JsonObject push = store.find("pushes", "id", "C01").deepCopy();
            push.addProperty("id", "C-" + doctor);
            push.addProperty("accpetuserid", doctor);
            push.addProperty("title", "致" + doctor);
            store.insert("pushes", push);
        }
        // The pushes are inserted after login but before the tab is opened, so the tab's first
        // requests already see them.
        main.findViewById(R.id.main_tab_message).performClick();
        ShadowLooper.idleMainLooper();
        // The community badge shows 1 by default, so 2 means that exactly one of the two copies
        // was counted.
        TestServer.waitFor(() -> "2".equals(text(main, R.id.message_df_community)));

        click(main, R.id.message_ll_community);
        SystemMessageActivity list = AppDriver.next(main, SystemMessageActivity.class);
        // The community list holds two pushes by default, so three means exactly one copy was
        // listed; the title check then shows which one.
        TestServer.waitFor(() -> list.adapter.getCount() == 3);
        List<String> titles = new ArrayList<>();
        for (MessageBean.ItemsBean push : list.adapter.getAllData()) titles.add(push.getTitle());
        assertTrue(titles.toString(), titles.contains("致2001") && !titles.contains("致2002"));
    }
}
