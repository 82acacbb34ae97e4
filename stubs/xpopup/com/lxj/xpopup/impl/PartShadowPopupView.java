/* Stand-in for XPopup (com.lxj.xpopup), not served here: a full-width popup dropping from the top
 * (the callers give it no anchor view). */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context, Gravity.TOP);
        setBackgroundColor(Color.WHITE);
    }
}
