/*
 * Binds the service items of one package into list rows, each with a name, a unit price, a
 * selection icon and an adjustable count with an optional offer label. Each bind loads the row's
 * count from the item bean into the holder: the edited chose_count once the count was changed,
 * otherwise item_limit_use. The click listeners are re-created on every bind and change that same
 * bean. Each selection, plus or minus click writes chose_count and hasChanged back to the bean,
 * then reports through onModifyPackagePrice so the owner can recompute totals. With no listener
 * set, the bean is still changed but nobody is told.
 */
package com.dw.chopsticksdoctor.adapter.sign.servicepackage.nosign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.PackageProjetBean;
import com.dw.chopsticksdoctor.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.List;

public class ServicePackageSubListAdapter extends BaseAdapter {
    /**
     * Rows read this list directly; addAll and add append rather than replace, so callers clear
     * first to avoid duplicate rows.
     */
    private List<PackageProjetBean> list = new ArrayList<>();
    private Context context;
    /**
     * Read at click time, not at bind time, so a listener set after rows are bound still receives
     * updates.
     */
    private OnHandlerListener onHandlerListener;

    ServicePackageSubListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null input is ignored and causes no refresh.
     */
    public void addAll(List<PackageProjetBean> data) {
        if (data != null) {
            list.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void add(PackageProjetBean data) {
        if (data != null) {
            list.add(data);
            notifyDataSetChanged();
        }
    }


    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay stable across clear and addAll.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so layout params on the XML root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_service_package_sub, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row reuses its holder; setData re-reads the bean and replaces every
            // listener, so nothing from the previous item carries over.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setData(list.get(position));

        return convertView;
    }

    class ViewHolder {
        ImageView ivChoose;
        TextView tvName, tvPrice, btnPlus, btnMinus, tvCount;
        LinearLayout linearCount;
        /**
         * Working count for the bound row, shared by the three click listeners; it is reset from
         * the bean on each bind, so edits survive only through chose_count and hasChanged.
         */
        int count;
        /**
         * Shown and hidden together with the plus and minus buttons.
         */
        View view1, view2;
        TextView tvOffer;

        ViewHolder(View view) {
            ivChoose = view.findViewById(R.id.item_servicePackageSub_iv_choose);
            tvName = view.findViewById(R.id.item_servicePackageSub_name);
            tvPrice = view.findViewById(R.id.item_servicePackageSub_tv_price);
            btnPlus = view.findViewById(R.id.item_servicePackageSub_btn_plus);
            btnMinus = view.findViewById(R.id.item_servicePackageSub_btn_minus);
            tvCount = view.findViewById(R.id.item_servicePackageSub_tv_count);
            linearCount = view.findViewById(R.id.item_servicePackageSub_linear_count);

            view1 = view.findViewById(R.id.view_1);
            view2 = view.findViewById(R.id.view_2);
            tvOffer = view.findViewById(R.id.tv_offer);
        }

        private void setData(final PackageProjetBean data) {
            // Example: with item_limit_use 3 and one press of plus, chose_count is 4 and
            // hasChanged is true, so a rebind shows 4 instead of 3.
            if (data.isHasChanged()) {
                count = data.getChose_count();
            } else {
                count = data.getItem_limit_use();
            }
            // A count of 0 hides the stepper and shows a fixed label in place of the number, so
            // plus and minus can never change it.
            if (count == 0) {
                btnPlus.setVisibility(View.GONE);
                btnMinus.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                tvCount.setText("无限制");
            } else {
                btnPlus.setVisibility(View.VISIBLE);
                btnMinus.setVisibility(View.VISIBLE);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                tvCount.setText(String.valueOf(count));
            }
            // The label shows once the count reaches the limit; with a limit of 0 and count 0 it
            // shows as well.
            if (count >= data.getItem_limit_use()) {
                tvOffer.setVisibility(View.VISIBLE);
                tvOffer.setText("优惠:" + data.getOffer_value());
            } else {
                tvOffer.setVisibility(View.GONE);
            }
            tvName.setText(data.getItem_name());
            tvPrice.setText(String.format("￥%s", data.getUnit_price()));
            //是否被选择
            ivChoose.setImageResource(data.isChoose() ? R.mipmap.ic_choose_selected : R.mipmap.ic_choose_normal);
            ivChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //设置选择状态
                    ivChoose.setImageResource(data.isChoose() ? R.mipmap.ic_choose_normal : R.mipmap.ic_choose_selected);
                    // The icon above was picked from the old flag, and the flag is flipped here,
                    // so the two end up matching.
                    data.setChoose(!data.isChoose());
                    data.setChose_count(count);
                    if (onHandlerListener != null) {

                        if (data.isChoose()) {
                            double price;
                            // When the count reaches the limit, the price comes from
                            // CalculateUtils with the offer value; otherwise it comes without the
                            // offer. Either way it is stored on the bean before the listener is
                            // told.
                            if (count >= data.getItem_limit_use()) {
                                price = CalculateUtils.modifyOffer(data.getUnit_price(), count, data.getOffer_value());
                                data.setPrice(price);
                                tvOffer.setVisibility(View.VISIBLE);
                                tvOffer.setText("优惠:" + data.getOffer_value());


                            } else {
                                price = CalculateUtils.modifyNoOffer(data.getUnit_price(), count);
                                tvOffer.setVisibility(View.GONE);
                                data.setPrice(price);
                            }
                            // isHasOffer is true only when the count equals the limit; a count
                            // above it still gets the offer price but reports false, and
                            // hasChanged true keeps that count on rebind.
                            if (count == data.getItem_limit_use()) {
                                data.setHasChanged(false);
                                onHandlerListener.onModifyPackagePrice(price, true);
                            } else {
                                data.setHasChanged(true);
                                onHandlerListener.onModifyPackagePrice(price, false);
                            }
                        } else {
                            // Deselecting reports 0 and leaves the bean's stored price as it was.
                            onHandlerListener.onModifyPackagePrice(0, false);
                        }
                    }
                }
            });
            //减
            btnMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stepper does nothing on an unselected row.
                    if (data.isChoose()) {
                        // This button stops at 1; a click at 1 does nothing.
                        if (count > 1) {
                            count--;
                            tvCount.setText(String.valueOf(count));
                            data.setChose_count(count);
                            if (count >= data.getItem_limit_use()) {
                                tvOffer.setVisibility(View.VISIBLE);
                                tvOffer.setText("优惠:" + data.getOffer_value());
                            } else {
                                tvOffer.setVisibility(View.GONE);
                            }
                            if (onHandlerListener != null) {

                                // Plus and minus report price 0 and leave the bean's price
                                // untouched, changing only chose_count and hasChanged, so the
                                // receiver must rebuild totals from the beans.
                                if (count == data.getItem_limit_use()) {
                                    data.setHasChanged(false);
                                    onHandlerListener.onModifyPackagePrice(0, true);
                                } else {
                                    data.setHasChanged(true);
                                    onHandlerListener.onModifyPackagePrice(0, false);
                                }
                            }
                        }
                    }
                }
            });
            //加
            btnPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.isChoose()) {
                        // No upper bound. Example: with a limit of 3, a step from 2 to 3 reports
                        // isHasOffer true and clears hasChanged, and a step to 4 sets it again.
                        count++;
                        tvCount.setText(String.valueOf(count));
                        if (count >= data.getItem_limit_use()) {
                            tvOffer.setVisibility(View.VISIBLE);
                            tvOffer.setText("优惠:" + data.getOffer_value());
                        } else {
                            tvOffer.setVisibility(View.GONE);
                        }
                        data.setChose_count(count);
                        if (onHandlerListener != null) {
                            if (count == data.getItem_limit_use()) {
                                data.setHasChanged(false);
                                onHandlerListener.onModifyPackagePrice(0, true);
                            } else {
                                data.setHasChanged(true);
                                onHandlerListener.onModifyPackagePrice(0, false);
                            }
                        }
                    }
                }
            });
        }
    }


    public interface OnHandlerListener {

        /**
         * price is the row's new price on selection, or 0 on deselection or a count change;
         * isHasOffer is true when the count equals item_limit_use.
         */
        void onModifyPackagePrice(double price, boolean isHasOffer);
    }


    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }
}
