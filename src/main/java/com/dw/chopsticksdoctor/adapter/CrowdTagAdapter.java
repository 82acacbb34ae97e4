/*
 * Renders a list of CrowdBean entries as tags in a FlowLayout, each tag showing the crowd name and
 * a delete icon. The adapter keeps the same list it passed to TagAdapter, so add and remove change
 * that list directly and then call notifyDataChanged to redraw. Taps are not acted on here: the
 * delete icon and the name report the tag's position to an OnHandlerListener, which decides what
 * to do, for example by calling remove.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.CrowdBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class CrowdTagAdapter extends TagAdapter<CrowdBean> {
    private Context context;
    private FlowLayout flowLayout;
    /**
     * The same list object that was handed to the super constructor, so edits made here are what
     * the tag layout sees after notifyDataChanged.
     */
    private List<CrowdBean> datas;
    private OnHandlerListener onHandlerListener;

    public CrowdTagAdapter(Context context, FlowLayout flowLayout, List<CrowdBean> datas) {
        super(datas);
        this.context = context;
        this.flowLayout = flowLayout;
        this.datas = datas;
    }

    public void add(CrowdBean data){
        datas.add(data);
        notifyDataChanged();
    }
    /**
     * i is a list index; List.remove throws IndexOutOfBoundsException when it is out of range.
     */
    public void remove(int i){
        datas.remove(i);
        notifyDataChanged();
    }

    /**
     * Returns the live backing list itself, not a copy, so changes made by the caller also change
     * the tags once they are redrawn.
     */
    public List<CrowdBean> getSelectedData() {
        return datas;
    }


    @Override
    public View getView(FlowLayout parent, final int position, CrowdBean s) {
        // Inflating against flowLayout with attach set to false gives the tag its layout params
        // without adding it; the FlowLayout adds the returned view itself.
        LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_tag, flowLayout, false);
        TextView tvName = itemLayout.findViewById(com.zlosft.nanandoctor.R.id.tv_name);
        tvName.setText(s.getCrowdname());
        ImageView ivDelete = itemLayout.findViewById(R.id.iv_delete);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the view is built; add and remove both call
                // notifyDataChanged, which asks for the views again. Without a listener, taps do
                // nothing.
                if (onHandlerListener != null) onHandlerListener.onRemove(position);
            }
        });
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHandlerListener != null) onHandlerListener.onClick(position);
            }
        });
        return itemLayout;
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    public interface OnHandlerListener {
        void onRemove(int position);

        void onClick(int position);
    }
}
