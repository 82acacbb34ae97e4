/*
 * Lists service items in swipeable rows. Each row shows the item name, its package, the annual
 * allowance with its counting unit, and the times used. Each row has do and cancel buttons. Clicks
 * go through the holder's onViewClicked to an OnHandlerListener set on the adapter, which receives
 * the row's data position.
 */
package com.dw.chopsticksdoctor.adapter.person;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.UnpublicServiceUndoBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class UnPublicServiceAdapter extends EasyRecyclerAdapter<UnpublicServiceUndoBean>{

    private int listtype;
    private int crowd;
    private OnHandlerListener onHandlerListener;
    private Context context;

    public UnPublicServiceAdapter(Context context, int listtype, int crowd) {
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
     * Maps a calculation-method code to the unit shown after the annual count: "1" gives "次", "2"
     * gives "分钟", and "0" or any other string gives "不限".
     */
    public static String getTimeType(String method) {
        String timeType;
        // A switch on a String throws NullPointerException when method is null, so callers must
        // pass a non-null code.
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

    class ReceivingAddressViewHolder extends BaseViewHolder<UnpublicServiceUndoBean> {

        TextView name;
        TextView simpleInfo;
        TextView mTvAll;
        TextView mTvDone;
        SwipeMenuLayout swipeMenuLayout;

        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_un_public_service);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final UnpublicServiceUndoBean data) {
            super.setData(data);
            name.setText(data.getItem_name());
            simpleInfo.setText("所属服务包:" + data.getPackage_name());

            // For 12 annual times with method "2", this reads "年服务次数：12(分钟)".
            mTvAll.setText("年服务次数：" + data.getAnnual_service_times() + "(" + getTimeType(data.getService_calculation_method()) + ")");
            mTvDone.setText("已使用次数：" + data.getUsage_times());
        }

        /**
         * The ids are checked in the order cancel, do, content. Each branch calls its listener
         * method only when a listener is set, and any other id does nothing.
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
     * The listener may be set before or after rows are bound, since onViewClicked reads the field
     * at click time. Passing null silences all three callbacks.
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
