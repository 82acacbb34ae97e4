package com.dw.chopsticksdoctor.nim.session;

import android.content.Context;

import com.dw.chopsticksdoctor.nim.session.action.QuestionnaireAction;
import com.dw.chopsticksdoctor.nim.session.extension.H1DeviceAttachment;
import com.dw.chopsticksdoctor.nim.session.extension.QuestionnaireAttachment;
import com.dw.chopsticksdoctor.nim.session.viewholder.MsgViewHolderH1Device;
import com.dw.chopsticksdoctor.nim.session.viewholder.MsgViewHolderQuestionnaire;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;

/**
 * Opens chat sessions and registers the views of the app's custom messages.
 */
public class SessionHelper {

    /** Registers the view holders of the custom messages; call once at app start. */
    public static void init() {
        NimUIKit.registerMsgItemViewHolder(H1DeviceAttachment.class, MsgViewHolderH1Device.class);
        NimUIKit.registerMsgItemViewHolder(QuestionnaireAttachment.class, MsgViewHolderQuestionnaire.class);
    }

    /** Opens the one-to-one chat with the IM account; it offers sending a site questionnaire. */
    public static void startP2PSession(Context context, String account) {
        SessionCustomization customization = new SessionCustomization();
        customization.actions = new ArrayList<>();
        customization.actions.add(new QuestionnaireAction());
        NimUIKit.startChatting(context, account, SessionTypeEnum.P2P, customization);
    }
}
