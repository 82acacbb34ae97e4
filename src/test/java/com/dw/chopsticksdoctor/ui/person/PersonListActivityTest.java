/*
 * Tests the resident lists the home tiles open, all in PersonListActivity: the potential crowd
 * with label chips and scope, the signed crowd with its two chip rows, the expiring crowd, paging
 * by ten, and registering a resident on the site's page. open clicks a tile, waits until the list
 * holds the expected number of rows and settles, so each test starts from a loaded list. Some
 * tests change Residents.store() directly before the lists load, and the registration test reads
 * it after the page submits.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.view.View;

import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.api.FactoryInters;
import com.dw.chopsticksdoctor.ui.MainActivity;
import com.dw.chopsticksdoctor.ui.WebActivity;
import com.dw.chopsticksdoctor.ui.WebActivityTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import static com.dw.chopsticksdoctor.ui.person.Residents.names;
import static com.dw.chopsticksdoctor.ui.person.Residents.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The crowds the count tiles open (potential, signed, expiring) with label chips, scope and
 * paging; registering a new resident from there.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonListActivityTest {

    /**
     * size is the row count of the first load, so for a crowd over ten it is 10, as listsPageByTen
     * passes.
     */
    private static PersonListActivity open(MainActivity main, int tile, int size) {
        AppDriver.click(main, tile);
        PersonListActivity list = AppDriver.next(main, PersonListActivity.class);
        TestServer.waitFor(() -> names(list, R.id.easyRecyclerView).size() == size);
        TestServer.settle();
        return list;
    }

    @Test
    public void potentialResidentsFilterByLabelAndScope() {
        PersonListActivity list = open(Residents.start(), R.id.person_linear_intention, 3);
        // The potential tile passes type 1 to the list, and the list shows three residents in this
        // order.
        assertEquals(1, list.getIntent().getIntExtra("type", 0));
        assertEquals(Arrays.asList("王磊", "赵敏", "陈秀英"), names(list, R.id.easyRecyclerView));
        // The chips are the labels this crowd carries (the sub-organisation's included).
        TestServer.waitFor(() -> texts(list.findViewById(R.id.personList_fluidLayout)).equals("老年人\n孕产妇\n"));

        // A chip filters the list to residents with that label; tapping it again, as below,
        // restores the whole crowd.
        AppDriver.clickText(list.findViewById(R.id.personList_fluidLayout), "孕产妇");
        TestServer.waitFor(() -> names(list, R.id.easyRecyclerView).equals(Collections.singletonList("赵敏")));
        // A pull to refresh redraws the chips unselected and lists the whole crowd again.
        Residents.pullToRefresh(((EasyRecyclerView) list.findViewById(R.id.easyRecyclerView)).getSwipeToRefresh());
        TestServer.waitFor(() -> names(list, R.id.easyRecyclerView).size() == 3);
        // The chip works again after the pull, being selected afresh from its redrawn state.
        AppDriver.clickText(list.findViewById(R.id.personList_fluidLayout), "孕产妇");
        TestServer.waitFor(() -> names(list, R.id.easyRecyclerView).equals(Collections.singletonList("赵敏")));
        AppDriver.clickText(list.findViewById(R.id.personList_fluidLayout), "孕产妇");
        TestServer.waitFor(() -> names(list, R.id.easyRecyclerView).size() == 3);

        // The wider scope adds 陈志强, who is in the crowd only when sub-organisations are counted.
        AppDriver.click(list, R.id.rl_personList__type);
        Residents.choose("当前机构（含子机构）");
        TestServer.waitFor(() -> names(list, R.id.easyRecyclerView).equals(Arrays.asList("王磊", "赵敏", "陈志强", "陈秀英")));
    }

    @Test
    public void signedResidentsShowTheirLabelsAndExpiringOnesTheirDoctor() {
        MainActivity main = Residents.start();
        PersonListActivity signed = open(main, R.id.person_linear_belongs, 3);
        assertEquals("已签约居民", Residents.text(signed, R.id.title_name));
        assertEquals(Arrays.asList("周芳", "王建国", "李秀英"), names(signed, R.id.easyRecyclerView));
        // System labels always show; the doctor's own labels fold away.
        TestServer.waitFor(() -> texts(signed.findViewById(R.id.personList_fluidLayout)).contains("高血压"));
        assertEquals(View.GONE, signed.findViewById(R.id.personlabelList_fluidLayout).getVisibility());
        // img_toward_switch unfolds the doctor's own labels; choosing 行动不便 leaves 王建国, the one
        // signed resident with it.
        AppDriver.click(signed, R.id.img_toward_switch);
        assertEquals("行动不便\n", texts(signed.findViewById(R.id.personlabelList_fluidLayout)));
        AppDriver.clickText(signed.findViewById(R.id.personlabelList_fluidLayout), "行动不便");
        TestServer.waitFor(() -> names(signed, R.id.easyRecyclerView).equals(Collections.singletonList("王建国")));

        // The expiring tile is clicked on the same main screen; it lists only 李秀英 and shows her
        // signing doctor.
        PersonListActivity expiring = open(main, R.id.person_linear_expired, 1);
        assertEquals("即将过期居民", Residents.text(expiring, R.id.title_name));
        assertEquals(Collections.singletonList("李秀英"), names(expiring, R.id.easyRecyclerView));
        assertTrue(texts(expiring).contains("签约医生: 李明"));
    }

    @Test
    public void listsPageByTen() {
        MainActivity main = Residents.start();
        // Twelve copies of E0003 (王磊, a potential resident) with their own empi, name and family
        // and no labels grow the potential crowd from 3 to 15.
        for (int i = 1; i <= 12; i++) {
            JsonObject r = Residents.resident("E0003").deepCopy();
            r.addProperty("empi", "EX" + i);
            r.addProperty("name", "居民" + i);
            r.addProperty("family_id", "FX" + i);
            r.add("labels", new JsonArray());
            Residents.store().insert("residents", r);
        }
        // The first page holds 10; scrolling to the end loads the other 5 with 居民12 last at index
        // 14, and a further scroll shows the end-of-list footer.
        PersonListActivity list = open(main, R.id.person_linear_intention, 10);
        EasyRecyclerView recycler = list.findViewById(R.id.easyRecyclerView);
        Residents.scrollToEnd(recycler.getRecyclerView());
        TestServer.waitFor(() -> names(list, R.id.easyRecyclerView).size() == 15);
        assertEquals("居民12", names(list, R.id.easyRecyclerView).get(14));
        Residents.scrollToEnd(recycler.getRecyclerView());
        assertTrue(texts(recycler).contains("没有更多了"));
    }

    @Test
    public void addButtonRegistersAResidentOnTheSitesPage() throws IOException {
        MainActivity main = Residents.start();
        PersonListActivity list = open(main, R.id.person_linear_intention, 3);
        AppDriver.click(list, R.id.fab_add);
        // The add button's url is the registration page with isadd, addtype and grid fixed in the
        // query.
        assertEquals(FactoryInters.addperson_info + "?isadd=true&addtype=1&grid=0",
                shadowOf(list).peekNextStartedActivity().getStringExtra("url"));
        WebActivity web = AppDriver.next(list, WebActivity.class);
        WebActivityTest.pageLoads(web);
        assertEquals("注册居民", Residents.text(web, R.id.title_name));

        // The page's form registers her for the doctor and ends at http://save.
        WebActivityTest.submit(web, "name", "孙丽", "idcard", "320102199203030028", "phone", "13905140009");
        assertTrue(web.isFinishing());
        assertEquals(1024, shadowOf(web).getResultCode());
        // The store finds her by id card; registered_by is 3001, the same doctor id the follow-up
        // page got as docbid in PersonActivityTest.
        JsonObject added = Residents.store().find("residents", "id_card", "320102199203030028");
        assertEquals("孙丽", added.get("name").getAsString());
        assertEquals("13905140009", added.get("phone").getAsString());
        assertEquals("3001", added.get("registered_by").getAsString());

        // The residents tab counts her.
        Residents.pullToRefresh(main.findViewById(R.id.person_refreshLayout));
        // After a pull the home tiles count her as a fourth registration and a fourth potential
        // resident.
        TestServer.waitFor(() -> Residents.text(main, R.id.tv_registration_number).equals("个人登记4人"));
        TestServer.waitFor(() -> Residents.text(main, R.id.person_tv_intentionNumber).equals("4人"));
    }
}
