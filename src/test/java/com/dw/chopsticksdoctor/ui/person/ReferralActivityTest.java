/*
 * Drives two screens that are opened straight from an intent: the referral form and the agreement
 * image screen. The referral form gets its "person" extra from the bean the record screen saved to
 * shared preferences. It is taken through a refused empty submit, an organisation picked on
 * OrgListActivity whose result is handed back by hand, four typed fields and a submit, and the
 * test then checks the row the stub server stored. The image screen gets a URL served by a local
 * HTTP server, and the test waits until its image view has a drawable.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.bean.PersonMainBean;
import com.google.gson.JsonObject;
import com.loper7.base.utils.SharedPreferencesUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;

import static com.dw.chopsticksdoctor.ui.person.Residents.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens nothing in the app starts, started by intent with the extras they read — a
 * referral to another organisation, and the agreement image.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferralActivityTest {

    @Test
    public void aResidentIsReferredToAnotherOrganisationOfTheSite() {
        // The record keeps the resident it showed; a referral is started with it.
        PersonActivity record = Residents.openRecord(Residents.start(), "王建国");
        // The record screen stores the resident it showed under "resident", so reading it back
        // gives the bean the referral form takes as its "person" extra.
        PersonMainBean person = (PersonMainBean) SharedPreferencesUtils.readObject(record, "resident");
        ReferralActivity referral = Robolectric.buildActivity(ReferralActivity.class,
                new Intent(record, ReferralActivity.class).putExtra("person", person)).setup().get();
        assertEquals("王建国", Residents.text(referral, R.id.referral_tv_personName));
        assertEquals("男", Residents.text(referral, R.id.referral_tv_personSex));
        assertEquals("李明", Residents.text(referral, R.id.referral_et_doctorName));
        assertEquals("玄武区梅园社区卫生服务中心", Residents.text(referral, R.id.referral_tv_doctorOrg));

        // Submitting with no organisation picked must be answered by this toast.
        AppDriver.click(referral, R.id.title_menu);
        assertEquals("请选择转诊机构", AppDriver.toast());

        AppDriver.click(referral, R.id.referral_tv_orgName);
        // Peeked rather than taken, so the started intent is still there for AppDriver.next to
        // open. Its request intent is needed later so receiveResult can route the picked
        // organisation back.
        ShadowActivity.IntentForResult started = shadowOf(referral).peekNextStartedActivityForResult();
        OrgListActivity orgs = AppDriver.next(referral, OrgListActivity.class);
        TestServer.waitFor(() -> texts(orgs).contains("玄武区人民医院"));
        assertTrue(texts(orgs).contains("梅园社区卫生服务站"));
        // The doctor's own organisation, shown on the form above, is not offered as a referral
        // target.
        assertFalse(texts(orgs).contains("玄武区梅园社区卫生服务中心"));
        AppDriver.click(Residents.item(orgs.findViewById(R.id.easyRecyclerView), "玄武区人民医院"));
        assertTrue(orgs.isFinishing());
        // Robolectric does not pass results between activities by itself, so the list's result
        // code and intent are delivered to the referral form by hand.
        shadowOf(referral).receiveResult(started.intent, shadowOf(orgs).getResultCode(), shadowOf(orgs).getResultIntent());
        assertEquals("玄武区人民医院", Residents.text(referral, R.id.referral_tv_orgName));

        AppDriver.type(referral, R.id.referral_et_impression, "血压控制不佳");
        AppDriver.type(referral, R.id.referral_et_cause, "头晕一周，血压180/110mmHg");
        AppDriver.type(referral, R.id.referral_et_oldSick, "高血压十年");
        AppDriver.type(referral, R.id.referral_et_treatmentOf, "口服氨氯地平，效果欠佳");
        AppDriver.click(referral, R.id.title_menu);
        // The submit's answer comes from the server, so the test polls until the form closes
        // before it reads the toast and the stored row.
        TestServer.waitFor(referral::isFinishing);
        assertEquals("提交成功", AppDriver.toast());
        JsonObject sent = Residents.store().rows("referrals").get(0);
        assertEquals("E0001", sent.get("empi").getAsString());
        // into_org_id must follow the hospital picked above and out_org_id the doctor's own
        // organisation.
        assertEquals("1004", sent.get("into_org_id").getAsString());
        assertEquals("1001", sent.get("out_org_id").getAsString());
        assertEquals("13800000001", sent.get("first_visit_phone").getAsString());
    }

    @Test
    public void theAgreementImageShowsTheUrlItIsGiven() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40×60 grey PNG built in memory becomes the body the local host returns, and its byte
        // count is sent as the response length.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The site's file host, serving the signed agreement's picture.
        HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host.createContext("/files/agreement.png", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        host.start();
        try {
            String url = "http://127.0.0.1:" + host.getAddress().getPort() + "/files/agreement.png";
            Arguement_urlActivity agreement = Robolectric.buildActivity(Arguement_urlActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), Arguement_urlActivity.class).putExtra("url", url)).setup().get();
            ImageView image = agreement.findViewById(R.id.img_arguement);
            // Only the appearance of some drawable is checked, because the picture is fetched over
            // the network and not on the main looper.
            TestServer.waitFor(() -> image.getDrawable() != null);
        } finally {
            // Done in finally with no delay, so a failed wait still frees the port.
            host.stop(0);
        }
    }
}
