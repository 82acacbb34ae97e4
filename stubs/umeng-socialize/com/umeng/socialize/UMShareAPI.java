/* Stand-in for Umeng socialize (com.umeng.socialize.UMShareAPI), not served here. Sharing and third-party sign-in
   cannot run on this host, so no share or sign-in is ever waiting for an activity result. */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("UMShareAPI", "share/sign-in is not available on this host; result " + requestCode + " ignored");
    }
}
