/*
 * Adds a "问卷" button to a one-to-one chat. A click opens the questionnaire picker for the chat's
 * account. When the picker returns OK, its "title" and "url" extras become a
 * QuestionnaireAttachment, which is sent as a custom P2P message to that same account.
 */
package com.dw.chopsticksdoctor.nim.session.action;

import android.app.Activity;
import android.content.Intent;

import com.dw.chopsticksdoctor.nim.session.extension.QuestionnaireAttachment;
import com.dw.chopsticksdoctor.ui.message.nim.ChooseQuestionnaireActivity;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * The chat's questionnaire action: picks one of the site's questionnaires and sends it to the resident.
 */
public class QuestionnaireAction extends BaseAction {

    public QuestionnaireAction() {
        super("问卷");
    }

    @Override
    public void onClick() {
        // The request code passed here is the one onActivityResult checks before building a
        // message.
        ChooseQuestionnaireActivity.startActivityForResult(getActivity(), getAccount(), ChooseQuestionnaireActivity.GET_QUESTIONNAIRE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A different request code or a cancelled picker sends nothing.
        if (requestCode == ChooseQuestionnaireActivity.GET_QUESTIONNAIRE && resultCode == Activity.RESULT_OK) {
            // The picker's result intent is expected to carry both extras; a missing extra becomes
            // a null field, and QuestionnaireAttachment.toJson then leaves that key out.
            QuestionnaireAttachment attachment = new QuestionnaireAttachment(data.getStringExtra("title"), data.getStringExtra("url"));
            sendMessage(MessageBuilder.createCustomMessage(getAccount(), SessionTypeEnum.P2P, attachment));
        }
    }
}
