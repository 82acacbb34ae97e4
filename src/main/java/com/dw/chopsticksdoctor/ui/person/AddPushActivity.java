/*
 * Collects a push title, a description and optional images, then submits them through the
 * presenter together with the "persons" string from the launching intent. Images come from a
 * cropped camera capture or from a gallery picker, and each one is added to the grid adapter as a
 * compressed file. On submit, if the adapter holds images they are uploaded first, and
 * uploadImageSuccess then calls addPush with the returned URL string. Otherwise addPush is called
 * directly with an empty image string. addSuccess shows a message and navigates back.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.widget.EditText;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.adapter.ImageChooseAdapter;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.dw.chopsticksdoctor.widget.GridViewForScrollView;
import com.jph.takephoto.model.TResult;
import com.loper7.base.utils.HUtil;
import com.loper7.base.widget.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvirel.basemvp.BaseTakePhotoMvpActivity;
import com.xw.repo.XEditText;

import java.io.File;
import java.util.List;

public class AddPushActivity extends BaseTakePhotoMvpActivity<PersonContract.AddPushView,PersonPresenterContract.AddPushPresenter>
        implements PersonContract.AddPushView{

    /**
     * These view fields are package-private so that AddPushActivity_ViewBinding can assign and
     * clear them.
     */
    TitleBar titleBar;
    XEditText etTitle;
    EditText etDesc;
    GridViewForScrollView gridViewImage;

    /**
     * Read once in initData and forwarded unchanged to every addPush call; it is null when the
     * intent has no "persons" extra.
     */
    private String persons;

    ImageChooseAdapter adapter;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected void initData() {
        persons=getIntent().getStringExtra("persons");
    }

    @Override
    protected void initView() {
        adapter=new ImageChooseAdapter(context,3);
        gridViewImage.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {

                // Title is checked before description, and the first empty field stops the submit
                // with its own message, so nothing is sent.
                if(TextUtils.isEmpty(HUtil.ValueOf(etTitle))){
                    showMessage("请输入推送标题");
                    return;
                }

                if(TextUtils.isEmpty(HUtil.ValueOf(etDesc))){
                    showMessage("请输入推送描述");
                    return;
                }

                // With images, the upload result drives the submit later through
                // uploadImageSuccess; without them, the push is sent now with "" for images.
                if(adapter.getAllData().size()>0){
                    presenter.uploadImage(adapter.getAllData(),12);
                }else{
                    presenter.addPush(HUtil.ValueOf(etTitle),HUtil.ValueOf(etDesc),persons,"");
                }

            }
        });

        adapter.setOnHandleListener(new ImageChooseAdapter.OnHandleListener() {
            @Override
            public void onAdd() {
                // The chosen image comes back through takeSuccess for the camera or through
                // onActivityResult for the gallery.
                getTakePhotoDialog().show();
            }
            @Override
            public void onRemove(int position) {
                adapter.remove(position);
            }

            @Override
            public void onClick(int position) {

            }
        });
    }

    @Override
    protected void onOpenCamera() {
        // The captured photo is cropped using options built for 800 by 800 before it reaches
        // takeSuccess.
        getTakePhoto().onPickFromCaptureWithCrop(getImageUri(),getCropOptions(800,800));
    }

    @Override
    protected void onOpenGallery() {
        // The picker allows multiple selection, capped at adapter.getSurplus(), and has
        // compression on so that getCompressPath is filled when it returns under request code 188.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(2)
                .previewImage(true)
                .maxSelectNum(adapter.getSurplus())
                .isCamera(false)
                .compress(true)
                .forResult(188);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Uses the compressed path rather than the original, so the adapter holds the smaller
        // file.
        File file=new File(result.getImage().getCompressPath());
        adapter.add(file);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 188 is handled here; other results are left to the superclass call
        // above.
        switch (requestCode) {
            case 188:
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Guards against a null or empty list, for example when the picker returns no
                // selection.
                if (selectList != null && selectList.size() > 0) {
                    for(LocalMedia media:selectList){
                        File file=new File(media.getCompressPath());
                        adapter.add(file);
                    }
                }
                break;
        }

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_push;
    }

    @Override
    public PersonPresenterContract.AddPushPresenter initPresenter() {
        return new PersonPresenterContract.AddPushPresenter();
    }

    @Override
    public void uploadImageSuccess(String imageUrls) {
        // Title and description are read again at this point, so any edits made during the upload
        // are the ones sent.
        presenter.addPush(HUtil.ValueOf(etTitle),HUtil.ValueOf(etDesc),persons,imageUrls);
    }

    @Override
    public void addSuccess() {
        showMessage("推送成功");
        // Leaves the screen only after the server confirms; on failure the user stays with the
        // entered data.
        backHelper.backward();
    }
}
