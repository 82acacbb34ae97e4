package com.dw.chopsticksdoctor.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.ui.login.LoginActivity;

/**
 * The app's start: a signed-in doctor goes to the home screen, anyone else to the login screen.
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> next = UserManager.getInstance().isLogin() ? MainActivity.class : LoginActivity.class;
        startActivity(new Intent(this, next));
        finish();
    }
}
