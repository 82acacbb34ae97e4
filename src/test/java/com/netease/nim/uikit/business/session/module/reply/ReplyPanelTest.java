package com.netease.nim.uikit.business.session.module.reply;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.nim.session.SessionHelper;
import com.dw.chopsticksdoctor.ui.MainActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.activity.MessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Issue 10, job 5: the quick replies of a chat (nothing in the app opens the panel yet: it is set up here on a
 * resident's session screen through its own code).
 */
@RunWith(RobolectricTestRunner.class)
public class ReplyPanelTest {

    @Test
    public void theDoctorsRepliesComeFirstThenTheSixStockOnesAndATapHandsOneOn() {
        MainActivity main = AppDriver.startLoggedIn();
        SessionHelper.startP2PSession(main, "res13905140001");
        MessageActivity chat = AppDriver.next(main, MessageActivity.class);
        FrameLayout panel = new FrameLayout(chat);
        EasyRecyclerView list = new EasyRecyclerView(chat);
        list.setId(R.id.replyLayout_recyclerview);
        panel.addView(list);
        ((ViewGroup) chat.findViewById(android.R.id.content)).addView(panel);

        List<String> replies = new ArrayList<>(Arrays.asList("请按时服药，一周后复查血压"));
        List<String> picked = new ArrayList<>();
        ReplyPanel.initReplyPanel(panel, replies, picked::add);
        ShadowLooper.idleMainLooper();

        assertEquals(7, replies.size());
        List<?> shown = ((RecyclerArrayAdapter<?>) list.getRecyclerView().getAdapter()).getAllData();
        assertEquals(replies, shown);
        assertEquals("您好，请问有什么可以帮助你的？你可以把你的症状简单告诉我", shown.get(1));
        AppDriver.clickText(list, "感谢您的耐心等待！");
        AppDriver.clickText(list, "请按时服药，一周后复查血压");
        assertEquals(Arrays.asList("感谢您的耐心等待！", "请按时服药，一周后复查血压"), picked);
    }
}
