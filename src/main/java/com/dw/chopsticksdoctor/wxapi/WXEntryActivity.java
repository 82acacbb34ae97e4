package com.dw.chopsticksdoctor.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 应用包名.wxapi.WXEntryActivity
 * 微信分享回调
 */
public class WXEntryActivity extends WXCallbackActivity {
}
