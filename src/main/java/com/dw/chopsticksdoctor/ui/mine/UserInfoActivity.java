/*
 * Profile screen that shows the doctor's avatar, name and phone, and lets the user replace the
 * avatar. initView loads the profile through the presenter, which answers with setUserInfo or
 * getUserInfoFailed. A new avatar comes from the camera with cropping (takeSuccess) or from the
 * gallery picker (onActivityResult). Both paths show the compressed file at once and upload it;
 * uploadImageSuccess then saves the returned URL to the profile, and editSuccess confirms it.
 * isFirst chooses between the full-page loading layout and the base class's own indicator.
 */
package com.dw.chopsticksdoctor.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.allen.library.SuperTextView;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.DoctorBean;
import com.dw.chopsticksdoctor.iview.MineContract;
import com.dw.chopsticksdoctor.presenter.MinePresenterContract;
import com.jph.takephoto.model.TResult;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.avchatkit.common.log.LogUtil;
import com.ixvirel.basemvp.BaseTakePhotoMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.io.File;
import java.util.List;

public class UserInfoActivity extends BaseTakePhotoMvpActivity<MineContract.UserInfoView, MinePresenterContract.UserInfoPresenter> implements MineContract.UserInfoView {


    CircleImageView ivHead;
    SuperTextView stvNickName;
    SuperTextView stvPhone;
    LoadingLayout loadingLayout;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Starting in Success keeps the content visible until showLoading switches the layout to
        // Loading for the first request.
        loadingLayout.setStatus(LoadingLayout.Success);
        presenter.getUserInfo();

        LogUtil.e("qqz>>>>>>>>","----------------");

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.getUserInfo();
            }
        });
    }

    @Override
    protected void onOpenCamera() {
        // The crop options ask for an 800x800 crop, the same size as cropWH on the gallery path.
        getTakePhoto().onPickFromCaptureWithCrop(getImageUri(), getCropOptions(800, 800));
    }

    @Override
    protected void onOpenGallery() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .minSelectNum(1)// 最小选择数量
                .isCamera(false)// 是否显示拍照按钮
                .enableCrop(true)// 是否裁剪
                .cropWH(800, 800)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The compressed path is used, so the preview and the upload both use the compressed copy
        // rather than the original capture.
        File file = new File(result.getImage().getCompressPath());
        ImageLoadTool.picassoLoadFile(context, ivHead, file, R.mipmap.ic_default_head);
        presenter.uploadImage(file, 2);
    }

    public void onViewClicked() {
        getTakePhotoDialog().show();
    }

    @Override
    public void setUserInfo(DoctorBean doctorBean) {
        isFirst = false;
        // An empty image URL leaves ivHead unchanged.
        if (!TextUtils.isEmpty(doctorBean.getImg_url())) {
            ImageLoadTool.picassoLoad(context, ivHead, doctorBean.getImg_url(), R.mipmap.ic_default_head);
        }
        stvNickName.setRightString(doctorBean.getName());
        stvPhone.setRightString(doctorBean.getPhone());
    }

    @Override
    public void getUserInfoFailed() {
        loadingLayout.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void uploadImageSuccess(String imgUrl) {
        // This is the second step of an avatar change: the URL of the uploaded image is written to
        // the profile.
        presenter.editPersonInfo(imgUrl);
    }

    @Override
    public void editSuccess() {
        showMessage("修改头像成功");
    }

    @Override
    public MinePresenterContract.UserInfoPresenter initPresenter() {
        return new MinePresenterContract.UserInfoPresenter();
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.No_Network);
        }
    }

    @Override
    public void showLoading() {
        // Only the first load uses the full-page Loading state. Later requests, such as uploads,
        // use the base class's indicator, so the profile stays visible.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        } else {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery request is handled here, and an empty or null list changes nothing. The
        // first item's compressed path is used, because the picker was opened with compress(true).
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> images;
            LocalMedia media;
            images = PictureSelector.obtainMultipleResult(data);
            if (images != null && images.size() > 0) {
                media = images.get(0);
                File file = new File(media.getCompressPath());
                ImageLoadTool.picassoLoadFile(context, ivHead, file, R.mipmap.ic_default_head);
                presenter.uploadImage(file, 2);
            }
        }
    }
}
