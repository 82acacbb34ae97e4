/*
 * Loads one report task by the "id" extra and shows its title, content, time, price and a
 * two-column image grid. The bottom action button changes with the task status and with whether
 * the logged-in doctor owns the task. Tapping an image zooms it into a full-screen PhotoView over
 * a background that fades in, and tapping that view or pressing back animates it back into the
 * thumbnail. Claiming a task, or returning from the report editor with result 1024, reloads the
 * details. The isFirst flag from the base class limits loading and no-network placeholders to the
 * first load.
 */
package com.dw.chopsticksdoctor.ui.message.report;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.library.Info;
import com.bm.library.PhotoView;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.adapter.ReportImageAdapter;
import com.dw.chopsticksdoctor.bean.ReportDetailsBean;
import com.dw.chopsticksdoctor.bean.ReportListBean;
import com.dw.chopsticksdoctor.iview.MessageContract;
import com.dw.chopsticksdoctor.presenter.MessagePresenterContract;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.jaeger.library.StatusBarUtil;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.PriceTextView;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

public class ReportDetailsActivity extends BaseMvpActivity<MessageContract.ReportView, MessagePresenterContract.ReportPresenter> implements MessageContract.ReportView {
    TextView tvTitle;
    TextView tvTimeAndType;
    TextView tvContent;
    PriceTextView tvPrice;
    TextView tvImgTag;
    RecyclerView recyclerImg;
    RelativeLayout relativeSubmit;
    LoadingLayout loadingLayout;
    TextView btnSubmit;


    private ReportImageAdapter imageAdapter;


    /**
     * This is replaced by the intent extra in initData before initView queries with it.
     */
    private String id = "";

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");

        // The animations are field initializers, so they already exist here, and each fade lasts
        // 300 ms.
        in.setDuration(300);
        out.setDuration(300);

    }


    @Override
    protected void setStatusBar(int color) {
        // Both branches make the status bar translucent, and only API 23 and above also switch to
        // dark status icons.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
            setDarkStatusIcon(true);
        } else {
            StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        }

    }

    @Override
    protected void initView() {
        recyclerImg.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerImg.setAdapter(imageAdapter = new ReportImageAdapter(context));

        mPhotoView.enable();
        // The action bar stays hidden until setReportDetails picks a state from the task status.
        relativeSubmit.setVisibility(View.GONE);
        presenter.getReportDetails(id);
    }

    @Override
    protected void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.getReportDetails(id);
            }
        });

        // Hides the background only after the fade-out ends, so the fade stays visible while the
        // image shrinks back.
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
        imageAdapter.setOnHandleListener(new ReportImageAdapter.OnHandleListener() {
            @Override
            public void onClick(ImageView iv, int position) {
                // Records the thumbnail's position so that animaFrom can grow the image from it
                // and animaTo can later return to the same place.
                mInfo = PhotoView.getImageViewInfo(iv);
                ImageLoadTool.picassoLoad(context, mPhotoView, imageAdapter.getItem(position).getImg(), R.drawable.ic_default_icon);
                mBg.startAnimation(in);
                mBg.setVisibility(View.VISIBLE);
                mParent.setVisibility(View.VISIBLE);
                mPhotoView.animaFrom(mInfo);
            }

            @Override
            public void onLongClick(ImageView iv, int position) {
                // Saves the image only after the user confirms the prompt, then shows a
                // confirmation message.
                HSelector.choose(context, "您要保存该图片至相册吗？", () -> {
                    ImageLoadTool.savePicture(context, imageAdapter.getItem(position).getImg());
                    ReportDetailsActivity.this.showMessage("图片已保存");
                });
            }
        });

        mPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBg.startAnimation(out);
                mPhotoView.animaTo(mInfo, new Runnable() {
                    @Override
                    public void run() {
                        mParent.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the zoomed image is showing, back closes it the same way a tap does, and it leaves
        // the screen only when nothing is zoomed.
        if (mParent.getVisibility() == View.VISIBLE) {
            mBg.startAnimation(out);
            mPhotoView.animaTo(mInfo, new Runnable() {
                @Override
                public void run() {
                    mParent.setVisibility(View.GONE);
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    public void onViewClicked() {
        if (reportDetailsBean != null) {
            // The task status must parse as an integer, and parseInt throws on any other text.
            switch (Integer.parseInt(reportDetailsBean.getTaskParsingDeta().getTask_status())) {
                case 1:
                    // Status 1 means the task can be claimed: after confirmation, the task's row
                    // id, empi and own_site are sent to addMission.
                    HSelector.choose(context, "您确认要领取该任务吗？", new HSelector.TransparentDialogListener.onClick() {
                        @Override
                        public void onClick() {
                            ReportDetailsActivity.super.showLoading();
                            presenter.addMission(reportDetailsBean.getTaskParsingDeta().getRow_id(), reportDetailsBean.getTaskParsingDeta().getEmpi(), reportDetailsBean.getTaskParsingDeta().getOwn_site());
                        }
                    });
                    break;
                case 2:
                case 3:
                case 4:
                    Intent intent = new Intent(context, AddReportTaskActivity.class);
                    intent.putExtra("task_id", reportDetailsBean.getTaskParsingDeta().getRow_id());
                    intent.putExtra("empi", reportDetailsBean.getTaskParsingDeta().getEmpi());
                    // The editor is read-only for status 4, so for example status 3 opens it
                    // editable and status 4 opens it view-only.
                    intent.putExtra("edit", Integer.parseInt(reportDetailsBean.getTaskParsingDeta().getTask_status()) != 4);
                    intent.putExtra("taskContent", reportDetailsBean.getTaskParsingDeta().getAnalyzeContent());
                    backHelper.forward(intent, 0);
            }
            // Whenever details are loaded, the 1024 result is set for this screen's own caller,
            // whatever the status.
            setResult(1024);

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the 1024 result from the editor's taskSuccess triggers a reload; other results
        // leave the details as they were.
        if (resultCode == 1024) {
            super.showLoading();
            presenter.getReportDetails(id);
        }
    }

    ReportDetailsBean reportDetailsBean;

    @Override
    public void setReportDetails(ReportDetailsBean reportDetailsBean) {
        {
            isFirst = false;
            // The loaded details are kept so that onViewClicked can act on the current task
            // status.
            this.reportDetailsBean = reportDetailsBean;
            tvTitle.setText(reportDetailsBean.getTaskParsingDeta().getTask_title());
            tvContent.setText(reportDetailsBean.getTaskParsingDeta().getTask_content());
            tvTimeAndType.setText(reportDetailsBean.getTaskParsingDeta().getCreate_time());
            tvPrice.parsePrice(reportDetailsBean.getTaskParsingDeta().getTask_price()).showSymbol("￥");

            imageAdapter.clear();
            imageAdapter.addAll(reportDetailsBean.getImgdata());
            // The image tag is hidden only when the image list is null, so an empty list still
            // shows it.
            tvImgTag.setVisibility(reportDetailsBean.getImgdata() == null ? View.GONE : View.VISIBLE);
            switch (Integer.parseInt(reportDetailsBean.getTaskParsingDeta().getTask_status())) {
                case 0:
                    relativeSubmit.setVisibility(View.GONE);
                    break;
                case 1:
                    relativeSubmit.setVisibility(View.VISIBLE);
                    btnSubmit.setText("领取任务");
                    break;
                case 2:
                    // For status 2 the button appears only for the doctor who owns the task, and
                    // it opens the editor in edit mode.
                    if (TextUtils.equals(reportDetailsBean.getTaskParsingDeta().getDoctor_id(), UserManager.getInstance().getUser().getDoctor_id())) {
                        relativeSubmit.setVisibility(View.VISIBLE);
                        btnSubmit.setText("我要解析");
                    } else {
                        relativeSubmit.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                case 4:
                    // Statuses 3 and 4 let only the owning doctor view their analysis, and every
                    // other doctor sees no button.
                    if (TextUtils.equals(reportDetailsBean.getTaskParsingDeta().getDoctor_id(), UserManager.getInstance().getUser().getDoctor_id())) {
                        relativeSubmit.setVisibility(View.VISIBLE);
                        btnSubmit.setText("查看我的解析");
                    } else {
                        relativeSubmit.setVisibility(View.GONE);
                    }
                    break;
                default:
                    relativeSubmit.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public void setReportList(ReportListBean reportListBean) {

    }


    @Override
    public void addMissionSuccess() {
        showMessage("领取任务成功");
        presenter.getReportDetails(id);
    }

    @Override
    public MessagePresenterContract.ReportPresenter initPresenter() {
        return new MessagePresenterContract.ReportPresenter();
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The full-screen no-network state appears only before the first successful load, and
        // later failures leave the shown content in place.
        if (isFirst)
            loadingLayout.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void showLoading() {
        if (isFirst)
            loadingLayout.setStatus(LoadingLayout.Loading);
    }

    @Override
    public void hideLoading() {
        // This always switches to Success, including after reloads that did not show the Loading
        // state.
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }

    /**
     * 图片渐变效果
     */
    AlphaAnimation in = new AlphaAnimation(0, 1);
    AlphaAnimation out = new AlphaAnimation(1, 0);
    /**
     * Set on each image tap and reused when closing, so the zoomed image returns to the thumbnail
     * that was tapped last.
     */
    Info mInfo;
    FrameLayout mParent;
    ImageView mBg;
    PhotoView mPhotoView;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_report_details;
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
