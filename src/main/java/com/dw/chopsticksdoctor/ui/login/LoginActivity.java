/*
 * Runs the login screen that sits between the stored session and the main screen. Start-up clears
 * any live session, refills the phone number and keeps the password field and login button locked.
 * Tapping the password field with a valid mobile number asks the presenter for the user's
 * organisations. Choosing one fetches that site's settings. These settings re-enable login, decide
 * whether the captcha is checked, turn on the failed-attempt lockout and set the password-strength
 * level. They may also block the number's prefix. A password or fingerprint login ends in
 * gotoMain, which stores the user, sets up messaging and push, and opens the main screen.
 */
package com.dw.chopsticksdoctor.ui.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.api.FactoryInters;
import com.dw.chopsticksdoctor.bean.IMAccountVerificationBean;
import com.dw.chopsticksdoctor.bean.OrgInfoBean;
import com.dw.chopsticksdoctor.bean.PersonalizationFunctionBean;
import com.dw.chopsticksdoctor.bean.SitePersonalizationBean;
import com.dw.chopsticksdoctor.bean.TouchIdListBean;
import com.dw.chopsticksdoctor.bean.UserBean;
import com.dw.chopsticksdoctor.iview.LoginContract;
import com.dw.chopsticksdoctor.nim.DemoCache;
import com.dw.chopsticksdoctor.nim.preference.Preferences;
import com.dw.chopsticksdoctor.nim.preference.UserPreferences;
import com.dw.chopsticksdoctor.presenter.LoginPresenterContract;
import com.dw.chopsticksdoctor.receiver.jpush.JPushTool;
import com.dw.chopsticksdoctor.ui.MainActivity;
import com.dw.chopsticksdoctor.ui.WebActivity;
import com.dw.chopsticksdoctor.utils.FingerUtil;
import com.dw.chopsticksdoctor.utils.VerifyCodeTimerUtils;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.loper7.base.utils.AppConfig;
import com.loper7.base.utils.AppManager;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.IdentifyingCode;
import com.loper7.base.utils.KeyboardUtil;
import com.loper7.base.utils.SharedPreferencesUtils;
import com.loper7.base.utils.StringUtils;
import com.loper7.base.utils.img.Log;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.xw.repo.XEditText;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * View half of the login MVP pair: the presenter made in initPresenter drives it through the
 * LoginContract.Login callbacks below, such as loginSuccess, loginFail, getDoctorJobOrgSuccess and
 * setSitePersonalization.
 */
public class LoginActivity extends BaseMvpActivity<LoginContract.Login, LoginPresenterContract.LoginPresenter> implements LoginContract.Login {

    @BindView(R.id.et_phone)
    XEditText etPhone;
    @BindView(R.id.et_psw)
    XEditText etPsw;
    @BindView(R.id.tv_org)
    TextView tvOrg;
    @BindView(R.id.login_tv_login)
    TextView tvLogin;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    private UserBean userBean;

    /**
     * Replaced in initData by whatever object is stored under "touchid", so it can become null.
     */
    private List<TouchIdListBean> touchIdListBean = new ArrayList<>();

    /**
     * Starts as "" so the equals check in initView is false when no fingerprint binding was
     * loaded.
     */
    private String touch_id = "";
    private String empi;
    private String orgId;
    private String orgName;
    /**
     * Gate read by the login click: canClickET clears it, and it is set again only when the chosen
     * organisation has no siteid or when the site settings arrive.
     */
    private boolean isCanLogin = true;
    private String savedPhone;
    /**
     * Read from the launching intent, default true; false only changes the start-up alert to the
     * logged-in-elsewhere message.
     */
    private boolean canBack;
    private String siteid;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        savedPhone = (String) SharedPreferencesUtils.getParam("phone", "");
        canBack = getIntent().getBooleanExtra("canBack", true);
        AppConfig.isFingerLogin = (boolean) SharedPreferencesUtils.getParam(AppConfig.IS_FINGER, false);
        // Only the first stored binding is used; its touch id, key, organisation id and name fill
        // the fields for fingerprint login.
        touchIdListBean = (List<TouchIdListBean>) SharedPreferencesUtils.readObject(this, "touchid");
        if (touchIdListBean != null && touchIdListBean.size() > 0) {
            touch_id = touchIdListBean.get(0).getTouchid();
            empi = touchIdListBean.get(0).getTouchkey();
            orgId = touchIdListBean.get(0).getOrgid();
            orgName = touchIdListBean.get(0).getOrgname();
        }

    }

    @Override
    protected void initView() {
        // Looked up by hand rather than bound; initListener attaches its click handler to this
        // view, so this must run before initListener.
        identifyingCode = (ImageView) findViewById(R.id.identifyingcode_image);
        //生成验证码图片
        identifyingCode.setImageBitmap(IdentifyingCode.getInstance().createBitmap());
        // Kept in lower case; the login check compares it with the entered text after
        // StringUtils.exChangeSmall.
        realCode = IdentifyingCode.getInstance().getCode().toLowerCase();

        // The first-run hint is shown once, then the flag is written as false so later launches
        // skip it.
        boolean isfirstopen = (boolean) SharedPreferencesUtils.getParam("isfirstopen", true);
        if (isfirstopen) {
            HSelector.alert(context,"温馨提示:\n 输入账号后请先输入密码,再选择您的机构,最后点击登录");
            SharedPreferencesUtils.setParam("isfirstopen", false);
        }
        if (!canBack) {
            HSelector.alert(context, "您的账户在其他地方登录");
        } else {
            showMessage("请先登录");
        }
        etPhone.setText(savedPhone);
        etPhone.setFocusable(true);
        etPhone.setFocusableInTouchMode(true);
        etPhone.requestFocus();
        // A session still marked as logged in is torn down here: push is cleared and the IM UI
        // kit, caches and SDK auth are logged out before UserManager drops the user.
        if (UserManager.getInstance().isLogin()) {
            JPushTool.getInstance(context).clearJpush();//停止接受极光推送消息
            NimUIKit.logout();
            DemoCache.clear();
            DropManager.getInstance().destroy();
            NIMClient.getService(AuthService.class).logout();
            UserManager.getInstance().loginOut(); //退出登录置空
        }
        // If a user object is still available, its non-empty phone replaces the saved phone set
        // just above.
        if (UserManager.getInstance().getUser() != null) {
            if (!TextUtils.isEmpty(UserManager.getInstance().getUser().getPhone())) {
                etPhone.setText(UserManager.getInstance().getUser().getPhone());
            }

        }
        // Locks the password field and login until an organisation lookup succeeds.
        canClickET();
        // Fingerprint login is offered only when the flag is on and a binding was loaded. On
        // success the stored touch id and organisation go to the presenter, which answers through
        // FingerLindSuccesss. Cancelling leaves the manual form as it is.
        if (AppConfig.isFingerLogin && !touch_id.equals("")) {
            FingerUtil fingerUl = new FingerUtil(this,"您将登陆"+savedPhone+"账号"+orgName+"站点");
            fingerUl.figerBinding(new FingerUtil.FingerDialogListener.OnClick() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onSuccess() {
                    presenter.getFingerLogin(touch_id, orgId);
                }
            });

        }
    }

    /**
     * Locked state: login disabled and isCanLogin false. The password field cannot take focus, so
     * a tap on it reaches its click listener and starts the organisation lookup instead of
     * editing.
     */
    private void canClickET(){
        isCanLogin = false;
        tvLogin.setEnabled(false);
        etPsw.setCursorVisible(true);
        etPsw.setFocusable(false);
        etPsw.setFocusableInTouchMode(false);
    }

    /**
     * Unlocks typing in the password field but leaves the login button alone; textWatcher enables
     * it once all inputs are filled.
     */
    private void canEditET(){
        etPsw.setFocusable(true);
        etPsw.setCursorVisible(true);
        etPsw.setFocusableInTouchMode(true);

    }

    @Override
    protected void initListener() {
        identifyingCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap draws a new captcha and replaces realCode, so an old image's text no
                // longer matches.
                identifyingCode.setImageBitmap(IdentifyingCode.getInstance().createBitmap());
                realCode = IdentifyingCode.getInstance().getCode().toLowerCase();
            }
        });

        etPsw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only a number passing the simple mobile check triggers the lookup; its result
                // arrives in getDoctorJobOrgSuccess, which may lock the field again when no
                // organisation is found.
                if (RegexUtils.isMobileSimple(HUtil.ValueOf(etPhone))) {
                    presenter.getDoctorJobOrg(HUtil.ValueOf(etPhone));
                    etPsw.setFocusable(true);
                    etPsw.setCursorVisible(true);
                    etPsw.setFocusableInTouchMode(true);
                    etPsw.requestFocus();
                } else {
                    ToastUtils.showShort("请输入正确的手机号");
                }

            }
        });

        // Any change to the phone number clears the chosen organisation and password and relocks,
        // so a new number always needs a fresh organisation lookup.
        etPhone.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvOrg.setText("");
                etPsw.setText("");
                canClickET();
            }
        });

        etPsw.setOnXTextChangeListener(textWatcher);
    }

    /**
     * Enables the login button only when an organisation is shown and both phone and password are
     * non-empty. With no organisation it returns early and leaves the button as it is, which
     * canClickET has already disabled.
     */
    public XEditText.OnXTextChangeListener textWatcher = new XEditText.OnXTextChangeListener() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(HUtil.ValueOf(tvOrg))) return;
            if (!TextUtils.isEmpty(HUtil.ValueOf(etPhone)) && !TextUtils.isEmpty(HUtil.ValueOf(etPsw))) {
                tvLogin.setEnabled(true);
            } else {
                tvLogin.setEnabled(false);
            }
        }
    };


    /**
     * Login checks run in order: the isCanLogin gate, then the agreement box, then the captcha
     * only when yzm_set is "1", then the presenter call. With yzm_set "0" the captcha text is
     * ignored entirely.
     */
    @OnClick({R.id.login_tv_login, R.id.register_tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_tv_login:
                if (isCanLogin) {
                    Log.d("timo", "realCode:" + realCode + "输入内容：" + StringUtils.exChangeSmall(identifyingcodeEdittext.getText().toString()));
                    if (!cbAgreement.isChecked()) {
                        ToastUtils.showShort("请阅读并同意平台协议");
                        return;
                    } else if (yzm_set.equals("1") && !realCode.equals(StringUtils.exChangeSmall(identifyingcodeEdittext.getText().toString()))) {
                        ToastUtils.showShort("验证码错误，请重新输入");
                        Log.d("qqzn", "输入验证码：" + identifyingcodeEdittext.getText().toString() + "与" + realCode + "不一致");
                        //验证码输入错误时重新生成一张图片
                        identifyingCode.setImageBitmap(IdentifyingCode.getInstance().createBitmap());
                        // After a wrong captcha a fresh image is drawn, so the same answer cannot
                        // be retried.
                        realCode = IdentifyingCode.getInstance().getCode().toLowerCase();
                    } else {
                        presenter.login(HUtil.ValueOf(etPhone), HUtil.ValueOf(etPsw), orgId);
                    }
                }
                break;
            case R.id.register_tv_agreement:
                // The agreement link opens the registration agreement page in the in-app web view.
                WebActivity.openWeb(activity, FactoryInters.registerAgreement);
                break;
        }
    }

    /**
     * Runs after the server accepts the login and never blocks it. mmqd_set must hold an integer
     * string and is copied to AppConfig.pwd_level. A password that fails the level's pattern only
     * shows a warning and sets pwdType, which gotoMain passes to the main screen.
     */
    @Override
    public void loginSuccess(UserBean data) {
        AppConfig.pwd_level = Integer.valueOf(mmqd_set);
        // Level 1 needs 8 to 20 characters with at least one digit and one letter: "abcdefgh"
        // fails, giving pwdType 1, while "abc12345" passes.
        if (mmqd_set.equals("1") && !HUtil.ValueOf(etPsw).matches("(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z\\W]{8,20}")) {
            com.loper7.base.utils.img.Log.d("qqzn", "密码必须由大于8位数字和字母组成");
            showMessage("密码必须由大于8位数字和字母组成");
            pwdType = 1;
        } else if (mmqd_set.equals("2") && !HUtil.ValueOf(etPsw).matches("^(?=.*[0-9])(?=.*[a-zA-Z])(?=.*[\\W])[0-9a-zA-Z\\W]{8,20}")) {
            com.loper7.base.utils.img.Log.d("qqzn", "密码必须由大于8位数字、字母和特殊符号组成");
            showMessage("密码必须由大于8位数字、字母和特殊符号组成");
            pwdType = 2;

        }
        gotoMain(data);
    }
    /**
     * Counts only failures whose message contains the wrong-password text; nothing in this class
     * resets it, so it keeps growing while the activity lives.
     */
    private int pwd_erro_count = 0;
    @Override
    public void loginFail(String msg) {
        if(msg.contains("密码错误")){
            pwd_erro_count++;
        }
        // With dlcs_set "1", failures 3 to 5 lock the login button for a 10-second countdown
        // ticking each second, and failure 6 or later for 60 seconds. With any other dlcs_set,
        // failures only add to the count.
        if(dlcs_set.equals("1") && pwd_erro_count >= 3 && pwd_erro_count < 6){
            VerifyCodeTimerUtils mTimer = new VerifyCodeTimerUtils(tvLogin, 10000, 1000, true);
            mTimer.start();
            showMessage("密码连续输入错误,请稍后再试");
        }else if(dlcs_set.equals("1") && pwd_erro_count >=6){
            VerifyCodeTimerUtils mTimer = new VerifyCodeTimerUtils(tvLogin, 60000, 1000, true);
            mTimer.start();
            showMessage("密码连续输入错误,请稍后再试");
        }
    }

    /**
     * Fingerprint login goes straight to gotoMain and skips the password-strength check, so
     * pwdType keeps its current value.
     */
    @Override
    public void FingerLindSuccesss(UserBean data) {
        gotoMain(data);
    }


    /**
     * 动态绘制机构选择
     */
    @Override
    public void getDoctorJobOrgSuccess(List<OrgInfoBean> data) {

        KeyboardUtil.openKeyboard(context, etPsw);

        // With no organisation returned, the same locked state as canClickET is applied after an
        // alert.
        if (data == null || data.size() == 0) {
            //没有机构
            HSelector.alert(context, "未找到机构信息");
            tvLogin.setEnabled(false);
            isCanLogin = false;
            etPsw.setCursorVisible(true);
            etPsw.setFocusable(false);
            etPsw.setFocusableInTouchMode(false);
            return;
        }
        //正常流程
        canEditET();
        // The first organisation is chosen by default; the user can pick another from the dialog
        // behind tvOrg.
        tvOrg.setText(data.get(0).getOrgname());
        orgId = data.get(0).getOrgid();
        siteid = data.get(0).getSiteid();
        // With a siteid, login stays gated until setSitePersonalization answers; without one,
        // login is allowed at once.
        if(!TextUtils.isEmpty(siteid)){
            presenter.getSitePersonalization(siteid);
        } else {
            isCanLogin = true;
        }

        // Names are kept in the same order as data, so the dialog's which index picks both the
        // label and the matching org id and siteid.
        final String[] org_names = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            org_names[i] = data.get(i).getOrgname();
        }
        // The listener is set again on every lookup, so the dialog always lists the latest
        // organisations; it opens only while an organisation is shown.
        tvOrg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.closeKeyboard(activity);


                if (!TextUtils.isEmpty(HUtil.ValueOf(tvOrg))) {
                    new AlertDialog.Builder(context)
                            .setItems(org_names, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    tvOrg.setText(org_names[which]);
                                    orgId = data.get(which).getOrgid();
                                    siteid = data.get(which).getSiteid();
                                    if(!TextUtils.isEmpty(siteid)){
                                        presenter.getSitePersonalization(siteid);
                                    } else {
                                        isCanLogin = true;
                                    }
                                }
                            }).show();
                }
            }
        });
    }

    /**
     * Called by the presenter to drop the chosen organisation and return to the locked state.
     */
    @Override
    public void clearOrg() {
        tvOrg.setText("");
        canClickET();
    }


    @Override
    public LoginPresenterContract.LoginPresenter initPresenter() {
        return new LoginPresenterContract.LoginPresenter();
    }


    @Override
    public void setSitePersonalization(SitePersonalizationBean data) {
        // Login is allowed as soon as the response arrives, even for null or empty data, unless a
        // blocked phone prefix below relocks it with canClickET.
        isCanLogin = true;

        // Rows are matched by their id as given. Each match sets a flag on a new
        // PersonalizationFunctionBean, which is saved to UserManager only when total is above
        // zero; otherwise the previous functions stay.
        if (data != null&&data.getTotal()>0) {
            PersonalizationFunctionBean function = new PersonalizationFunctionBean();
            for (SitePersonalizationBean.RowsBean rowsBean : data.getRows()) {
                if (rowsBean.getId() == 43) {
                    function.setCanSign(true);
                    for (SitePersonalizationBean.RowsBean.ChildrenBean childrenBean : rowsBean.getChildren()) {
                        if (childrenBean.getId() == 44) {
                            function.setCanSignAttachments(true);
                        } else if (childrenBean.getId() == 84) {
                            function.setCanSignFirstCheck(true);
                        } else if (childrenBean.getId() == 121) {
                            function.setCanSignSendSMS(true);
                        }
                    }
                } else if (rowsBean.getId() == 123) {
                    for (SitePersonalizationBean.RowsBean.ChildrenBean childrenBean : rowsBean.getChildren()) {
                        if (childrenBean.getId() == 124) {
                            function.setIsface_followup(true);
                        }
                        if (childrenBean.getId() == 162) {
                            function.setNeedUpProfile(true);
                        }
                    }
                } else if (rowsBean.getId() == 221) {
                    for (SitePersonalizationBean.RowsBean.ChildrenBean childrenBean : rowsBean.getChildren()) {
                        if (childrenBean.getId() == 222) {
                            // Remarks hold "|"-separated prefixes; each non-blank trimmed entry is
                            // tested against the trimmed phone. With "170|171" and phone
                            // 17012345678 the first entry matches and login is locked.
                            String strNums = childrenBean.getRemarks();
                            if (!TextUtils.isEmpty(strNums)){
                                String[] nums = strNums.split("\\|");
                                for (String string : nums) {
                                    if (!string.trim().isEmpty() && etPhone.getTrimmedString().startsWith(string.trim())) {
                                        canClickET();
                                        HSelector.alert(context, "该号码段限制登录");
                                        KeyboardUtils.hideSoftInput(activity);
                                    }
                                }
                            }


                        } else if (childrenBean.getId() == 223) {
                            String strNums = childrenBean.getRemarks();
                            if (!TextUtils.isEmpty(strNums)){
                                String[] nums = strNums.split("\\|");
                                for (String string : nums) {
                                    if (!string.trim().isEmpty() && etPhone.getTrimmedString().startsWith(string.trim())) {
                                        canClickET();
                                        HSelector.alert(context, "该号码段限制登录");
                                        KeyboardUtils.hideSoftInput(activity);
                                    }
                                }
                            }

                        } else if (childrenBean.getId() == 224) {
                            String strNums = childrenBean.getRemarks();
                            if (!TextUtils.isEmpty(strNums)){
                                String[] nums = strNums.split("\\|");
                                for (String string : nums) {
                                    if (!string.trim().isEmpty() && etPhone.getTrimmedString().startsWith(string.trim())) {
                                        canClickET();
                                        HSelector.alert(context, "该号码段限制登录");
                                        KeyboardUtils.hideSoftInput(activity);
                                    }
                                }
                            }

                        }
                    }
                } else if (rowsBean.getId() == 63) {//非公一体
                    function.setCanUnPublic(true);
                }
            }

            if (data.getOffline_parameter_confi() != null) {
                for (SitePersonalizationBean.OfflineParameterConfiBean bean : data.getOffline_parameter_confi()) {
                    // The parameter id is compared as a string; a value of "0" turns the
                    // cross-organisation signing flag on, and any other value turns it off.
                    if (String.valueOf(616).equals(bean.getId())) { /*跨院签约提示*/
                        if ("0".equals(bean.getParameter_values())) {
                            function.setCanSignCrossOrg(true);
                        } else {
                            function.setCanSignCrossOrg(false);
                        }
                    }

                    if (String.valueOf(1376).equals(bean.getId())) { /*用户登录个性化控制*/
                        // The values are three "|"-separated fields: captcha switch, lockout
                        // switch and strength level. For example, "1|1|2" shows the captcha row,
                        // sets dlcs_set to "1" and sets mmqd_set to "2". A first field other than
                        // "0" or "1" leaves yzm_set unchanged.
                        String[] split = bean.getParameter_values().split("\\|");
                        if("0".equals(split[0])){
                            tvYzm.setVisibility(View.GONE);
                            vYzm.setVisibility(View.GONE);
                            yzm_set = "0";
                        }else if("1".equals(split[0])){
                            tvYzm.setVisibility(View.VISIBLE);
                            vYzm.setVisibility(View.VISIBLE);
                            yzm_set = split[0];
                        }
                        dlcs_set = split[1];
                        mmqd_set = split[2];
                    }
                }
            }


            UserManager.getInstance().setFunction(function);

        }

    }

    @Override
    public void setIMAccountVerification(IMAccountVerificationBean data) {
        // Instant messaging is treated as available only when the verification returns a client
        // app key.
        if (data.getIMClientAppKey() != null) {
            AppConfig.isIM = true;
        } else {
            AppConfig.isIM = false;
        }
    }

    // 通知提醒配置
    private void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    /**
     * Shared end of password and fingerprint login. It stores the user, saves the IM account and
     * token, applies notification settings and sets the push alias from the user token. Then it
     * opens the main screen with isFromLogin and pwdType and finishes this activity.
     */
    private void gotoMain(UserBean data) {
        userBean = data;
        UserManager.getInstance().setLogin(userBean);
        // 设置云信SDKSettings 网易云信
        DemoCache.setAccount(userBean.getIm_account());
        Preferences.saveUserAccount(userBean.getIm_account());
        Preferences.saveUserToken(userBean.getIm_password());
        // 初始化登录成功后的逻辑  网易云信
        initNotificationConfig();
        // 设置极光推送 云信有自己的推送
        JPushTool.getInstance(context).setAlias(userBean.getToken(), new HashSet<String>());
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("isFromLogin", true);
        intent.putExtra("pwdType", pwdType);
        backHelper.forwardAndFinish(intent);
    }

    private ImageView identifyingCode;
    /**
     * Lower-case text of the captcha image now shown; replaced on every redraw.
     */
    private String realCode;
    @BindView(R.id.identifyingcode_edittext)
    EditText identifyingcodeEdittext;
    @BindView(R.id.register_tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_yzm)
    LinearLayout tvYzm;
    @BindView(R.id.v_yzm)
    View vYzm;
    /**
     * Defaults of "0" mean no captcha check, no lockout and no password-strength check until the
     * site settings change them.
     */
    private String yzm_set = "0";
    private String dlcs_set = "0";
    private String mmqd_set = "0";
    /**
     * 0 means no warning; loginSuccess sets 1 or 2 when the password fails the active level.
     */
    private int pwdType = 0;


    @Override
    public void onBackPressed() {
        AppManager.getAppManager().doubleClickExit(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler of this activity to their views.
        ButterKnife.bind(this);
    }
}
