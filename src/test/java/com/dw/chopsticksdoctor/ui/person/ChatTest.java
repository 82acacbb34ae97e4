package com.dw.chopsticksdoctor.ui.person;

import android.app.Activity;
import android.view.View;

import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.ui.MainActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat with a resident — the chat buttons open the IM session with the resident's
 * account in lower case; a resident without an IM account gets an alert instead.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** The session screen the activity opened, checked to be the resident's one-to-one chat. */
    private static void assertSession(Activity from, String account) {
        MessageActivity chat = AppDriver.next(from, MessageActivity.class);
        assertEquals(account, chat.getIntent().getStringExtra(MessageActivity.EXTRA_SESSION_ID));
        assertTrue(Residents.texts(chat).contains("聊天：" + account));
    }

    @Test
    public void chatButtonsOpenTheResidentsSessionWithTheAccountInLowerCase() {
        MainActivity main = Residents.start();
        Residents.waitForRow(main, "王建国");
        AppDriver.click(Residents.item(main.findViewById(R.id.easyRecyclerView), "王建国").findViewById(R.id.btn_chat));
        assertSession(main, "res13905140001");

        // The record's chat button; the resident's app signed up with capitals.
        Residents.resident("E0006").addProperty("im_account", "Res13905140006");
        PersonActivity record = Residents.openRecord(main, "周芳");
        AppDriver.click(record, R.id.person_chat);
        assertSession(record, "res13905140006");

        // 李秀英, about to expire, never used the residents' app.
        AppDriver.click(main, R.id.person_linear_expired);
        PersonListActivity expiring = AppDriver.next(main, PersonListActivity.class);
        TestServer.waitFor(() -> AppDriver.findText(expiring.findViewById(R.id.easyRecyclerView), "李秀英") != null);
        View row = Residents.item(expiring.findViewById(R.id.easyRecyclerView), "李秀英");
        AppDriver.click(row.findViewById(R.id.btn_chat));
        assertNotNull(AppDriver.findText(AppDriver.dialog().getWindow().getDecorView(), "该居民暂未登录过居民端App"));
        assertNull(shadowOf(expiring).getNextStartedActivity());
    }
}
