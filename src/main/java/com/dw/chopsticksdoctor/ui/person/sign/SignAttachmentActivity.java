/*
 * Collects optional photos for a doctor's signing record and then submits the signing. initData
 * reads a DoctorSignInfoBean from the launching intent. The photo buttons open the camera or the
 * gallery; onActivityResult scales the picked image and asks the presenter to upload it, and
 * uploadImageSuccess shows the bitmap and stores the returned URL on signInfo. Submit either
 * forwards signInfo to SignatureActivity or asks the presenter for protocols; selectionProtocol
 * picks a report id and calls sign, and signSuccess logs an analytics event and opens
 * FirstCHeckActivity or returns to MainActivity. The imgBitmap field carries the picked image from
 * onActivityResult to the upload callback.
 */
package com.dw.chopsticksdoctor.ui.person.sign;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.bean.DefaultServicePackFirstCheckURLBean;
import com.dw.chopsticksdoctor.bean.DoctorSigningContractBean;
import com.dw.chopsticksdoctor.bean.IdcardInformationBean;
import com.dw.chopsticksdoctor.bean.MessageEvent;
import com.dw.chopsticksdoctor.bean.OrgAllPackageBean;
import com.dw.chopsticksdoctor.bean.SignSpecialistBean;
import com.dw.chopsticksdoctor.bean.request.DoctorSignInfoBean;
import com.dw.chopsticksdoctor.bean.response.OrgListBean;
import com.dw.chopsticksdoctor.bean.response.SignProtocol;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.dw.chopsticksdoctor.utils.BitMapUtils;
import com.dw.chopsticksdoctor.utils.ImageSelectorTool;
import com.dw.chopsticksdoctor.utils.WaterMarkUtils;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.loper7.base.utils.AppManager;
import com.loper7.base.utils.img.ImageUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SignAttachmentActivity extends BaseMvpActivity<PersonContract.SignatureView, PersonPresenterContract.SignSurePresenter>
        implements PersonContract.SignatureView {

    ImageView ivLivePhoto;
    TextView btnLivePhoto;
    ImageView ivAgreementPhoto;
    TextView btnAgreementPhoto;
    CheckBox cbSignature;
    CheckBox cbSignFace;
    TextView btnSubmit;
    /**
     * These codes act both as activity request codes and as the Delivery tag passed through
     * presenter.uploadImage, so the upload callback knows which slot the returned URL belongs to.
     */
    public static final int REQUEST_LIVE = 1003;
    public static final int REQUEST_AGGREEMENT = 1002;
    private DoctorSignInfoBean signInfo;
    /**
     * Holds the latest scaled image between onActivityResult and uploadImageSuccess; a later pick
     * overwrites it, so the callback shows whichever image was picked last.
     */
    private Bitmap imgBitmap;
    private int checkPosition;
    /**
     * Analytics parameters for the "sign" event; the same map is reused, and its "status" key is
     * overwritten on each result.
     */
    private Map<String, Object> hashMap = new HashMap<>();
    /**
     * Report names shown in the bottom list, rebuilt from scratch on each response with more than
     * one protocol.
     */
    private List<String> protocolList = new ArrayList<>();
    private BasePopupView popupView;
    private int falseCount;

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Callers must pass the "signInfo" extra; every later handler reads and mutates signInfo
        // without a null check.
        signInfo = (DoctorSignInfoBean) getIntent().getSerializableExtra("signInfo");
    }

    @Override
    public PersonPresenterContract.SignSurePresenter initPresenter() {
        return new PersonPresenterContract.SignSurePresenter();
    }

    @Override
    public void sendSMSCodeSuccess() {

    }

    @Override
    public void verifyCodeIsValidSuccess() {

    }

    @Override
    public void getRandomSignSpecialist(List<SignSpecialistBean> specialistList) {

    }

    @Override
    public void getIdcarInformationSuccess(IdcardInformationBean cardInformationBean) {

    }

    @Override
    public void uploadImageSuccess(String url, int Delivery) {
        // Delivery echoes the tag given to uploadImage; any value other than REQUEST_LIVE is
        // treated as the agreement photo.
        if (Delivery == REQUEST_LIVE) {
            ivLivePhoto.setImageBitmap(imgBitmap);
            // The stored URL is what the submit handler checks to decide whether a face-to-face
            // signing has at least one photo.
            signInfo.setPhoto_url(url);
        } else {
            ivAgreementPhoto.setImageBitmap(imgBitmap);
            signInfo.setAgreement_url(url);
        }
    }

    @Override
    public void hideLodingView() {
        // The loading popup comes from the base class, so it is guarded before dismissal.
        if (baseLoadingPopupView != null) baseLoadingPopupView.dismiss();
    }

    /**
     * 开始首诊
     * idtype     身份证类型
     * idcard     身份证号
     * orgid      当前所属机构ID
     * sources    首诊来源 2
     * snigid     签约Id
     * username   用户名
     */
    public void startFirstCheck() {
        // The first-check page URL is the site's server URL plus a fixed path, with id card, id
        // type, user name, org id, sources=2 and an empty snigid as query values.
        if (UserManager.getInstance().getFunction().isCanSignFirstCheck()) {
            String serverUrl = UserManager.getInstance().getUser().getSiteInfoBean().getServerurl();
            String url = serverUrl + "/FamilyCM/ResidentHealthManagement/FirstExamination.aspx?idcard=" + signInfo.getId_card() + "&idtype=" + signInfo.getId_card_type() + "&username=" + UserManager.getInstance().getUser().getUser_name() +
                    "&orgid=" + UserManager.getInstance().getUser().getOrg_bid() + "&sources=2&snigid=";
            Intent intent = new Intent(activity, FirstCHeckActivity.class);
            intent.putExtra("signInfo", signInfo);
            intent.putExtra("url", url);
            intent.putExtra("idcard", signInfo.getId_card());
            intent.putExtra("idtype", signInfo.getId_card_type());
            intent.putExtra("signid", "");
            backHelper.forward(intent);
        } else {
            // Without first-check permission, MessageEvent(4) is posted on the default EventBus
            // and the app returns to MainActivity.
            EventBus.getDefault().post(new MessageEvent(4));
            AppManager.getAppManager().goToActivityForName("MainActivity");
        }

    }

    @Override
    public void signSuccess(DoctorSigningContractBean contractBean) {
        // Only the exact string "-1" counts as failure; TextUtils.equals returns false for a null
        // status, so null is treated as success.
        if (TextUtils.equals("-1", contractBean.getStatus())) {
            hashMap.put("status", false);
            MobclickAgent.onEventObject(this, "sign", hashMap);
            signFailure("签约失败");
        } else {
            hashMap.put("status", true);
            MobclickAgent.onEventObject(this, "sign", hashMap);
            // startFirstCheck runs from the alert's callback, not immediately after the alert is
            // shown.
            HSelector.alert(context, "签约成功", () -> {
                startFirstCheck();
            });
        }
    }


    @Override
    public void signFailure(String msg) {
        HSelector.alert(context, msg);
    }

    @Override
    public void selectionProtocol(List<SignProtocol> data) {
        // Empty or null list: sign with whatever report id signInfo already holds. One protocol:
        // its report id is applied without asking. Two or more: the user picks from a bottom list.
        if (data == null || data.size() == 0) {
            baseLoadingPopupView.show();
            presenter.sign(signInfo);
        } else if (data.size() == 1) {
            String reportId = data.get(0).getReport_id();
            signInfo.setReport_id(reportId);
            baseLoadingPopupView.show();
            presenter.sign(signInfo);
        } else {
            protocolList.clear();
            for (int i = 0; i < data.size(); i++) {
                protocolList.add(data.get(i).getReport_name());
            }
            // Sized to the list so toArray fills this array instead of allocating a new one.
            String[] account = new String[protocolList.size()];
            if (checkPosition > protocolList.size()) {
                checkPosition = 0;
            }
            checkPosition = -1;
            // Any earlier popup is dismissed and a new one is built, so its listener reads this
            // call's data list.
            if (popupView != null) {
                popupView.dismiss();
                popupView = null;
            }
            if (popupView == null) {
                if (protocolList.size() != 0) {
                    popupView = new XPopup.Builder(context).asBottomList("请选择其中一项协议"
                            , protocolList.toArray(account), null, checkPosition, new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String name) {
                                    // position indexes data directly because the names were added
                                    // to protocolList in data's order; for example, picking the
                                    // third name uses data.get(2)'s report id.
                                    String reportId = data.get(position).getReport_id();
                                    signInfo.setReport_id(reportId);
                                    baseLoadingPopupView.show();
                                    presenter.sign(signInfo);
                                }
                            }).show();
                } else {
                    return;
                }

            } else {
                popupView.toggle();
            }
        }
    }

    @Override
    public void setDefaultServicePack(List<OrgAllPackageBean.PackagesBean> beans) {

    }

    @Override
    public void setDefaultServicePackError(String msg) {

    }

    @Override
    public void setDefaultServicePackFirstCheckURL(DefaultServicePackFirstCheckURLBean bean) {

    }

    @Override
    public void setSuperiorOrgList(List<OrgListBean> orgListBeans) {

    }

    /**
     * Bound to the three buttons by the view binding; the live-photo and agreement-photo buttons
     * share the same chooser and differ only in request code.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.signAttachment_btn_livePhoto:
                HSelector.choosePhotoWay(context, new HSelector.TransparentDialogListener.OnChoosePhotoWay() {
                    @Override
                    public void onCamera() {
                        ImageSelectorTool.openCameraWithoutCrop(activity, REQUEST_LIVE);
                    }

                    @Override
                    public void onAlbum() {
                        ImageSelectorTool.openGallery(activity, REQUEST_LIVE);
                    }
                });
                break;
            case R.id.signAttachment_btn_agreementPhoto:
                HSelector.choosePhotoWay(context, new HSelector.TransparentDialogListener.OnChoosePhotoWay() {
                    @Override
                    public void onCamera() {
                        ImageSelectorTool.openCameraWithoutCrop(activity, REQUEST_AGGREEMENT);
                    }

                    @Override
                    public void onAlbum() {
                        ImageSelectorTool.openGallery(activity, REQUEST_AGGREEMENT);
                    }
                });
                break;
            case R.id.signAttachment_btn_submit:
                // A face-to-face signing needs at least one uploaded photo (either one is enough);
                // is_face_sign is set to "1" or "0" to match the checkbox.
                if (cbSignFace.isChecked()) {
                    if (TextUtils.isEmpty(signInfo.getPhoto_url()) && TextUtils.isEmpty(signInfo.getAgreement_url())) {
                        showMessage("请对签约现场或者签约协议进行拍照");
                        return;
                    } else {
                        signInfo.setIs_face_sign("1");
                    }
                } else {
                    signInfo.setIs_face_sign("0");
                }

                // With the signature box checked, signing continues in SignatureActivity with
                // signInfo, including photo URLs and the face flag. Otherwise the protocol list is
                // requested here, and its result comes back through selectionProtocol.
                if (cbSignature.isChecked()) {
                    Intent intent = new Intent(activity, SignatureActivity.class);
                    intent.putExtra("signInfo", signInfo);
                    backHelper.forward(intent);
                } else {
                    baseLoadingPopupView.show();
                    presenter.protocolSelection();
                }
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sign_attachment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data are ignored, so the earlier photo and URL stay
        // in place.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_LIVE) {
                // Only the first selected item is used.
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                Bitmap bitmap = ImageUtils.getImage(list.get(0).getPath());
                // The image is scaled by BitMapUtils.getZoomImage before upload, and this scaled
                // bitmap is what uploadImageSuccess later displays.
                bitmap = BitMapUtils.getZoomImage(bitmap, 300d);
                imgBitmap = bitmap;
                baseLoadingPopupView.show();
                presenter.uploadImage(imgBitmap, REQUEST_LIVE, 4);
            } else if (requestCode == REQUEST_AGGREEMENT) {
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                Bitmap bitmap = ImageUtils.getImage(list.get(0).getPath());
                bitmap = BitMapUtils.getZoomImage(bitmap, 300d);
                imgBitmap = bitmap;
                baseLoadingPopupView.show();
                presenter.uploadImage(imgBitmap, REQUEST_AGGREEMENT, 3);
            }
        }
    }

    /**
     * Returns a new bitmap from WaterMarkUtils.createWaterMaskCenter, with the ic_water_mark
     * drawable as the overlay on the given image.
     */
    private Bitmap addWaterMark(Bitmap bitmap) {
        //图标水印
        Bitmap mark = ImageUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_water_mark));
        Bitmap mark_water = WaterMarkUtils.createWaterMaskCenter(bitmap, mark);
        return mark_water;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears PictureSelector's cache files once the activity is destroyed, after the base
        // class teardown.
        PictureFileUtils.deleteCacheDirFile(context);
    }
}
