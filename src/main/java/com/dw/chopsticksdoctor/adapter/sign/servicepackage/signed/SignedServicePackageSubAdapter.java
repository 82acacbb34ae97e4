/*
 * A ListView adapter for one package's service items. It shows each item's name, its remaining
 * uses, and a selection mark. The owner fills the backing list with clear, add and addAll, each of
 * which triggers a redraw. getView reuses row views through a ViewHolder stored in the view tag.
 * The canClick flag, fixed at construction, decides what tapping a row does. With canClick set,
 * the tap flips the bean's choose flag and redraws. Without it, the tap notifies the listener.
 */
package com.dw.chopsticksdoctor.adapter.sign.servicepackage.signed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.PackageProjetBean;

import java.util.ArrayList;
import java.util.List;

public class SignedServicePackageSubAdapter extends BaseAdapter {

    /**
     * Starts empty and is never reassigned here, so the null checks in getCount and getItem never
     * trigger.
     */
    private List<PackageProjetBean> list = new ArrayList<>();
    private Context context;
    private boolean canClick;
    /**
     * A null list is ignored and causes no redraw. Items are appended after existing ones, and
     * duplicates are kept.
     */
    public void addAll(List<PackageProjetBean> ts) {
        if (ts != null) {
            list.addAll(ts);
            notifyDataSetChanged();
        }
    }

    public void add(PackageProjetBean t) {
        if (t != null) {
            list.add(t);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    private OnHandlerListener onHandlerListener;

    public SignedServicePackageSubAdapter(Context context, boolean canClick) {
        this.context = context;
        this.canClick = canClick;
    }


    @Override
    public int getCount() {
        // An empty list gives zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_reservation_service_package_sub, null);
            viewHolder = new ViewHolder(convertView);
            // The tag carries the ViewHolder, so a recycled convertView skips the view lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Binding happens on every getView call, even for reused views, so each row shows the item
        // now at its position.
        viewHolder.setData(list.get(position));
        return convertView;
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    public interface OnHandlerListener {
        void onClick();
    }

    class ViewHolder {
        @BindView(R.id.item_servicePackageSub_name)
        TextView name;
        @BindView(R.id.item_servicePackageSub_price)
        TextView price;
        @BindView(R.id.item_servicePackageSub_select)
        ImageView select;

        @BindView(R.id.item_servicePackageSub_parent)
        LinearLayout parent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Sets a new click listener on each bind, replacing the one from the view's earlier item.
         */
        private void setData(final PackageProjetBean data) {
            name.setText(data.getItem_name());
            // Remaining uses are the limit minus the used count. For example, limit 10 and used 3
            // shows "可使用次数：7次". Nothing stops a negative result when used exceeds the limit.
            price.setText("可使用次数："+ (data.getItem_limit_use() - data.getItem_use_count())+"次");
            // INVISIBLE rather than GONE keeps the mark's space, so names stay aligned whether or
            // not an item is chosen.
            select.setVisibility(data.isChoose() ? View.VISIBLE : View.INVISIBLE);
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With canClick set, the choice is stored on the bean itself and survives
                    // clear and addAll of the same objects. The redraw makes the mark follow it.
                    // Without canClick, the tap only reaches the listener, if one is set.
                    if(canClick) {
                        data.setChoose(!data.isChoose());
                        notifyDataSetChanged();
                    } else {
                        if (onHandlerListener != null)
                            onHandlerListener.onClick();
                    }
                }
            });
        }
    }
}
