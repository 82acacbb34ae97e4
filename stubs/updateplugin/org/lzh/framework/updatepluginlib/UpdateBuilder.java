/* Stand-in for UpdatePlugin (org.lzh.framework.updatepluginlib.UpdateBuilder), not served here. Sends the check
   request on a background thread, hands the reply to the UpdateParser, asks the UpdateChecker whether it is newer
   and, as the UpdateStrategy says, shows UpdateDialogActivity with the release notes. Downloading and installing
   the APK is not supported here. */
package org.lzh.framework.updatepluginlib;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.lzh.framework.updatepluginlib.model.CheckEntity;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class UpdateBuilder {
    static final String TAG = "UpdatePlugin";
    private final UpdateConfig config;

    private UpdateBuilder(UpdateConfig config) {
        this.config = config;
    }

    public static UpdateBuilder create(UpdateConfig config) {
        return new UpdateBuilder(config);
    }

    public void check() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Update update = config.updateParser.parse(request(config.checkEntity));
                    if (update == null || update.isIgnore() || !config.updateChecker.check(update)) {
                        Log.i(TAG, "no newer version");
                        return;
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            offer(update);
                        }
                    });
                } catch (Exception e) {
                    Log.e(TAG, "update check failed", e);
                }
            }
        }, "update-check").start();
    }

    private void offer(Update update) {
        // When the strategy turns the dialog down, UpdatePlugin goes straight on to download the
        // APK; this stub only logs the version it found and stops.
        if (!config.updateStrategy.isShowUpdateDialog(update)) {
            Log.w(TAG, "version " + update.getVersionName() + " found; downloading and installing an APK is not supported here");
            return;
        }
        Application app = currentApplication();
        Intent intent = new Intent(app, UpdateDialogActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(UpdateDialogActivity.EXTRA_VERSION_NAME, update.getVersionName())
                .putExtra(UpdateDialogActivity.EXTRA_CONTENT, update.getUpdateContent())
                .putExtra(UpdateDialogActivity.EXTRA_URL, update.getUpdateUrl())
                .putExtra(UpdateDialogActivity.EXTRA_FORCED, update.isForced());
        app.startActivity(intent);
    }

    /** The check entity and the caller give no Context; the running Application is asked of the platform. */
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running Application", e);
        }
    }

    private static String request(CheckEntity entity) throws IOException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> param : entity.getParams().entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
        }
        boolean post = "POST".equalsIgnoreCase(entity.getMethod());
        String url = entity.getUrl();
        if (!post && query.length() > 0) {
            url += (url.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod(post ? "POST" : "GET");
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(query.toString().getBytes("UTF-8"));
                }
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    body.write(buf, 0, n);
                }
                return body.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
