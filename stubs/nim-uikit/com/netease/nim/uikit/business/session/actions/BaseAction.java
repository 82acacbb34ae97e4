/* Stand-in for NetEase NIM UIKit (com.netease.nim.uikit.business.session.actions.BaseAction), not served here:
 * one action a session screen offers, shown there as a button. The screen hands it its activity and account,
 * passes it the results of the screens started from it, and sends the messages it makes. */
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

public abstract class BaseAction implements Serializable {

    private final String title;
    private transient MessageActivity activity;
    private transient String account;

    protected BaseAction(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAccount() {
        return account;
    }

    public void setContainer(MessageActivity activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    public abstract void onClick();

    /** The result of a screen started from the session screen (any action's). */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void sendMessage(IMMessage message) {
        activity.sendMessage(message);
    }
}
