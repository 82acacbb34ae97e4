package com.dw.chopsticksdoctor.adapter;

import android.content.Context;

/**
 * Images of a message or a push; the items are the image urls themselves.
 */
public class MessageImageAdapter extends ImageGridAdapter<String> {

    public MessageImageAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getImageUrl(String item) {
        return item;
    }
}
