/* Stand-in for XPopup (com.lxj.xpopup), not served here: list popups report the picked row. */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
