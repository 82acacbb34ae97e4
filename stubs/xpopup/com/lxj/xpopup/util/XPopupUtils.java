/* Stand-in for XPopup (com.lxj.xpopup), not served here: window size and drawable helpers. */
package com.lxj.xpopup.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.widget.EditText;

public class XPopupUtils {
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Colours the text cursor (the platform allows it from API 29). */
    public static void setCursorDrawableColor(EditText editText, int color) {
        if (editText == null || Build.VERSION.SDK_INT < 29) return;
        GradientDrawable cursor = new GradientDrawable();
        cursor.setColor(color);
        cursor.setSize((int) (2 * editText.getResources().getDisplayMetrics().density), 1);
        editText.setTextCursorDrawable(cursor);
    }

    /** An underline background: a transparent bitmap of the given width with a line of the colour at its bottom. */
    public static BitmapDrawable createBitmapDrawable(Resources resources, int width, int color) {
        int lineHeight = Math.max(1, (int) (2 * resources.getDisplayMetrics().density));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), lineHeight * 4, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(color);
        new Canvas(bitmap).drawRect(0, lineHeight * 3, bitmap.getWidth(), lineHeight * 4, paint);
        return new BitmapDrawable(resources, bitmap);
    }

    /** Shows focusDrawable while focused, defaultDrawable otherwise. */
    public static StateListDrawable createSelector(Drawable defaultDrawable, Drawable focusDrawable) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_focused}, focusDrawable);
        selector.addState(new int[]{}, defaultDrawable);
        return selector;
    }
}
