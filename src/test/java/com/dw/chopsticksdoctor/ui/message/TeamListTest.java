package com.dw.chopsticksdoctor.ui.message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.nim.NimServer;
import com.dw.chopsticksdoctor.ui.MainActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The doctor's IM teams on the message tab (TeamListFragment), read from the NIM SDK; a team
 * opens its team chat.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamListTest {

    @After
    public void closeIm() {
        NimServer.close();
    }

    @Test
    public void teamsComeFromTheImSdkAndOpenTheirChat() {
        MainActivity main = MessageFragmentTest.openMessageTab();
        RecyclerView teams = main.findViewById(R.id.rvTeamList);
        // No IM login has succeeded: the SDK answers "Cache is not ready" (code 1000) and no list is shown.
        assertNull(teams.getAdapter());

        // The login succeeds and the server's sync brings a team; the SDK tells of the update: the list reloads.
        NimServer.openLocalStore();
        NimServer.joinTeam("60001", "梅园高血压管理群");
        NimServer.deliver("TeamServiceObserver/observeTeamUpdate", Collections.emptyList());
        TestServer.waitFor(() -> teams.getAdapter() != null && teams.getAdapter().getItemCount() == 1);
        // The row's name and icon are filled in when the SDK answers the team's member list, which it asks the
        // IM server for: here they stay blank. The row opens the team chat all the same.
        AppDriver.click(MessageFragmentTest.row(teams, 0).findViewById(R.id.root));
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("60001", chat.getStringExtra(MessageActivity.EXTRA_SESSION_ID));
        assertEquals(SessionTypeEnum.Team.getValue(), chat.getIntExtra(MessageActivity.EXTRA_SESSION_TYPE, -1));
    }
}
