package com.dw.chopsticksdoctor.ui.person;

import android.view.View;
import android.webkit.WebView;

import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.ksutils.VitalsDevice;
import com.dw.chopsticksdoctor.ui.MainActivity;
import com.dw.chopsticksdoctor.ui.WebActivityDeviceTest;
import com.dw.chopsticksdoctor.ui.person.sign.FirstCHeckActivity;
import com.dw.chopsticksdoctor.utils.AndroidInterface;
import com.ixvirel.http.ServiceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.dw.chopsticksdoctor.ksutils.VitalsDevice.NIBP;
import static com.dw.chopsticksdoctor.ksutils.VitalsDevice.command;
import static com.dw.chopsticksdoctor.ksutils.VitalsDevice.trend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The first check of a signed resident, the site's page opened from the
 * team's signed residents (where the first check is on) and reloaded through PublicAPI/GetfirstCheckURL;
 * readings of the vitals device, started from the page, reach the page.
 * The web view does not run pages here: the test plays its part (the page's title from this server).
 */
@RunWith(RobolectricTestRunner.class)
public class FirstCheckTest {

    /** The page the web view loaded last reports its title. */
    private static String pageLoads(FirstCHeckActivity check) throws IOException {
        WebView view = check.findViewById(R.id.firstCheck__webview);
        ShadowWebView page = shadowOf(view);
        String url = page.getLastLoadedUrl();
        // The page itself does not depend on the query (which holds the name unencoded, as the app builds it).
        try (InputStream in = new URL(url.substring(0, url.indexOf('?'))).openStream()) {
            Matcher title = Pattern.compile("<title>(.*?)</title>").matcher(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next());
            assertTrue(title.find());
            page.getWebChromeClient().onReceivedTitle(view, title.group(1));
        }
        TestServer.settle();
        return url;
    }

    /** Opens the first check of 周敏 from the team's signed residents. */
    private static FirstCHeckActivity open() {
        MainActivity main = Signing.startDongting();
        AppDriver.click(main, R.id.person_linear_belongs);
        PersonListActivity list = AppDriver.next(main, PersonListActivity.class);
        TestServer.waitFor(() -> Residents.names(list, R.id.easyRecyclerView).contains("周敏"));
        View row = Residents.item(list.findViewById(R.id.easyRecyclerView), "周敏");
        assertEquals("签约首检", ((android.widget.TextView) row.findViewById(R.id.item_hospitalDoctor_tv_firstCheck)).getText().toString());
        AppDriver.click(row.findViewById(R.id.item_hospitalDoctor_tv_firstCheck));
        return AppDriver.next(list, FirstCHeckActivity.class);
    }

    @Test
    public void theFirstCheckOpensTheSitesPageAndReloadsIt() throws IOException {
        FirstCHeckActivity check = open();
        String url = pageLoads(check);
        assertEquals(ServiceFactory.BASEURL + "FamilyCM/ResidentHealthManagement/FirstExamination.aspx?idcard=32020519660518002X"
                + "&idtype=C1&username=李明&orgid=320205001&sources=2&snigid=S2001", url);
        assertEquals("签约首检", Residents.text(check, R.id.title_name));
        // The page holds the screen until the data is sent; its refresh asks the server for the page again.
        assertEquals(View.GONE, check.findViewById(R.id.title_back).getVisibility());
        AppDriver.click(check, R.id.title_menu);
        TestServer.waitFor(() -> shadowOf((WebView) check.findViewById(R.id.firstCheck__webview)).getLastLoadedUrl().contains("/html/Sign/FirstCheck.html"));
        url = pageLoads(check);
        assertTrue(url, url.contains("idcard=32020519660518002X") && url.contains("snigid=S2001") && url.contains("orgid=320205001"));
        assertEquals("签约首检", Residents.text(check, R.id.title_name));
    }

    /** The page starts a blood pressure measurement through the bridge; the device's reading reaches the page. */
    @Test
    public void aReadingOfTheVitalsDeviceReachesThePage() throws Exception {
        WebActivityDeviceTest.freshProcess();
        try (VitalsDevice device = VitalsDevice.start()) {
            FirstCHeckActivity check = open();
            device.connect();
            WebView view = check.findViewById(R.id.firstCheck__webview);
            AndroidInterface bridge = (AndroidInterface) shadowOf(view).getJavascriptInterface("healthView");
            assertEquals("{\"code\":1000,\"msg\":\"开始监测...\"}", bridge.startDeviceMonitor("NIBP"));
            device.await(command(NIBP, 5, 0));
            device.send(trend(501, 13100, 502, 8500));
            TestServer.waitFor(() -> String.valueOf(shadowOf(view).getLastEvaluatedJavascript())
                    .startsWith("GetDeviceData('{\"PhysicalData\":{\"bloodPressureBean\":{\"HighPressure\":\"131\",\"LowPressure\":\"85\"}"));
        }
    }
}
