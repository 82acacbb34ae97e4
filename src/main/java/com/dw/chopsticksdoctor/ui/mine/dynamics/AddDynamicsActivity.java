/*
 * Lets the user compose a post of text plus images. Images come from the camera through
 * takeSuccess, or from a multi-select gallery through onActivityResult with request code 188, and
 * each one is added to the ImageChooseAdapter. When the title-bar menu is tapped, the text is
 * required. If images are chosen they are uploaded first, and uploadImageSuccess then posts the
 * text with the string the upload returned. Without images the text is posted with an empty
 * string. addSuccess sets result 1024, which DynamicsListActivity checks to reload its list, and
 * then leaves the screen.
 */
package com.dw.chopsticksdoctor.ui.mine.dynamics;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.adapter.ImageChooseAdapter;
import com.dw.chopsticksdoctor.bean.DynamicsBean;
import com.dw.chopsticksdoctor.iview.MineContract;
import com.dw.chopsticksdoctor.presenter.MinePresenterContract;
import com.dw.chopsticksdoctor.widget.GridViewForScrollView;
import com.jph.takephoto.model.TResult;
import com.loper7.base.utils.HUtil;
import com.loper7.base.widget.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvirel.basemvp.BaseTakePhotoMvpActivity;

import java.io.File;
import java.util.List;

/**
 * ---> 添加动态
 */

public class AddDynamicsActivity extends BaseTakePhotoMvpActivity<MineContract.DynamicsView
        , MinePresenterContract.DynamicsPresenter>
        implements MineContract.DynamicsView {

    TitleBar titleBar;
    EditText etContent;
    GridViewForScrollView gridViewImage;
    TextView tvInputLimit;

    ImageChooseAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_dynamics;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // initListener registers handlers on adapter, so it depends on this assignment having run
        // first.
        gridViewImage.setAdapter(adapter = new ImageChooseAdapter(context, 3));
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // An empty text blocks posting even when images are chosen.
                if (TextUtils.isEmpty(HUtil.ValueOf(etContent))) {
                    showMessage("请输入动态内容");
                    return;
                }
                // With images, posting takes two steps: the upload runs first, and
                // uploadImageSuccess sends the text together with the upload's result.
                if (adapter.getAllData().size() > 0) {
                    presenter.uploadImage(adapter.getAllData(), 11);
                }else {
                    presenter.addDynamics(HUtil.ValueOf(etContent),"");
                }
            }
        });
        adapter.setOnHandleListener(new ImageChooseAdapter.OnHandleListener() {
            @Override
            public void onAdd() {
                getTakePhotoDialog().show();
            }

            @Override
            public void onRemove(int id) {
                // Removes the entry at the position the adapter reports, so the grid and later
                // uploads both lose that image.
                adapter.remove(id);
            }

            @Override
            public void onClick(int id) {

            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 60; for example, 12 characters display as
                // "12/60".
                tvInputLimit.setText(s.length() + "/60");
            }
        });
    }

    @Override
    protected void onOpenCamera() {
        // Camera shots are cropped to 800 by 800 before takeSuccess receives them.
        getTakePhoto().onPickFromCaptureWithCrop(
                getImageUri(),
                getCropOptions(800, 800));
    }

    @Override
    protected void onOpenGallery() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .maxSelectNum(adapter.getSurplus())
                .isCamera(false)
                .compress(true)
                .forResult(188);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The compressed path is used, so the adapter holds the compressed copy rather than the
        // raw capture.
        File file = new File(result.getImage().getCompressPath());
        adapter.add(file);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 188 matches the request code passed to forResult in onOpenGallery.
            case 188:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    for (LocalMedia media : selectList) {
                        // compress(true) was requested, so each picked item is added by its
                        // compressed path.
                        File file = new File(media.getCompressPath());
                        adapter.add(file);
                    }
                }
                break;
        }
    }

    @Override
    public void addSuccess() {
        showMessage("发表成功");
        // 1024 is the result code that DynamicsListActivity.onActivityResult tests before
        // reloading page 1.
        setResult(1024);
        backHelper.backward();
    }

    @Override
    public MinePresenterContract.DynamicsPresenter initPresenter() {
        return new MinePresenterContract.DynamicsPresenter();
    }

    @Override
    public void uploadImageSuccess(String s) {
        // The second step of a post with images: s is the upload's returned string and is sent
        // along with the text.
        presenter.addDynamics(HUtil.ValueOf(etContent),s);
    }

    @Override
    public void setDynamicsL(DynamicsBean dynamicsBean) {

    }
}
