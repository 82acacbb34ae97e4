/*
 * Lets a doctor pick service packages for a resident, with one tab per package level plus a last
 * custom-combination tab. initData reads the resident and sign context from the Intent, initView
 * requests the organisation's packages, and setServicePackage marks earlier selections, groups
 * packages by level shortcode and calls initFragments to build the tabs. Level tabs report
 * subtotals through modifyTotalPrice, which sums a per-tab price map. On submit, onViewClicked
 * gathers chosen packages from every tab, may wrap the custom tab's items in a named package, then
 * opens the re-sign screen or returns the list as a result.
 */
package com.dw.chopsticksdoctor.ui.person.sign.servicePackage;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.bean.OrgAllPackageBean;
import com.dw.chopsticksdoctor.bean.PackageProjetBean;
import com.dw.chopsticksdoctor.bean.ServicePackProjectBean;
import com.dw.chopsticksdoctor.bean.SignInfoListBean;
import com.dw.chopsticksdoctor.bean.request.ServicePackageVerification;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.dw.chopsticksdoctor.ui.person.sign.ReNewSignActiivty;
import com.dw.chopsticksdoctor.utils.CalculateUtils;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.from.view.swipeback.ISwipeBack;
import com.loper7.base.adapter.ViewPagerAdapter;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import butterknife.BindView;
import butterknife.OnClick;

public class ServicePackagesActivity extends BaseMvpActivity<PersonContract.SelectServicePackageView, PersonPresenterContract.SelectServicePackagePresenter> implements PersonContract.SelectServicePackageView, ISwipeBack {


    @Override
    protected boolean isOpenSwipeBack() {
        return true;
    }

    @Override
    public boolean isEnableGesture() {
        return false;
    }

    @BindView(R.id.service_packages_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.service_packages_viewPager)
    ViewPager viewPager;
    @BindView(R.id.service_packages_tv_totalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.service_packages_tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    public String empi;
    public String personal_id;
    public String orgId;
    /**
     * Packages grouped by level shortcode; being a TreeMap, its levels iterate in ascending key
     * order.
     */
    private Map<String, ArrayList<OrgAllPackageBean.PackagesBean>> listMap;
    /**
     * Tab titles per level shortcode, as shortcode(level) strings; filled under the same keys as
     * listMap, so both maps share keys and order.
     */
    private Map<String, HashSet<String>> titlesMap;
    /**
     * Pager pages in order: one ServicePackagesFragment per level, then the
     * CompositeServicePackagesFragment, which onViewClicked expects to be last.
     */
    private List<Fragment> fragments;
    /**
     * Price keys in tab order, each level shortcode then "Z" for the custom tab; used to seed
     * priceMap.
     */
    private List<String> typeList = new ArrayList<>();
    /**
     * Subtotal per tab key; null until initFragments builds it, and modifyTotalPrice does nothing
     * while it is null.
     */
    private Map<String, Double> priceMap;
    /**
     * Read from the Intent with default 0 and passed unchanged to every package request.
     */
    private int is_srowd;
    //所选的本机构服务包
    private List<OrgAllPackageBean.PackagesBean> selectedPackages;
    /**
     * Carries org_bid, empi and personal_id; the same instance is handed to every level tab.
     */
    private ServicePackageVerification packageVerification;
    //1.已签约，这里需要重新签约
    private int type;
    private String username;
    /**
     * Set only when type is 1, and forwarded with username to ReNewSignActiivty.
     */
    private SignInfoListBean.SignInfoBean signInfoBean;
    /**
     * Last total computed by modifyTotalPrice.
     */
    private double allPrice;
    @Override
    protected int getRootLayoutId() {
        return R.id.rootLayout;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_service_packages;
    }

    @Override
    protected void initData() {
        orgId = UserManager.getInstance().getUser().getOrg_id();
        empi = getIntent().getStringExtra("empi");
        personal_id = getIntent().getStringExtra("personal_id");
        is_srowd = getIntent().getIntExtra("is_srowd", 0);
        type = getIntent().getIntExtra("type", 0);
        // Packages picked on an earlier visit, or null; setServicePackage uses them to pre-mark
        // matching server packages.
        selectedPackages = (List<OrgAllPackageBean.PackagesBean>) getIntent().getSerializableExtra("selectedPackages");
        if (type == 1) {
            username = getIntent().getStringExtra("username");
            signInfoBean = (SignInfoListBean.SignInfoBean) getIntent().getSerializableExtra("signinfo");
        }
        // Built here and later shared with each level tab through initFragments.
        packageVerification = new ServicePackageVerification();
        packageVerification.setOrg_bid(UserManager.getInstance().getUser().getOrg_bid());
        packageVerification.setEmpi(empi);
        packageVerification.setPersonal_id(personal_id);
    }

    @Override
    protected void initView() {
        // setServicePackage and getServicePackageError are the view callbacks for this request;
        // noNetWork and showMessage repeat it when the user asks to refresh.
        presenter.personOrgAllPackage(orgId, empi, is_srowd);
    }

    @Override
    protected void initListener() {
        // Tapping a tab moves the pager; setupWithViewPager in initFragments also links the two.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public PersonPresenterContract.SelectServicePackagePresenter initPresenter() {
        return new PersonPresenterContract.SelectServicePackagePresenter();
    }

    @Override
    public void setServicePackage(OrgAllPackageBean servicePackageBean) {
        // A null or empty response skips grouping, so initFragments builds only the custom tab, or
        // reuses maps kept from an earlier load.
        if (servicePackageBean != null && servicePackageBean.getPackages() != null && servicePackageBean.getPackages().size() > 0) {
            listMap = new TreeMap<>();
            titlesMap = new TreeMap<>();
            for (OrgAllPackageBean.PackagesBean packagesBean : servicePackageBean.getPackages()) {
                // A server package whose package_id matches an earlier pick is flagged chosen,
                // clicked and legal, then its items are matched by item_id and its contained packs
                // by package_id the same way, one nesting level deep. Every pair is compared, so
                // cost grows with the product of the list sizes.
                if (selectedPackages != null) {
                    for (int i = 0; i < selectedPackages.size(); i++) {
                        OrgAllPackageBean.PackagesBean packagesBean1 = selectedPackages.get(i);
                        if (packagesBean.getPackage_id().equals(packagesBean1.getPackage_id())) {
                            packagesBean.setChoose(true);
                            packagesBean.setClicked(true);
                            packagesBean.setLegal(true);
                            for (PackageProjetBean packageProjetBean : packagesBean.getItems()) {
                                for (PackageProjetBean packageProjetBean1 : packagesBean1.getItems()) {
                                    if (packageProjetBean.getItem_id().equals(packageProjetBean1.getItem_id())) {
                                        packageProjetBean.setChoose(true);
                                    }
                                }
                            }
                            // Contained packs are compared only when both sides have a list; their
                            // items are then matched like the parent's.
                            if (packagesBean.getContains_service_packs() != null && packagesBean1.getContains_service_packs() != null) {
                                for (OrgAllPackageBean.PackagesBean packagesBean2 : packagesBean.getContains_service_packs()) {
                                    for (OrgAllPackageBean.PackagesBean packagesBean3 : packagesBean1.getContains_service_packs()) {
                                        if (packagesBean2.getPackage_id().equals(packagesBean3.getPackage_id())) {
                                            packagesBean2.setChoose(true);
                                            packagesBean2.setClicked(true);
                                            packagesBean2.setLegal(true);
                                            for (PackageProjetBean packageProjetBean : packagesBean2.getItems()) {
                                                for (PackageProjetBean packageProjetBean1 : packagesBean3.getItems()) {
                                                    if (packageProjetBean.getItem_id().equals(packageProjetBean1.getItem_id())) {
                                                        packageProjetBean.setChoose(true);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                //按服务包等级分组
                String packageLevelShortcode = packagesBean.getPackage_level_shortcode();
                // Packages with a null or empty level shortcode join no group and so appear in no
                // tab. Example: shortcodes A, A, B give listMap {A:[p1,p2], B:[p3]}, and a package
                // at shortcode A with level Basic adds the title A(Basic).
                if (!TextUtils.isEmpty(packageLevelShortcode)) {
                    ArrayList<OrgAllPackageBean.PackagesBean> packagesBeans = listMap.get(packageLevelShortcode);
                    if (packagesBeans == null) {
                        packagesBeans = new ArrayList<>();
                        listMap.put(packageLevelShortcode, packagesBeans);
                    }
                    packagesBeans.add(packagesBean);
                    HashSet<String> titles = titlesMap.get(packageLevelShortcode);
                    if (titles == null) {
                        titles = new HashSet<>();
                        titlesMap.put(packageLevelShortcode, titles);
                    }
                    // A HashSet, so packages of one level with the same package_level give one
                    // title; differing package_level values give several, of which initFragments
                    // keeps only one.
                    titles.add(packageLevelShortcode + "(" + packagesBean.getPackage_level() + ")");

                }
            }
            initFragments();
        } else {
            initFragments();
        }
    }

    @Override
    public void getServicePackageError(String msg) {
        showMessage(msg);
    }

    @Override
    public void setPackProjects(ServicePackProjectBean servicePackProjectBean) {
    }

    @OnClick({R.id.service_packages_tv_submit})
    public void onViewClicked() {
        // fragments stays null until a load reaches initFragments; before that the dialog offers a
        // reload instead.
        if (fragments != null && fragments.size() > 0) {
            List<OrgAllPackageBean.PackagesBean> packagesBeanList = new ArrayList<>();
            // Every page but the last is a level tab; the last is always the custom tab added in
            // initFragments.
            for (int i = 0; i < fragments.size() - 1; i++) {
                ServicePackagesFragment servicePackagesFragment = (ServicePackagesFragment) fragments.get(i);
                packagesBeanList.addAll(servicePackagesFragment.getChooseData());
            }
            //查询+添加自定义组合包
            CompositeServicePackagesFragment compositeServicePackagesFragment = (CompositeServicePackagesFragment) fragments.get(fragments.size() - 1);
            // With custom items chosen, the doctor first names the combination; the default text
            // is built from the logged-in user's name.
            if (compositeServicePackagesFragment.getChooseData() != null && compositeServicePackagesFragment.getChooseData().size() > 0) {
                HSelector.edit(context, "输入自由组合包的名字", String.format("%s的自由组合包", UserManager.getInstance().getUser().getName()), new HSelector.TransparentDialogListener.OnEdit() {
                    @Override
                    public void onEdit(AlertDialog dialog, String s) {
                        OrgAllPackageBean.PackagesBean customPackages = new OrgAllPackageBean.PackagesBean();
                        customPackages.setPackage_name(s);
                        customPackages.setSing_pack_type(3);
                        customPackages.setChoose(true);
                        customPackages.setPackage_id("-1");
                        customPackages.setPackage_bid("-1");
                        // Validity runs from now to now plus 365 × 86,400,000 ms, i.e. 365 days
                        // later, via TimeUtils.getString(millis, span, unit).
                        customPackages.setAgre_effe_time(TimeUtils.getNowString());
                        customPackages.setQgre_expi_time(TimeUtils.getString(TimeUtils.getNowMills(), 365L, 86400000));
                        // Price and items come from the custom tab's current selection.
                        customPackages.setPrice(compositeServicePackagesFragment.getChooseProjectsPrice());
                        customPackages.setItems(compositeServicePackagesFragment.getChooseData());
                        packagesBeanList.add(customPackages);
                        if (type == 1) {//重新签约
                            Intent intent = new Intent(activity, ReNewSignActiivty.class);
                            intent.putExtra("packages", (Serializable) packagesBeanList);
                            intent.putExtra("username", username);
                            intent.putExtra("signinfo", signInfoBean);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("packages", (Serializable) packagesBeanList);
                            // In the non-re-sign case the caller receives result code 1024 with
                            // the list under "packages".
                            setResult(1024, intent);
                            backHelper.backward();
                        }
                    }
                });
            } else {
                // Nothing chosen in any tab and no custom items: close without setting a result.
                if (packagesBeanList.size() == 0) {
                    finish();
                    return;
                }
                // Same hand-off as in the dialog callback, only without a custom package.
                if (type == 1) {//重新签约
                    Intent intent = new Intent(activity, ReNewSignActiivty.class);
                    intent.putExtra("packages", (Serializable) packagesBeanList);
                    intent.putExtra("username", username);
                    intent.putExtra("signinfo", signInfoBean);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("packages", (Serializable) packagesBeanList);
                    setResult(1024, intent);
                    backHelper.backward();
                }
            }
        } else
            noNetWork();
    }

    //计算价格
    public void modifyTotalPrice(String type, double price) {
        if (priceMap != null) {
            if (priceMap.containsKey(String.valueOf(type))) {
                priceMap.put(String.valueOf(type), price);
            }
            // Re-summed from zero each time, so a tab's repeated reports replace its value instead
            // of accumulating.
            allPrice = 0d;
            Iterator<Map.Entry<String, Double>> iterator = priceMap.entrySet().iterator();
            while (iterator.hasNext()) {
                allPrice= CalculateUtils.addPrice(iterator.next().getValue(),allPrice);
            }
            // %s prints the double's default string form, e.g. 150.5.
            tvTotalPrice.setText(String.format("￥%s", allPrice));
        }
    }

    @Override
    public void noNetWork() {
        // One callback repeats the package request, the other calls backHelper.backward().
        HSelector.choose(context, false, "暂无数据，请刷新重试", "返回", "刷新", new HSelector.TransparentDialogListener.onClick() {
            @Override
            public void onClick() {
                presenter.personOrgAllPackage(orgId, empi, is_srowd);
            }
        }, new HSelector.TransparentDialogListener.onClick() {
            @Override
            public void onClick() {
                backHelper.backward();
            }
        });
    }

    @Override
    public void showMessage(String msg) {
        // Shows the message through the base class and also in a dialog offering the same
        // reload-or-leave choice as noNetWork.
        super.showMessage(msg);
        HSelector.choose(context, false, msg, "返回", "刷新", new HSelector.TransparentDialogListener.onClick() {
            @Override
            public void onClick() {
                presenter.personOrgAllPackage(orgId, empi, is_srowd);
            }
        }, new HSelector.TransparentDialogListener.onClick() {
            @Override
            public void onClick() {
                backHelper.backward();
            }
        });
    }


    /**
     * Builds pages and titles in matching order, sets up pager and tabs, and resets all subtotals.
     * Level tabs come first in sorted shortcode order, then the custom tab titled Z(自定义) under key
     * "Z".
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        if (listMap != null && titlesMap != null && !listMap.isEmpty() && !titlesMap.isEmpty()) {
            // listMap is already a TreeMap, so sortMapByKey yields the same order; titlesMap
            // iterates in that order too, keeping titles aligned with pages.
            Map<String, ArrayList<OrgAllPackageBean.PackagesBean>> stringArrayListMap = sortMapByKey(listMap);
            Iterator<Map.Entry<String, ArrayList<OrgAllPackageBean.PackagesBean>>> iterator = stringArrayListMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ArrayList<OrgAllPackageBean.PackagesBean>> packagesBeans = iterator.next();
                typeList.add(packagesBeans.getKey());
                fragments.add(ServicePackagesFragment.newInstance(packagesBeans.getKey(), packagesBeans.getValue(), packageVerification));
            }
            //每个等级只取一个标题
            Collection<HashSet<String>> values = titlesMap.values();
            Iterator<HashSet<String>> iteratorTitles = values.iterator();
            while (iteratorTitles.hasNext()) {
                // The inner loop breaks after one element, so each level gives exactly one title,
                // whichever its HashSet yields first.
                Iterator<String> iterator1 = iteratorTitles.next().iterator();
                while (iterator1.hasNext()) {
                    titles.add(iterator1.next());
                    break;
                }
            }
        }
        typeList.add("Z");
        fragments.add(CompositeServicePackagesFragment.newInstance(0));
        titles.add("Z(自定义)");

        // Both maps gain a key together and every title set holds at least one entry, so the
        // counts match; if they did not, no adapter or price map would be set.
        if (fragments.size() == titles.size()) {
            // A limit equal to the page count keeps every tab's view alive, so getChooseData can
            // read each tab's adapter on submit.
            viewPager.setOffscreenPageLimit(fragments.size());
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(context, getSupportFragmentManager());
            viewPagerAdapter.setmFragments(fragments, titles);
            viewPager.setAdapter(viewPagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setCurrentItem(0);
            // Recreated on every build, so all subtotals restart at 0.
            priceMap = new HashMap<>(typeList.size());
            for (String s : typeList) {
                priceMap.put(s, 0d);
            }

        }
    }


    /**
     * Copies the map into a TreeMap ordered by MapKeyComparator; null or empty input returns null,
     * which initFragments avoids by checking first.
     */
    public static Map<String, ArrayList<OrgAllPackageBean.PackagesBean>> sortMapByKey(Map<String, ArrayList<OrgAllPackageBean.PackagesBean>> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }

        Map<String, ArrayList<OrgAllPackageBean.PackagesBean>> sortMap = new TreeMap<>(new MapKeyComparator());

        sortMap.putAll(map);
        return sortMap;
    }

    /**
     * Orders keys by String.compareTo, e.g. "A" before "B" and "B" before "a".
     */
    static class MapKeyComparator implements Comparator<String> {

        @Override
        public int compare(String str1, String str2) {

            return str1.compareTo(str2);
        }
    }

}
