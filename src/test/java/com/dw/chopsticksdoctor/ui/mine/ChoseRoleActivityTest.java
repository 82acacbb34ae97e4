/*
 * Builds ChoseRoleActivity straight from an intent, after a logged-in start, and checks how it
 * handles a member that was not picked from its list. The team bean goes in under the
 * "team_members" extra and holds two members made by the member helper. The test checks that the
 * title shows the team's name. It then checks that submitting a typed name, rather than a member
 * chosen from the list, gives a toast, leaves the activity open and sets no result.
 */
package com.dw.chopsticksdoctor.ui.mine;

import android.content.Intent;

import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.DoctorTeamBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static com.dw.chopsticksdoctor.AppDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * ChoseRoleActivity, which nothing in the app starts: started by its intent with the team it reads.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoseRoleActivityTest {

    @Test
    public void showsTheTeamAndWantsAMemberPickedFromTheList() {
        // The app is started logged in first, because the activity is then built directly with
        // buildActivity instead of being reached by navigation.
        AppDriver.startLoggedIn();
        DoctorTeamBean.TeamItemsBean team = new DoctorTeamBean.TeamItemsBean();
        team.setTeam_id("4001");
        team.setTeam_name("李明家庭医生团队");
        team.setMember_items(Arrays.asList(member("2001", "李明", 1), member("2002", "王芳", 5)));
        // The bean has to be a type that one of Intent.putExtra's overloads accepts for the team
        // to travel as the "team_members" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoseRoleActivity.class).putExtra("team_members", team);
        ChoseRoleActivity chose = Robolectric.buildActivity(ChoseRoleActivity.class, intent).setup().get();
        assertEquals("李明家庭医生团队", MineFragmentTest.text(chose, R.id.title_name));

        // A typed name is not a pick from the list.
        AppDriver.type(chose, R.id.edt_doctor, "李明");
        click(chose, R.id.btn_submit);
        assertEquals("请从列表中选择团队成员", AppDriver.toast());
        assertFalse(chose.isFinishing());
        // A result code of 0 is Activity.RESULT_CANCELED, so no member was handed back to a
        // caller.
        assertEquals(0, shadowOf(chose).getResultCode());
    }

    /**
     * Fills a member bean with an id, a name and the integer doctor_code, and returns it for the
     * team's member list.
     */
    private static DoctorTeamBean.TeamItemsBean.MemberItemsBean member(String id, String name, int code) {
        DoctorTeamBean.TeamItemsBean.MemberItemsBean member = new DoctorTeamBean.TeamItemsBean.MemberItemsBean();
        member.setDoctor_id(id);
        member.setDoctor_name(name);
        member.setDoctor_code(code);
        return member;
    }
}
