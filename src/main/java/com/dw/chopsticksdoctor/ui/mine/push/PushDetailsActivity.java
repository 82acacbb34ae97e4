/*
 * Shows one push message in detail: its title, time and content, a two-column image grid and a
 * list of people, loaded by the presenter for the id passed in the launching intent. initData
 * reads the id, initView sets up both lists and asks the presenter, and setPushDetails fills the
 * views when the result arrives. Tapping an image opens a full-screen zoom over a fading
 * background, and tapping the photo or pressing back shrinks it back to the thumbnail.
 * Long-pressing an image offers to save it, and tapping a person opens their record.
 */
package com.dw.chopsticksdoctor.ui.mine.push;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.dw.chopsticksdoctor.adapter.person.PushPeopleAdapter;
import com.dw.chopsticksdoctor.bean.PushDetailsBean;
import com.dw.chopsticksdoctor.bean.PushMessageBean;
import com.dw.chopsticksdoctor.iview.MineContract;
import com.dw.chopsticksdoctor.presenter.MinePresenterContract;
import com.dw.chopsticksdoctor.ui.person.PersonActivity;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.jaeger.library.StatusBarUtil;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

public class PushDetailsActivity extends BaseMvpActivity<MineContract.PushView, MinePresenterContract.PushPresenter> implements MineContract.PushView {

    TitleBar titleBar;
    TextView tvTitle;
    TextView tvTime;
    TextView tvContent;
    RecyclerView recyclerPeople;
    NestedScrollView nestedScrollView;
    LoadingLayout loadingLayout;
    RecyclerView recyclerImg;
    TextView tvImgTag;

    ImageView mBg;
    PhotoView mPhotoView;

    FrameLayout mParent;

    /**
     * Bounds of the tapped thumbnail. They are captured on each image tap and reused when closing,
     * so the zoomed photo shrinks back to where it started. The field is set only once an image
     * has been tapped.
     */
    Info mInfo;
    // 透明度动画
    AlphaAnimation in = new AlphaAnimation(0, 1);// 渐显
    AlphaAnimation out = new AlphaAnimation(1, 0);// 渐隐

    /**
     * Push id taken from the launching intent's "id" extra. It is sent to the presenter on the
     * first load and on every reload.
     */
    private String id;
    private PushPeopleAdapter adapter;
    private MessageImageAdapter imageAdapter;

    @Override
    public MinePresenterContract.PushPresenter initPresenter() {
        return new MinePresenterContract.PushPresenter();
    }

    @Override
    protected void setStatusBar(int resources) {
        // Both branches make the status bar translucent. Dark status-bar icons are requested only
        // from API 23 (M), where the platform supports them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
            setDarkStatusIcon(true);
        } else {
            StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        }
    }

    @Override
    protected void initData() {
        // This is null if the extra is missing, and it is passed to the presenter as is.
        id = getIntent().getStringExtra("id");

        // 渐显动画时长
        in.setDuration(300);
        // 渐隐动画时长
        out.setDuration(300);
    }

    @Override
    protected void initView() {

        recyclerPeople.setLayoutManager(new LinearLayoutManager(context));
        // Draws a 0.6 dp divider in the background colour, inset 16 dp on the left and 0 on the
        // right.
        recyclerPeople.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, .6f), DisplayUtil.dip2px(context, 16), 0));
        recyclerPeople.setAdapter(adapter = new PushPeopleAdapter(context));

        recyclerImg.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerImg.setAdapter(imageAdapter = new MessageImageAdapter(context));

        // Zoom gestures on the full-screen PhotoView stay off unless this is enabled.
        mPhotoView.enable();

        // Starts the first load. The result arrives through setPushDetails, and the loading and
        // no-network states go through the overrides below.
        presenter.getPushDetails(id);
    }

    @Override
    protected void initListener() {
        // A finished animation leaves the view at full opacity again. The background must be made
        // INVISIBLE here, or it would reappear after fading out.
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBg.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        imageAdapter.setOnHandleListener(new MessageImageAdapter.OnHandleListener() {
            @Override
            public void onClick(ImageView view, int position) {
                // The thumbnail's bounds are read before the full image loads, so animaFrom can
                // grow the viewer from that spot.
                mInfo = PhotoView.getImageViewInfo(view);
                ImageLoadTool.picassoLoad(context, mPhotoView, (String) imageAdapter.getItem(position), R.drawable.ic_default_icon);
                // 设置背景透明度渐显动画
                mBg.startAnimation(in);
                // 设置背景显示
                mBg.setVisibility(View.VISIBLE);
                // 图片控件显示
                mParent.setVisibility(View.VISIBLE);
                // 动画的对外接口，即相当于点击屏幕后，view从小变到大的过程
                mPhotoView.animaFrom(mInfo);
            }

            @Override
            public void onLongClick(ImageView view, int position) {
                // Asks for confirmation first. Only when the user accepts is the image URL at this
                // position saved and a message shown.
                HSelector.choose(context, "您要保存该图片至相册吗？", () -> {
                    ImageLoadTool.savePicture(context, (String) imageAdapter.getItem(position));
                    showMessage("图片已保存");

                });
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, PersonActivity.class);
                // The person's empi is the only key handed to PersonActivity.
                intent.putExtra("empi", adapter.getItem(position).getEmpi());
                backHelper.forward(intent);
            }
        });

        mPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These are the same closing steps as in onBackPressed: fade the background out
                // and shrink the photo back to mInfo. The overlay is hidden only after the shrink
                // finishes.
                mBg.startAnimation(out);
                mPhotoView.animaTo(mInfo, () -> mParent.setVisibility(View.GONE));
            }
        });

        // Retrying from the error view repeats the same request with the stored id.
        loadingLayout.setOnReloadListener(v -> presenter.getPushDetails(id));
    }

    @Override
    public void setPushList(PushMessageBean bean) {
    }

    @Override
    public void setPushDetails(PushDetailsBean bean) {
        // Every field comes from the nested push object, so getPushListDoctors() must not be null.
        tvTitle.setText(bean.getPushListDoctors().getTitle());
        tvContent.setText(bean.getPushListDoctors().getPush_content());
        tvTime.setText(bean.getPushListDoctors().getCreate_time());

        // Both lists are cleared before they are filled, so a reload replaces their items rather
        // than appending to them.
        imageAdapter.clear();
        if (bean.getPushListDoctors().getImgdata() != null)
            for (PushDetailsBean.PushListDoctorsBean.ImgdataBean imgBean : bean.getPushListDoctors().getImgdata()) {
                imageAdapter.add(imgBean.getImg());
            }
        // The image heading is hidden only when the image list is null. An empty but non-null list
        // keeps it visible.
        tvImgTag.setVisibility(bean.getPushListDoctors().getImgdata() == null ? View.GONE : View.VISIBLE);

        adapter.clear();
        adapter.addAll(bean.getPushListDoctors().getItem());
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The full-page no-network view appears only while isFirst is set. Otherwise only the base
        // handling runs.
        if (isFirst)
            loadingLayout.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void showLoading() {
        // The first load shows the full-page loading state, and later loads use the base
        // indicator.
        if (isFirst)
            loadingLayout.setStatus(LoadingLayout.Loading);
        else super.showLoading();
    }

    @Override
    public void hideLoading() {
        // Setting Success is what swaps the loading or error view for the content.
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound only after the base onCreate returns, so the view fields stay null until
        // then.
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // While the zoomed image is open, back closes it instead of leaving the page.
        if (mParent.getVisibility() == View.VISIBLE) {
            mBg.startAnimation(out);
            mPhotoView.animaTo(mInfo, () -> mParent.setVisibility(View.GONE));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_push_details;
    }

    @Override
    protected int getRootLayoutId() {
        return R.id.rootLayout;
    }

    @Override
    protected boolean isOpenSwipeBack() {
        return true;
    }

}
