/*
 * Tests the resident details screen opened from 王建国's record and the tag manager it launches for
 * labels and for key indicators. open waits for part of the address so the details have loaded;
 * manager clicks a button and settles the new manager screen; submit saves, checks the manager
 * finished with result 1024 and hands that result to the details. The tests then compare the shown
 * chips with the resident's label and indicator arrays in the store, read through names.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.view.View;

import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.TestServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.dw.chopsticksdoctor.ui.person.Residents.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A resident's full details, and editing the resident's labels and key indicators.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest {

    private PersonInfoActivity open() {
        PersonActivity record = Residents.openRecord(Residents.start(), "王建国");
        AppDriver.click(record, R.id.person_linear_user);
        PersonInfoActivity info = AppDriver.next(record, PersonInfoActivity.class);
        Residents.waitForText(info, "梅园社区居委会");
        return info;
    }

    private static TagManagerActivity manager(PersonInfoActivity info, int button) {
        AppDriver.click(info, button);
        TagManagerActivity tags = AppDriver.next(info, TagManagerActivity.class);
        TestServer.settle();
        return tags;
    }

    /** Submits, and hands the manager's 1024 back to the details, which reload. */
    private static void submit(PersonInfoActivity info, TagManagerActivity tags) {
        AppDriver.click(tags, R.id.tagManager_btn_submit);
        TestServer.waitFor(tags::isFinishing);
        assertEquals("保存成功", AppDriver.toast());
        assertEquals(1024, shadowOf(tags).getResultCode());
        shadowOf(info).receiveResult(tags.getIntent(), 1024, null);
    }

    @Test
    public void detailsShowTheMaskedIdAddressesLabelsAndIndicators() {
        PersonInfoActivity info = open();
        String page = texts(info);
        // The id card is masked: six leading and four trailing digits kept, eight stars between.
        assertTrue(page, page.contains("320102********0016"));
        assertTrue(page, page.contains("玄武区梅园社区卫生服务中心"));
        assertTrue(page, page.contains("江苏省南京市玄武区梅园新村街道梅园社区居委会梅园新村12号3单元201室"));
        // Each chip text ends in a newline, so these comparisons also fix the order of the chips.
        assertEquals("高血压\n老年人\n行动不便\n", texts(info.findViewById(R.id.personInfo_fluidLayout_userTag)));
        assertEquals("血压\n", texts(info.findViewById(R.id.personInfo_fluidLayout_indicators)));
    }

    @Test
    public void labelsAreEditedAndSystemLabelsRefused() {
        PersonInfoActivity info = open();
        TagManagerActivity tags = manager(info, R.id.personInfo_btn_tagManager);
        View chosen = tags.findViewById(R.id.tagManager_flowlayout_tags);
        // Only 行动不便 is among the chosen chips; 高血压 and 老年人, shown in the details, are not offered
        // for editing and survive the save.
        assertEquals("行动不便\n", texts(chosen));
        TestServer.waitFor(() -> texts(tags.findViewById(R.id.tagManager_fluidLayout_samples)).equals("行动不便\n独居\n"));

        // A sample tap adds 独居; title_menu opens the input for a custom label.
        AppDriver.clickText(tags.findViewById(R.id.tagManager_fluidLayout_samples), "独居");
        AppDriver.click(tags, R.id.title_menu);
        // A custom label with a system label's name is refused; a new name is added.
        Residents.edit("高血压");
        assertEquals("该标签为系统标签，不可添加为自定义标签", AppDriver.toast());
        Residents.edit("糖尿病足护理");
        // A chip's delete icon is found through the chip text's parent, and removal asks for
        // confirmation.
        AppDriver.click(((View) AppDriver.findText(chosen, "行动不便").getParent()).findViewById(R.id.iv_delete));
        Residents.confirm("确认");
        assertEquals("独居\n糖尿病足护理\n", texts(chosen));

        submit(info, tags);
        TestServer.waitFor(() -> texts(info.findViewById(R.id.personInfo_fluidLayout_userTag)).equals("高血压\n老年人\n独居\n糖尿病足护理\n"));
        assertEquals(Arrays.asList("高血压", "老年人", "独居", "糖尿病足护理"), names(Residents.resident("E0001"), "labels"));
        // The new custom label is kept in the labels table with type 2.
        assertEquals(2, Residents.store().find("labels", "tag_name", "糖尿病足护理").get("type").getAsInt());
    }

    @Test
    public void keyIndicatorsComeFromTheDictionary() {
        PersonInfoActivity info = open();
        TagManagerActivity tags = manager(info, R.id.personInfo_btn_indicatorsManager);
        // Indicators are offered from a list of three; picking 血压, already held, is refused with a
        // toast.
        TestServer.waitFor(() -> texts(tags.findViewById(R.id.tagManager_fluidLayout_samples)).equals("血压\n血糖\n体重\n"));
        AppDriver.clickText(tags.findViewById(R.id.tagManager_fluidLayout_samples), "血压");
        assertEquals("该标签已存在", AppDriver.toast());
        AppDriver.clickText(tags.findViewById(R.id.tagManager_fluidLayout_samples), "血糖");

        submit(info, tags);
        TestServer.waitFor(() -> texts(info.findViewById(R.id.personInfo_fluidLayout_indicators)).equals("血压\n血糖\n"));
        assertEquals(Arrays.asList("血压", "血糖"), names(Residents.resident("E0001"), "indicators"));
        // Indicators and labels are kept apart: 血糖 appears among the indicators only.
        assertFalse(texts(info.findViewById(R.id.personInfo_fluidLayout_userTag)).contains("血糖"));
    }

    /**
     * Reads label_name from each object of the resident's named array, in store order.
     */
    private static List<String> names(JsonObject resident, String list) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : resident.getAsJsonArray(list)) names.add(e.getAsJsonObject().get("label_name").getAsString());
        return names;
    }
}
