/* Stand-in for XPopup (com.lxj.xpopup), not served here: a popup at the bottom of the screen. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context, Gravity.BOTTOM);
        setBackgroundColor(Color.WHITE);
    }
}
