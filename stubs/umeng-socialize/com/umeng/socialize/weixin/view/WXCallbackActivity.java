/* Stand-in for Umeng socialize's WeChat callback screen (com.umeng.socialize.weixin.view.WXCallbackActivity), not
   served here. WeChat cannot call back into this host: the screen closes at once. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("WXCallbackActivity", "WeChat share/sign-in is not available on this host");
        finish();
    }
}
