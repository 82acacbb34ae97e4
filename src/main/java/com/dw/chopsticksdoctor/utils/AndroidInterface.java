/*
 * Gives pages in a WebView native actions through @JavascriptInterface methods, such as location,
 * dialing, picking photos, capturing ID cards, signing parameters, device monitoring and reading
 * the current user. One constructor serves an AgentWeb page and the other an AgentWebX5 page with
 * a location client; whatever the chosen constructor does not set stays null. Methods that launch
 * screens return nothing, and their results come back to the activity under the request code each
 * one passes. Methods that return a String hand JSON text back to the script, except
 * userDataInfoFunc when there is no resident. Device measurements reach the page later through the
 * GetDeviceData JavaScript function, not through return values.
 */
package com.dw.chopsticksdoctor.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebStorage;
import android.widget.Toast;

import com.amap.api.location.AMapLocationClient;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.bean.KSDevicesParamsBean;
import com.dw.chopsticksdoctor.bean.PersonMainBean;
import com.dw.chopsticksdoctor.ui.OfflineFaceLivenessActivity;
import com.dw.chopsticksdoctor.ui.person.sign.SignatureActivity;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.google.gson.JsonObject;
import com.just.agentweb.AgentWeb;
import com.just.agentwebX5.AgentWebX5;
import com.loper7.base.utils.BackHelper;
import com.loper7.base.utils.FileUtil;
import com.loper7.base.utils.GsonUtils;
import com.loper7.base.utils.SharedPreferencesUtils;
import com.loper7.base.utils.UIHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.ixvirel.bean.HttpResult;
import com.ixvirel.utils.NetworkUtil;
import com.tencent.smtt.sdk.CookieSyncManager;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidInterface {
    /**
     * Set only by the AgentWeb constructor; null when the X5 constructor is used.
     */
    private AgentWeb agent;
    /**
     * Set only by the X5 constructor; null when the AgentWeb constructor is used.
     */
    private AgentWebX5 mAgentWebX5;
    private Activity activity;
    private BackHelper backHelper;
    /**
     * Set only by the X5 constructor, so location calls need that constructor.
     */
    private AMapLocationClient locationClient;

    /**
     * Leaves mAgentWebX5 and locationClient null, so showToast can only reach its failure toast
     * with this constructor.
     */
    public AndroidInterface(AgentWeb agent, Activity activity, BackHelper backHelper) {
        this.agent = agent;
        this.activity = activity;
        this.backHelper = backHelper;
    }

    /**
     * The X5 variant; agent stays null, so device callbacks go to the X5 page only.
     */
    public AndroidInterface(Activity activity, AgentWebX5 mAgentWebX5, BackHelper backHelper, AMapLocationClient location) {
        this.mAgentWebX5 = mAgentWebX5;
        this.activity = activity;
        this.backHelper = backHelper;
        this.locationClient = location;
    }

    @JavascriptInterface
    public void showToast(String flag) {
        // A flag of "1" starts location and any other value stops it; a null flag or a null
        // locationClient throws NullPointerException, which the catch below turns into the failure
        // toast.
        try {
            if (flag.equals("1")) {
                // 启动定位
                locationClient.startLocation();
            } else {
                // 停止定位
                locationClient.stopLocation();
            }

        } catch (Exception e) {
            UIHelper.toastMessage(activity, "定位失败");
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void CallPhone(String number) {
        // A null or empty number shows an alert instead of opening the dial prompt.
        if (number != null && !TextUtils.isEmpty(number)) {
            HSelector.cell(activity, number);
        } else {
            HSelector.alert(activity, "没有电话号码");
        }
    }

    @JavascriptInterface
    public void OpenPhone(String json) {

        // Opens the system contacts list with ACTION_VIEW; the json argument is not read.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        // 把Contacts所在的uri转换成Intent中的数据类型
        Uri mUri = ContactsContract.Contacts.CONTENT_URI;

        // 进行类型的匹配，不同的类型匹配不同的Activity，如vnd.android.cursor.dir/phone，匹配电话拨号界面
        intent.setData(mUri);

        activity.startActivity(intent);


    }

    /**
     * 调用原生相册
     *
     * @param json 备用参数
     */
    @JavascriptInterface
    public void takePhotoJS(String json) {
        Log.d("timo", "takePhotoJS: 打开相机");
        // The user picks one image from the gallery or the camera, compressed at quality 60; the
        // result goes to the activity's onActivityResult with request code 188.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .minSelectNum(1)
                .isCamera(true)
                .compress(true)
                .cropCompressQuality(60)
                .forResult(188);
    }

    /**
     * 获取设备号
     *
     * @param json
     */
    @JavascriptInterface
    public String getDeviceNum(String json) {
        Log.d("timo", "getDeviceNum: 开始");
        // Reads "devicenum" from shared preferences and falls back to an empty string when it is
        // missing.
        String devicenum = (String) SharedPreferencesUtils.getParam("devicenum", "");
        JsonObject param = new JsonObject();
        param.addProperty("devicenum", devicenum);

        Log.d("timo", "getDeviceNum: 返回" + param.toString());
        // The script always receives a one-property JSON object holding "devicenum".
        return param.toString();
    }

    /**
     * 清除缓存
     */
    @JavascriptInterface
    public void clearH5Cache(String json) {
        // The toast appears before the clearing steps run, so it shows even if a later step
        // throws.
        Toast.makeText(activity, "已清除缓存", Toast.LENGTH_LONG).show();
        CookieSyncManager.createInstance(activity.getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        // On API 21 and above, session cookies and then all cookies are removed and the store is
        // flushed to disk; older versions remove all cookies and sync through CookieSyncManager
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.removeSessionCookies(null);
            }
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();

        }
        // 清除 localStorage 和 WebSql。
        WebStorage.getInstance().deleteAllData();
        // 清除 WebView 缓存
        if (mAgentWebX5 != null)
            mAgentWebX5.clearWebCache();
    }

    /**
     * 电子签名
     *
     * @param params
     */
    @JavascriptInterface
    public void usersign(String params) {
        // The params argument is not read; the "h5" extra is the only data passed to
        // SignatureActivity.
        Intent intent = new Intent(activity, SignatureActivity.class);
        intent.putExtra("h5", true);
        backHelper.forward(intent, 1234);
    }


    /**
     * 读取身份证信息
     *
     * @param data
     */
    @JavascriptInterface
    public void readcard(String data) {

        // The ID card capture needs a network connection; offline, an alert is shown instead.
        if (NetworkUtil.isNetworkAvailable()) {
            // The OCR license token is passed to the camera screen together with KEY_NATIVE_ENABLE
            // set to true.
            String license = OCR.getInstance(activity).getLicense();
            Intent intent = new Intent(activity, CameraActivity.class);
            // The captured front side of the card is written to the path from
            // FileUtil.getSaveFile, and the result returns under request code 10001.
            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                    FileUtil.getSaveFile(activity.getApplication()).getAbsolutePath());
            intent.putExtra(CameraActivity.KEY_NATIVE_TOKEN, license);
            intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                    true);
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                    CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
            activity.startActivityForResult(intent, 10001);
        } else {
            HSelector.alert(activity, "请检查您的网络连接");
        }
    }

    /**
     * 参数签名
     *
     * @param json
     */
    @JavascriptInterface
    public String paramsign(String json) {
        // Both values start empty, so a parse failure still calls setParamSign. getString throws
        // when a key is missing, so {"params":"a=1"} keeps params as "a=1" and signs it with an
        // empty header_params.
        String params = "", encryption = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            params = jsonObject.getString("params");
            encryption = jsonObject.getString("header_params");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return EncryptionUtils.setParamSign(params, encryption);
    }

    @JavascriptInterface
    public String paramsign(String params, String encryption) {
        return EncryptionUtils.setParamSign(params, encryption);
    }


    /**
     * 多参数监测
     *
     * @param type 测量类型
     */
    @JavascriptInterface
    public String startDeviceMonitor(String type) {
        JsUserInfoResult entity;
        // The return value only confirms that monitoring has started: code 1000 when either web
        // wrapper exists, 1001 when neither does.
        if (agent != null || mAgentWebX5 != null) {
            entity = new JsUserInfoResult(1000, "开始监测...");
            MultDevice.getInstance().setMeasureType(type);
            // The callback is registered on the MultDevice singleton and replaces any callback set
            // by an earlier call; each result is pushed to GetDeviceData on whichever wrappers are
            // present.
            MultDevice.getInstance().setDeviceCallBack(new MultDevice.MeasureCallBack() {
                @Override
                public void succeed(KSDevicesParamsBean deviceParams) {
                    if (mAgentWebX5 != null)
                        mAgentWebX5.getJsEntraceAccess().quickCallJs("GetDeviceData", GsonUtils.toJson(deviceParams));
                    if (agent != null)
                        agent.getJsAccessEntrace().quickCallJs("GetDeviceData", GsonUtils.toJson(deviceParams));
                }

                @Override
                public void fail() {
                    // A failed measurement sends JSON for code 1001 with a failure message to the
                    // same GetDeviceData function, so the page handles both outcomes in one place.
                    if (mAgentWebX5 != null)
                        mAgentWebX5.getJsEntraceAccess().quickCallJs("GetDeviceData", GsonUtils.toJson(new JsUserInfoResult(1001, "获取数据失败")));
                    if (agent != null)
                        agent.getJsAccessEntrace().quickCallJs("GetDeviceData", GsonUtils.toJson(new JsUserInfoResult(1001, "获取数据失败")));
                }
            });
        } else {
            entity = new JsUserInfoResult(1001, "fail web init");
        }
        return GsonUtils.toJson(entity);
    }

    /**
     * 打开离线人脸
     */
    @JavascriptInterface
    public void openOfflineFace() {
        // The liveness result returns to the activity's onActivityResult with request code 100.
        activity.startActivityForResult(new Intent(activity, OfflineFaceLivenessActivity.class), 100);
    }

    /**
     * 停止检测设备
     *
     * @param type
     */
    @JavascriptInterface
    public String stopDeviceMonitor(String type) {
        JsUserInfoResult entity;
        if (agent != null || mAgentWebX5 != null) {
            entity = new JsUserInfoResult(1000, "请求成功");
            // Stopping only passes type to setMeasureType; the callback registered by
            // startDeviceMonitor stays in place.
            MultDevice.getInstance().setMeasureType(type);
        } else {
            entity = new JsUserInfoResult(1001, "fail web init");
        }
        return GsonUtils.toJson(entity);
    }

    /**
     * 获取当前用户信息
     *
     * @return 返回用户信息对象
     */
    @JavascriptInterface
    public String userDataInfoFunc() {
        PersonMainBean resident = UserManager.getInstance().getResident();
        // When there is no resident, this returns plain text rather than JSON, so the script must
        // handle both forms.
        if (resident == null) {
            return "未获取到信息";
        }
        // The resident is placed in HttpResult's data field so the page gets the same wrapper
        // shape as a server reply.
        HttpResult httpResult = new HttpResult();
        httpResult.setData(resident);
        return GsonUtils.toJson(httpResult);
    }
}
