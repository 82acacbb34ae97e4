/*
 * Each cell is built in code as a bare ImageView, so no layout resource is inflated; the holder
 * sizes it to full width, 120 dp high, with 4 dp margins. Binding loads the url that the subclass
 * returns with Picasso and attaches fresh click and long-click handlers. The listener field is
 * read when the tap happens, so a listener set after binding still receives events.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dw.chopsticksdoctor.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.img.ImageLoadTool;

/**
 * Grid of images, one cropped picture per cell. A tap and a long press on a picture are reported
 * with the tapped ImageView and the data position. Subclasses tell where an item's image url is.
 */
public abstract class ImageGridAdapter<T> extends EasyRecyclerAdapter<T> {

    public interface OnHandleListener {
        void onClick(ImageView view, int position);

        void onLongClick(ImageView view, int position);
    }

    /**
     * May stay null; taps are then ignored, though a long press is still consumed.
     */
    private OnHandleListener onHandleListener;

    public ImageGridAdapter(Context context) {
        super(context);
    }

    /** The image url of an item. */
    protected abstract String getImageUrl(T item);

    public void setOnHandleListener(OnHandleListener onHandleListener) {
        this.onHandleListener = onHandleListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(parent.getContext());
    }

    class ImageViewHolder extends BaseViewHolder<T> {
        private final ImageView imageView;

        ImageViewHolder(Context context) {
            // The ImageView is the whole item view, so itemView can be cast back to it.
            super(new ImageView(context));
            imageView = (ImageView) itemView;
            // dip2px turns 4 dp into pixels for the current screen density.
            int margin = DisplayUtil.dip2px(context, 4);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context, 120));
            params.setMargins(margin, margin, margin, margin);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        @Override
        public void setData(T data) {
            super.setData(data);
            // ic_default_icon is the placeholder shown while the image loads.
            ImageLoadTool.picassoLoad(getContext(), imageView, getImageUrl(data), R.drawable.ic_default_icon);
            // Handlers are reattached on every bind, and getDataPosition is read at tap time, so a
            // recycled holder reports the item it now shows.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandleListener != null) {
                        onHandleListener.onClick(imageView, getDataPosition());
                    }
                }
            });
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onHandleListener != null) {
                        onHandleListener.onLongClick(imageView, getDataPosition());
                    }
                    // Returning true consumes the long press, so a click is not also sent when the
                    // finger lifts.
                    return true;
                }
            });
        }
    }
}
