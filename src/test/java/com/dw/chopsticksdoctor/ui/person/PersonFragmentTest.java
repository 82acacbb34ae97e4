/*
 * Checks the residents home tab of MainActivity against the test server: the four count tiles and
 * the recent signings list on start, their new values after a signing is added to the store and
 * the tab is pulled, and the registration count under the narrower scope.
 */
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
 * The residents home — counts, the recent signings, pull to refresh and the scope of the counts.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonFragmentTest {

    @Test
    public void homeShowsCountsAndRecentSigningsAndAPullReloads() {
        MainActivity main = Residents.start();
        // Each count and the list come from their own call; the answers arrive in any order.
        TestServer.waitFor(() -> text(main, R.id.person_tv_intentionNumber).equals("3人"));
        TestServer.waitFor(() -> text(main, R.id.tv_had_signed_number).equals("团队签约3人"));
        TestServer.waitFor(() -> text(main, R.id.tv_registration_number).equals("个人登记3人"));
        TestServer.waitFor(() -> text(main, R.id.tv_expired_number).equals("1人"));
        TestServer.waitFor(() -> names(main, R.id.easyRecyclerView).equals(Arrays.asList("周芳", "王建国", "李秀英")));

        // 王磊 is signed by the team meanwhile; a pull shows it.
        JsonObject sign = new JsonObject();
        // A signing for 王磊 (E0003) is added straight to the store, not through the app.
        sign.addProperty("snigid", "S0003");
        sign.addProperty("team_id", "4001");
        sign.addProperty("doctor_id", "2001");
        sign.addProperty("signed_days_ago", 0);
        sign.add("packages", new JsonArray());
        Residents.resident("E0003").add("sign", sign);
        Residents.pullToRefresh(main.findViewById(R.id.person_refreshLayout));
        TestServer.waitFor(() -> text(main, R.id.tv_had_signed_number).equals("团队签约4人"));
        // Signed rises from 3 to 4 and potential falls from 3 to 2, since 王磊 moves from one crowd
        // to the other; he then heads the recent list.
        TestServer.waitFor(() -> text(main, R.id.person_tv_intentionNumber).equals("2人"));
        TestServer.waitFor(() -> names(main, R.id.easyRecyclerView).equals(Arrays.asList("王磊", "周芳", "王建国", "李秀英")));
    }

    @Test
    public void scopeWithoutSubOrganisationsCountsFewerRegistrations() {
        MainActivity main = Residents.start();
        // Choosing 本机构居民 narrows the scope: registrations drop from 3 to 2 while team signings
        // stay at 3.
        AppDriver.click(main, R.id.rl_personList__type);
        Residents.choose("本机构居民");
        TestServer.waitFor(() -> text(main, R.id.tv_registration_number).equals("个人登记2人"));
        assertEquals("本机构居民", text(main, R.id.personList_tv_type));
        assertEquals("团队签约3人", text(main, R.id.tv_had_signed_number));
    }
}
