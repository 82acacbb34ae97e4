/* Stand-in for XPopup (com.lxj.xpopup), not served here: a popup filling the whole screen. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import com.lxj.xpopup.core.BasePopupView;

public class FullScreenPopupView extends BasePopupView {
    public FullScreenPopupView(Context context) {
        super(context, Gravity.FILL);
        setBackgroundColor(Color.WHITE);
    }
}
