package com.dw.chopsticksdoctor.ui.person;

import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.ui.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.dw.chopsticksdoctor.ui.person.Residents.names;
import static com.dw.chopsticksdoctor.ui.person.Residents.text;
import static org.junit.Assert.assertEquals;

/**
 * Job 1: the residents home — counts, the recent signings, pull to refresh and the scope of the counts.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonFragmentTest {

    @Test
    public void homeShowsCountsAndRecentSigningsAndAPullReloads() {
        MainActivity main = Residents.start();
        assertEquals("3人", text(main, R.id.person_tv_intentionNumber));
        assertEquals("团队签约3人", text(main, R.id.tv_had_signed_number));
        assertEquals("个人登记3人", text(main, R.id.tv_registration_number));
        assertEquals("1人", text(main, R.id.tv_expired_number));
        assertEquals(Arrays.asList("周芳", "王建国", "李秀英"), names(main, R.id.easyRecyclerView));

        // 王磊 is signed by the team meanwhile; a pull shows it.
        JsonObject sign = new JsonObject();
        sign.addProperty("snigid", "S0003");
        sign.addProperty("team_id", "4001");
        sign.addProperty("doctor_id", "2001");
        sign.addProperty("signed_days_ago", 0);
        sign.add("packages", new JsonArray());
        Residents.resident("E0003").add("sign", sign);
        Residents.pullToRefresh(main.findViewById(R.id.person_refreshLayout));
        TestServer.waitFor(() -> text(main, R.id.tv_had_signed_number).equals("团队签约4人"));
        TestServer.settle();
        assertEquals("2人", text(main, R.id.person_tv_intentionNumber));
        assertEquals(Arrays.asList("王磊", "周芳", "王建国", "李秀英"), names(main, R.id.easyRecyclerView));
    }

    @Test
    public void scopeWithoutSubOrganisationsCountsFewerRegistrations() {
        MainActivity main = Residents.start();
        AppDriver.click(main, R.id.rl_personList__type);
        Residents.choose("本机构居民");
        TestServer.waitFor(() -> text(main, R.id.tv_registration_number).equals("个人登记2人"));
        assertEquals("本机构居民", text(main, R.id.personList_tv_type));
        assertEquals("团队签约3人", text(main, R.id.tv_had_signed_number));
    }
}
