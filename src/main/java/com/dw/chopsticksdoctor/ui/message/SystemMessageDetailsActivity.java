/*
 * Shows one message's title, send time, text and a two-column grid of attached images, fetched by
 * the "msg_id" extra. initView starts the request and setMessageDetails fills the views. Tapping
 * an image zooms it from the thumbnail's position into a full-screen PhotoView over a fading
 * background. Tapping the photo or pressing back animates it back to that thumbnail. Long-pressing
 * an image offers to save it. Load states go to the LoadingLayout while the first load is pending.
 */
package com.dw.chopsticksdoctor.ui.message;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.library.Info;
import com.bm.library.PhotoView;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.adapter.MessageImageAdapter;
import com.dw.chopsticksdoctor.bean.MessageBean;
import com.dw.chopsticksdoctor.bean.SystemMessageDetailsBean;
import com.dw.chopsticksdoctor.iview.MessageContract;
import com.dw.chopsticksdoctor.presenter.MessagePresenterContract;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.jaeger.library.StatusBarUtil;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

public class SystemMessageDetailsActivity
        extends BaseMvpActivity<MessageContract.MessageListView, MessagePresenterContract.MessageListPresenter>
        implements MessageContract.MessageListView {


    TitleBar titleBar;
    TextView tvTitle;
    TextView tvTime;
    TextView tvContent;
    LoadingLayout loadingLayout;
    RecyclerView recyclerImg;
    TextView tvImgTag;
    ImageView mBg;
    PhotoView mPhotoView;
    FrameLayout mParent;


    /**
     * Background fade-in and fade-out, both given a 300 ms duration in initData. The same
     * instances are reused for every zoom.
     */
    AlphaAnimation in = new AlphaAnimation(0.0F, 1.0F);
    AlphaAnimation out = new AlphaAnimation(1.0F, 0.0F);
    /**
     * Bounds of the last tapped thumbnail. It is set on each thumbnail tap and used as the target
     * when the zoomed photo shrinks back.
     */
    Info mInfo;
    private MessageImageAdapter imageAdapter;
    private String message_id;


    @Override public MessagePresenterContract.MessageListPresenter initPresenter() {
        return new MessagePresenterContract.MessageListPresenter();
    }

    @Override protected int getContentViewId() {
        return R.layout.activity_message_details;
    }

    @Override protected int getRootLayoutId() {
        return R.id.rootLayout;
    }

    /**
     * 可滑动关闭
     */
    @Override protected boolean isOpenSwipeBack() {
        return true;
    }

    // 设置页面的状态栏模式
    @Override protected void setStatusBar(int statusBarColor) {
        // Both branches make the status bar translucent. Only API 23 and above also switch the
        // status icons to dark.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
            //设置状态栏字体颜色 dark为ture则变成黑色 反之亦然
            setDarkStatusIcon(true);
        } else {
            StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        }
    }

    @Override protected void initData() {
        // Read as a String. The list screen passes either the numeric message id or a keystr under
        // this key.
        message_id = getIntent().getStringExtra("msg_id");
        in.setDuration(300);
        out.setDuration(300);
    }

    @Override protected void initView() {
        recyclerImg.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerImg.setAdapter(imageAdapter = new MessageImageAdapter(context));
        mPhotoView.enable();
        presenter.getMessageDetails(message_id);
    }

    @Override protected void initListener() {
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {
            }

            @Override public void onAnimationEnd(Animation animation) {
                // The background is hidden only after the fade-out ends, so it stays visible while
                // it fades.
                mBg.setVisibility(View.INVISIBLE);
            }

            @Override public void onAnimationRepeat(Animation animation) {
            }
        });
        imageAdapter.setOnHandleListener(new MessageImageAdapter.OnHandleListener() {
            @Override public void onClick(ImageView view, int position) {
                // The thumbnail's bounds are captured before the overlay is shown, so animaFrom
                // can grow the photo from where the thumbnail sits.
                mInfo = PhotoView.getImageViewInfo(view);
                ImageLoadTool.picassoLoad(context, mPhotoView, imageAdapter.getItem(position), R.drawable.ic_default_icon);
                mBg.startAnimation(in);
                mBg.setVisibility(View.VISIBLE);
                mParent.setVisibility(View.VISIBLE);
                mPhotoView.animaFrom(mInfo);
            }

            @Override public void onLongClick(ImageView view, final int position) {
                HSelector.choose(context, "您要保存该图片至相册吗？", new HSelector.TransparentDialogListener.onClick() {
                    @Override public void onClick() {
                        ImageLoadTool.savePicture(context, imageAdapter.getItem(position));
                        showMessage("图片已保存");
                    }
                });
            }
        });
        mPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                mBg.startAnimation(out);
                // After the shrink animation ends, the whole overlay is hidden, which makes
                // onBackPressed fall through to normal back handling again.
                mPhotoView.animaTo(mInfo, new Runnable() {
                    @Override public void run() {
                        mParent.setVisibility(View.GONE);
                    }
                });
            }
        });
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override public void onReload(View v) {
                // Retries the same detail request after a failed first load.
                presenter.getMessageDetails(message_id);
            }
        });
    }

    @Override public void setMessageDetails(SystemMessageDetailsBean bean) {
        isFirst = false;
        tvTitle.setText(bean.getItem().getTitle());
        tvContent.setText(bean.getItem().getContent());
        tvTime.setText(bean.getItem().getSendtime());
        // Clearing before addAll keeps a reload from duplicating thumbnails.
        imageAdapter.clear();
        imageAdapter.addAll(bean.getItem().getFile_urls());
        // The image label is hidden only when the URL list is null. An empty list still shows it.
        tvImgTag.setVisibility((bean.getItem().getFile_urls() == null ? View.GONE : View.VISIBLE));
    }

    @Override public void setMessageList(MessageBean bean) {
    }


    @Override public void deleteMessageSuccess(MessageBean.ItemsBean bean) {
    }

    @Override public void updateMessageStatusSuccess() {
    }

    @Override public void noNetWork() {
        super.noNetWork();
        if (isFirst) {
            // The no-network page replaces the content only before any details have been shown.
            loadingLayout.setStatus(LoadingLayout.No_Network);
        }
    }

    @Override public void showLoading() {
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        } else {
            super.showLoading();
        }
    }

    @Override public void hideLoading() {
        // Any finished request switches the LoadingLayout to its success state, whatever page it
        // was on before.
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }

    @Override public void showMessage(String message) {
        // Messages equal to "操作失败" are dropped. Every other message is passed to the base class.
        if (!message.equals("操作失败")) {
            super.showMessage(message);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields after the base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override public void onBackPressed() {
        // While the zoomed photo is showing, back closes it with the same animation as tapping the
        // photo, instead of leaving the screen.
        if (mParent.getVisibility() == View.VISIBLE) {
            mBg.startAnimation(out);
            mPhotoView.animaTo(mInfo, new Runnable() {
                @Override public void run() {
                    mParent.setVisibility(View.GONE);
                }
            });
        } else {
            super.onBackPressed();
        }
    }
}
