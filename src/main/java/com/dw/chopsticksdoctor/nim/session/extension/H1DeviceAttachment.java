/*
 * Carries an H1DeviceDataBean inside a chat message. fromData maps the parsed "data" object into
 * the bean with Gson, and toJson turns the bean back into JSON and wraps it as {"type": 2, "data":
 * {...}} through CustomAttachParser.packData.
 */
package com.dw.chopsticksdoctor.nim.session.extension;

import com.dw.chopsticksdoctor.nim.session.entity.H1DeviceDataBean;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Readings of an H1 measuring device sent into a chat. Data: the H1DeviceDataBean JSON.
 */
public class H1DeviceAttachment implements MsgAttachment {

    private final H1DeviceDataBean data;

    public H1DeviceAttachment(H1DeviceDataBean data) {
        this.data = data;
    }

    static H1DeviceAttachment fromData(JSONObject data) {
        // A Gson mismatch throws JsonParseException, which CustomAttachParser.parse turns into a
        // null attachment.
        return new H1DeviceAttachment(new Gson().fromJson(data.toString(), H1DeviceDataBean.class));
    }

    public H1DeviceDataBean getData() {
        return data;
    }

    @Override
    public String toJson(boolean send) {
        try {
            // The Gson string is parsed into a JSONObject so that packData nests it as an object,
            // not as a quoted string.
            JSONObject json = new JSONObject(new Gson().toJson(data));
            return CustomAttachParser.packData(CustomAttachParser.TYPE_H1_DEVICE, json);
        } catch (JSONException e) {
            // toJson cannot declare a checked exception, so a JSONException is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
