/*
 * Connects PushDetailsActivity's view fields to the views in its layout and later releases them.
 * The constructor looks up each view by id under the source view and stores it in the matching
 * field. It fails with an exception if a required view is missing or has another type. unbind sets
 * every field back to null and then clears the target, so it may be called only once.
 */
package com.dw.chopsticksdoctor.ui.mine.push;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.loper7.base.widget.TitleBar;
import com.weavey.loading.lib.LoadingLayout;
import com.zlosft.nanandoctor.R;

public class PushDetailsActivity_ViewBinding<T extends PushDetailsActivity> implements Unbinder {
    /**
     * The activity whose fields are filled. It becomes null after unbind, and that is how a second
     * unbind is detected.
     */
    protected T target;

    public PushDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.pushDetails_tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.pushDetails_tv_time, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.pushDetails_tv_content, "field 'tvContent'", TextView.class);
        target.recyclerPeople = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.pushDetails_recyclerPeople, "field 'recyclerPeople'", RecyclerView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.pushDetails_nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.pushDetails_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        // The image grid and its heading are found by reportDetails_ ids, so the details layout
        // must contain views with exactly those ids.
        target.recyclerImg = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.reportDetails_recycler_img, "field 'recyclerImg'", RecyclerView.class);
        target.tvImgTag = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.reportDetails_tv_imgTag, "field 'tvImgTag'", TextView.class);
        // These three views make up the full-screen image viewer: the fading background, the
        // zoomable photo and the container that is shown or hidden.
        target.mBg = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.bg, "field 'mBg'", ImageView.class);
        target.mPhotoView = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.photoView, "field 'mPhotoView'", PhotoView.class);
        target.mParent = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.parent, "field 'mParent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvContent = null;
        target.recyclerPeople = null;
        target.nestedScrollView = null;
        target.loadingLayout = null;
        target.recyclerImg = null;
        target.tvImgTag = null;
        target.mBg = null;
        target.mPhotoView = null;
        target.mParent = null;

        // Clearing target last is what makes any later unbind fail the check above.
        this.target = null;
    }
}
