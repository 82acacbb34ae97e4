/* Stand-in for NetEase NIM UIKit (com.netease.nim.uikit.api.model.session.SessionCustomization), not served here:
 * what a session screen offers besides the messages — its actions. */
package com.netease.nim.uikit.api.model.session;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionCustomization implements Serializable {

    public ArrayList<BaseAction> actions;
}
