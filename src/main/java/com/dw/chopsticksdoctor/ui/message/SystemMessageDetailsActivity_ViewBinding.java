/*
 * Fills the ten view fields of SystemMessageDetailsActivity from a root view and clears them
 * again. ButterKnife.bind in that activity's onCreate creates an instance of this class. Each
 * field is matched to one layout id, so the layout must contain every id listed, including the
 * image grid and its label under their reportDetails-prefixed ids. The three overlay views, bg,
 * photoView and parent, make up the zoom layer.
 */
package com.dw.chopsticksdoctor.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.dw.chopsticksdoctor.R;
import com.loper7.base.widget.TitleBar;
import com.weavey.loading.lib.LoadingLayout;

public class SystemMessageDetailsActivity_ViewBinding<T extends SystemMessageDetailsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SystemMessageDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the requested type, so a
        // layout missing any of these views fails here at bind time rather than later.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.messageDetails_titleBar, "field 'titleBar'", TitleBar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.messageDetails_tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.messageDetails_tv_time, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.messageDetails_tv_content, "field 'tvContent'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.messageDetails_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.recyclerImg = Utils.findRequiredViewAsType(source, R.id.reportDetails_recycler_img, "field 'recyclerImg'", RecyclerView.class);
        target.tvImgTag = Utils.findRequiredViewAsType(source, R.id.reportDetails_tv_imgTag, "field 'tvImgTag'", TextView.class);
        target.mBg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'mBg'", ImageView.class);
        target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'mPhotoView'", PhotoView.class);
        target.mParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mParent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing every field drops the activity's references to its views. Any use of the fields
        // after unbind then finds null.
        target.titleBar = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvContent = null;
        target.loadingLayout = null;
        target.recyclerImg = null;
        target.tvImgTag = null;
        target.mBg = null;
        target.mPhotoView = null;
        target.mParent = null;

        this.target = null;
    }
}
