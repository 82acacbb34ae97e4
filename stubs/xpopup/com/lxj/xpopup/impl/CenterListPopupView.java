/* Stand-in for XPopup (com.lxj.xpopup), not served here: a titled list in the middle of the screen. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class CenterListPopupView extends CenterPopupView {
    public CenterListPopupView(Context context, CharSequence title, String[] data, int[] iconIds,
                               int checkedPosition, OnSelectListener listener) {
        super(context);
        addView(buildList(this, title, data, iconIds, checkedPosition, listener));
    }

    /** Title plus one row per item; a tap marks the row, reports (position, text) and closes the popup. */
    static View buildList(final BasePopupView popup, CharSequence title, final String[] data, int[] iconIds,
                          int checkedPosition, final OnSelectListener listener) {
        Context context = popup.getContext();
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setTextSize(17);
            titleView.setTextColor(Color.BLACK);
            titleView.setPadding(pad, pad, pad, pad);
            titleView.setText(title);
            root.addView(titleView);
        }
        final LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < data.length; i++) {
            TextView row = new TextView(context);
            row.setTextSize(15);
            row.setPadding(pad, pad, pad, pad);
            row.setText(data[i]);
            if (iconIds != null && i < iconIds.length) {
                row.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                row.setCompoundDrawablePadding(pad);
            }
            final int position = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap recolours the tapped row here, even when checkedPosition was -1.
                    // XPopup only moves a checked mark when a checked position was given, and also
                    // shows a check icon, which this stub lacks.
                    markChecked(rows, position);
                    if (listener != null) listener.onSelect(position, data[position]);
                    if (popup.popupInfo.autoDismiss) popup.dismiss();
                }
            });
            rows.addView(row);
        }
        markChecked(rows, checkedPosition);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(rows);
        root.addView(scroll);
        return root;
    }

    private static void markChecked(LinearLayout rows, int checkedPosition) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            ((TextView) rows.getChildAt(i)).setTextColor(i == checkedPosition ? XPopup.getPrimaryColor() : Color.DKGRAY);
        }
    }
}
