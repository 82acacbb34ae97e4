/*
 * Starts the protocol list and the family doctor picker directly through their intents, after a
 * logged-in start, since neither screen is opened from another screen. The protocol list is
 * checked to load from the server and to tick a row when the row is clicked. The doctor picker
 * gets two team members built by member() and is expected to offer only one of them and to return
 * the chosen doctor's ids as its result.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.content.Intent;
import android.widget.CheckBox;

import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.bean.DoctorTeamBean;
import com.dw.chopsticksdoctor.ui.person.sign.DoctorListActivity;
import com.dw.chopsticksdoctor.ui.person.sign.SignProtocolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static com.dw.chopsticksdoctor.ui.person.Residents.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The signing screens nothing in the app starts, started by their intents:
 * the organisation's protocols to check one of, and the picker of a team's family doctor.
 */
@RunWith(RobolectricTestRunner.class)
public class SignOrphansTest {

    /**
     * Builds a team member of team 4001; the code is the only field the test varies to decide
     * whether the member is offered.
     */
    private static DoctorTeamBean.TeamItemsBean.MemberItemsBean member(String id, String name, int code) {
        DoctorTeamBean.TeamItemsBean.MemberItemsBean member = new DoctorTeamBean.TeamItemsBean.MemberItemsBean();
        member.setDoctor_id(id);
        member.setDoctor_name(name);
        member.setDoctor_code(code);
        member.setTeam_id("4001");
        member.setTeam_name("李明家庭医生团队");
        return member;
    }

    @Test
    public void theProtocolsAreListedToCheckOneAndTheDoctorPickerReturnsAFamilyDoctor() {
        // A logged-in start is needed before either screen is built, because the protocol list
        // loads its data from the server.
        AppDriver.startLoggedIn();
        SignProtocolActivity protocols = Robolectric.buildActivity(SignProtocolActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignProtocolActivity.class)).setup().get();
        TestServer.waitFor(() -> texts(protocols).contains("家庭医生签约服务协议"));
        // The row's checkbox starts unchecked and is read again after a click on the row, not on
        // the box itself.
        assertFalse(((CheckBox) Residents.item(protocols.findViewById(R.id.recyclerView), "家庭医生签约服务协议").findViewById(R.id.chb_selected)).isChecked());
        AppDriver.click(Residents.item(protocols.findViewById(R.id.recyclerView), "家庭医生签约服务协议"));
        assertTrue(((CheckBox) Residents.item(protocols.findViewById(R.id.recyclerView), "家庭医生签约服务协议").findViewById(R.id.chb_selected)).isChecked());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorListActivity.class)
                .putExtra("team_members", new ArrayList<>(Arrays.asList(member("2001", "李明", 1), member("2002", "王芳", 5))));
        DoctorListActivity doctors = Robolectric.buildActivity(DoctorListActivity.class, intent).setup().get();
        // Only the family doctors are offered.
        assertTrue(texts(doctors).contains("李明"));
        assertFalse(texts(doctors).contains("王芳"));
        AppDriver.click(Residents.item(doctors.findViewById(R.id.easyRecyclerView), "李明"));
        // Choosing a doctor sets result code 1024, returns the doctor's id and team id as string
        // extras, and closes the picker.
        assertEquals(1024, shadowOf(doctors).getResultCode());
        assertEquals("2001", shadowOf(doctors).getResultIntent().getStringExtra("doctor_id"));
        assertEquals("4001", shadowOf(doctors).getResultIntent().getStringExtra("team_id"));
        assertTrue(doctors.isFinishing());
    }
}
