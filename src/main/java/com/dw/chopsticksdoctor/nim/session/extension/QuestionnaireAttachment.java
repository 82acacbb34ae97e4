/*
 * Holds a questionnaire title and URL inside a chat message. toJson packs them as {"type": 1,
 * "data": {"question_title", "question_Url"}} through CustomAttachParser.packData. fromData reads
 * the same two keys back, so the key spellings, including the mixed case of "question_Url", must
 * match on both sides.
 */
package com.dw.chopsticksdoctor.nim.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A questionnaire sent into a chat: its title and the URL of its page.
 * Data: {"question_title": "...", "question_Url": "..."}.
 */
public class QuestionnaireAttachment implements MsgAttachment {

    private static final String KEY_TITLE = "question_title";
    private static final String KEY_URL = "question_Url";

    private final String question_title;
    private final String question_Url;

    public QuestionnaireAttachment(String question_title, String question_Url) {
        this.question_title = question_title;
        this.question_Url = question_Url;
    }

    static QuestionnaireAttachment fromData(JSONObject data) throws JSONException {
        // getString throws JSONException when either key is missing, and CustomAttachParser.parse
        // turns that into a null attachment.
        return new QuestionnaireAttachment(data.getString(KEY_TITLE), data.getString(KEY_URL));
    }

    public String getQuestion_title() {
        return question_title;
    }

    public String getQuestion_Url() {
        return question_Url;
    }

    @Override
    public String toJson(boolean send) {
        try {
            // org.json's put with a null value removes the key, so a null title or URL is left out
            // of the data, and fromData would then reject that data.
            JSONObject data = new JSONObject().put(KEY_TITLE, question_title).put(KEY_URL, question_Url);
            return CustomAttachParser.packData(CustomAttachParser.TYPE_QUESTIONNAIRE, data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
