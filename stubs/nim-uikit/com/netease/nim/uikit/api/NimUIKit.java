/* Stand-in for NetEase NIM UIKit (com.netease.nim.uikit.api.NimUIKit), not served here: opens the stand-in
 * session screen (with a session's actions, if given), keeps the custom message view holders registered by
 * the app, and closes open session screens on logout. The IM server cannot be reached from this host. */
package com.netease.nim.uikit.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.LinkedHashMap;
import java.util.Map;

public class NimUIKit {

    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders = new LinkedHashMap<>();

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        viewHolders.put(attach, viewHolder);
    }

    /** The view holder registered for this attachment's class (or a superclass/interface of it), null if none. */
    public static Class<? extends MsgViewHolderBase> getMsgItemViewHolder(MsgAttachment attachment) {
        if (attachment == null) {
            return null;
        }
        for (Map.Entry<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> e : viewHolders.entrySet()) {
            if (e.getKey().isInstance(attachment)) {
                return e.getValue();
            }
        }
        return null;
    }

    public static void startP2PSession(Context context, String account) {
        startChatting(context, account, SessionTypeEnum.P2P, null);
    }

    public static void startTeamSession(Context context, String teamId) {
        startChatting(context, teamId, SessionTypeEnum.Team, null);
    }

    /** Closes every session screen still open, so nothing of the signed-out account stays on screen. */
    public static void logout() {
        MessageActivity.finishAll();
    }

    public static void startChatting(Context context, String sessionId, SessionTypeEnum type, SessionCustomization customization) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra(MessageActivity.EXTRA_SESSION_ID, sessionId);
        intent.putExtra(MessageActivity.EXTRA_SESSION_TYPE, type.getValue());
        intent.putExtra(MessageActivity.EXTRA_CUSTOMIZATION, customization);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
