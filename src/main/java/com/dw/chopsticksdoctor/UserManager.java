/*
 * Keeps the session in memory and loads each value lazily from shared preferences on first read.
 * Every change is written straight back as Gson JSON, so a new process picks up the last stored
 * state. getUser and getFunction fill their cached fields once; setLogin, setFunction and
 * autoUserInfo update the cache and the store together. A signed-in state needs both the login
 * flag and a user that can be read back.
 */
package com.dw.chopsticksdoctor;

import com.dw.chopsticksdoctor.bean.DoctorBean;
import com.dw.chopsticksdoctor.bean.PersonMainBean;
import com.dw.chopsticksdoctor.bean.PersonalizationFunctionBean;
import com.dw.chopsticksdoctor.bean.UserBean;
import com.loper7.base.utils.GsonUtils;
import com.loper7.base.utils.SharedPreferencesUtils;

/**
 * The signed-in doctor, the site's functions and the last opened resident, kept in shared
 * preferences. Logging out ends the session but keeps the last user, so the login screen can
 * fill in the phone number.
 */
public class UserManager {

    private static final String KEY_USER = "user";
    private static final String KEY_LOGIN = "isLogin";
    private static final String KEY_FUNCTION = "function";

    /**
     * Created on first use inside the synchronized getInstance, so concurrent first calls still
     * share one instance.
     */
    private static UserManager instance;

    private UserBean user;
    private PersonalizationFunctionBean function;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public UserBean getUser() {
        if (user == null) {
            // The "" default means nothing is stored; user then stays null and the store is read
            // again on the next call.
            String json = (String) SharedPreferencesUtils.getParam(KEY_USER, "");
            if (!json.isEmpty()) {
                user = GsonUtils.fromJson(json, UserBean.class);
            }
        }
        return user;
    }

    public void setLogin(UserBean user) {
        this.user = user;
        SharedPreferencesUtils.setParam(KEY_USER, GsonUtils.toJson(user));
        SharedPreferencesUtils.setParam(KEY_LOGIN, true);
        // The phone goes under its own key, which loginOut never clears.
        SharedPreferencesUtils.setParam("phone", user.getPhone());
    }

    public boolean isLogin() {
        // A true flag with no stored user still counts as logged out.
        return (boolean) SharedPreferencesUtils.getParam(KEY_LOGIN, false) && getUser() != null;
    }

    public void loginOut() {
        // Only the flag is reset; the user JSON and the cached user stay, so getUser still returns
        // the last user afterwards.
        SharedPreferencesUtils.setParam(KEY_LOGIN, false);
    }

    public PersonalizationFunctionBean getFunction() {
        if (function == null) {
            String json = (String) SharedPreferencesUtils.getParam(KEY_FUNCTION, "");
            // Never returns null: with nothing stored, a default bean is cached but not written to
            // preferences.
            function = json.isEmpty() ? new PersonalizationFunctionBean()
                    : GsonUtils.fromJson(json, PersonalizationFunctionBean.class);
        }
        return function;
    }

    public void setFunction(PersonalizationFunctionBean function) {
        this.function = function;
        SharedPreferencesUtils.setParam(KEY_FUNCTION, GsonUtils.toJson(function));
    }

    /**
     * Takes the profile's name, avatar, gender and phone into the stored user.
     */
    public void autoUserInfo(DoctorBean doctor) {
        UserBean current = getUser();
        if (current == null || doctor == null) {
            return;
        }
        current.setName(doctor.getName());
        current.setImg_url(doctor.getImg_url());
        current.setGender(doctor.getGender());
        current.setPhone(doctor.getPhone());
        // current is the cached instance, changed in place, so only the stored JSON needs
        // rewriting to keep both in step.
        SharedPreferencesUtils.setParam(KEY_USER, GsonUtils.toJson(current));
    }

    /**
     * The resident that PersonActivity saved last.
     */
    public PersonMainBean getResident() {
        return (PersonMainBean) SharedPreferencesUtils.readObject(App.getAppContext(), "resident");
    }
}
