/*
 * Lists report analysis tasks, one row per item. Each row shows the item's image and name, the
 * task price, a status text, a title built from the report type, and a submit button. The holder
 * binds its views through ButterKnife and styles the row in setData from the task status, which
 * arrives as a string and is parsed as an integer. Taps on the submit button and on the whole row
 * go to one optional OnHandlerListener with the row's data position.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.Constants;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.ReportListBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;
import com.loper7.base.widget.PriceTextView;

public class ReportAdapter extends EasyRecyclerAdapter<ReportListBean.ParsingListBean> {

    /**
     * onReportTask fires from the submit button and onClick from the row; both receive the data
     * position at tap time.
     */
    public interface OnHandlerListener {
        void onReportTask(int position);

        void onClick(int position);
    }

    private OnHandlerListener onHandlerListener;

    public ReportAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivingAddressViewHolder(parent);
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<ReportListBean.ParsingListBean> {

        @BindView(R.id.item_report_iv_head)
        CircleImageView ivHead;
        @BindView(R.id.item_report_tv_userName)
        TextView tvUserName;
        @BindView(R.id.item_report_tv_status)
        TextView tvStatus;
        @BindView(R.id.item_report_tv_price)
        PriceTextView tvPrice;
        @BindView(R.id.item_report_tv_title)
        TextView tvTitle;
        @BindView(R.id.item_report_tv_submit)
        TextView tvSubmit;

        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_report);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(ReportListBean.ParsingListBean bean) {
            super.setData(bean);
            // For an empty or null url no load is started, and the default head image is shown.
            if (!TextUtils.isEmpty(bean.getImg_url()))
                ImageLoadTool.picassoLoad(getContext(),ivHead,bean.getImg_url(),
                        R.mipmap.ic_default_head);
            else
                ivHead.setImageResource(R.mipmap.ic_default_head);
            tvPrice.parsePrice(bean.getTask_price()).showSymbol("￥");
            tvUserName.setText(bean.getName());
            // task_status must hold an integer string; Integer.parseInt throws
            // NumberFormatException otherwise, both here and in the switch below.
            tvStatus.setText(Constants.ReportStatus.getStringStatus(Integer.parseInt(bean.getTask_status())));
            // For example, report_type 2 puts the second label from formatReportType between the
            // brackets.
            tvTitle.setText("发起了【"+formatReportType(bean.getReport_type())+"】解析");
            // setOnClickListener makes the button clickable again, so the switch below must run
            // after it for setClickable(false) to take effect on status 0 and the default case.
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandlerListener != null) {
                        onHandlerListener.onReportTask(getDataPosition());
                    }
                }
            });
            // task status: 0 and 1 get their own styling, the rest is greyed out
            switch (Integer.parseInt(bean.getTask_status())) {
                case 0:
                    tvSubmit.setBackgroundResource(R.drawable.shape_btn_gary_hollow);
                    tvSubmit.setTextColor(ContextCompat.getColor(getContext(),R.color.colorTextGray));
                    tvStatus.setTextColor(ContextCompat.getColor(getContext(),R.color.colorAccent));
                    tvSubmit.setClickable(false);
                    break;
                case 1:
                    tvSubmit.setBackgroundResource(R.drawable.shape_btn_accent_hollow);
                    tvSubmit.setTextColor(ContextCompat.getColor(getContext(),R.color.colorAccent));
                    tvStatus.setTextColor(ContextCompat.getColor(getContext(),R.color.colorTextOrange));
                    tvSubmit.setClickable(true);
                    break;
                default:
                    tvSubmit.setBackgroundResource(R.drawable.shape_btn_gary_hollow);
                    tvSubmit.setTextColor(ContextCompat.getColor(getContext(),R.color.colorTextGray));
                    tvStatus.setTextColor(ContextCompat.getColor(getContext(),R.color.colorTextGray));
                    tvSubmit.setClickable(false);
                    break;
            }
            // The row listener sits on itemView, apart from the submit button, so a tap on a
            // clickable button goes to onReportTask rather than onClick.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandlerListener != null) {
                        onHandlerListener.onClick(getDataPosition());
                    }
                }
            });
        }
    }

    /**
     * Maps the report type code to the label shown inside the title brackets: codes 1 to 3 each
     * have their own label, and any other code, including 0 or a negative value, gets the
     * unknown-type label.
     */
    private String formatReportType(int type) {
        switch (type) {
            case 1:
                return "化验报告";
            case 2:
                return "门诊报告";
            case 3:
                return "检验报告";
            default:
                return "未知类型报告";
        }
    }
}
