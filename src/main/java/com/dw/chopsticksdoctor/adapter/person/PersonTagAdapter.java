/*
 * Supplies tag views for a flow layout from a list of PersonInfoBean.LabelBean, each showing a
 * label name and a delete icon. add and remove change the same list that was given to the
 * TagAdapter base, then call notifyDataChanged so the layout rebuilds its tags. Clicks on a tag's
 * name or delete icon report that tag's position to the single OnHandlerListener.
 */
package com.dw.chopsticksdoctor.adapter.person;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.PersonInfoBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class PersonTagAdapter extends TagAdapter<PersonInfoBean.LabelBean> {

    private Context context;

    private FlowLayout flowLayout;

    private List<PersonInfoBean.LabelBean> datas;

    public PersonTagAdapter(Context context, FlowLayout flowLayout, List<PersonInfoBean.LabelBean> datas) {
        super(datas);
        this.context = context;
        this.flowLayout = flowLayout;
        // datas is the same list handed to super, so changes made through add and remove are seen
        // by the base adapter.
        this.datas = datas;
    }

    public void add(PersonInfoBean.LabelBean vo) {
        datas.add(vo);
        notifyDataChanged();
    }

    public void remove(int position) {
        // List.remove throws IndexOutOfBoundsException for a position outside the list.
        datas.remove(position);
        notifyDataChanged();
    }

    @Override
    public View getView(FlowLayout parent, int position, PersonInfoBean.LabelBean labelBean) {
        // The view is inflated against flowLayout for its layout params but not attached, because
        // the flow layout adds the returned view itself.
        LinearLayout ll = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_tag, flowLayout, false);
        TextView tvName = ll.findViewById(com.zlosft.nanandoctor.R.id.tv_name);
        tvName.setText(labelBean.getLabel_name());
        ImageView imageView = ll.findViewById(R.id.iv_delete);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHandlerListener != null) {
                    // position is fixed when the view is built. Because add and remove rebuild
                    // every tag view, the reported index matches the list after each change.
                    onHandlerListener.onRemove(position);
                }
            }
        });
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHandlerListener != null) {
                    onHandlerListener.onClick(position);
                }
            }
        });
        return ll;
    }

    private OnHandlerListener onHandlerListener;

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    public interface OnHandlerListener {
        void onRemove(int position);
        void onClick(int position);
    }
}
