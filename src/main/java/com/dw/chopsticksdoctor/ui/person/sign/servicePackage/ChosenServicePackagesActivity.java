/*
 * Shows the service packages passed in under the "packages" extra, keeps a running total of the
 * chosen ones, and on submit hands a pruned copy of the selection back to the caller. initData
 * must run before initView, because initView fills the adapter from the list that initData read.
 * The price-change callback set in initListener recomputes the total from the adapter's data.
 * onViewClicked is wired to the submit view by the binding class. It keeps only chosen items and
 * chosen nested packages, sets each kept item's usage limit to its chosen count, returns the list
 * with result code 1024 and finishes.
 */
package com.dw.chopsticksdoctor.ui.person.sign.servicePackage;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.adapter.sign.servicepackage.nosign.ServicePackageAdapter;
import com.dw.chopsticksdoctor.bean.OrgAllPackageBean;
import com.dw.chopsticksdoctor.bean.PackageProjetBean;
import com.dw.chopsticksdoctor.utils.CalculateUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.GsonUtils;
import com.loper7.base.utils.img.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 已选服务包
 */
public class ChosenServicePackagesActivity extends BaseActivity {


    private List<OrgAllPackageBean.PackagesBean> packagesBeanList = new ArrayList<>();
    private ServicePackageAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_chose_servicepackage;
    }

    @Override
    protected int getRootLayoutId() {
        return R.id.rootLayout;
    }

    @Override
    protected boolean isOpenSwipeBack() {
        return true;
    }

    @Override
    protected void initData() {
        // Unchecked cast of the extra to a list of PackagesBean; if the extra is absent the field
        // becomes null, replacing the empty list it started with.
        packagesBeanList = (List<OrgAllPackageBean.PackagesBean>) getIntent().getSerializableExtra("packages");
    }

    @Override
    protected void initView() {

        // Keeps the inner RecyclerView out of nested scrolling with any enclosing scroll
        // container.
        easyRecyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 5)));
        adapter = new ServicePackageAdapter(context, false);
        easyRecyclerView.setAdapter(adapter);
        // Clear before addAll so the adapter holds exactly the passed packages, whose chosen flags
        // then drive the initial total.
        adapter.clear();
        adapter.addAll(packagesBeanList);
        // %s formats the double with Double.toString, so a total of 150 shows as "￥150.0" and
        // 150.5 as "￥150.5"; getChooseProjectsPrice-style parsing elsewhere relies on the leading
        // sign being one character.
        servicePackagesTvTotalPrice.setText(String.format("￥%s", getChoosePrice()));
    }

    @Override
    protected void initListener() {
        adapter.setOnHandlerListener(new ServicePackageAdapter.OnHandlerListener() {
            @Override
            public void onModifyPrice() {
                servicePackagesTvTotalPrice.setText(String.format("￥%s", getChoosePrice()));
            }
        });
    }

    /**
     * Starts at 0 and folds the price of each package whose isChoose flag is set into the total
     * with CalculateUtils.addPrice, so an empty list or one with nothing chosen gives 0.0.
     */
    public double getChoosePrice() {
        double price = 0.00;

        List<OrgAllPackageBean.PackagesBean> allPackageBeans = adapter.getAllData();
        for (OrgAllPackageBean.PackagesBean packageBean : allPackageBeans) {
            if (packageBean.isChoose()) {
                price = CalculateUtils.addPrice(price, packageBean.getPrice());
            }
        }
        return price;
    }

    /**
     * Replaced on every submit by the adapter's chosen data; it holds no state between clicks.
     */
    List<OrgAllPackageBean.PackagesBean> chosenList = new ArrayList<>();

    EasyRecyclerView easyRecyclerView;
    TextView servicePackagesTvTotalPrice;
    TextView servicePackagesTvSubmit;

    public void onViewClicked() {
        List<OrgAllPackageBean.PackagesBean> temlist1 = new ArrayList<>();
        OrgAllPackageBean.PackagesBean temPackageBeans;
        chosenList = adapter.getChooseData();
        // With nothing chosen the user is asked to pick at least one package and no result is set,
        // so the activity stays open.
        if (chosenList.size() == 0) {
            ToastUtils.showLong("请至少选择一项服务包");
            return;
        }
        for (int i = 0; i < chosenList.size(); i++) {
            OrgAllPackageBean.PackagesBean packagesBean = chosenList.get(i);
            // A fresh empty bean, used only to stand in for an entry of chosenList whose own
            // chosen flag is not set.
            temPackageBeans = new OrgAllPackageBean.PackagesBean();
            if (packagesBean.isChoose()) {
                List<PackageProjetBean> projetBeansTemList = new ArrayList<>();
                if (packagesBean.getItems() != null) {

                    List<PackageProjetBean> itemBeanList = packagesBean.getItems();
                    for (int j = 0; j < itemBeanList.size(); j++) {
                        PackageProjetBean item = itemBeanList.get(j);
                        // Only chosen items are kept, and each gets item_limit_use set to its
                        // chose_count; this mutates the shared item object itself, not a copy.
                        if (item.isChoose()) {
                            item.setItem_limit_use(item.getChose_count());
                            projetBeansTemList.add(item);
                        }
                    }
                }

                // The package's item list is always replaced, so a null item list becomes an empty
                // one.
                packagesBean.setItems(projetBeansTemList);


                List<OrgAllPackageBean.PackagesBean> temPackages = new ArrayList<>();
                // Nested packages go through the same filter: unchosen ones are dropped, and each
                // kept one has its items reduced to chosen ones with limits set, or gets an empty
                // list when it had none.
                if (packagesBean.getContains_service_packs() != null && packagesBean.getContains_service_packs().size() != 0) {
                    List<OrgAllPackageBean.PackagesBean> packagesBeans = packagesBean.getContains_service_packs();
                    for (int z = 0; z < packagesBeans.size(); z++) {
                        OrgAllPackageBean.PackagesBean beans = packagesBeans.get(z);
                        if (beans.isChoose()) {
                            if (beans.getItems() != null) {
                                List<PackageProjetBean> projetBeans = new ArrayList<>();
                                for (PackageProjetBean projetBean : beans.getItems()) {
                                    if (projetBean.isChoose()) {
                                        projetBean.setItem_limit_use(projetBean.getChose_count());
                                        projetBeans.add(projetBean);
                                    }
                                }
                                beans.setItems(projetBeans);
                            } else {
                                beans.setItems(new ArrayList<PackageProjetBean>());
                            }
                            temPackages.add(beans);
                        }

                    }
                }

                // Always set, so a package with no nested packages, or none chosen, ends up with
                // an empty list rather than null.
                packagesBean.setContains_service_packs(temPackages);
            } else {
                packagesBean = temPackageBeans;
            }

            temlist1.add(packagesBean);
        }

        // Logs the outgoing selection as JSON under the tag "timo".
        Log.i("timo", GsonUtils.toJson(temlist1));

        Intent intent = new Intent();
        // ArrayList is Serializable, so the cast holds. The caller receives it under "packages"
        // with result code 1024, the same key this activity reads on entry.
        intent.putExtra("packages", (Serializable) temlist1);
        setResult(1024, intent);
        this.finish();
    }
}
