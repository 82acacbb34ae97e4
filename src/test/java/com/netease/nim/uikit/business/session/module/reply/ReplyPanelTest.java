/*
 * Opens a one-to-one chat with a resident from a logged-in main screen, with the IM server's local
 * store open. It then opens the quick reply panel, checks that it holds six entries and which one
 * comes first, and taps one to send it. closeIm shuts the IM server after each test.
 */
package com.netease.nim.uikit.business.session.module.reply;

import android.view.View;

import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.nim.NimServer;
import com.dw.chopsticksdoctor.nim.session.SessionHelper;
import com.dw.chopsticksdoctor.ui.MainActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.activity.MessageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The quick replies of a resident's session screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplyPanelTest {

    /**
     * This must match one stock reply exactly, since both the tap and the check for the sent
     * message find views by this text.
     */
    private static final String REPLY = "我暂时无法回复您的信息，之后我会主动联系你！";

    @After
    public void closeIm() {
        NimServer.close();
    }

    @Test
    public void theSixStockRepliesShowAndAPickedOneIsSentIntoTheChat() {
        MainActivity main = AppDriver.startLoggedIn();
        NimServer.openLocalStore();
        SessionHelper.startP2PSession(main, "res13905140001");
        MessageActivity chat = AppDriver.next(main, MessageActivity.class);
        AppDriver.clickText(chat.findViewById(android.R.id.content), "快捷回复");
        EasyRecyclerView list = chat.findViewById(R.id.replyLayout_recyclerview);
        // The adapter's data is the list of reply strings, so the count and the first entry can be
        // checked directly.
        List<?> shown = ((RecyclerArrayAdapter<?>) list.getRecyclerView().getAdapter()).getAllData();
        assertEquals(6, shown.size());
        assertEquals("您好，请问有什么可以帮助你的？你可以把你的症状简单告诉我", shown.get(0));

        AppDriver.clickText(list, REPLY);
        // The chat's messages come before the quick replies: the first view showing the text is the sent message.
        TestServer.waitFor(() -> {
            // findText returns the first match. Until the message shows, that match is the panel's
            // own reply item.
            View sent = AppDriver.findText(chat.findViewById(android.R.id.content), REPLY);
            return sent.getId() != R.id.item_tv_replyContent;
        });
    }
}
