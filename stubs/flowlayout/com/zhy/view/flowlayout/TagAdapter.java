/* Stand-in for zhy FlowLayout (com.zhy.view.flowlayout), not served here: supplies one view per item
 * to a TagFlowLayout. */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds the tags of the TagFlowLayout this adapter is set on from the (changed) list. */
    public void notifyDataChanged() {
        if (layout != null) layout.rebuild();
    }

    int getCount() {
        return datas == null ? 0 : datas.size();
    }

    T getItem(int position) {
        return datas.get(position);
    }
}
