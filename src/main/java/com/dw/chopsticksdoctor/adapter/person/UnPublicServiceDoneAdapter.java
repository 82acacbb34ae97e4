/*
 * Lists service items from UnpublicServiceDoneBean in the same row layout as
 * UnPublicServiceAdapter. setData hides the do button and both count lines, leaving the name and
 * package visible. Clicks still reach the holder's onViewClicked, which forwards the row's data
 * position to an OnHandlerListener set on the adapter, if one is set.
 */
package com.dw.chopsticksdoctor.adapter.person;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.UnpublicServiceDoneBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class UnPublicServiceDoneAdapter extends EasyRecyclerAdapter<UnpublicServiceDoneBean>{

    private int listtype;
    private int crowd;
    private OnHandlerListener onHandlerListener;
    private Context context;

    public UnPublicServiceDoneAdapter(Context context, int listtype, int crowd) {
        super(context);
        this.listtype = listtype;
        this.crowd = crowd;
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivingAddressViewHolder(parent);
    }

    /**
     * Turns a calculation-method code into a unit label: "1" is "次", "2" is "分钟", and "0" or any
     * other code is "不限". A null code throws NullPointerException from the string switch.
     */
    public static String getTimeType(String method) {
        String timeType;
        switch (method) {
            case "0":
            default:
                timeType = "不限";
                break;
            case "1":
                timeType = "次";
                break;
            case "2":
                timeType = "分钟";
                break;
        }
        return timeType;
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<UnpublicServiceDoneBean> {

        TextView name;
        TextView simpleInfo;
        TextView mTvAll;
        TextView mTvDone;
        Button btdo;
        SwipeMenuLayout swipeMenuLayout;

        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_un_public_service);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final UnpublicServiceDoneBean data) {
            super.setData(data);
            // The button is hidden on every bind because the shared layout shows it. With the
            // button gone, no row here can report onDo through a tap, though the binding still
            // attaches its listener.
            btdo.setVisibility(View.GONE);

            // The count views are hidden but still given text below, so showing them again needs
            // only a visibility change.
            mTvAll.setVisibility(View.GONE);
            mTvDone.setVisibility(View.GONE);
            name.setText(data.getItem_name());
            simpleInfo.setText("所属服务包:" + data.getPackage_name());

            mTvAll.setText("年服务次数：" + data.getUsage_times());
            mTvDone.setText("已使用次数：" + data.getUsage_times());
        }


        /**
         * Dispatch checks the ids in the order cancel, do, content, and each branch calls its
         * listener only when one is set. Other ids are ignored.
         */
        public void onViewClicked(View view) {
            int id = view.getId();
            if (id != R.id.btn_cancel) {
                if (id != R.id.btn_do) {
                    if (id == R.id.ll_content) {
                        if (onHandlerListener != null) {
                            onHandlerListener.onContentClick(getDataPosition());
                        }
                    }
                } else {
                    if (onHandlerListener != null) {
                        onHandlerListener.onDo(getDataPosition());
                    }
                }
            } else {
                if (onHandlerListener != null) {
                    onHandlerListener.onCancel(getDataPosition());
                }
            }
        }
    }
    /**
     * The listener is read at click time, so it can be set after rows are bound; null turns off
     * all three callbacks.
     */
    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    public interface OnHandlerListener {
        void onCancel(int pos);

        void onDo(int pos);

        void onContentClick(int position);
    }
}
