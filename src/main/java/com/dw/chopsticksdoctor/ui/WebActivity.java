/*
 * Hosts one web page in an AgentWebX5 view and connects it to native features. The page address
 * arrives as the "url" intent extra and is loaded in initView. Native results go back to the page
 * by calling named JavaScript functions through quickCallJs: GetGPS for location, GetDeviceData
 * for health-device readings, and other functions for picked images, signatures, ID-card
 * recognition and face images returned in onActivityResult. The page title handled in
 * onReceivedTitle sets menuType, and menuType then decides what the title-bar menu, the title-bar
 * back button and the hardware back key do. initData must run before initView, because initView
 * reads url and locationClient, which initData sets.
 */
package com.dw.chopsticksdoctor.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.dw.chopsticksdoctor.App;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.KSDevicesParamsBean;
import com.dw.chopsticksdoctor.bean.MessageEvent;
import com.dw.chopsticksdoctor.ui.person.PersonActivity;
import com.dw.chopsticksdoctor.ui.person.PersonListActivity;
import com.dw.chopsticksdoctor.ui.person.SearchPersonActivity;
import com.dw.chopsticksdoctor.ui.person.auth.AuthenticationActivity;
import com.dw.chopsticksdoctor.ui.person.auth.AuthenticationByInputActivity;
import com.dw.chopsticksdoctor.ui.person.sign.SignAttachmentActivity;
import com.dw.chopsticksdoctor.ui.person.sign.SignSureActivity;
import com.dw.chopsticksdoctor.utils.AndroidInterface;
import com.dw.chopsticksdoctor.utils.BitMapUtils;
import com.dw.chopsticksdoctor.utils.JsUserInfoResult;
import com.dw.chopsticksdoctor.utils.MultDevice;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.just.agentwebX5.AgentWebX5;
import com.just.agentwebX5.DefaultWebClient;
import com.just.agentwebX5.WebDefaultSettingsManager;
import com.just.agentwebX5.WebSettings;
import com.veldevio.util.UiUtils;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.AppManager;
import com.loper7.base.utils.FileUtil;
import com.loper7.base.utils.GsonUtils;
import com.loper7.base.utils.UIHelper;
import com.loper7.base.utils.img.Log;
import com.loper7.base.widget.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WebActivity extends BaseActivity {

    /**
     * Bound by WebActivity_ViewBinding to R.id.web_container; AgentWebX5 places its web view
     * inside it, filling it in both directions.
     */
    LinearLayout mLinearLayout;  // 浏览器窗口
    protected AgentWebX5 mAgentWebX5;

    TitleBar titleBar;

    /**
     * Only onReceivedTitle sets this, to one of three known titles or to "". It is null until the
     * first title arrives, which is why the comparisons elsewhere use TextUtils.equals.
     */
    private String menuType; //标题栏控制

    /**
     * Initial page address from the intent; the back listener compares it with curentUrl to choose
     * between leaving the activity and stepping back in web history.
     */
    private String url;

    private String curentUrl;


    /**
     * ====================================地图定位====================================
     */
    public AMapLocationClient locationClient = null;


    @Override
    protected void initData() {
        // Each openWeb overload puts the address under this same "url" key.
        url = getIntent().getStringExtra("url");
        initHardwareAccelerate();
        initLocation();
        initDevice();
    }


    //上传图片相关-----------------------------------------------------start
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser; onActivityResult answers it once and then clears
     * it.
     */
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;
    private WebChromeClient mWebChromeClient = new WebChromeClient() {


        @Override
        public void onProgressChanged(WebView webView, int i) {

        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
            if (null != titleBar) {
                titleBar.setNameText(s);
                if (s.equals("健康视图")) {
                    menuType = "健康视图";
                    titleBar.setMenuVisible(View.VISIBLE);
                    titleBar.setMenuText("筛选");
                    titleBar.setMenuImagenull();
                    titleBar.setMenuColor(R.color.colorTextBlack);
                } else if (s.equals("签约首检")) {
                    menuType = "签约首检";
                    titleBar.setBackVisible(View.GONE);
                    titleBar.setMenuVisible(View.VISIBLE);
                    titleBar.setMenuImage(context, R.drawable.ic_base_refresh);
                } else if (s.equals("签约数据处理中")) {
                    menuType = "签约数据处理中";
                    // INVISIBLE hides the menu but keeps its space in the bar; a back press in
                    // this state closes the signing and person activities.
                    titleBar.setMenuVisible(View.INVISIBLE);
                } else {
                    menuType = "";
                    titleBar.setMenuVisible(View.VISIBLE);
                    titleBar.setMenuText("");
                    titleBar.setMenuImage(context, R.mipmap.ic_memu_gray);
                }
            }
        }

        // These three overloads have no @Override. Each of them ignores acceptType and capture and
        // goes to openFileChooserImpl, so only images are offered.
        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooserImpl(uploadMsg);
        }

        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooserImpl(uploadMsg);
        }

        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooserImpl(uploadMsg);
        }

        // Returning true means the WebView waits for filePathCallback to be answered later;
        // onActivityResult answers it under FILECHOOSER_RESULTCODE_FOR_ANDROID_5.
        // fileChooserParams is ignored.
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            openFileChooserImplForAndroid5(filePathCallback);
            return true;
        }
    };

    private WebViewClient webViewClient = new WebViewClient() {
        //自定义加载
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // Every URL is loaded in this same view, and returning true stops the WebView's own
            // handling, so links never leave the activity from here.
            Log.i("WebLog", "shouldOverrideUrlLoading=" + s);
            webView.loadUrl(s);
            return true;
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView webView, android.view.KeyEvent keyEvent) {
            return super.shouldOverrideKeyEvent(webView, keyEvent);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            Log.i("WebLog", "onPageStarted=" + s);
            curentUrl = s;
            switch (s) {
                case "http://save":
                    setResult(1024);
                    backHelper.backward();
                    break;
                case "http://save/":
                    setResult(1024);
                    backHelper.backward();
                    break;
                case "http://back":
                    backHelper.backward();
                    break;
                case "http://back/":
                    backHelper.backward();
                    break;
                case "window.history.go(-1)":
                    backHelper.backward();
                    break;
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // 证书校验失败时拒绝加载
            sslErrorHandler.cancel();
        }
    };
    //上传图片相关-----------------------------------------------------end


    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        // Kept until onActivityResult receives FILECHOOSER_RESULTCODE and hands the picked Uri
        // back.
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

    }

    /**
     * The image-only content picker is wrapped in an explicit ACTION_CHOOSER so the user picks the
     * source app; the result returns under request code 2.
     */
    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        mUploadMessageForAndroid5 = uploadMsg;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }

    /**
     * Codes 1 and 2 differ from 188, 1234, 10001 and 100, so chooser results never enter the other
     * branches of onActivityResult.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    private static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;

    public static void openWeb(Activity activity, String url, int requestCode) {
        Logger.d(url);
        WebActivity.requestCode = requestCode;
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", url);
        activity.startActivityForResult(intent, requestCode);
    }

    private static int requestCode = 0;

    /**
     * Plain start: the caller gets no result back.
     */
    public static void openWeb(Activity activity, String url) {
        Logger.d(url);
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }


    /**
     * 获取图片的大小适配成当前屏幕宽度的
     *
     * @param mWebView
     */
    private void resetImagSize(WebView mWebView) {
        // Injected script that sets every img element to a 100% maximum width and auto height, so
        // images shrink to the view width and keep their aspect ratio.
        mWebView
                .loadUrl("javascript:(function(){"
                        + "var objs = document.getElementsByTagName(\"img\"); "
                        + "for(var i=0;i<objs.length;i++) " + "{"
                        + "objs[i].style.maxWidth = '100%';objs[i].style.height = 'auto';"
                        + "}" + "})()");
    }

    @Override
    protected void initView() {
        // -1 for both sizes means match_parent. The builder asks before opening other apps,
        // intercepts unknown schemes, uses strict security and then loads url.
        mAgentWebX5 = AgentWebX5.with(this)
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .setWebSettings(getSettings())
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(webViewClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownScheme()
                .setSecutityType(AgentWebX5.SecurityType.strict)
                .createAgentWeb()
                .ready()
                .go(url);

        Log.i("WebLog", "geturl=" + url);

        // locationClient must already exist here; initLocation, called from initData, creates it.
        locationClient.setLocationListener(mLocationListener);

        // The page reaches AndroidInterface under the name "myInterfaceName". That object shares
        // backHelper and locationClient with this activity, so page calls can close the activity
        // or use location.
        if (mAgentWebX5 != null) {
            WebView.setWebContentsDebuggingEnabled(true);
            //设置JS数据交互
            mAgentWebX5.getJsInterfaceHolder().addJavaObject("myInterfaceName", new AndroidInterface(activity, mAgentWebX5, backHelper, locationClient));
        }
    }

    @Override
    protected void initListener() {

        titleBar.setOnBackListener(() -> {
            // Closes the signing-flow and person screens and posts MessageEvent(4). The checks
            // below still run and perform the actual back step.
            if (TextUtils.equals(menuType, "签约数据处理中")) {
                //结束掉相关的页面
                AppManager.getAppManager().finishActivity(SignAttachmentActivity.class);
                AppManager.getAppManager().finishActivity(SignSureActivity.class);
                AppManager.getAppManager().finishActivity(AuthenticationActivity.class);
                AppManager.getAppManager().finishActivity(AuthenticationByInputActivity.class);
                AppManager.getAppManager().finishActivity(PersonActivity.class);
                AppManager.getAppManager().finishActivity(PersonListActivity.class);
                AppManager.getAppManager().finishActivity(SearchPersonActivity.class);
                EventBus.getDefault().post(new MessageEvent(4));

            }
            // Example: url A has navigated to page B, so curentUrl is B. If B has no
            // "/html/ServiceDocuments" and A matches neither mf_index nor PersonalEdit, the web
            // view steps back to A instead of closing. Note that two of the three checks test url
            // and one tests curentUrl.
            if (curentUrl.equals(url)) {
                backHelper.backward();
            } else {
                if (curentUrl.contains("/html/ServiceDocuments") || url.contains("/home/mf_index") || url.contains("html/Person/PersonalEdit.html")) {
                    backHelper.backward();
                } else {
                    mAgentWebX5.back();
                }
            }
        });

        titleBar.setOnMenuListener(() -> {
            // The menu action follows menuType from the last title: a page script call, a reload,
            // or otherwise the photo dialog.
            if (TextUtils.equals(menuType, "健康视图")) {
                mAgentWebX5.getJsEntraceAccess().quickCallJs("AppSlectDate");
            } else if (TextUtils.equals(menuType, "签约首检")) {
                mAgentWebX5.getLoader().reload();
            } else {
                HSelector.getTakePhotoDialog(activity, curentUrl);
            }

        });
    }


    /**
     * ====================================地图定位====================================
     */

    /**
     * 初始化定位
     */
    private void initLocation() {
        //动态获取权限 权限
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {

                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // Shows the list of denied permissions. The client below is created
                        // anyway, without waiting for this result.
                        UIHelper.toastMessage(WebActivity.this.context, permissions.toString() + "权限被拒绝");
                    }
                });

        //初始化client
        locationClient = new AMapLocationClient(this.context);
        //设置定位参数
        locationClient.setLocationOption(getDefaultOption());
        // 设置定位监听
        locationClient.setLocationListener(mLocationListener);
    }

    /**
     * 定位监听
     */
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Error code 0 marks a successful fix. Longitude and latitude are sent as strings,
            // then the address. Because updates stop after the first good fix, each start gives
            // the page one fix even though the option asks for updates every 2000 ms.
            if (null != location && location.getErrorCode() == 0) {
                //地址定位在app端传回js

                mAgentWebX5.getJsEntraceAccess().quickCallJs("GetGPS", location.getLongitude() + "", location.getLatitude() + "", location.getAddress());
                stopLocation();//停止定位

            }
        }
    };

    /**
     * 停止定位
     */
    private void stopLocation() {
        locationClient.stopLocation();
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // The null check and reset make a repeated call harmless.
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Continuous high-accuracy mode with reverse-geocoded addresses; the listener, not the
        // option, makes it end after one fix.
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        option.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        option.setHttpTimeOut(30000);//可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        option.setInterval(2000);//可选，设置定位间隔。默认为1秒
        option.setNeedAddress(true);//可选，设置是否返回逆地理地址信息。默认是true
        option.setOnceLocation(false);//可选，设置是否单次定位。默认是false
        option.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP
        option.setSensorEnable(false);//可选，设置是否使用传感器。默认是false
        option.setWifiScan(true); //可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        option.setLocationCacheEnable(true); //可选，设置是否使用缓存定位，默认为true
        return option;
    }

    /**
     * 自定义 WebSettings
     *
     * @return
     */
    public WebSettings getSettings() {
        // Uses the library's shared default settings instead of a custom set.
        return WebDefaultSettingsManager.getInstance();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // These branches are checked in order. The processing state consumes back after closing
        // the signing screens. The first-check state swallows back completely. All other keys,
        // including back, reach the switch and then super.
        if (keyCode == KeyEvent.KEYCODE_BACK && TextUtils.equals(menuType, "签约数据处理中")) {
            AppManager.getAppManager().finishActivity(SignAttachmentActivity.class);
            AppManager.getAppManager().finishActivity(SignSureActivity.class);
            AppManager.getAppManager().finishActivity(AuthenticationActivity.class);
            AppManager.getAppManager().finishActivity(AuthenticationByInputActivity.class);
            AppManager.getAppManager().finishActivity(PersonActivity.class);
            AppManager.getAppManager().finishActivity(PersonListActivity.class);
            AppManager.getAppManager().finishActivity(SearchPersonActivity.class);
            EventBus.getDefault().post(new MessageEvent(4));
            backHelper.backward();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && TextUtils.equals(menuType, "签约首检")) {
            return true;
        } else {
            int key = keyCode;
            switch (key) {
                // Example for key 268: with spo2Checking false, one press starts the "NIBP"
                // measurement and sets the flag; the next press clears it and stops the
                // measurement. Key 269 uses nibpChecking the same way with "SPO2".
                case 268://手持式健康监测设备按键
                    if (spo2Checking) {
                        spo2Checking = false;
                        stopDeviceMonitor("NIBP");
                    } else {
                        startDeviceMonitor("NIBP");
                        spo2Checking = true;
                    }
                    break;
                case 269://手持式健康监测设备按键
                    if (nibpChecking) {
                        nibpChecking = false;
                        stopDeviceMonitor("SPO2");
                    } else {
                        nibpChecking = true;
                        startDeviceMonitor("SPO2");
                    }
                    break;
                case KeyEvent.KEYCODE_BACK:
                    break;
            }
            // The device keys also end up here, as does back outside the two special states, so
            // back gets the default behaviour.
            return super.onKeyDown(keyCode, event);
        }
    }

    private void initDevice() {
        // 设备关联
        UiUtils.startDeviceManger(this);
        UiUtils.startAppDevice(App.getAppContext());
        // The config value is passed through unchanged.
        UiUtils.initSysConfig(this, 10633243);
    }

    /**
     * These are static, so the toggle state is shared by all WebActivity instances and survives
     * after one closes.
     */
    private static boolean spo2Checking;//手持式体征默认血氧
    private static boolean nibpChecking;//手持式体征默认血压

    /**
     * Returns code 1000 as JSON at once, while the reading arrives later through the MultDevice
     * singleton callback. On success the bean's JSON goes to GetDeviceData; on failure code 1001
     * JSON goes there. A newer call replaces the earlier callback.
     */
    public String startDeviceMonitor(String type) {
        showLoading("测量中...");
        JsUserInfoResult inforResoult = new JsUserInfoResult(1000, "开始监测...");
        MultDevice.getInstance().setMeasureType(type);
        MultDevice.getInstance().setDeviceCallBack(new MultDevice.MeasureCallBack() {
            @Override
            public void succeed(KSDevicesParamsBean bean) {
                hideLoading();
                mAgentWebX5.getJsEntraceAccess().quickCallJs("GetDeviceData", GsonUtils.toJson(bean));
            }

            @Override
            public void fail() {
                hideLoading();
                mAgentWebX5.getJsEntraceAccess().quickCallJs("GetDeviceData", GsonUtils.toJson(new JsUserInfoResult(1001, "获取数据失败")));
            }
        });
        return GsonUtils.toJson(inforResoult);
    }

    /**
     * Only hides the dialog and sets the type again on the singleton; the earlier callback stays
     * registered.
     */
    public void stopDeviceMonitor(String type) {
        hideLoading();
        MultDevice.getInstance().setMeasureType(type);
    }


    /**
     * Variant for callers that have only a Context; it starts without a result.
     */
    public static void openWeb(Context context, String url) {
        Logger.d(url);
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (null != intent && resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188://图片选择返回
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
                    // Only the first selected item is used, and only when it was compressed and
                    // the compressed file exists; in any other case the page is sent nothing.
                    if (null != selectList && selectList.size() > 0) {
                        LocalMedia localMedia = selectList.get(0);
                        //方法上压缩完成
                        if (localMedia.isCompressed()) {
                            String compressPath = localMedia.getCompressPath();
                            if (FileUtils.isFile(compressPath)) {
                                byte[] bytes = FileIOUtils.readFile2BytesByStream(FileUtils.getFileByPath(compressPath));
                                String image = EncodeUtils.base64Encode2String(bytes);
                                android.util.Log.i("WebLog", "图片=" + image);
                                mAgentWebX5.getJsEntraceAccess().quickCallJs("SaveUserImg", image);
                            }
                        }
                    }
                    break;
                case 1234://签约电子签字
                    // The "signh5" extra is passed to GetUsersign as it is, even if it is null.
                    String result = intent.getStringExtra("signh5");
                    android.util.Log.i("WebLog", "签约字迹" + result);
                    mAgentWebX5.getJsEntraceAccess().quickCallJs("GetUsersign", result);
                    break;
                case 10001://身份证识别
                    // The image is read from FileUtil.getSaveFile and always treated as the front
                    // side. A recognised card goes to GetIdCard as JSON, and an error only shows a
                    // message.
                    IDCardParams param = new IDCardParams();
                    param.setImageFile(FileUtil.getSaveFile(getApplicationContext()));
                    param.setIdCardSide("front");
                    OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
                        @Override
                        public void onResult(IDCardResult card) {
                            mAgentWebX5.getJsEntraceAccess().quickCallJs("GetIdCard", GsonUtils.toJson(card));
                        }

                        @Override
                        public void onError(OCRError error) {
                            showMessage("识别失败，请重新扫描");
                        }
                    });
                    break;
            }
        }
        // This runs on cancel as well, so the page's file input gets an answer and does not wait
        // for ever.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage){
                return;
            }

            // A cancelled or failed pick gives null.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;

        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mUploadMessageForAndroid5) {
                return;
            }
            Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
            // The newer callback gets an empty array instead of null when nothing was picked.
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        }
        // 人脸识别返回
        if (requestCode == OFFLINE_FACE_LIVENESS_REQUEST && intent != null) {
            filePath = intent.getStringExtra("bestimage_path");
            // With no image path, the whole WebActivity closes, not only the liveness step.
            if (TextUtils.isEmpty(filePath)) {

                Toast.makeText(this, "离线活体图片没找到", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            // decodeFile returns null for an unreadable file; in that case nothing is sent.
            if (null != bitmap) {
                String base64Str = BitMapUtils.bitmapToBase64(bitmap);
                mAgentWebX5.getJsEntraceAccess().quickCallJs("App.setFaceBase64", base64Str);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the web view's lifecycle, the location client and the picture selector's cache
        // directory.
        super.onDestroy();

        mAgentWebX5.getWebLifeCycle().onDestroy();
        destroyLocation();
        PictureFileUtils.deleteCacheDirFile(context);
    }


    private String filePath;
    /**
     * Public so the code that starts face liveness can use this same code; it differs from every
     * other request code handled here.
     */
    public static final int OFFLINE_FACE_LIVENESS_REQUEST = 100;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_web;
    }

    //开启硬件加速
    private void initHardwareAccelerate() {
        try {
            // Build.VERSION.SDK is the API level as a string, such as "28", which parses to 28 and
            // so sets the flag. Any parse failure is ignored and the flag stays unset.
            int currentapiVersion = Integer.parseInt(android.os.Build.VERSION.SDK);
            if (currentapiVersion >= 11)
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch (Exception ignored) {
        }
    }
}
