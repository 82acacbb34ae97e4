/*
 * A ListView adapter that owns its item list: addAll appends and clear empties it, and each change
 * refreshes the list. getView reuses recycled rows through a holder stored in the view tag, so the
 * child views are looked up once per row.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.SignInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of one signed package (name, remaining uses and price), shown in the nested list of
 * SignInfoServicePackageAdapter.
 */
public class ServicePackageSubAdapter extends BaseAdapter {

    /**
     * Starts empty and is never null, so getCount and getView work before any data arrives.
     */
    private List<SignInfoBean.PackagesBean.ItemsBean> list = new ArrayList<>();
    private Context context;

    public ServicePackageSubAdapter(Context context) {
        this.context = context;
    }

    public void addAll(List<SignInfoBean.PackagesBean.ItemsBean> items) {
        // A null list is ignored without a refresh; a list passed again is appended again, not
        // merged.
        if (items != null) {
            list.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so they are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when there is nothing to recycle; its holder is kept in the
        // tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_reservation_service_package_sub, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.setData(list.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView price;
        ImageView select;

        ViewHolder(View view) {
            name = view.findViewById(R.id.item_servicePackageSub_name);
            price = view.findViewById(R.id.item_servicePackageSub_price);
            select = view.findViewById(R.id.item_servicePackageSub_select);
        }

        void setData(SignInfoBean.PackagesBean.ItemsBean data) {
            name.setText(data.getItem_name());
            // Remaining uses are the limit minus the count used; for example, a limit of 5 with 2
            // used shows "剩余3次  ￥" followed by the price.
            price.setText("剩余" + (data.getItem_limit_use() - data.getItem_use_count()) + "次  ￥" + data.getItem_price());
            // The selection mark is hidden in every row, so these items are shown but cannot be
            // picked.
            select.setVisibility(View.GONE);
        }
    }
}
