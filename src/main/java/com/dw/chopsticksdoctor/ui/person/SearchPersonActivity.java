/*
 * Screen for searching residents, where the intent's "type" value picks both the list and the
 * request: 0 calls searchOrgReside, while 1, 2 and 3 call getPersonList with that type and the org
 * scope in query_dimension, and type 3 shows a separate expired-person adapter. A search starts
 * from typing (debounced by InputHandler and doQurry), from the Enter key, or from an org-scope
 * choice. OCR of an ID card photo and getSignPersonByCodeSuccess put an ID number into etSearch,
 * and its text watcher then runs the debounced search. setPersonList receives each page, clears or
 * appends rows, and registers a load-more listener that advances the shared page counter. initView
 * reads type, so initData must run first, and initListener needs the two adapters that initView
 * builds.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.blankj.utilcode.util.KeyboardUtils;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.adapter.person.ExpiredPersonAdapter;
import com.dw.chopsticksdoctor.adapter.person.PersonAdapter;
import com.dw.chopsticksdoctor.bean.PersonBean;
import com.dw.chopsticksdoctor.bean.PersonHomeBean;
import com.dw.chopsticksdoctor.bean.PersonListBean;
import com.dw.chopsticksdoctor.bean.QuestIDCardBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.nim.session.SessionHelper;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.dw.chopsticksdoctor.ui.mine.ScanCodeActivity;
import com.dw.chopsticksdoctor.ui.person.auth.AuthenticationByInputActivity;
import com.dw.chopsticksdoctor.utils.OptionsUtils;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.FileUtil;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.KeyboardUtil;
import com.loper7.base.utils.img.Log;
import com.loper7.base.widget.TitleBar;
import com.netease.nim.uikit.common.ui.popupmenu.NIMPopupMenu;
import com.netease.nim.uikit.common.ui.popupmenu.PopupMenuItem;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SearchPersonActivity extends BaseMvpActivity<PersonContract.PersonHomeView, PersonPresenterContract.PersonHomePresenter> implements PersonContract.PersonHomeView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.personList_rl_type)
    RelativeLayout personListRlType;
    @BindView(R.id.personList_iv_type)
    ImageView personListIvType;
    @BindView(R.id.personList_tv_type)
    TextView personListTvType;
    @BindView(R.id.ivScan)
    ImageView ivScan;

    /**
     * Adapter set on the list for every type except 3, built with the type so its rows can depend
     * on the list kind.
     */
    private PersonAdapter adapter;
    /**
     * Set on the list only when type is 3, but it is always created because initListener attaches
     * a listener to it.
     */
    private ExpiredPersonAdapter expiredPersonAdapter;
    /**
     * List kind from the launching intent's "type" extra, 0 if absent. Nearly every handler
     * branches on it.
     */
    private int type;
    /**
     * True while a debounce check is waiting in InputHandler. Further keystrokes then only update
     * content and pretime instead of starting a second timer chain. It is reset when a query is
     * sent or the screen is destroyed.
     */
    private boolean hasTimerDown = false;
    /**
     * Time in milliseconds of the latest text change. doQurry searches only once more than 500 ms
     * have passed since this time.
     */
    private long pretime;
    /**
     * Created with the activity on the main thread, so delayed doQurry calls run on the UI thread
     * and may touch views and the presenter.
     */
    private InputHandler mInputHandler = new InputHandler();

    /**
     * Latest search text captured by the watcher. The debounced query sends this snapshot; the
     * Enter key and load-more paths read etSearch directly.
     */
    private String content = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search_list;
    }

    @Override
    public PersonPresenterContract.PersonHomePresenter initPresenter() {
        return new PersonPresenterContract.PersonHomePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending debounce message so doQurry cannot send a request after the screen is
        // gone.
        mInputHandler.removeCallbacksAndMessages(null);
        hasTimerDown = false;
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, the general resident search that uses searchOrgReside.
        type = getIntent().getIntExtra("type", 0);
        // Requests the OCR access token before any ID-card recognition. Both outcomes are only
        // logged; nothing here blocks or retries.
        OCR.getInstance(context).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                Log.i("ocr", "ocr token obtained");

            }

            @Override
            public void onError(OCRError ocrError) {
                Log.i("ocr", "ocr error=" + ocrError.getMessage() + ocrError.getErrorCode());
            }
        }, getApplicationContext());
    }

    @Override
    protected void initView() {
        // Only type 1 shows the org-scope selector. A type outside 0 to 3 leaves the layout's
        // default title and selector visibility.
        if (type == 0) {
            titleBar.setNameText("搜索居民");
            personListRlType.setVisibility(View.GONE);
        } else if (type == 1) {
            titleBar.setNameText("搜索潜在居民");
            personListRlType.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            titleBar.setNameText("搜索已签约居民");
            personListRlType.setVisibility(View.GONE);
        } else if (type == 3) {
            titleBar.setNameText("搜索即将过期居民");
            personListRlType.setVisibility(View.GONE);
        }
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        // Both adapters are built whatever the type, since initListener sets listeners on each
        // even though only one goes on the list.
        expiredPersonAdapter = new ExpiredPersonAdapter(context);
        adapter = new PersonAdapter(context, 0, type);
        easyRecyclerView.addItemDecoration(new DividerDecoration(
                getResources().getColor(R.color.colorBackGround),
                DisplayUtil.dip2px(context, 0.6f)));
        if (type == 3) {
            easyRecyclerView.setAdapter(expiredPersonAdapter);
        } else {
            easyRecyclerView.setAdapter(adapter);
        }
        KeyboardUtil.openKeyboard(context, etSearch);
        // Org id later sent with a scanned code to getSignPersonByScan.
        orgid = UserManager.getInstance().getUser().getOrg_id();
    }

    @Override
    protected void initListener() {
        //软键盘按下监听
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key-down half of Enter, so one press gives one search.
                // Returning false below still lets the EditText handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {  //修改回车键功能
                    // 先隐藏键盘
                    ((InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            SearchPersonActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    //进行搜索操作的方法
                    if (type == 0) {
                        // Each branch resets page to 1 inside the call, so setPersonList replaces
                        // the rows instead of appending. This path skips the debounce and uses the
                        // live text.
                        presenter.searchOrgReside(HUtil.ValueOf(etSearch), page = 1);
                    } else if (type == 1) {
                        presenter.getPersonList("", HUtil.ValueOf(etSearch), type, page = 1, query_dimension);
                    } else if (type == 2) {
                        presenter.getPersonList("", HUtil.ValueOf(etSearch), type, page = 1, query_dimension);
                    } else if (type == 3) {
                        presenter.getPersonList("", HUtil.ValueOf(etSearch), type, page = 1, query_dimension);
                    }
                }
                return false;
            }
        });
        //机构选择
        personListRlType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen label sets the scope: the option that includes sub-orgs sets
                // query_dimension to 1, any other choice sets 2. The list then reloads from page 1
                // with the current text.
                HSelector.chooseSingleText(context, "请选择查找机构", OptionsUtils.fillOrgOptions(),
                        new HSelector.TransparentDialogListener.onChooseSingleText() {
                            @Override
                            public void onChooseSingeText(String value) {
                                if (value.equals("当前机构（含子机构）")) {
                                    query_dimension = 1;
                                    personListTvType.setText("当前机构（含子机构）");
                                    presenter.getPersonList("", HUtil.ValueOf(etSearch), type, page = 1, query_dimension);
                                } else {
                                    personListTvType.setText("当前机构");
                                    query_dimension = 2;
                                    presenter.getPersonList("", HUtil.ValueOf(etSearch), type, page = 1, query_dimension);
                                }
                            }
                        });
            }
        });
        //扫描/读卡
        ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final List<PopupMenuItem> items = new ArrayList<>();
                items.add(new PopupMenuItem(1, R.drawable.ic_cvr, "身份证"));
                items.add(new PopupMenuItem(2, R.drawable.ic_scan, "电子健康卡"));
                NIMPopupMenu menuPopupHelper = new NIMPopupMenu(context, items, new NIMPopupMenu.MenuItemClickListener() {
                    @Override
                    public void onItemClick(PopupMenuItem item) {
                        // Tag 1 is the ID card option. It opens the OCR camera for the card front
                        // and writes the photo to FileUtil's save file, which onActivityResult
                        // later reads back by the same path.
                        if (item.getTag() == 1) {
                            KeyboardUtils.hideSoftInput(SearchPersonActivity.this);
                            Intent intent = new Intent(activity, CameraActivity.class);
                            intent.putExtra("outputFilePath",
                                    FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                            // KEY_CONTENT_TYPE是区分 正反面
                            intent.putExtra("nativeToken",
                                    OCR.getInstance(context).getLicense());
                            intent.putExtra("nativeEnable", true);
                            intent.putExtra("contentType", "IDCardFront");
                            // The photo comes back under REQUEST_CODE_CAMERA (102), handled in
                            // onActivityResult.
                            startActivityForResult(intent, REQUEST_CODE_CAMERA);
                        } else {
                            KeyboardUtils.hideSoftInput(SearchPersonActivity.this);
                            // Any other tag is the health-card scan. It needs storage and camera
                            // permissions; once granted, ScanCodeActivity starts with
                            // CAPTURE_CODE.
                            AndPermission.with(SearchPersonActivity.this)
                                    .runtime()
                                    .permission(Permission.Group.STORAGE, Permission.Group.CAMERA)
                                    .onGranted(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> permissions) {
                                            backHelper.forward(ScanCodeActivity.class, CAPTURE_CODE);
                                        }
                                    })
                                    .onDenied(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> permissions) {
                                            // On denial a dialog offers one more request. Confirm
                                            // asks again and does nothing on a second denial;
                                            // Cancel only shows a toast.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                            builder.setTitle("权限申请");
                                            builder.setMessage("请给予相应的权限,方便你的使用");
                                            builder.setCancelable(true);
                                            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    AndPermission.with(context)
                                                            .runtime()
                                                            .permission(Permission.Group.STORAGE, Permission.Group.CAMERA)
                                                            .onGranted(new Action<List<String>>() {
                                                                @Override
                                                                public void onAction(List<String> permissions) {
                                                                    backHelper.forward(ScanCodeActivity.class, CAPTURE_CODE);
                                                                    dialog.dismiss();
                                                                }
                                                            }).onDenied(new Action<List<String>>() {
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

                        }
                    }
                });
                menuPopupHelper.show(ivScan);
            }
        });
        //输入监听
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit updates the snapshot and the timestamp. A new debounce chain starts
                // only when none is pending, so setText calls from OCR and scan results also lead
                // to a search.
                content = editable.toString();
                pretime = System.currentTimeMillis();
                if (!hasTimerDown) {
                    doQurry();
                }
            }
        });
        // Row actions for types 0 to 2. Fast sign depends on type: type 1 opens input
        // authentication with the row's ID card, ID type and name; type 2 opens sign info; type 0
        // does nothing.
        adapter.setOnHandlerListener(new PersonAdapter.OnHandlerListener() {
            @Override
            public void onFastSign(int position) {
                if (type == 1) {
                    Intent intent = new Intent(activity, AuthenticationByInputActivity.class);
                    intent.putExtra("idcard", adapter.getItem(position).getIdcard());
                    intent.putExtra("id_card_type", adapter.getItem(position).getIdtype());
                    intent.putExtra("name", adapter.getItem(position).getName());
                    backHelper.forward(intent);
                } else if (type == 2) {
                    Intent intent = new Intent(context, SignInfoActivity.class);
                    intent.putExtra("empi", adapter.getItem(position).getEmpi());
                    intent.putExtra("personal_id", adapter.getItem(position).getPersonal_id());
                    intent.putExtra("siteid", adapter.getItem(position).getSiteid());
                    backHelper.forward(intent);
                }
            }

            @Override
            public void onFirstCheck(int position) {

            }

            @Override
            public void onContentClick(int position) {
                showIntentDialog(position);
            }

            @Override
            public void onChat(int position) {
                // Chat needs an IM account. Without one an alert is shown; otherwise the account
                // is lowercased before the peer session opens.
                if (TextUtils.isEmpty(adapter.getItem(position).getImaccount())) {
                    HSelector.alert(context, "该居民暂未登录过" + getString(R.string.resident_app_name));
                } else {
                    SessionHelper.startP2PSession(activity, adapter.getItem(position).getImaccount().toLowerCase());
                }
            }
        });
        // Row actions for the expired list. Fast sign always opens sign info, and a row tap opens
        // the detail through expiredIntent.
        expiredPersonAdapter.setOnHandlerListener(new ExpiredPersonAdapter.OnHandlerListener() {
            @Override
            public void onFastSign(int position) {
                Intent intent = new Intent(context, SignInfoActivity.class);
                intent.putExtra("empi", expiredPersonAdapter.getItem(position).getEmpi());
                intent.putExtra("personal_id", expiredPersonAdapter.getItem(position).getPersonal_id());
                intent.putExtra("siteid", expiredPersonAdapter.getItem(position).getSiteid());
                backHelper.forward(intent);
            }

            @Override
            public void onContentClick(int position) {
                expiredIntent(position);
            }

            @Override
            public void chat(int position) {
                if (TextUtils.isEmpty(expiredPersonAdapter.getItem(position).getImaccount())) {
                    HSelector.alert(context, "该居民暂未登录过" + getString(R.string.resident_app_name));
                } else {
                    SessionHelper.startP2PSession(activity, expiredPersonAdapter.getItem(position).getImaccount().toLowerCase());
                }
            }
        });
    }

    /**
     * Message 1 reruns doQurry as the debounce re-check. Message 0 and any other value are
     * ignored.
     */
    private class InputHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    doQurry();
                    break;
            }
        }
    }

    @Override
    public void setData(PersonHomeBean bean) {

    }

    @Override
    public void setData2(PersonHomeBean bean) {

    }

    @Override
    public void setRecentSignList(PersonListBean bean) {

    }

    @Override
    public void setPersonList(PersonListBean bean) {
        // After the first result arrives, showLoading and noNetWork switch from the full-screen
        // progress and error views to pull-refresh behavior.
        isFirst = false;
        // Total count across all pages. With ten rows per page, the list is complete once total <=
        // page * 10.
        int total = bean.getTotal();//总条数
        if (type == 3) {
            // Page 1 or lower means a new search, so the old rows are cleared before adding.
            if (page <= 1) {
                expiredPersonAdapter.clear();//清除数据
            }
            // Example: with total 25, page 2 gives 25 > 20, so rows are added and load-more stays
            // on. Page 3 then gives 25 <= 30 and shows the no-more footer.
            if (total <= page * 10) {//全部加载完成
                expiredPersonAdapter.showNoMore();
                expiredPersonAdapter.addAll(bean.getItems());
                expiredPersonAdapter.addAll((PersonBean[]) null);
            } else {
                expiredPersonAdapter.addAll(bean.getItems());
                // Load-more first advances page, then requests that page with the current etSearch
                // text and scope.
                expiredPersonAdapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                    @Override
                    public void onMoreShow() {
                        page++;
                        presenter.getPersonList("", HUtil.ValueOf(etSearch), type, page, query_dimension);
                    }
                });
            }
        } else {
            // Same paging rule as above for the main adapter.
            if (page <= 1) {
                adapter.clear();//清除数据
            }
            if (total <= page * 10) {//全部加载完成
                adapter.showNoMore();
                adapter.addAll(bean.getItems());
                adapter.addAll((PersonBean[]) null);
            } else {
                adapter.addAll(bean.getItems());
                adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                    @Override
                    public void onMoreShow() {
                        // ++page sends the advanced page. Type 0 keeps paging through
                        // searchOrgReside, while types 1 and 2 use getPersonList.
                        if (type == 0) {
                            presenter.searchOrgReside(HUtil.ValueOf(etSearch), ++page);
                        } else if (type == 1) {
                            presenter.getPersonList("", HUtil.ValueOf(etSearch), type, ++page, query_dimension);
                        } else if (type == 2) {
                            presenter.getPersonList("", HUtil.ValueOf(etSearch), type, ++page, query_dimension);
                        }
                    }
                });
            }
        }

    }

    @Override
    public void getSignPersonByCodeSuccess(QuestIDCardBean bean) {
        // An empty ID number shows a retry alert. Otherwise the number fills the search box, and
        // the text watcher runs the debounced search.
        if (bean == null || TextUtils.isEmpty(bean.getData().getIdcard())) {
            HSelector.alert(this.context, "识别失败，请重试");
        } else {
            String SearchText = bean.getData().getIdcard();
            etSearch.setText(SearchText);
        }
    }

    @Override
    public void showLoading() {
        // The first load uses the recycler's full progress view. Later loads show the pull-refresh
        // spinner only on page 1 and only if it is not already spinning, so appending pages shows
        // no spinner.
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else {
            if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && page == 1) {
                easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
            }
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the pull-refresh spinner started by showLoading.
        easyRecyclerView.setRefreshing(false);

    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The error view appears only for a failed first load; later failures leave the shown rows
        // in place.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }

    //输入停止超过500ms后才搜索，否则300ms后再检查
    private void doQurry() {
        // Trace: an edit at t=400 sets pretime to 400 and calls here at once (gap 0), so a
        // re-check follows at 700 (gap 300, wait) and at 1000 (gap 600, search sent). An edit at
        // 800 moves pretime to 800, so the checks at 1000 (200) and 1300 (500, not above 500)
        // wait, and the search goes out at 1600.
        hasTimerDown = true;
        long current = System.currentTimeMillis();
        long durtime = 500;
        // The test is strictly greater, so a gap of exactly 500 ms waits another round.
        if (current - pretime > durtime) {
            if (type == 0) {
                // Every type restarts at page 1 with the captured content, so setPersonList
                // replaces the list.
                presenter.searchOrgReside(content, page = 1);
            } else if (type == 1) {
                presenter.getPersonList("", content, type, page = 1, query_dimension);
            } else if (type == 2) {
                presenter.getPersonList("", content, type, page = 1, query_dimension);
            } else if (type == 3) {
                presenter.getPersonList("", content, type, page = 1, query_dimension);
            }
            // Clearing the flag lets the next edit start a fresh chain.
            hasTimerDown = false;
        } else {
            // hasTimerDown stays true, so edits in the meantime only move pretime forward.
            mInputHandler.sendEmptyMessageDelayed(1, 300);
        }
    }

    /**
     * Opens person detail for a row of the main adapter. isIntention is true unless the row's
     * signstate is exactly "1".
     */
    public void showIntentDialog(final int position) {
        Intent intent = new Intent(context, PersonActivity.class);
        intent.putExtra("empi", adapter.getItem(position).getEmpi());
        intent.putExtra("orgid", adapter.getItem(position).getOrgid());
        intent.putExtra("isIntention", !TextUtils.equals(adapter.getItem(position).getSignstate(), "1"));
        backHelper.forward(intent);
    }

    /**
     * Opens person detail for a row of the expired adapter, always with isIntention false.
     */
    public void expiredIntent(int position) {
        Intent intent = new Intent(context, PersonActivity.class);
        intent.putExtra("empi", expiredPersonAdapter.getItem(position).getEmpi());
        intent.putExtra("orgid", expiredPersonAdapter.getItem(position).getOrgid());
        intent.putExtra("isIntention", false);
        backHelper.forward(intent);
    }

    /**
     * Org id of the logged-in user, set in initView.
     */
    private String orgid;
    private int query_dimension = 2;   //1包括下属机构 2当前机构
    /**
     * Request code for ScanCodeActivity, matched in onActivityResult.
     */
    public static final int CAPTURE_CODE = 1131;   //二维码 扫描请求码
    /**
     * Request code for the OCR camera, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_CAMERA = 102;   //身份证拍照请求码

    /**
     * 识别身份证正反面
     *
     * @param idCardSide 身份证正反面类型
     * @param filePath   图片路径
     */
    private void recIDCard(final String idCardSide, String filePath) {
        // Shows the loading state. With isFirst false, this is the pull-refresh spinner, and only
        // while page is 1.
        showLoading();
        File file = new File(filePath);
        IDCardParams param = new IDCardParams();
        param.setImageFile(file);
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量0-100
        param.setImageQuality(60);
        // Only a front-side result fills the search box; a back-side result just ends the loading
        // state. A null ID number asks for a rescan and hides loading itself before returning.
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null && TextUtils.equals(idCardSide, "front")) {
                    if (result.getIdNumber() == null) {
                        HSelector.alert(context, "请重新扫描身份证人像面");
                        hideLoading();
                        return;
                    } else {
                        etSearch.setText(result.getIdNumber().toString());
                    }
                }
                hideLoading();
            }

            @Override
            public void onError(OCRError error) {
                // Hides loading after a 500 ms delay, while the failure message is shown right
                // away.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                }, 500);
                android.util.Log.e("ocr", "识别失败：" + error.getMessage());
                showMessage("识别失败，请重新扫描");
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent skips recognition. The photo is read from the same FileUtil save
        // file passed as outputFilePath, and contentType picks the card side; other values are
        // ignored.
        if (requestCode == REQUEST_CODE_CAMERA && data != null) {
            //识别身份证正反面
            String contentType = data.getStringExtra("contentType");
            File file = FileUtil.getSaveFile(getApplicationContext());
            String filePath = file.getAbsolutePath();
            if (!TextUtils.isEmpty(contentType)) {
                if ("IDCardFront".equals(contentType)) {
                    recIDCard("front", filePath);
                } else if ("IDCardBack".equals(contentType)) {
                    recIDCard("back", filePath);
                }
            }
        }
        // Only RESULT_OK with extras is handled. result_type 1 carries the decoded string, sent
        // with the doctor id and orgid to getSignPersonByScan, and result_type 2 reports a parse
        // failure.
        if (requestCode == CAPTURE_CODE) {   //扫码
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    android.util.Log.d("qqzn", "onActivityResult: " + result);
                    if (!TextUtils.isEmpty(result))
                        presenter.getSignPersonByScan(UserManager.getInstance().getUser().getDoctor_id(), orgid, result);
                } else if (bundle.getInt("result_type") == 2) {
                    showMessage("解析二维码失败");
                }
            }
        }


    }
}
