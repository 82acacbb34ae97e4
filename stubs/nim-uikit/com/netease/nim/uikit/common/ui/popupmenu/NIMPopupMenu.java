/* Stand-in for NetEase NIM UIKit (com.netease.nim.uikit.common.ui.popupmenu.NIMPopupMenu), not served here:
 * a PopupWindow under the anchor listing the items (icon and title); a tap closes it and reports the item. */
package com.netease.nim.uikit.common.ui.popupmenu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

public class NIMPopupMenu {

    public interface MenuItemClickListener {
        void onItemClick(PopupMenuItem item);
    }

    private final PopupWindow popup;

    public NIMPopupMenu(Context context, List<PopupMenuItem> items, final MenuItemClickListener listener) {
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popup.setOutsideTouchable(true);
        for (final PopupMenuItem item : items) {
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setTextSize(15);
            row.setTextColor(0xFF333333);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad * 2, pad);
            if (item.getIcon() != 0) {
                row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
                row.setCompoundDrawablePadding(pad);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
            list.addView(row);
        }
    }

    public void show(View anchor) {
        popup.showAsDropDown(anchor);
    }
}
