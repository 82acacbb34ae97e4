/* Stand-in for zhy FlowLayout (com.zhy.view.flowlayout), not served here: a FlowLayout filled from a TagAdapter. */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        if (this.adapter != null) this.adapter.layout = null;
        this.adapter = adapter;
        adapter.layout = this;
        rebuild();
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        removeAllViews();
        // Each adapter view is added directly as a child, with no tag click or selection handling,
        // unlike the library's TagFlowLayout.
        for (int i = 0; i < adapter.getCount(); i++) addView(adapter.getView(this, i, adapter.getItem(i)));
    }
}
