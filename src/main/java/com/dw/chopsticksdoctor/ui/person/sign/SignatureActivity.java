/*
 * Captures a resident's handwritten signature and either returns it to the caller or uses it to
 * finish a signing contract. If the launching intent sets "h5", submit encodes the drawn bitmap as
 * base64 JPEG text and returns it as the activity result. Otherwise the steps run as a chain
 * through the presenter: upload the bitmap, store the returned URL in signInfo, fetch the protocol
 * list, choose a report id, then sign. Only signInfo carries state through that chain, and each
 * callback adds a field to it before it triggers the next request. After a successful sign, the
 * user may go on to a first-check page, or is sent back to MainActivity.
 */
package com.dw.chopsticksdoctor.ui.person.sign;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ImageUtils;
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
import com.dw.chopsticksdoctor.widget.HSelector;
import com.loper7.base.utils.AppManager;
import com.loper7.base.widget.TitleBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.umeng.analytics.MobclickAgent;
import com.williamww.silkysignature.views.SignaturePad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SignatureActivity extends BaseMvpActivity<PersonContract.SignatureView, PersonPresenterContract.SignSurePresenter> implements PersonContract.SignatureView {
    /**
     * These four views are assigned by SignatureActivity_ViewBinding and are null after unbind.
     */
    TitleBar titleBar;
    SignaturePad mSignaturePad;
    TextView tvClear;
    TextView tvSubmit;

    /**
     * Read from the "signInfo" extra in initData. The upload, protocol and first-check steps all
     * read or change it, so the launching intent must supply it on the non-h5 path.
     */
    private DoctorSignInfoBean signInfo;
    private int checkPosition;//选中协议位置
    /**
     * Set on the first pen stroke and reset only by the clear button. Submit refuses to continue
     * while it is false.
     */
    private boolean isSignature = false;//是否签字
    private BasePopupView popupView;
    /**
     * Analytics attributes sent with the "sign" event. Only the "status" key is ever put, so each
     * sign result overwrites the previous value.
     */
    private Map<String,Object> hashMap = new HashMap<>();
    private List<String> protocolList = new ArrayList<>();//协议列表
    /**
     * Selects the submit path: true returns the base64 signature to the caller, and false uploads
     * it and signs here.
     */
    private boolean isComeFormH5;
    @Override
    protected void initData() {
        signInfo = (DoctorSignInfoBean) getIntent().getSerializableExtra("signInfo");
        // The flag defaults to false when the extra is absent, which selects the upload-and-sign
        // path.
        isComeFormH5 = getIntent().getBooleanExtra("h5",false);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // The menu listener is set but does nothing.
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {

            }
        });
        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                // The pad's onClear callback is empty, so the clear button resets this flag by
                // hand in onViewClicked.
                isSignature = true;
            }

            @Override
            public void onSigned() {

            }

            @Override
            public void onClear() {

            }
        });
    }

    @Override
    public PersonPresenterContract.SignSurePresenter initPresenter() {
        return new PersonPresenterContract.SignSurePresenter();
    }

    @Override
    public void setSuperiorOrgList(List<OrgListBean> data) {

    }

    @Override
    public void getIdcarInformationSuccess(IdcardInformationBean data) {

    }

    /**
     * 跳转首诊页面，未开通首诊时返回主页
     */
    public void startFirstCheck() {
        // Only the function flag from UserManager decides which branch runs; signInfo is only read
        // on the true branch.
        if (UserManager.getInstance().getFunction().isCanSignFirstCheck()) {
            // The first-check URL is built by joining the site's server URL with the resident's id
            // card and type, the user name and the org id. The snigid parameter is left empty,
            // matching the empty "signid" extra below.
            String url = UserManager.getInstance().getUser().getSiteInfoBean().getServerurl() + "/FamilyCM/ResidentHealthManagement/FirstExamination.aspx?idcard=" + signInfo.getId_card() + "&idtype=" + signInfo.getId_card_type() + "&username=" + UserManager.getInstance().getUser().getUser_name() + "&orgid=" + UserManager.getInstance().getUser().getOrg_bid() + "&sources=2&snigid=";
            Intent intent = new Intent(activity, FirstCHeckActivity.class);
            intent.putExtra("signInfo", signInfo);
            intent.putExtra("url", url);
            intent.putExtra("idcard", signInfo.getId_card());
            intent.putExtra("idtype", signInfo.getId_card_type());
            intent.putExtra("signid", "");
            backHelper.forward(intent);
        } else {
            // On the false branch, event code 4 is posted on the default bus before navigating, so
            // any subscribers receive it before MainActivity comes to the front.
            EventBus.getDefault().post(new MessageEvent(4));
            AppManager.getAppManager().goToActivityForName("MainActivity");
        }
    }

    @Override
    public void getRandomSignSpecialist(List<SignSpecialistBean> data) {

    }

    /**
     * 签约协议成功
     * @param data
     */
    @Override
    public void signSuccess(DoctorSigningContractBean data) {
        // Only the exact string "-1" counts as failure. A status of "0", "1" or null takes the
        // success branch, because TextUtils.equals("-1", null) is false.
        if (TextUtils.equals("-1",data.getStatus())){
            signFailure("签约失败");
            // The failure alert is shown first, then the analytics event is logged with status
            // false.
            hashMap.put("status",false);
            MobclickAgent.onEventObject(this,"sign",hashMap);
        }else {
            /**
             * 友盟记录签订一个人
             */
            hashMap.put("status",true);
            MobclickAgent.onEventObject(this,"sign",hashMap);
            // Navigation waits until the alert's click callback runs, so the user sees the success
            // alert before startFirstCheck.
            HSelector.alert(context, "签约成功", new HSelector.TransparentDialogListener.onClick() {
                @Override
                public void onClick() {
                    startFirstCheck();
                }
            });
        }

    }

    /**
     * 签约失败，或签约状态
     * @param message
     */
    @Override
    public void signFailure(String message) {
        HSelector.alert(context, message);
    }

    /**
     * 上传图片成功
     * @param url
     */
    @Override
    public void uploadImageSuccess(String url, int position) {
        // The uploaded image URL is stored as the person's signature. The position argument is not
        // used here.
        signInfo.setPerson_sign_name(url);
        // Starts the protocol step; its result comes back through selectionProtocol.
        presenter.protocolSelection();

    }

    @Override
    public void hideLodingView() {
        // Guarded because this can be called when the loading popup was never created.
        if (baseLoadingPopupView != null) {
            baseLoadingPopupView.dismiss();
        }
    }

    /**
     * 协议选择
     * @param data 出现协议对话框
     */
    @Override
    public void selectionProtocol(List<SignProtocol> data) {
        // With no protocols, signing goes ahead with whatever report id signInfo already holds.
        if (data==null||data.size()==0){
            presenter.sign(signInfo);
        }else {
            // With exactly one protocol, it is chosen without asking the user.
            if (data.size() == 1) {
                String report_id = data.get(0).getReport_id();
                signInfo.setReport_id(report_id);
                presenter.sign(signInfo);
            } else {
                // Names are added in the same order as data, so a position picked in the list
                // indexes the matching SignProtocol.
                protocolList.clear();
                for (int i = 0; i < data.size(); i++) {
                    protocolList.add(data.get(i).getReport_name());
                }
                String[] items = new String[protocolList.size()];
                if (checkPosition > protocolList.size()) {
                    checkPosition = 0;
                }
                // The checked position passed to the list is always -1 here, whatever the earlier
                // check found.
                checkPosition = -1;
                // Any earlier popup is dismissed and a new one is built, so its listener reads
                // this call's data list.
                if (popupView != null) {
                    popupView.dismiss();
                    popupView = null;
                }
                if (popupView == null) {
                    if (protocolList.size() == 0) {
                        return;
                    }
                    popupView = new XPopup.Builder(context)
                            .asBottomList("请选择其中一项协议", protocolList.toArray(items), null, checkPosition, new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    // The position maps straight into data, because of the
                                    // ordering kept above. For example, picking the second name
                                    // signs with data.get(1)'s report id.
                                    String report_id = data.get(position).getReport_id();
                                    signInfo.setReport_id(report_id);
                                    presenter.sign(signInfo);

                                }
                            })
                            .show();
                } else {
                    popupView.toggle();
                }

            }

        }


    }
    @Override
    public void setDefaultServicePack(List<OrgAllPackageBean.PackagesBean> data) {

    }
    @Override
    public void setDefaultServicePackFirstCheckURL(DefaultServicePackFirstCheckURLBean data) {

    }
    @Override
    public void setDefaultServicePackError(String message) {

    }
    @Override
    public void sendSMSCodeSuccess() {

    }

    @Override
    public void verifyCodeIsValidSuccess() {

    }

    /**
     * Called by the binding for both the clear and submit views; any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.signature_tv_clear:
                // The flag is reset before the pad is cleared, so submit is refused until the user
                // draws again.
                isSignature = false;
                mSignaturePad.clear();
                break;
            case R.id.signature_tv_submit:
                if (isSignature){
                    if (isComeFormH5){
                        // The signature bitmap is compressed to JPEG bytes, then base64-encoded to
                        // one string that is returned in the "signh5" extra.
                        String signh5 = EncodeUtils.base64Encode2String(ImageUtils.bitmap2Bytes(mSignaturePad.getSignatureBitmap(), Bitmap.CompressFormat.JPEG));
                        Log.i("sign_debug", "签名的base64长度" + signh5.length());
                        Intent intent=new Intent();
                        intent.putExtra("signh5",signh5);
                        // RESULT_OK plus finish hands the signature back to the caller without any
                        // network call.
                        setResult(Activity.RESULT_OK,intent);
                        finish();
                    }else {
                        // The loading popup shown here is dismissed through hideLodingView.
                        baseLoadingPopupView.show();
                        // The upload result arrives in uploadImageSuccess, which continues the
                        // signing chain.
                        presenter.uploadImage(mSignaturePad.getSignatureBitmap(), 0,13);
                    }

                }else {
                    // Shown when submit is pressed before any stroke has been drawn.
                    showMessage("请居民签字来确保真实性");
                }

                break;
        }
    }

    @Override
    protected int getContentViewId() {
        // The layout must contain every view id that SignatureActivity_ViewBinding looks up.
        return R.layout.activity_signature;
    }
}
