/* Stand-in for XPopup (com.lxj.xpopup), not served here: a spinner with an optional title. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    public LoadingPopupView(Context context, CharSequence title) {
        super(context);
        int pad = (int) (20 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        root.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setPadding(0, pad / 2, 0, 0);
            titleView.setText(title);
            root.addView(titleView);
        }
        addView(root);
    }

    @Override
    protected int getPopupWidth() {
        return LayoutParams.WRAP_CONTENT;
    }

    /** Replaces the built-in spinner with the given layout. */
    public LoadingPopupView bindLayout(int layoutId) {
        // This also drops the title. XPopup instead uses the bound layout as the popup's own
        // layout and fills its title view there.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        return this;
    }
}
