/*
 * Checks the app's custom IM messages from storage to screen. NimServer stores incoming messages
 * in the NIM SDK's local store. openChat opens the resident's session from the home list. texts
 * flattens the visible screen into newline-separated strings for substring checks. One test covers
 * a questionnaire card that opens its address in WebActivity and a readings card; the other shows
 * the parser rejecting malformed content and the session falling back to a plain entry. The IM
 * session is closed after every test.
 */
package com.dw.chopsticksdoctor.nim.session;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.nim.NimServer;
import com.dw.chopsticksdoctor.nim.session.extension.CustomAttachParser;
import com.dw.chopsticksdoctor.ui.MainActivity;
import com.dw.chopsticksdoctor.ui.WebActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's custom messages, read by its attachment parser from what the NIM SDK stores and
 * drawn by its view holders in the session screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomMessageTest {

    /**
     * Sender account used for every message these tests store.
     */
    private static final String RESIDENT = "res13905140001";
    /**
     * Questionnaire address put into the message and expected back as WebActivity's "url" extra.
     */
    private static final String QUESTIONNAIRE_URL = "http://127.0.0.1/ResidentApp/Health/QuestionnaireQuestion?themeid=Q01";

    @After
    public void closeIm() {
        NimServer.close();
    }

    /** Opens 王建国's chat from the residents home. */
    private static MessageActivity openChat(MainActivity main) {
        // The residents list fills in asynchronously, so the name is polled for before the row is
        // used.
        View list = main.findViewById(R.id.easyRecyclerView);
        TestServer.waitFor(() -> AppDriver.findText(list, "王建国") != null);
        View row = AppDriver.findText(list, "王建国");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        AppDriver.click(row.findViewById(R.id.btn_chat));
        MessageActivity chat = AppDriver.next(main, MessageActivity.class);
        // The SDK answers the screen's query for the session's messages on its own thread: the "no messages" line goes.
        TestServer.waitFor(() -> AppDriver.findText(chat.getWindow().getDecorView(), "本地没有这个会话的消息") == null);
        return chat;
    }

    /**
     * Walks depth-first in child order, and an invisible view hides its whole subtree. Each
     * TextView adds its text and a newline, so a card's title and the label under it appear as
     * "title\nlabel" and can be matched together.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void questionnaireShowsItsTitleAndOpensItsPageAndH1MessageListsTheReadings() {
        MainActivity main = AppDriver.startLoggedIn();
        // Opened after login, because it uses the logged-in account, and before receive, which
        // writes into this store.
        NimServer.openLocalStore();
        NimServer.receive(RESIDENT, "{\"type\":1,\"data\":{\"question_title\":\"高血压随访问卷\",\"question_Url\":\"" + QUESTIONNAIRE_URL + "\"}}");
        // Four readings with types 1, 3, 4 and 12. The last one, type 12 with the value "?", is
        // the one the assertion below expects to be left out.
        NimServer.receive(RESIDENT, "{\"type\":2,\"data\":{\"h1data\":[{\"type\":1,\"value\":\"5.6\"},{\"type\":3,\"value\":\"135\"},"
                + "{\"type\":4,\"value\":\"85\"},{\"type\":12,\"value\":\"?\"}]}}");
        MessageActivity chat = openChat(main);

        String shown = texts(chat.getWindow().getDecorView());
        // The title and its call-to-action label must be adjacent visible texts.
        assertTrue(shown, shown.contains("高血压随访问卷\n点击填写问卷"));
        // The readings by name; a type the app doesn't know is not shown.
        assertTrue(shown, shown.contains("健康测量数据\n空腹血糖\n5.6\n收缩压\n135\n舒张压\n85\n"));
        assertFalse(shown, shown.contains("?"));

        // findViewById returns the first matching view in the hierarchy, here taken as the
        // questionnaire card.
        AppDriver.click(chat.findViewById(R.id.item_nim_message_linear));
        WebActivity web = AppDriver.next(chat, WebActivity.class);
        assertEquals(QUESTIONNAIRE_URL, web.getIntent().getStringExtra("url"));
    }

    @Test
    public void malformedContentGivesNoAttachmentAndShowsAsAPlainMessage() {
        // Each input below yields null: text that is not JSON, no data, a questionnaire without
        // its address, readings given as a string instead of an array, and the unknown type 9.
        CustomAttachParser parser = new CustomAttachParser();
        assertNull(parser.parse("not json"));
        assertNull(parser.parse("{\"type\":1}"));
        assertNull(parser.parse("{\"type\":1,\"data\":{\"question_title\":\"高血压随访问卷\"}}"));
        assertNull(parser.parse("{\"type\":2,\"data\":{\"h1data\":\"5.6\"}}"));
        assertNull(parser.parse("{\"type\":9,\"data\":{}}"));

        // Such content from the server: the SDK keeps the message, the session shows it without a custom view.
        MainActivity main = AppDriver.startLoggedIn();
        NimServer.openLocalStore();
        // A lambda attachment whose JSON is the malformed text itself, so the text is stored
        // as-is; passing it through the parser would give null instead.
        NimServer.receive(RESIDENT, send -> "{\"type\":2,\"data\":{\"h1data\":\"5.6\"}}");
        MessageActivity chat = openChat(main);
        String shown = texts(chat.getWindow().getDecorView());
        // "[custom]" is the session's fallback text for a message with no custom view.
        assertTrue(shown, shown.contains("[custom]") && !shown.contains("健康测量数据"));
    }
}
