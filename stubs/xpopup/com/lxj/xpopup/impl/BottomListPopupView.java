/* Stand-in for XPopup (com.lxj.xpopup), not served here: a titled list at the bottom of the screen. */
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class BottomListPopupView extends BottomPopupView {
    public BottomListPopupView(Context context, CharSequence title, String[] data, int[] iconIds,
                               int checkedPosition, OnSelectListener listener) {
        super(context);
        addView(CenterListPopupView.buildList(this, title, data, iconIds, checkedPosition, listener));
    }
}
