/* Stand-in for the JPush push SDK (cn.jpush.android.api), not served here: a push service the
 * app can't reach from this host. It keeps the alias, tags and stopped state that the app sets,
 * in its preferences file "jpush", and delivers no messages. */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {

    private static final String TAG = "JPushInterface";

    public static void init(Context context) {
        Log.i(TAG, "push service not reachable from this host; no messages will arrive");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        prefs(context).edit().putStringSet("tags", new HashSet<>(tags)).apply();
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).remove("alias").apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }
}
