/* Part of the UpdatePlugin stand-in (org.lzh.framework.updatepluginlib), not served here: the dialog that offers a
   newer version with its release notes. "Update" only says that downloading and installing is not supported here;
   "Later" (absent for a forced update) closes it. Register in the manifest with a translucent theme. */
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

public class UpdateDialogActivity extends Activity {
    static final String EXTRA_VERSION_NAME = "versionName";
    static final String EXTRA_CONTENT = "updateContent";
    static final String EXTRA_URL = "updateUrl";
    static final String EXTRA_FORCED = "forced";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String url = getIntent().getStringExtra(EXTRA_URL);
        boolean forced = getIntent().getBooleanExtra(EXTRA_FORCED, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                .setTitle("发现新版本 " + getIntent().getStringExtra(EXTRA_VERSION_NAME))
                .setMessage(getIntent().getStringExtra(EXTRA_CONTENT))
                .setCancelable(!forced)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.w(UpdateBuilder.TAG, "downloading and installing " + url + " is not supported here");
                        Toast.makeText(getApplicationContext(), "此处不支持下载安装更新", Toast.LENGTH_LONG).show();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
        if (!forced) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
