/*
 * Lists packages on a sign confirmation screen. Each row shows the package name, a validity range
 * and a price, plus delete and detail buttons whose taps go to a listener as the row's data
 * position. getChooseData filters the adapter's data by each item's choose flag.
 * setOnHandlerListener must be called before any button is tapped, because the holder calls the
 * listener directly.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.OrgAllPackageBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SignSurePackageAdapter extends EasyRecyclerAdapter<OrgAllPackageBean.PackagesBean> {

    /**
     * Shared by every holder of this adapter, so replacing it changes the callback for rows
     * already on screen.
     */
    private OnHandlerListener onHandlerListener;

    public SignSurePackageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    /**
     * Returns a new list in adapter order holding only items whose isChoose is true. For example,
     * data [A chosen, B not, C chosen] gives [A, C]. The entries are the adapter's own item
     * objects, and when nothing is chosen the result is empty.
     */
    public List<OrgAllPackageBean.PackagesBean> getChooseData() {
        List<OrgAllPackageBean.PackagesBean> allData = getAllData();
        List<OrgAllPackageBean.PackagesBean> newData = new ArrayList<>();
        for (OrgAllPackageBean.PackagesBean item : allData) {
            if (item.isChoose()){
                newData.add(item);
            }
        }
        return newData;
    }

    class ViewHolder extends BaseViewHolder<OrgAllPackageBean.PackagesBean> {

        @BindView(R.id.item_signSure_tv_name)
        TextView tvName;
        @BindView(R.id.item_signSure_tv_time)
        TextView tvTime;
        @BindView(R.id.item_signSure_tv_price)
        TextView tvPrice;
        @BindView(R.id.item_signSure_btn_delete)
        TextView btnDelete;
        @BindView(R.id.item_signSure_btn_detail)
        TextView btnDetail;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_signsure_package);
            ButterKnife.bind(this, itemView);
        }


        @OnClick({R.id.item_signSure_btn_delete, R.id.item_signSure_btn_detail})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.item_signSure_btn_delete:
                    // getDataPosition gives the index within the data list rather than the raw
                    // adapter position, so the listener can use it with getAllData.
                    onHandlerListener.onClickDelete(getDataPosition());
                    break;
                case R.id.item_signSure_btn_detail:
                    onHandlerListener.onClickDetail(getDataPosition());
                    break;
            }
        }

        @Override
        public void setData(OrgAllPackageBean.PackagesBean data) {
            super.setData(data);

            tvName.setText(data.getPackage_name());
            // Only the text before the first space is kept, so a value holding a day and then a
            // clock time shows just the day. A value with no space is shown whole.
            String agre_effe_time = data.getAgre_effe_time();
            int i1 = agre_effe_time.indexOf(" ");
            if (i1 != -1){
                agre_effe_time = agre_effe_time.substring(0,i1);
            }
            String qgre_expi_time = data.getQgre_expi_time();
            i1  = qgre_expi_time.indexOf(" ");
            if (i1 != -1){
                qgre_expi_time = qgre_expi_time.substring(0,i1);
            }

            // The two trimmed values are joined with " - " into one range.
            tvTime.setText(agre_effe_time + " - " + qgre_expi_time);
            // The price is followed by the yuan unit character.
            tvPrice.setText(data.getPrice() + "元");

        }
    }

    /**
     * Both callbacks receive the data position of the row whose button was tapped.
     */
    public interface OnHandlerListener {
        void onClickDetail(int position);

        void onClickDelete(int position);
    }
}
