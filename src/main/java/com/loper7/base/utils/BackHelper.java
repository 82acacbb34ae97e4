package com.loper7.base.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Navigation of a screen: starts activities from its activity, or from its fragment so that the
 * fragment receives the results, and closes the screen.
 */
public class BackHelper {
    private final Activity activity;
    private final Fragment fragment;

    public BackHelper(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public BackHelper(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private Activity host() {
        return activity != null ? activity : fragment.getActivity();
    }

    public void forward(Intent intent) {
        if (fragment != null) {
            fragment.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
    }

    public void forward(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void forward(Class<?> cls) {
        forward(new Intent(host(), cls));
    }

    public void forward(Class<?> cls, int requestCode) {
        forward(new Intent(host(), cls), requestCode);
    }

    /** Starts the screen and closes the current one. */
    public void forwardAndFinish(Intent intent) {
        forward(intent);
        host().finish();
    }

    /** Closes the current screen (a result set before goes back to the caller). */
    public void backward() {
        host().finish();
    }
}
