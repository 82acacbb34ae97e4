/*
 * The home screen: four tabs, each a fragment created the first time it is shown and hidden, not
 * removed, when another tab is picked. Tabs change through the RadioGroup, through setCurrentTab,
 * or through a SetCurrentTab event on the EventBus. On start it forwards a user who has just
 * logged in with a weak password to the password change screen, then logs in to IM with the saved
 * account and token. It registers with EventBus in initData and unregisters in onDestroy.
 */
package com.dw.chopsticksdoctor.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.response.SetCurrentTab;
import com.dw.chopsticksdoctor.nim.preference.Preferences;
import com.dw.chopsticksdoctor.ui.memos.MemosFragment;
import com.dw.chopsticksdoctor.ui.message.MessageFragment;
import com.dw.chopsticksdoctor.ui.mine.MineFragment;
import com.dw.chopsticksdoctor.ui.mine.setting.UpdatePasswordActivity;
import com.dw.chopsticksdoctor.ui.person.PersonFragment;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.AppManager;
import com.loper7.base.utils.img.Log;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页: the residents, memos, messages and mine tabs.
 */
public class MainActivity extends BaseActivity {

    /**
     * Index order is the tab position: createTab, the fragment tags ("0".."3") and SetCurrentTab
     * positions all rely on it.
     */
    private static final int[] TAB_IDS = {R.id.main_tab_person, R.id.main_tab_memos, R.id.main_tab_message, R.id.main_tab_mine};

    /**
     * Filled lazily; a slot stays null until that tab is first shown or found again by its tag.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    private RadioGroup tabs;
    /**
     * -1 matches no position, so the first showTab call always runs.
     */
    private int currentTab = -1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // A value of 0 means no change is required; any other value is passed on as "pwd_level".
        int pwdType = getIntent().getIntExtra("pwdType", 0);
        if (getIntent().getBooleanExtra("isFromLogin", false) && pwdType != 0) {
            // The password doesn't meet the site's strength level: it has to be changed.
            Intent intent = new Intent(activity, UpdatePasswordActivity.class);
            intent.putExtra("pwd_level", pwdType);
            backHelper.forward(intent);
        }
        loginIM();
    }

    @Override
    protected void initView() {
        tabs = (RadioGroup) findViewById(R.id.main_tabs);
        // Runs before initListener attaches the listener, so showTab is called directly here; a
        // later setChecked fires the listener first, and the second showTab returns early.
        setCurrentTab(0);
    }

    @Override
    protected void initListener() {
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button id back to its tab position.
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });
    }

    private Fragment createTab(int position) {
        switch (position) {
            case 0:
                return new PersonFragment();
            case 1:
                return new MemosFragment();
            case 2:
                return new MessageFragment();
            case 3:
                return new MineFragment();
            default:
                // Only a position outside 0..3 reaches this case, but TAB_IDS[position] would
                // already have thrown for such a position.
                return null;
        }
    }

    public void setCurrentTab(int position) {
        ((RadioButton) findViewById(TAB_IDS[position])).setChecked(true);
        showTab(position);
    }

    private void showTab(int position) {
        if (position == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == null) {
                // After the activity is recreated, the fragment manager restores the fragments
                // under their tags; looking them up keeps showTab from adding a second copy.
                fragments[i] = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            }
            if (i != position && fragments[i] != null) {
                // Every other existing tab is hidden, including ones restored after recreation
                // that may still be showing.
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[position] == null) {
            fragments[position] = createTab(position);
            // The tag is the position string, which is what findFragmentByTag looks for above.
            transaction.add(R.id.main_container, fragments[position], String.valueOf(position));
        } else {
            transaction.show(fragments[position]);
        }
        // Allowing state loss lets a tab switch from an event commit even after
        // onSaveInstanceState.
        transaction.commitAllowingStateLoss();
        currentTab = position;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetCurrentTab(SetCurrentTab event) {
        // Delivered on the main thread; a position outside 0..3 throws in setCurrentTab.
        setCurrentTab(event.getPosition());
    }

    /**
     * 云信登录 with the account and token saved at login.
     */
    private void loginIM() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();
        // With no saved credentials the IM login is skipped without a message.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            return;
        }
        try {
            // The login is asynchronous; its result is only logged, and the screen does not wait
            // for it.
            NIMClient.getService(AuthService.class).login(new LoginInfo(account, token))
                    .setCallback(new RequestCallback<LoginInfo>() {
                        @Override
                        public void onSuccess(LoginInfo info) {
                            Log.d("MainActivity", "IM login: " + info.getAccount());
                        }

                        @Override
                        public void onFailed(int code) {
                            Log.e("MainActivity", "IM login failed: " + code);
                        }

                        @Override
                        public void onException(Throwable exception) {
                            Log.e("MainActivity", "IM login failed: " + exception);
                        }
                    });
        } catch (RuntimeException e) {
            // The IM SDK was not started in this process.
            Log.e("MainActivity", "IM login failed: " + e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // AppManager handles the back press, so back does not simply finish the activity.
        AppManager.getAppManager().doubleClickExit(context);
    }

    @Override
    protected void onDestroy() {
        // Balances the register call in initData; without it EventBus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
