/*
 * Boots the app under Robolectric the way a launcher tap would, against a StubServer whose base
 * URL goes in through the chopsticks.server property. start() resolves the launcher activity and
 * then builds and sets up one activity after another. It follows the next started activity only
 * when the current one finished itself, so the first screen that stays open is the one kept.
 * print() walks that screen's view tree depth-first and prints the visible texts. The server is
 * stopped in the finally block even when a step throws.
 */
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android would: the launcher activity of the manifest, with the local
 * backend (stubs/server) on 127.0.0.1, then follows the screens it opens and prints the one that
 * shows with its visible texts. Run with: mvn -B -q test -Pstart
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server pick a free port.
        StubServer server = StubServer.start(0);
        System.setProperty("chopsticks.server", server.getBaseUrl());
        System.out.println("backend (stubs/server): " + server.getBaseUrl());
        try {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(main, 0);
            // The first matching launcher activity is used. An empty list throws here.
            Intent intent = main.setClassName(RuntimeEnvironment.getApplication(), launchers.get(0).activityInfo.name);
            Activity activity = null;
            while (intent != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                System.out.println("starting " + type.getName());
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
                activity = controller.get();
                ShadowLooper.idleMainLooper();
                // A screen that stays open ends the loop. A finishing screen that started nothing
                // also yields null and ends it.
                intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
            }
            // The pause and idle give server replies time to arrive and their callbacks time to
            // run before the screen is printed.
            Thread.sleep(500);
            ShadowLooper.idleMainLooper();
            System.out.println("screen: " + activity.getClass().getName());
            print(activity.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        // A hidden view skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // A view prints its text when there is any, otherwise its hint in brackets, and
            // nothing when both are empty.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "[" + text.getHint() + "]";
            if (!shown.isEmpty()) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
