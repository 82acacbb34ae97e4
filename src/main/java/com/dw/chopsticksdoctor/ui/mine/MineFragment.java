/*
 * Shows the signed-in doctor's "mine" page and routes QR-code scans to the right flow. onResume
 * and pull-to-refresh both call getUserInfo and getData2(1) on the presenter, which reports back
 * through setUserInfo and setData2. A scan starts in onViewClicked behind a camera and storage
 * permission request, returns through onActivityResult, and is classified by dealWithScan. The
 * outcome is a web page, a PC login, a resident page, or a lookup chain. The PC login path keeps
 * the parsed login bean in a field between dealWithScan and pcLoginSuccess, so those two calls
 * must stay in that order.
 */
package com.dw.chopsticksdoctor.ui.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.GsonUtils;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.bean.DoctorBean;
import com.dw.chopsticksdoctor.bean.PersonHomeBean;
import com.dw.chopsticksdoctor.bean.QuestIDCardBean;
import com.dw.chopsticksdoctor.bean.UserDetailByIdcardBean;
import com.dw.chopsticksdoctor.bean.response.QRLoginBean;
import com.dw.chopsticksdoctor.bean.response.QRPeron;
import com.dw.chopsticksdoctor.iview.MineContract;
import com.dw.chopsticksdoctor.presenter.MinePresenterContract;
import com.dw.chopsticksdoctor.ui.WebActivity;
import com.dw.chopsticksdoctor.ui.login.PCLoginActivity;
import com.dw.chopsticksdoctor.ui.mine.account.MyAccountActivity;
import com.dw.chopsticksdoctor.ui.mine.dynamics.DynamicsListActivity;
import com.dw.chopsticksdoctor.ui.mine.push.PushListActivity;
import com.dw.chopsticksdoctor.ui.mine.setting.SettingActivity;
import com.dw.chopsticksdoctor.ui.person.PersonActivity;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * 我的
 */
public class MineFragment extends BaseMvpFragment<MineContract.MineView, MinePresenterContract.MinePresenter>
        implements MineContract.MineView {


    /**
     * Request code passed when launching ScanCodeActivity; onActivityResult treats only this code
     * as a scan result, and every other code just refreshes user info.
     */
    public static final int CAPTURE_CODE = 1131;
    TextView tvName;
    TextView tvNewDynamics;
    TextView tvMySignNumber;
    TextView tvMyReplyNumber;
    CircleImageView ivHead;
    SwipeRefreshLayout swipeRefreshLayout;
    ImageView ivBackground;

    SuperTextView myTvMyTeam;

    SuperTextView myTvMyDynamics;

    SuperTextView myTvMyPush;
    SuperTextView myTvFeedback;
    SuperTextView myTvSetting;
    ImageView myIvErweima;
    ImageView myIvSaoyisao;
    SuperTextView tvAccount;//我的账户
    SuperTextView tv_qqz;

    TextView tvDjTotal;//完成度检总数

    /**
     * Copied from the DoctorBean on each setUserInfo call.
     */
    private String signOnlineNum, djOnlineNum;
    /**
     * Written by dealWithScan and read later by pcLoginSuccess once the presenter's login call
     * succeeds. It is reset to null on a parse failure so a stale bean from an earlier scan is not
     * reused.
     */
    private QRLoginBean qrLoginBean;

    @Override
    protected int getLayout() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        tv_qqz.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-fetches profile and counters every time the fragment becomes visible, so edits made
        // on pages opened from here show up on return.
        presenter.getUserInfo();
        presenter.getData2(1);
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh issues the same two requests as onResume. The spinner is stopped in
        // hideLoading, not here.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getUserInfo();
                presenter.getData2(1);
            }
        });
    }

    /**
     * Receives clicks from every view that the binding class wires to this method and dispatches
     * on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_iv_erweima:
                backHelper.forward(MyBusinessActivity.class);
                break;
            case R.id.my_iv_saoyisao:
                // Scanning needs both the storage and camera groups. If both are granted, the
                // scanner opens with CAPTURE_CODE so its result comes back to onActivityResult.
                AndPermission.with(this)
                        .runtime()
                        .permission(Permission.Group.STORAGE, Permission.Group.CAMERA)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                backHelper.forward(ScanCodeActivity.class, CAPTURE_CODE);
                            }
                        }).onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // On denial the user gets a cancelable dialog. Confirm asks for the
                        // permissions once more, and cancel shows a toast and closes the dialog.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("权限申请");//设置对话框的标题
                        builder.setMessage("请给予相应的权限,方便你的使用");//设置对话框的内容
                        builder.setCancelable(true);
                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AndPermission.with((Context) context)
                                        .runtime()
                                        .permission(Permission.Group.STORAGE, Permission.Group.CAMERA)
                                        .onGranted(new Action<List<String>>() {
                                            @Override
                                            public void onAction(List<String> permissions) {
                                                backHelper.forward(ScanCodeActivity.class, CAPTURE_CODE);
                                                dialog.dismiss();
                                            }
                                        })
                                        .onDenied(new Action<List<String>>() {
                                            // A second denial from the retry ends the flow
                                            // silently, with no further dialog.
                                            @Override
                                            public void onAction(List<String> permissions) {
                                            }
                                        }).start();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(context, "请给予相应的权限保证您的正常使用", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                }).start();
                break;
            case R.id.my_tv_name:
            case R.id.my_iv_head:
                backHelper.forward(UserInfoActivity.class, 0);
                break;
            case R.id.my_tv_newDynamics:
            case R.id.my_tv_myDynamics:
                backHelper.forward(DynamicsListActivity.class);
                break;
            case R.id.my_tv_myPush:
                backHelper.forward(PushListActivity.class);
                break;
            case R.id.my_tv_myTeam:
                backHelper.forward(TeamListActivity.class);
                break;
            case R.id.my_tv_feedback:
                backHelper.forward(FeedBackActivity.class);
                break;
            case R.id.my_tv_setting:
                backHelper.forward(SettingActivity.class);
                break;
            case R.id.tv_account:
                backHelper.forward(MyAccountActivity.class);
                break;
            case R.id.tv_qqz_report:
                WebActivity.openWeb(getActivity(),"");
                break;
        }
    }

    //二维码返回结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns before the super call when there is no result intent, for scans and for other
        // request codes alike.
        if (data == null){
            return;
        }

        Bundle b = data.getExtras();
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAPTURE_CODE) {
            if (b == null) {
                return;
            }
            // 1 表示扫码成功
            if (b.getInt("result_type") == 1) {
                String mResultString = b.getString("result_string");
                Log.d("onActivityResult",mResultString);
                dealWithScan(mResultString);//处理result
            } else {
                showMessage("解析二维码失败");
            }
        } else {
            // Any non-scan request code triggers a profile reload so the header reflects changes
            // made elsewhere.
            presenter.getUserInfo();
        }
    }


    /**
     * 处理扫码信息
     */
    private void dealWithScan(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        if (result.contains("http") && !result.contains("site_url")) {
            WebActivity.openWeb(context, result);
        } else if (result.contains("action")) {
            try {
                // The login payload is URL-decoded before being parsed as JSON. A malformed escape
                // or invalid JSON is caught by the RuntimeException clause.
                String data = URLDecoder.decode(result, "utf-8");
                Log.d("onActivityResult",data);
                qrLoginBean = GsonUtils.fromJson(data, QRLoginBean.class);
            } catch (UnsupportedEncodingException | RuntimeException e) {
                e.printStackTrace();
                qrLoginBean = null;
            }
            // Only the QRCodeLogin action starts a PC login; other parsed actions are ignored
            // without a message.
            if (qrLoginBean != null && "QRCodeLogin".equals(qrLoginBean.getAction())) {
                presenter.pcLogin(qrLoginBean.getAction(), qrLoginBean.getParam(), qrLoginBean.getQr_siteid());
            }
        } else if (result.contains("pid") && result.contains("orgid") && result.contains("type")) {//个人
            QRPeron peron;
            try {
                peron = GsonUtils.fromJson(result, QRPeron.class);
            } catch (RuntimeException e) {
                e.printStackTrace();
                return;
            }
            Intent intent;
            intent = new Intent(getContext(), PersonActivity.class);
            intent.putExtra("empi", peron.getEmpi());
            intent.putExtra("orgid", peron.getOrgid());
            backHelper.forward(intent);
        } else if (!result.contains(":")) {
            presenter.getSignPersonByScan(UserManager.getInstance().getUser().getDoctor_id(),
                    UserManager.getInstance().getUser().getOrg_id(), result);
        } else {
            // Anything containing a colon that matched none of the earlier patterns lands here.
            showMessage("解析二维码失败");
        }
    }

    @Override
    public void setUserInfo(DoctorBean userInfo) {
        // The URL is logged only when present; the image load below runs either way and falls back
        // to the default head icon.
        if (!TextUtils.isEmpty(userInfo.getImg_url()))
            com.loper7.base.utils.img.Log.i("timo", "imgurl" + userInfo.getImg_url());
        ImageLoadTool.picassoLoad(context, ivHead, userInfo.getImg_url(), R.mipmap.ic_default_head);
        // Clears the placeholder backgrounds on the name and dynamic views once real data arrives.
        tvName.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransparent));
        tvNewDynamics.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransparent));
        tvName.setText(userInfo.getName());
        tvNewDynamics.setText(TextUtils.isEmpty(userInfo.getDynamic_title()) ? "暂无动态。" : userInfo.getDynamic_title());
        // The response rate is shown as a raw value with a percent sign appended, for example "95"
        // becomes "95%".
        tvMyReplyNumber.setText(userInfo.getResponse_rate() + "%");
        // Pushes the fresh profile into the shared UserManager, which the scan lookup reads for
        // doctor_id and org_id.
        UserManager.getInstance().autoUserInfo(userInfo);
        signOnlineNum = userInfo.getNumber_signing();
        djOnlineNum = userInfo.getDjtotal();
    }

    @Override
    public void setData2(PersonHomeBean personHomeBean) {
        tvMySignNumber.setText(personHomeBean.getSing_number());
        tvDjTotal.setText(personHomeBean.getDj_total());
    }

    @Override
    public void pcLoginSuccess() {
        // Needs the bean saved by dealWithScan. If that was cleared, the login success does not
        // open the confirmation screen.
        if (qrLoginBean != null) {
            Intent intent = new Intent(context, PCLoginActivity.class);
            intent.putExtra("action", qrLoginBean.getAction());
            intent.putExtra("params", qrLoginBean.getParam());
            backHelper.forward(intent);
        }
    }

    @Override
    public void pcAuthLoginSuccess() {
        showMessage("登录成功");
    }

    @Override
    public void getSignPersonByCodeSuccess(QuestIDCardBean bean) {
        // Second step of the raw-code lookup: a non-empty id card from the first response is used
        // to request the resident's details.
        if (bean != null && bean.getData() != null && !TextUtils.isEmpty(bean.getData().getIdcard())) {
            String idCard = bean.getData().getIdcard();
            presenter.getUserDetailByIdCard(idCard, "C1");
        } else {
            HSelector.alert(context, "识别失败，请重试");
        }

    }

    @Override
    public void setUserDetailsByIdCard(UserDetailByIdcardBean bean) {
        if (bean != null) {
            Intent intent;
            intent = new Intent(context, PersonActivity.class);
            intent.putExtra("empi", bean.getEmpi());
            intent.putExtra("orgid", bean.getP_orgid());
            // Opens the resident page, flagging it as an intention record unless is_sign is
            // exactly "1". A null or any other value gives true.
            intent.putExtra("isIntention", !TextUtils.equals(bean.getIs_sign(), "1"));
            backHelper.forward(intent);
        } else {
            HSelector.alert(context, "未查找到该居民");
        }
    }

    @Override
    public MinePresenterContract.MinePresenter initPresenter() {
        return new MinePresenterContract.MinePresenter();
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
    }

    @Override
    public void showLoading() {
        // The swipe spinner is shown only while the base class's isFirst flag is set, so later
        // loads run without it.
        if (isFirst)
            swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        // Null-checked because unbind clears this field, and a late presenter callback would
        // otherwise fail.
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
    }
}
