/*
 * Fills each friend-search row from an ItemsBean. The row shows the name, a fixed "添加" button
 * label and the sign text. The avatar is loaded from the icon value, with the default head image
 * as placeholder.
 */
package com.dw.chopsticksdoctor.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.FindFriendBean;
import com.loper7.base.utils.img.ImageLoadTool;

import java.util.List;

public class FindFriendAdapter extends BaseQuickAdapter<FindFriendBean.ItemsBean, BaseViewHolder> {


    public FindFriendAdapter(int layoutResId, List<FindFriendBean.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindFriendBean.ItemsBean item) {

        helper.setText(R.id.item_name, item.getName()).
                setText(R.id.item_add, "添加").
                setText(R.id.item_simpleInfo, item.getSign());
        ImageView imageView = helper.getView(R.id.item_head);
        ImageLoadTool.picassoLoad(mContext,
                imageView, item.getIcon(), R.mipmap.ic_default_head);

        // Registering the add button sends its taps, with the row position, to the adapter's
        // item-child click listener instead of the row's own click.
        helper
                .addOnClickListener(R.id.item_add);
    }
}
