package com.dw.chopsticksdoctor.ui.person;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.bean.PersonBean;
import com.dw.chopsticksdoctor.ui.MainActivity;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps and looks shared by the residents tab tests.
 */
final class Residents {

    private Residents() {
    }

    /** Every visible text under root, one per line. */
    static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the screen shows the text. */
    static void waitForText(Activity activity, String text) {
        TestServer.waitFor(() -> texts(activity).contains(text));
    }

    /** Waits until the screen's list (easyRecyclerView) shows the text: the list has its own call. */
    static void waitForRow(Activity activity, String text) {
        TestServer.waitFor(() -> AppDriver.findText(activity.findViewById(R.id.easyRecyclerView), text) != null);
    }

    /** The list row (its view with the given id, e.g. ll_content) that shows the text. */
    static View row(View root, String text, int rowId) {
        View view = AppDriver.findText(root, text);
        assertNotNull("no row shows \"" + text + "\"", view);
        while (view.getId() != rowId) view = (View) view.getParent();
        return view;
    }

    static void clickRow(Activity activity, String text) {
        AppDriver.click(row(activity.findViewById(R.id.easyRecyclerView), text, R.id.ll_content));
    }

    /** The item view of the list row that shows the text. */
    static View item(View list, String text) {
        View view = AppDriver.findText(list, text);
        assertNotNull("no row shows \"" + text + "\"", view);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Opens a resident's record from the recent signings on the home tab and waits until it has loaded. */
    static PersonActivity openRecord(MainActivity main, String name) {
        waitForRow(main, name);
        clickRow(main, name);
        PersonActivity record = AppDriver.next(main, PersonActivity.class);
        TestServer.waitFor(() -> record.findViewById(R.id.ll_access).getVisibility() == View.VISIBLE);
        TestServer.settle();
        return record;
    }

    /** Picks an option in the open option wheel and confirms. */
    static void choose(String option) {
        Dialog dialog = AppDriver.dialog();
        View root = dialog.getWindow().getDecorView();
        NumberPicker picker = find(root, NumberPicker.class);
        int index = Arrays.asList(picker.getDisplayedValues()).indexOf(option);
        assertTrue("no option " + option, index >= 0);
        picker.setValue(index);
        AppDriver.click(root.findViewById(R.id.dialog_select_submit));
    }

    /** Types into the open edit dialog and confirms. */
    static void edit(String text) {
        View root = AppDriver.dialog().getWindow().getDecorView();
        ((TextView) root.findViewById(R.id.dialog_select_content)).setText(text);
        AppDriver.click(root.findViewById(R.id.dialog_select_submit));
    }

    /** Adds a picture through the screen's photo choice ("从相册选择"), as the gallery would hand it back. */
    static void addPhoto(Activity activity, int color) {
        AppDriver.click(activity.findViewById(R.id.itemImage_image_add));
        ListView choices = find(AppDriver.dialog().getWindow().getDecorView(), ListView.class);
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(activity.getCacheDir(), "photo-" + color + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowLooper.idleMainLooper();
    }

    /** Taps the button of the open alert or confirm dialog that shows the text. */
    static void confirm(String button) {
        AppDriver.clickText(AppDriver.dialog().getWindow().getDecorView(), button);
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A pull on the list, as the doctor's swipe would start it. */
    static void pullToRefresh(SwipeRefreshLayout layout) {
        try {
            Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
            field.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) field.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Scrolls the list to its end, so that its last row (the load-more footer) shows. */
    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
    }

    private static Store store;

    /** A cold start and login of the seeded doctor, on the residents tab; the store is back at the seed. */
    static MainActivity start() {
        store = TestServer.fresh().getStore();
        MainActivity main = AppDriver.startLoggedIn();
        waitForText(main, "最近签约居民");
        TestServer.settle();
        return main;
    }

    /** The server's store of the running test (set by start). */
    static Store store() {
        return store;
    }

    /** The names of the residents a list holds, in order. */
    static List<String> names(Activity activity, int listId) {
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) ((EasyRecyclerView) activity.findViewById(listId)).getRecyclerView().getAdapter();
        List<String> names = new ArrayList<>();
        for (Object item : adapter.getAllData()) names.add(((PersonBean) item).getName());
        return names;
    }

    static JsonObject resident(String empi) {
        return store.find("residents", "empi", empi);
    }
}
