/*
 * Shows the signing first-check web page inside an AgentWeb view, and changes the title bar and
 * back handling to suit each page title. The URL comes from the launching intent and is loaded at
 * start through getFirstCheckURLSuccess. The refresh menu asks the presenter for a new URL using
 * the same identifiers. onReceivedTitle records the current page in menuType, which the back
 * button listener and onKeyDown read to decide whether to close the signing screens, block going
 * back, or let the web view handle it.
 */
package com.dw.chopsticksdoctor.ui.person.sign;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.DoctorSigningContractBean;
import com.dw.chopsticksdoctor.bean.MessageEvent;
import com.dw.chopsticksdoctor.bean.request.DoctorSignInfoBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.dw.chopsticksdoctor.ui.person.PersonActivity;
import com.dw.chopsticksdoctor.ui.person.PersonListActivity;
import com.dw.chopsticksdoctor.ui.person.SearchPersonActivity;
import com.dw.chopsticksdoctor.ui.person.auth.AuthenticationActivity;
import com.dw.chopsticksdoctor.ui.person.auth.AuthenticationByInputActivity;
import com.dw.chopsticksdoctor.utils.AndroidInterface;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebView;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.loper7.base.utils.AppManager;
import com.loper7.base.widget.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.veldevio.util.UiUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

public class FirstCHeckActivity extends BaseMvpActivity<PersonContract.FirstCHeckView, PersonPresenterContract.FirstCheckPresenter> implements PersonContract.FirstCHeckView {
    TitleBar titleBar;
    AgentWebView webview;
    /**
     * idcard, idtype and signid are kept only to request a fresh URL from the presenter. menuType
     * holds the last title matched in onReceivedTitle, or an empty string, and stays null until a
     * title arrives, so neither special back case applies before then.
     */
    private String idcard, idtype, signid, firstCheckUrl, menuType;
    /**
     * Replaced each time getFirstCheckURLSuccess runs and null until initView loads the first URL,
     * which is why the lifecycle methods check it before use.
     */
    protected AgentWeb mAgentWeb;

    @Override
    protected void initData() {
        // An absent extra yields null; the url extra is passed as it is to getFirstCheckURLSuccess
        // in initView.
        idcard = getIntent().getStringExtra("idcard");
        idtype = getIntent().getStringExtra("idtype");
        signid = getIntent().getStringExtra("signid");
        firstCheckUrl = getIntent().getStringExtra("url");

    }


    @Override
    protected void initView() {
        titleBar.setMenuImage(context, R.drawable.ic_base_refresh);
        // The menu stays hidden until onReceivedTitle sees a title that shows it.
        titleBar.setMenuVisible(View.GONE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The intent URL goes through the same method the presenter result uses, so the first load
        // and a refresh build the web view the same way.
        getFirstCheckURLSuccess(firstCheckUrl);
        UiUtils.startAppDevice(getApplication());

    }


    @Override
    protected void initListener() {

        // The menu requests a new URL for the same person and sign id instead of reloading the
        // current page, and this one listener serves every title that makes the menu visible.
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                //重新加载
                presenter.getfirstCheckURL(idcard, idtype, signid);
            }
        });

        titleBar.setOnBackListener(new TitleBar.OnBackListener() {
            @Override
            public void onBackClick() {
                // Only on the processing page does leaving also finish each signing,
                // authentication and person screen that AppManager tracks, and post
                // MessageEvent(4) on the default EventBus. Under any other title the button just
                // goes back.
                if (TextUtils.equals(menuType, "签约数据处理中")) {
                    //清除签约界面
                    AppManager.getAppManager().finishActivity(SignAttachmentActivity.class);
                    AppManager.getAppManager().finishActivity(SignSureActivity.class);
                    AppManager.getAppManager().finishActivity(SignatureActivity.class);
                    AppManager.getAppManager().finishActivity(AuthenticationActivity.class);
                    AppManager.getAppManager().finishActivity(AuthenticationByInputActivity.class);
                    AppManager.getAppManager().finishActivity(PersonActivity.class);
                    AppManager.getAppManager().finishActivity(PersonListActivity.class);
                    AppManager.getAppManager().finishActivity(SearchPersonActivity.class);
                    EventBus.getDefault().post(new MessageEvent(4));
                }
                backHelper.backward();
            }
        });

    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_first_check;
    }

    @Override
    protected int getRootLayoutId() {
        return R.id.rootLayout;
    }

    @Override
    protected boolean isOpenSwipeBack() {
        return true;
    }

    @Override
    public PersonPresenterContract.FirstCheckPresenter initPresenter() {
        return new PersonPresenterContract.FirstCheckPresenter();
    }

    private DoctorSignInfoBean signInfo;


    @Override
    public void showLoading() {
    }


    /**
     * Sends page console output to the log and drives the title bar from each page title.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            // Both console callbacks log at error level with the source and line number, so the
            // page's script output appears in the app log.
            LogUtil.e(message + "(" + sourceID + ":" + lineNumber + ")");
            super.onConsoleMessage(message, lineNumber, sourceID);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage cm) {
            LogUtil.e("[" + cm.messageLevel() + "] " + cm.message() + "(" + cm.sourceId() + ":" + cm.lineNumber() + ")");
            return super.onConsoleMessage(cm);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (titleBar != null) {
                titleBar.setNameText(title);
                // The matched title is stored in menuType before the bar changes. For example, a
                // page titled 签约首检 hides the back button and shows a refresh icon, and onKeyDown
                // then swallows the back key; no case here makes the back button visible again. An
                // unmatched title resets menuType to an empty string and hides the menu.
                switch (title) {
                    case "健康视图":
                        menuType = "健康视图";
                        titleBar.setMenuVisible(View.VISIBLE);
                        titleBar.setMenuText("筛选");
                        titleBar.setMenuColor(R.color.colorTextBlack);
                        break;
                    case "签约首检":
                        menuType = "签约首检";
                        titleBar.setBackVisible(View.GONE);
                        titleBar.setMenuVisible(View.VISIBLE);
                        titleBar.setMenuImage(context, R.drawable.ic_base_refresh);
                        break;
                    case "签约数据处理中":
                        menuType = "签约数据处理中";
                        titleBar.setMenuVisible(View.GONE);
                        break;
                    default:
                        menuType = "";
                        titleBar.setMenuVisible(View.GONE);
                        break;
                }
            }
        }
    };


    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The healthView object is added again before each followed link, so pages opened
            // inside this view keep the same JavaScript bridge.
            if (mAgentWeb != null) {
                mAgentWeb.getJsInterfaceHolder()
                        .addJavaObject("healthView", new AndroidInterface(mAgentWeb, activity, backHelper));
            }
            view.loadUrl(url);
            LogUtil.e("url============" + url);
            // Returning true tells the WebView not to handle the URL itself, since loadUrl above
            // has already started loading it.
            return true;
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            isFirst = false;
        }
    };

    /**
     * 签约成功
     *
     * @param doctorSignInfoBean
     */
    @Override
    public void signSuccess(DoctorSigningContractBean doctorSignInfoBean) {

    }


    /**
     * 获取首检链接成功
     *
     * @param url
     */
    @Override
    public void getFirstCheckURLSuccess(String url) {
        // Each call builds a new AgentWeb inside the webview container and fills it, since -1 is
        // MATCH_PARENT for both sizes. It has no progress indicator, uses the two clients above,
        // and starts loading url at go.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(webview, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .createAgentWeb()
                .ready().go(url);
        // These settings are applied after go, on the web view owned by the AgentWeb just built.
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setDefaultTextEncodingName("UTF-8");
        mAgentWeb.getAgentWebSettings().getWebSettings().setDomStorageEnabled(true);
        if (mAgentWeb != null) {
            // Exposes AndroidInterface to page scripts under the name healthView, handing it the
            // AgentWeb, the activity and backHelper.
            mAgentWeb.getJsInterfaceHolder()
                    .addJavaObject("healthView", new AndroidInterface(mAgentWeb, activity, backHelper));
        }
    }


    @Override
    protected void onPause() {
        // Each lifecycle step is forwarded to the web view before the base activity handles it.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Does the same cleanup as the title bar back button under this title, then closes this
        // page and consumes the key so nothing below runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && TextUtils.equals(menuType, "签约数据处理中")) {
            //清除签约界面
            AppManager.getAppManager().finishActivity(SignAttachmentActivity.class);
            AppManager.getAppManager().finishActivity(SignSureActivity.class);
            AppManager.getAppManager().finishActivity(AuthenticationActivity.class);
            AppManager.getAppManager().finishActivity(AuthenticationByInputActivity.class);
            AppManager.getAppManager().finishActivity(PersonActivity.class);
            AppManager.getAppManager().finishActivity(PersonListActivity.class);
            AppManager.getAppManager().finishActivity(SearchPersonActivity.class);
            AppManager.getAppManager().finishActivity(SignatureActivity.class);


            EventBus.getDefault().post(new MessageEvent(4));
            backHelper.backward();//返回上一个界面，关闭H5
            return true;
        }
        // Consuming the key also stops AgentWeb from going back in its history, which matches the
        // back button that onReceivedTitle hides for this title.
        if (keyCode == KeyEvent.KEYCODE_BACK && TextUtils.equals(menuType, "签约首检")) {
            //首检页面屏蔽返回键
            return true;
        }
        // Under any other title AgentWeb gets the key first, for example to go back in its own
        // history, and the activity's default handling runs only if AgentWeb declines.
        return mAgentWeb.handleKeyEvent(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
