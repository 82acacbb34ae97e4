/*
 * Lets the user pick an administrative address one level at a time. Each tab in the TabLayout is a
 * level, its tag holds the chosen CodingBean, and the list shows the entries for the level being
 * picked. Tabs are first seeded from a passed neighbourhood code or from a one-shot AMap location;
 * both go through presenter.getAdInfosByAdcode and come back in setAdInfosByAdcode. Selecting a
 * tab drops every tab after it and asks the presenter, via getNowCoding, for the entries under the
 * previous level's choice, which come back in setDicisionsList. Clicking an item fills the current
 * tab and opens the next one, and on the last level (or from the title bar menu) the joined names
 * and codes go back to the caller with RESULT_OK.
 */
package com.dw.chopsticksdoctor.ui.person.auth;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.adapter.DicisionsAdapter;
import com.dw.chopsticksdoctor.bean.DicionsBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.widget.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.util.List;

/**
 * Serves as the DicisionsView its presenter calls back. presenter, context, isFirst, page,
 * backHelper and showMessage are not declared here and come from BaseMvpActivity.
 */
public class SelectDicisionsActivity extends BaseMvpActivity<PersonContract.DicisionsView, PersonPresenterContract.DicisionsPresenter> implements PersonContract.DicisionsView {

    /**
     * Intent extra keys shared by start, which writes them, and initData, which reads them back.
     */
    private static final String EXTRA_DIVISIONS_MAX = "EXTRA_DIVISIONS_MAX";
    private static final String EXTRA_NEAR = "EXTRA_NEAR";
    private static final String EXTRA_IS_HOUSEHOLD = "EXTRA_IS_HOUSEHOLD";
    private static final String EXTRA_NEIGH_CODE ="EXTRA_NEIGH_CODE" ;
    private static final String EXTRA_AD_LEVEL ="EXTRA_AD_LEVEL" ;

    TitleBar titleBar;
    TabLayout tabLayout;

    EasyRecyclerView easyRecyclerView;//列表控件

    private DicisionsAdapter adapter;
    /**
     * Zero-based index of the tab being filled, which is also the level being picked; getNowCoding
     * overwrites it whenever a level is loaded.
     */
    private int currentDivision = 0;//当前分层

    /**
     * Index of the last level, so a full pick has divisionsMax + 1 tabs; with 3, tabs 0 to 2 form
     * the address and tab 3 the resident entry.
     */
    private int divisionsMax = 0;//最大分层
    /**
     * Set in initData, with true when the extra is absent; it gates the site check on the last
     * item click and whether the menu may appear.
     */
    private Boolean isHouseHoldAddress;//true是户籍地址   false 是小区地址
    /**
     * Holds the last non-empty siteid found when the final item is clicked; it is compared with
     * the user's register site.
     */
    private String siteid = "";
    private String neighCode;//小区code
    private String adLevel;//行政区级别

    /**
     * Opens the picker for a result; the caller reads "addressCodes", "addressDesc" and
     * "residents" from the returned intent, plus "ok" when the pick finished through an item
     * click.
     */
    public static void start(Activity activity, int divisionsMax, boolean isHouseHoldAddress, String adLevel, String neighCode, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectDicisionsActivity.class);
        intent.putExtra(EXTRA_DIVISIONS_MAX, divisionsMax);
        intent.putExtra(EXTRA_IS_HOUSEHOLD, isHouseHoldAddress);
        intent.putExtra(EXTRA_IS_HOUSEHOLD, isHouseHoldAddress);
        intent.putExtra(EXTRA_NEIGH_CODE, neighCode);
        intent.putExtra(EXTRA_AD_LEVEL,adLevel);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_divisions;
    }

    @Override
    protected boolean isOpenSwipeBack() {
        return true;
    }

    @Override
    protected int getRootLayoutId() {
        return R.id.rootLayout;
    }


    @Override
    protected void initData() {
        // Missing extras fall back to level 0 as the maximum, a household address and a null
        // neighbourhood code.
        divisionsMax = getIntent().getIntExtra(EXTRA_DIVISIONS_MAX, 0);
        isHouseHoldAddress = getIntent().getBooleanExtra(EXTRA_IS_HOUSEHOLD, true);
        neighCode = getIntent().getStringExtra(EXTRA_NEIGH_CODE);
        adLevel= getIntent().getStringExtra(EXTRA_AD_LEVEL);
        // An empty or missing level becomes "0", so the presenter always receives a non-empty
        // level string.
        if(TextUtils.isEmpty(adLevel))
            adLevel="0";
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 0.5f)));
        // The adapter is created only here, so initListener, which attaches the click listener to
        // it, must run after initView.
        easyRecyclerView.setAdapter(adapter = new DicisionsAdapter(context));
        // With a known neighbourhood code the tabs are seeded from that code, and location is
        // never started.
        if(neighCode!=null && !TextUtils.isEmpty(neighCode)){
            presenter.getAdInfosByAdcode(neighCode,adLevel);

        }else{
            // Otherwise a single low-power location fix is requested, and mLocationListener turns
            // its adcode into the same presenter call.
            mLocationClient=new AMapLocationClient(context);
            mLocationOption=new AMapLocationClientOption();
            mLocationOption.setOnceLocation(true);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            mLocationOption.setHttpTimeOut(10000);
            //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            //设置定位监听
            mLocationClient.setLocationListener(mLocationListener);
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }


    }

    @Override
    public PersonPresenterContract.DicisionsPresenter initPresenter() {
        return new PersonPresenterContract.DicisionsPresenter();
    }

    @Override
    public void setDicisionsList(List<DicionsBean.CodingBean> dicionsList) {
        // After the first list arrives, loading shows the swipe spinner rather than the progress
        // view, and network errors no longer switch to the error view.
        isFirst = false;
        adapter.clear();
        adapter.addAll(dicionsList);
        easyRecyclerView.scrollToPosition(0);
        // The menu, which returns the pick as it stands, appears only for household addresses once
        // the cursor reaches the last level; with divisionsMax 3 that is currentDivision 3.
        if (divisionsMax - currentDivision <= 0 && isHouseHoldAddress) {
            titleBar.setMenuVisible(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        // 刷新
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the entries of the level the cursor is on.
                presenter.getDicisions(getNowCoding(currentDivision));
            }
        });
        // tab 切换
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab is reset to the prompt text and its choice is dropped, because
                // picking a level again discards what was chosen there.
                tab.setText("请选择");
                tab.setTag(null);
                titleBar.setMenuVisible(View.GONE);
                int tabCount = tabLayout.getTabCount();
                int count = tab.getPosition() + 1;
                int delCount = tabCount - count;
                // Tabs are removed from the highest index down, so earlier indices stay valid.
                // With 4 tabs and position 1 selected, delCount is 2: index 3 is removed, then
                // index 2.
                for (int i = delCount; i > 0; i--) {
                    tabLayout.removeTabAt(tab.getPosition() + i);
                }
                // When deeper tabs were dropped after the first load, the old list is cleared so
                // stale entries don't show while the new level loads.
                if (tab.getPosition() > 0 && !isFirst && tabCount > count) {
                    adapter.clear();
                }
                // getNowCoding also moves currentDivision to this tab, so later item clicks fill
                // the selected level.
                presenter.getDicisions(getNowCoding(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //item选择
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                long at=System.currentTimeMillis();
                // Clicks within 1100 ms of the last handled click are ignored. startTime is only
                // updated at the end, so clicks rejected here or by the site check don't restart
                // the window.
                if ((at - startTime) < 1100) {
                    return;
                }
                // Pulls the cursor back onto an existing tab when fast clicks have moved it past
                // the last tab.
                if(currentDivision>=tabLayout.getTabCount())
                    currentDivision--;//限制快速点击item导致数组越界
                if (position < 0 || adapter.getItem(position) == null) {
                    return;
                }
                // Stores the picked entry on the current tab: its name as the label and the bean
                // as the tag, which getNowCoding and the result code read later.
                tabLayout.getTabAt(currentDivision).setText(adapter.getItem(position).getCoding_name());
                tabLayout.getTabAt(currentDivision).setTag(adapter.getItem(position));
                // Before the last level the cursor advances. A new tab added as selected triggers
                // onTabSelected, which loads the entries under the item just picked.
                if (currentDivision < divisionsMax) {
                    if (tabLayout.getTabAt(++currentDivision) == null) {
                        TabLayout.Tab tab = tabLayout.newTab();
                        tabLayout.addTab(tab, currentDivision, true);
                        tabLayout.getTabAt(currentDivision).setText("请选择");
                    }
                } else {/*选中最后一层后,循环标签关闭页面*/
                    String addressDesc;//地址描述
                    String residents;//居民
                    // Both arrays hold one slot per level, index 0 to divisionsMax; a tab with no
                    // tag leaves a null slot.
                    String[] addressCodes = new String[divisionsMax + 1];
                    String[] siteids = new String[divisionsMax + 1];
                    StringBuilder addressName = new StringBuilder();
                    // A result is built only when every level has a tab.
                    if (tabLayout.getTabCount() >= divisionsMax + 1) {
                        residents = "";
                        for (int i = 0; i < tabLayout.getTabCount(); i++) {
                            DicionsBean.CodingBean tab = (DicionsBean.CodingBean) tabLayout.getTabAt(i).getTag();
                            // With divisionsMax 2 and picks X, Y, Z, addressDesc becomes "XY" and
                            // residents becomes "Z".
                            if (i < divisionsMax) {/*[-max]层作为地址*/
                                addressName.append(tab == null ? "" : tab.getCoding_name());
                            }
                            if (i == divisionsMax) {/*[max]层作为居民*/
                                residents = tab == null ? "" : tab.getCoding_name();
                            }
                            siteids[i] = tab == null ? null : tab.getSiteid();
                            addressCodes[i] = tab == null ? null : tab.getCoding_id();
                        }
                        addressDesc = addressName.toString();
                        // For a community address, the loop variable shadows the field, and the
                        // field ends up holding the last non-empty siteid in tab order.
                        if (!isHouseHoldAddress) {/*当前地址为小区地址时，判断是否在其管辖范围内*/
                            for (String siteid : siteids) {
                                if (!TextUtils.isEmpty(siteid))
                                    SelectDicisionsActivity.this.siteid = siteid;
                            }
                            // Finishing requires that siteid to equal the current user's register
                            // site. A mismatch, or no siteid at all, shows a message and keeps the
                            // page open.
                            if (!TextUtils.isEmpty(siteid)) {
                                if (TextUtils.equals(UserManager.getInstance().getUser().getRegister_site(), siteid)) {/*地址在其中*/
                                } else {/*地址溢出*/
                                    showMessage("该区域暂未开通服务");
                                    return;
                                }
                            } else {
                                showMessage("该区域暂未开通服务");
                                return;
                            }

                        }
                        // The launching intent is reused as the result; "ok" marks a pick
                        // completed through an item click.
                        Intent intent = getIntent();
                        intent.putExtra("addressCodes", addressCodes);
                        intent.putExtra("addressDesc", addressDesc);
                        intent.putExtra("residents", residents);
                        intent.putExtra("ok",  true);
                        setResult(Activity.RESULT_OK, intent);
                        backHelper.backward();
                    }
                }
                // Records the time of this handled click for the 1100 ms debounce above.
                startTime=at;
            }
        });

        // 菜单点击
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                String addressDesc;//地址描述
                String residents;//居民
                String[] addressCodes = new String[divisionsMax + 1];
                StringBuilder addressName = new StringBuilder();
                residents = "";
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    DicionsBean.CodingBean tab = (DicionsBean.CodingBean) tabLayout.getTabAt(i).getTag();
                    // With currentDivision 2 and tabs X, Y, Z, addressDesc becomes "XY" and
                    // residents becomes "Z"; codes are still taken from every tab.
                    if (i < currentDivision) {/*[-currentDivision]层作为地址*/
                        addressName.append(tab == null ? "" : tab.getCoding_name());
                    }
                    if (i == currentDivision) {/*[currentDivision]层作为居民*/
                        residents = tab == null ? "" : tab.getCoding_name();
                    }
                    addressCodes[i] = tab == null ? null : tab.getCoding_id();
                }
                addressDesc = addressName.toString();

                Intent intent = getIntent();
                intent.putExtra("addressCodes", addressCodes);
                intent.putExtra("addressDesc", addressDesc);
                intent.putExtra("residents", residents);
                setResult(Activity.RESULT_OK, intent);
                backHelper.backward();
            }
        });
    }


    @Override
    public void showLoading() {
        // On the first load the full progress view is shown. Later loads use the swipe spinner,
        // and only when it isn't already spinning and page is 1.
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && page == 1) {
            easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the swipe spinner that showLoading or a pull-to-refresh started.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The error view replaces the list only before any list has loaded; later failures keep
        // the list already on screen.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }

    /**
     * Time of the last handled item click. It starts at 0 so the first click always passes the
     * debounce.
     */
    private long startTime=0;

    /**
     * 获取当前分级码
     *
     * @param currentDivision 当前分层
     * @return 当前分级码
     */
    private String getNowCoding(int currentDivision) {
        // A level beyond the tab count is pulled back by one; for example, level 4 with 3 tabs
        // becomes 3.
        if (currentDivision > tabLayout.getTabCount() && currentDivision > 1) {
            currentDivision--;
        }
        this.currentDivision = currentDivision;
        // 上一层没有选中值时继续取下一层的值
        switch (currentDivision) {
            // Level 0 has no parent, so the code is "".
            case 0:
                break;
            // Each case reads the tag of the tab before it and falls through to the next case when
            // that tag is null. For level 2, if tab 1 has no tag, tab 2's tag is tried, and so on
            // up to tab 4.
            case 1: {
                DicionsBean.CodingBean codingBean = ((DicionsBean.CodingBean) tabLayout.getTabAt(0).getTag());
                if (codingBean != null) {
                    return codingBean.getCoding_id();
                }
            }
            case 2: {
                DicionsBean.CodingBean codingBean = ((DicionsBean.CodingBean) tabLayout.getTabAt(1).getTag());
                if (codingBean != null) {
                    return codingBean.getCoding_id();
                }
            }
            case 3: {
                DicionsBean.CodingBean codingBean = ((DicionsBean.CodingBean) tabLayout.getTabAt(2).getTag());
                if (codingBean != null) {
                    return codingBean.getCoding_id();
                }
            }
            case 4: {
                DicionsBean.CodingBean codingBean = ((DicionsBean.CodingBean) tabLayout.getTabAt(3).getTag());
                if (codingBean != null) {
                    return codingBean.getCoding_id();
                }
            }
            case 5: {
                DicionsBean.CodingBean codingBean = ((DicionsBean.CodingBean) tabLayout.getTabAt(4).getTag());
                if (codingBean != null) {
                    return codingBean.getCoding_id();
                }
            }
            // Levels above 5, or a chain with no tag found, end with "".
            break;
            default:
                break;
        }
        return "";
    }


    /*高德定位以及地址代码提取*/
    public AMapLocationClient mLocationClient=null;
    public AMapLocationClientOption mLocationOption=null;
    public AMapLocationListener mLocationListener =new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Location is stopped on the first callback so only one fix is used.
            mLocationClient.stopLocation();
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {//定位成功
                    // Error code 0 means success; the fix's adcode goes to the presenter together
                    // with the requested level.
                    presenter.getAdInfosByAdcode(amapLocation.getAdCode(),adLevel);
                } else {//定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    // On failure a single "请选择" tab is added at index 0 and selected, and its
                    // selection loads the top level with code "". A null location adds nothing.
                    tabLayout.addTab(tabLayout.newTab(),currentDivision = 0,true);
                    tabLayout.getTabAt(currentDivision).setText("请选择");
                }
            }

        }
    };

    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            // Releases the location client before the activity is torn down and clears the
            // reference.
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }


    /*
    根据地址获取adinfo
     */
    @Override
    public void setAdInfosByAdcode(List<DicionsBean.CodingBean> list) {
        // c1 to c5 hold the entries for adlevels 0 to 4. The loop keeps the last entry of each
        // level and ignores any other level.
        DicionsBean.CodingBean c1=null;
        DicionsBean.CodingBean c2=null;
        DicionsBean.CodingBean c3=null;
        DicionsBean.CodingBean c4=null;
        DicionsBean.CodingBean c5=null;
        for(DicionsBean.CodingBean bean:list)
        {
            if(bean.getAdlevel()==0){
                c1=bean;
            }else if(bean.getAdlevel()==1){
                c2=bean;
            }else if(bean.getAdlevel()==2){
                c3=bean;
            }else if(bean.getAdlevel()==3){
                c4=bean;
            }else if(bean.getAdlevel()==4){
                c5=bean;
            }
        }
        // The switch keys on the number of entries, not on distinct levels. Two entries that are
        // both level 0 take case 2 with c2 null, which gives a filled first tab and a "请选择" second
        // tab.
        int level = list.size();
        // Tabs are built only while no tab exists at the cursor, so a later call does not add a
        // second set.
        if (tabLayout.getTabAt(currentDivision) == null) {
            switch (level) {
                case 0:
                    // With no entries, one prompt tab is added and selected, and its selection
                    // loads the top level.
                    tabLayout.addTab(tabLayout.newTab(),0,true);
                    tabLayout.getTabAt(currentDivision).setText("请选择");
                    break;
                case 1:
                    // Each case requires a level-0 entry; without c1, no tab is added.
                    if(c1!=null) {
                        tabLayout.addTab(tabLayout.newTab(),currentDivision = 0,false);
                        tabLayout.getTabAt(currentDivision).setText(c1.getCoding_name());
                        tabLayout.getTabAt(currentDivision).setTag(c1);
                        tabLayout.addTab(tabLayout.newTab(),++currentDivision,true);
                        tabLayout.getTabAt(currentDivision).setText("请选择");
                    }
                    break;
                case 2:
                    // Filled tabs are added unselected and only the last one is selected. Its
                    // selection clears it and loads its siblings under the previous level, and the
                    // lines after it then put the located name and bean back on that tab.
                    if(c1!=null) {
                        tabLayout.addTab(tabLayout.newTab(),currentDivision=0,false);
                        tabLayout.getTabAt(currentDivision).setText(c1.getCoding_name());
                        tabLayout.getTabAt(currentDivision).setTag(c1);
                        if(c2!=null){
                            tabLayout.addTab(tabLayout.newTab(),++currentDivision,true);
                            tabLayout.getTabAt(currentDivision).setText(c2.getCoding_name());
                            tabLayout.getTabAt(currentDivision).setTag(c2);
                        }else{
                            tabLayout.addTab(tabLayout.newTab(),++currentDivision,true);
                            tabLayout.getTabAt(currentDivision).setText("请选择");
                        }
                    }
                    break;
                case 3:
                    // Same chain one level deeper: levels are filled in order, and the first
                    // missing one becomes the selected "请选择" tab.
                    if(c1!=null) {
                        tabLayout.addTab(tabLayout.newTab(),currentDivision=0,false);
                        tabLayout.getTabAt(currentDivision).setText(c1.getCoding_name());
                        tabLayout.getTabAt(currentDivision).setTag(c1);
                        if(c2!=null){
                            tabLayout.addTab(tabLayout.newTab(),++currentDivision,false);
                            tabLayout.getTabAt(currentDivision).setText(c2.getCoding_name());
                            tabLayout.getTabAt(currentDivision).setTag(c2);
                            if(c3!=null){
                                tabLayout.addTab(tabLayout.newTab(),++currentDivision,true);
                                tabLayout.getTabAt(currentDivision).setText(c3.getCoding_name());
                                tabLayout.getTabAt(currentDivision).setTag(c3);
                            }else{
                                tabLayout.addTab(tabLayout.newTab(),++currentDivision,true);
                                tabLayout.getTabAt(currentDivision).setText("请选择");
                            }
                        }else{
                            tabLayout.addTab(tabLayout.newTab(),++currentDivision,true);
                            tabLayout.getTabAt(currentDivision).setText("请选择");
                        }
                    }
                    break;

                case 4:
                    // Same chain to level 3; currentDivision ends on the last tab added.
                    if(c1!=null) {
                        tabLayout.addTab(tabLayout.newTab(),currentDivision=0,false);
                        tabLayout.getTabAt(currentDivision).setText(c1.getCoding_name());
                        tabLayout.getTabAt(currentDivision).setTag(c1);
                        if(c2!=null){
                            tabLayout.addTab(tabLayout.newTab(),++currentDivision,false);
                            tabLayout.getTabAt(currentDivision).setText(c2.getCoding_name());
                            tabLayout.getTabAt(currentDivision).setTag(c2);
                            if(c3!=null){
                                tabLayout.addTab(tabLayout.newTab(),++currentDivision,false);
                                tabLayout.getTabAt(currentDivision).setText(c3.getCoding_name());
                                tabLayout.getTabAt(currentDivision).setTag(c3);
                                if(c4!=null){
                                    tabLayout.addTab(tabLayout.newTab(),++currentDivision,true);
                                    tabLayout.getTabAt(currentDivision).setText(c4.getCoding_name());
                                    tabLayout.getTabAt(currentDivision).setTag(c4);
                                }else{
                                    tabLayout.addTab(tabLayout.newTab(),++currentDivision,true);
                                    tabLayout.getTabAt(currentDivision).setText("请选择");
                                }
                            }else{
                                tabLayout.addTab(tabLayout.newTab(),++currentDivision,true);
                                tabLayout.getTabAt(currentDivision).setText("请选择");
                            }
                        }else{
                            tabLayout.addTab(tabLayout.newTab(),++currentDivision,true);
                            tabLayout.getTabAt(currentDivision).setText("请选择");
                        }
                    }
                    break;
                case 5:
                    // Same chain to level 4, the deepest the switch handles; with more than five
                    // entries no case matches and no tabs are added.
                    if(c1!=null) {
                        tabLayout.addTab(tabLayout.newTab(),currentDivision=0,false);
                        tabLayout.getTabAt(currentDivision).setText(c1.getCoding_name());
                        tabLayout.getTabAt(currentDivision).setTag(c1);
                        if(c2!=null){
                            tabLayout.addTab(tabLayout.newTab(),++currentDivision,false);
                            tabLayout.getTabAt(currentDivision).setText(c2.getCoding_name());
                            tabLayout.getTabAt(currentDivision).setTag(c2);
                            if(c3!=null){
                                tabLayout.addTab(tabLayout.newTab(),++currentDivision,false);
                                tabLayout.getTabAt(currentDivision).setText(c3.getCoding_name());
                                tabLayout.getTabAt(currentDivision).setTag(c3);
                                if(c4!=null){
                                    tabLayout.addTab(tabLayout.newTab(),++currentDivision,false);
                                    tabLayout.getTabAt(currentDivision).setText(c4.getCoding_name());
                                    tabLayout.getTabAt(currentDivision).setTag(c4);
                                    if(c5!=null){
                                        tabLayout.addTab(tabLayout.newTab(),++currentDivision,true);
                                        tabLayout.getTabAt(currentDivision).setText(c5.getCoding_name());
                                        tabLayout.getTabAt(currentDivision).setTag(c5);
                                    }else{
                                        tabLayout.addTab(tabLayout.newTab(),++currentDivision,true);
                                        tabLayout.getTabAt(currentDivision).setText("请选择");
                                    }
                                }else{
                                    tabLayout.addTab(tabLayout.newTab(),++currentDivision,true);
                                    tabLayout.getTabAt(currentDivision).setText("请选择");
                                }
                            }else{
                                tabLayout.addTab(tabLayout.newTab(),++currentDivision,true);
                                tabLayout.getTabAt(currentDivision).setText("请选择");
                            }
                        }else{
                            tabLayout.addTab(tabLayout.newTab(),++currentDivision,true);
                            tabLayout.getTabAt(currentDivision).setText("请选择");
                        }
                    }
                    break;
            }
        }
    }
}
