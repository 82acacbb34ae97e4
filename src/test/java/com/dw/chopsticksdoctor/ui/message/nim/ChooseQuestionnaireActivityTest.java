/*
 * Tests the questionnaire picker reached from a resident's chat. The picker loads the doctor's
 * site questionnaires ten to a page, opens a doctor's view of one from its detail control, and
 * returns a resident's link and title to the chat when a row is tapped. chat logs in, opens the IM
 * local store and starts a one-to-one session. open taps the chat's questionnaire action and waits
 * for the first page, names reads the adapter's data, and row climbs from a text view up to its
 * list row. The @After step calls NimServer.close so that IM state does not carry into the next
 * test.
 */
package com.dw.chopsticksdoctor.ui.message.nim;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.bean.SiteQuestionnaireBean;
import com.dw.chopsticksdoctor.nim.NimServer;
import com.dw.chopsticksdoctor.nim.session.SessionHelper;
import com.dw.chopsticksdoctor.ui.MainActivity;
import com.dw.chopsticksdoctor.ui.WebActivity;
import com.ixvirel.http.ServiceFactory;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.netease.nim.uikit.business.session.activity.MessageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Picking a site questionnaire to send into a resident's chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseQuestionnaireActivityTest {

    /**
     * The chat's session account; the resident's questionnaire link ends its idcard_im parameter
     * with this same value.
     */
    private static final String RESIDENT = "res13905140001";

    @After
    public void closeIm() {
        NimServer.close();
    }

    /** The resident's chat, its local messages open. */
    private static MessageActivity chat() {
        MainActivity main = AppDriver.startLoggedIn();
        // The local store is opened before the session starts, so the chat can keep and show the
        // message sent during the test.
        NimServer.openLocalStore();
        SessionHelper.startP2PSession(main, RESIDENT);
        return AppDriver.next(main, MessageActivity.class);
    }

    /** The questionnaire list the chat's questionnaire action opens, first page loaded. */
    private static ChooseQuestionnaireActivity open(MessageActivity chat) {
        AppDriver.clickText(chat.findViewById(android.R.id.content), "问卷");
        ChooseQuestionnaireActivity choose = AppDriver.next(chat, ChooseQuestionnaireActivity.class);
        // Waits until the first page holds exactly ten items, the page size the paging test relies
        // on.
        TestServer.waitFor(() -> names(choose).size() == 10);
        return choose;
    }

    /** The names of the questionnaires the list holds. */
    private static List<String> names(ChooseQuestionnaireActivity choose) {
        List<String> names = new ArrayList<>();
        // getAllData returns the adapter's items, and each is cast to
        // SiteQuestionnaireBean.ItemsBean; the cast fails if the list is bound to another item
        // type.
        for (Object item : ((RecyclerArrayAdapter<?>) ((EasyRecyclerView) choose.findViewById(R.id.easyRecyclerView)).getRecyclerView().getAdapter()).getAllData()) {
            names.add(((SiteQuestionnaireBean.ItemsBean) item).getName());
        }
        return names;
    }

    private static View row(Activity activity, String name) {
        View view = AppDriver.findText(activity.findViewById(R.id.easyRecyclerView), name);
        assertNotNull("no row shows " + name, view);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    @Test
    public void pickingSendsTheResidentsUrlAndTheTitleIntoTheChatAndDetailOpensTheDoctorsView() {
        MessageActivity chat = chat();
        ChooseQuestionnaireActivity choose = open(chat);
        // The detail link and the returned link differ only in idcard_im: the first carries the
        // doctor's account and the second the resident's, each followed by the same theme id and
        // answer number.
        String page = ServiceFactory.BASEURL + "ResidentApp/Health/QuestionnaireQuestion?siteid=320102000000&idcard_im=";

        AppDriver.click(row(choose, "老年人健康评估").findViewById(R.id.item_siteQuestionnaire_detail));
        Intent detail = shadowOf(choose).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(page + "doc13800000001&themeid=Q03&answer_number=3", detail.getStringExtra("url"));

        AppDriver.click(row(choose, "老年人健康评估"));
        // Tapping the row itself, not its detail control, sets RESULT_OK with the url and title
        // and finishes the picker.
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        Intent result = shadowOf(choose).getResultIntent();
        assertEquals(page + RESIDENT + "&themeid=Q03&answer_number=3", result.getStringExtra("url"));
        assertEquals("老年人健康评估", result.getStringExtra("title"));
        assertTrue(choose.isFinishing());

        // The chat sends it: the SDK keeps it in its local store and the chat shows it; a tap opens its page.
        shadowOf(chat).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(), result);
        TestServer.waitFor(() -> AppDriver.findText(chat.findViewById(android.R.id.content), "老年人健康评估") != null);
        // The message view is found by its layout id, so this assumes the chat shows only the one
        // message just sent.
        AppDriver.click(chat.findViewById(R.id.item_nim_message_linear));
        assertEquals(page + RESIDENT + "&themeid=Q03&answer_number=3", AppDriver.next(chat, WebActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void theSitesQuestionnairesComeTenAPage() {
        ChooseQuestionnaireActivity choose = open(chat());
        RecyclerView list = ((EasyRecyclerView) choose.findViewById(R.id.easyRecyclerView)).getRecyclerView();
        // Scrolling to the last row triggers the next page load; a total of 11 means the second
        // page added one questionnaire.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        TestServer.waitFor(() -> names(choose).size() == 11);
        // The eleventh of the doctor's site; the other site's questionnaire is not among them.
        assertEquals("家庭医生服务满意度调查", names(choose).get(10));
        // Questionnaires of another site must stay out of the list even after paging.
        assertFalse(names(choose).contains("东亭居民健康问卷"));
        // A second scroll to the end, with no page left, is expected to show the footer text
        // checked below instead of loading more.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        assertNotNull(AppDriver.findText(list, "没有更多了"));
    }
}
