/*
 * Backs a set of picked image files that ends with an add tile while fewer than maxNum files are
 * held. getCount adds one slot for that tile. Each ViewHolder uses its index to choose between a
 * picture with a remove button and the add tile. Taps reach an OnHandleListener as onClick or
 * onRemove with the index, or as onAdd. They are ignored while no listener is set.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.loper7.base.utils.img.ImageLoadTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageChooseAdapter extends BaseAdapter {
    /**
     * The add tile disappears once the list holds this many files. add and addAll accept files
     * beyond it, and getCount then returns just the file count.
     */
    private int maxNum = 1;
    private Context context;
    private List<File> list = new ArrayList<>();

    public ImageChooseAdapter(Context context, int maxNum) {
        this.context = context;
        this.maxNum = maxNum;
    }

    public void addAll(List<File> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void add(File file) {
        this.list.add(file);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it are not followed by notifyDataSetChanged.
     */
    public List<File> getAllData() {
        return this.list;
    }

    public void remove(int position) {
        // An index at or past the end is ignored, but the view is still refreshed.
        if (this.list.size() > position)
            this.list.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        this.list.clear();
        notifyDataSetChanged();
    }

    /**
     * Free places left, never below zero. With maxNum 3, one file gives 2 and four files give 0.
     */
    public int getSurplus() {
        return maxNum - list.size() > 0 ? maxNum - list.size() : 0;
    }

    @Override
    public int getCount() {
        // With maxNum 3, zero files give 1 (the add tile only), two files give 3, and three files
        // give 3 with no add tile.
        if (list == null)
            return 0;
        else if (list.size() < maxNum)
            return list.size() + 1;
        else
            return list.size();
    }

    public int getDataCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for the add tile's index, which lies past the last file.
        return list.size() > i ? list == null
                ? null
                : list.get(i)
                : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // A recycled view keeps its ViewHolder in the tag, so the ButterKnife lookup runs once
            // per inflated view.
            view = LayoutInflater.from(context).inflate(R.layout.item_image_choose, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.setData(i);

        return view;
    }

    private OnHandleListener onHandleListener;

    class ViewHolder {
        ImageView image;
        ImageView imageRemove;
        ImageView add;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        private void setData(final int i) {
            // Recycled cells may have shown the other kind of tile, so both branches set all three
            // visibilities.
            if (i < list.size()) {
                ImageLoadTool.picassoLoadFile(context, image, list.get(i), R.drawable.ic_default_icon);
                add.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                imageRemove.setVisibility(View.VISIBLE);
            } else {
                add.setVisibility(View.VISIBLE);
                image.setVisibility(View.GONE);
                imageRemove.setVisibility(View.INVISIBLE);
            }

            // Listeners are set again on every bind so they capture the cell's current index i.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandleListener != null)
                        onHandleListener.onClick(i);
                }
            });

            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandleListener != null)
                        onHandleListener.onAdd();
                }
            });

            imageRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandleListener != null)
                        onHandleListener.onRemove(i);
                }
            });

        }
    }

    public interface OnHandleListener {
        void onAdd();

        void onClick(int position);

        void onRemove(int position);
    }

    public void setOnHandleListener(OnHandleListener onHandleListener) {
        this.onHandleListener = onHandleListener;
    }
}
