package com.dw.chopsticksdoctor.nim.session.extension;

import com.google.gson.JsonParseException;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the content of the app's custom messages, {"type": n, "data": {...}}, into their
 * attachments. An unknown type or malformed content gives no attachment (null).
 */
public class CustomAttachParser implements MsgAttachmentParser {

    public static final int TYPE_QUESTIONNAIRE = 1;
    public static final int TYPE_H1_DEVICE = 2;

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            JSONObject data = object.getJSONObject(KEY_DATA);
            switch (object.getInt(KEY_TYPE)) {
                case TYPE_QUESTIONNAIRE:
                    return QuestionnaireAttachment.fromData(data);
                case TYPE_H1_DEVICE:
                    return H1DeviceAttachment.fromData(data);
                default:
                    return null;
            }
        } catch (JSONException | JsonParseException e) {
            return null;
        }
    }

    /** The message content of an attachment: its type and its data. */
    static String packData(int type, JSONObject data) {
        try {
            return new JSONObject().put(KEY_TYPE, type).put(KEY_DATA, data).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
