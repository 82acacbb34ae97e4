package com.loper7.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

/**
 * Small view helpers.
 */
public class HUtil {

    /** The view's text, trimmed. */
    public static String ValueOf(TextView textView) {
        return textView.getText().toString().trim();
    }

    /** Opens the dialer with the number filled in. */
    public static void call(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone == null ? "" : phone)));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The ID number with all but the first 6 and last 4 characters masked by '*'. */
    public static String idCardFormat(String idCard) {
        if (idCard == null || idCard.length() <= 10) {
            return idCard;
        }
        StringBuilder builder = new StringBuilder(idCard.substring(0, 6));
        for (int i = 6; i < idCard.length() - 4; i++) {
            builder.append('*');
        }
        return builder.append(idCard.substring(idCard.length() - 4)).toString();
    }

    /**
     * Puts a drawable beside the text.
     *
     * @param side      0 left, 1 top, 2 right, 3 bottom
     * @param paddingDp gap between drawable and text
     */
    public static void setTextViewDrawable(Context context, TextView textView, int drawableRes, int side, int paddingDp) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Drawable[] drawables = new Drawable[4];
        drawables[side] = drawable;
        textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        textView.setCompoundDrawablePadding(DisplayUtil.dip2px(context, paddingDp));
    }
}
