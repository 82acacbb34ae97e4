/*
 * Shows a questionnaire attachment as a titled card; tapping the card opens the attachment's URL
 * in WebActivity. inflateContentView looks up the title and container views that bindContentView
 * then fills, and both bubble sides get blue backgrounds.
 */
package com.dw.chopsticksdoctor.nim.session.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.nim.session.extension.QuestionnaireAttachment;
import com.dw.chopsticksdoctor.ui.WebActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderQuestionnaire extends MsgViewHolderBase {
    private TextView tvName;
    private LinearLayout linear;

    public MsgViewHolderQuestionnaire(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        tvName = findViewById(R.id.item_nim_message_questionnaireName);
        linear = findViewById(R.id.item_nim_message_linear);
    }

    @Override
    protected void bindContentView() {
        // With no attachment, the title and click listener from the last message bound to this
        // holder stay as they were.
        if (message.getAttachment() == null) {
            return;
        }
        QuestionnaireAttachment attachment = (QuestionnaireAttachment) message.getAttachment();
        tvName.setText(attachment.getQuestion_title());
        // Each bind sets a new listener that replaces the old one, so a tap opens the URL of the
        // message bound most recently.
        linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.openWeb((Context) context,attachment.getQuestion_Url());
            }
        });


    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_questionnaire;
    }

    @Override
    protected int leftBackground() {
        // Replaces the base holder's bubble drawable for left-aligned messages with a blue one.
        return R.drawable.nim_message_audio_playing_left_blue_bg;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.nim_message_audio_playing_right_blue_bg;
    }
}
