/*
 * Records the use of one service item for a person. The screen shows the person's profile from the
 * "personMainBean" extra and the item name from the "serviceInfo" extra, and the user adds images
 * from the camera or the gallery into an ImageChooseAdapter. The title menu starts the save. With
 * images, presenter.uploadImage runs first and uploadImageSuccess passes the returned id to
 * presenter.useProject. Without images, useProject is called directly with an empty image id. The
 * useProject callback shows an alert and finishes the activity when it is confirmed.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.adapter.ImageChooseAdapter;
import com.dw.chopsticksdoctor.bean.PersonMainBean;
import com.dw.chopsticksdoctor.bean.UnpublicServiceUndoBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.dw.chopsticksdoctor.widget.GridViewForScrollView;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.fynn.fluidlayout.FluidLayout;
import com.jph.takephoto.model.TResult;
import com.loper7.base.utils.HUtil;
import com.loper7.base.widget.CircleImageView;
import com.loper7.base.widget.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvirel.basemvp.BaseTakePhotoMvpActivity;

import java.io.File;
import java.util.List;

public class UnPublicUseProjectActivity extends BaseTakePhotoMvpActivity<PersonContract.UnPublicServiceUseProject, PersonPresenterContract.UnPublicServiceUserProjectPresent> implements PersonContract.UnPublicServiceUseProject {


    TitleBar titleBar;
    CircleImageView personInfoInfoIvUserHe;
    TextView personInfoTvUserName;
    TextView personInfoTvUserAge;
    TextView personInfoTvUserPhone;
    TextView personInfoTvUserAddress;
    FluidLayout personInfoFluidLayoutIndicators;
    SuperTextView personInfoTvUserCardNumber;

    SuperTextView tvProjectname;
    EditText Content;
    LinearLayout rootLayout;
    GridViewForScrollView gridViewImage;


    /**
     * Created in initView, so initListener and the photo callbacks depend on initView having run
     * first.
     */
    private ImageChooseAdapter adapter;
    private UnpublicServiceUndoBean unpublicServiceUndoBean;
    private PersonMainBean personMainBean;


    @Override
    public PersonPresenterContract.UnPublicServiceUserProjectPresent initPresenter() {
        return new PersonPresenterContract.UnPublicServiceUserProjectPresent();
    }

    @Override
    protected void initData() {
        personMainBean= (PersonMainBean) getIntent().getSerializableExtra("personMainBean");
        unpublicServiceUndoBean= (UnpublicServiceUndoBean) getIntent().getSerializableExtra("serviceInfo");
        // Each profile field is filled only when the extra is present, and the id card number is
        // formatted through HUtil.idCardFormat before display.
        if(personMainBean != null){
            personInfoTvUserName.setText(personMainBean.getName());
            personInfoTvUserAge.setText(personMainBean.getAge());
            personInfoTvUserPhone.setText(personMainBean.getPhone());
            personInfoTvUserAddress.setText(personMainBean.getAddress());
            personInfoTvUserCardNumber.setRightString(HUtil.idCardFormat(personMainBean.getId_card()));
            Glide.with(activity).load(personMainBean.getAvatar()).into(personInfoInfoIvUserHe);


        }
        // The project name is set only when the "serviceInfo" extra exists.
        if(unpublicServiceUndoBean != null){
            tvProjectname.setRightString(unpublicServiceUndoBean.getItem_name());
        }
    }

    @Override
    protected void initView() {
        gridViewImage.setAdapter(adapter = new ImageChooseAdapter(context, 3));


    }

    @Override
    protected void initListener() {
        // The useProject arguments are package_bid, item_bid, item_detail_id, service_pack_id,
        // personal_id, the note text and the image id. This order differs from the one the
        // done-detail request uses.
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // With images the record is saved after the upload succeeds
                if(adapter.getAllData().size()>0)
                    presenter.uploadImage(adapter.getAllData(),18);
                else
                    presenter.useProject(unpublicServiceUndoBean.getPackage_bid(),unpublicServiceUndoBean.getItem_bid(),unpublicServiceUndoBean.getItem_detail_id(),
                            unpublicServiceUndoBean.getService_pack_id(),unpublicServiceUndoBean.getPersonal_id(),
                            HUtil.ValueOf(Content),"");
            }
        });
        // onAdd shows the base class's photo dialog; camera shots come back through takeSuccess
        // and gallery picks through onActivityResult.
        adapter.setOnHandleListener(new ImageChooseAdapter.OnHandleListener() {
            @Override
            public void onAdd() {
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
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The compressed path is used, so each added file is the compressed copy rather than the
        // original.
        File file = new File(result.getImage().getCompressPath());
        adapter.add(file);

    }

    @Override
    protected void onOpenCamera() {
        // The camera capture is cropped with options for 800 by 800.
        getTakePhoto().onPickFromCaptureWithCrop(getImageUri(), getCropOptions(800, 800));

    }

    @Override
    protected void onOpenGallery() {
        // maxSelectNum comes from adapter.getSurplus(), so one pick cannot add more images than
        // the adapter reports as free. The request code 188 is matched in onActivityResult.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 188:
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                // A null or empty result, such as a cancelled pick, adds nothing.
                if (localMedia != null && localMedia.size() > 0) {
                    for (LocalMedia media : localMedia) {
                        // compress(true) was requested, so the compressed path is read for each
                        // picked image.
                        File file = new File(media.getCompressPath());
                        adapter.add(file);
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_use_project;
    }

    @Override
    public void useProject(String resul) {
        HSelector.alert(activity, "保存成功",  new HSelector.TransparentDialogListener.onClick() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    @Override
    public void uploadImageSuccess(String imagId) {
        presenter.useProject(unpublicServiceUndoBean.getPackage_bid(),unpublicServiceUndoBean.getItem_bid(),unpublicServiceUndoBean.getItem_detail_id(),
                unpublicServiceUndoBean.getService_pack_id(),unpublicServiceUndoBean.getPersonal_id(),
               Content.getText().toString(),imagId);
    }
}
