/*
 * Lets the user build a composite service package from individual service items. The presenter
 * loads the available items into the lower list through setPackProjects. Tapping an item marks it
 * chosen and inserts the same object at the top of the selected list; cancelling it there clears
 * the flag on that object in the lower list. After each change, modifyPrice totals the selected
 * items, updates the count and price views, and pushes the total to the hosting
 * ServicePackagesActivity under the key "Z". getChooseData and getChooseProjectsPrice let the host
 * read the selection and the displayed total.
 */
package com.dw.chopsticksdoctor.ui.person.sign.servicePackage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.adapter.PackProjectAdapter;
import com.dw.chopsticksdoctor.bean.OrgAllPackageBean;
import com.dw.chopsticksdoctor.bean.PackageProjetBean;
import com.dw.chopsticksdoctor.bean.ServicePackProjectBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.dw.chopsticksdoctor.utils.CalculateUtils;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.HUtil;
import com.ixvirel.basemvp.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 复合服务包
 */
public class CompositeServicePackagesFragment extends BaseMvpFragment<PersonContract.SelectServicePackageView, PersonPresenterContract.SelectServicePackagePresenter> implements PersonContract.SelectServicePackageView {

    TextView tvNameCompositePackage;
    TextView tvTotalPriceCompositePackage;
    ImageView ivMoreCompositePackage;
    LinearLayout linearCompositePackage;
    EasyRecyclerView recyclerviewCompositePackageSub;
    TextView tvCountSelected;
    TextView tvTotalPriceSelected;
    EasyRecyclerView recyclerViewPackageProjectSelected;
    EasyRecyclerView recyclerViewPackageProject;


    /**
     * Both adapters hold the same PackageProjetBean instances, which is what lets a cancel in the
     * selected list find its row in the lower list.
     */
    private PackProjectAdapter adapterCompositePackageSelected, adapterPackageProject;
    private List<OrgAllPackageBean> packProjects;

    private String org_id, empi;
    /**
     * Read from the fragment arguments, defaulting to 0, and passed unchanged to the presenter.
     */
    private int is_srowd;
    private int type;

    @Override
    public PersonPresenterContract.SelectServicePackagePresenter initPresenter() {
        return new PersonPresenterContract.SelectServicePackagePresenter();
    }

    /**
     * Stores is_srowd in the arguments so it survives fragment re-creation; initData reads it
     * back.
     */
    public static CompositeServicePackagesFragment newInstance(int is_srowd) {
        Bundle args = new Bundle();
        args.putInt("is_srowd", is_srowd);
        CompositeServicePackagesFragment fragment = new CompositeServicePackagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        packProjects = new ArrayList<>();
        // Assumes UserManager already holds a user; the org id scopes the item request made in
        // initView.
        org_id = UserManager.getInstance().getUser().getOrg_id();
        is_srowd = getArguments().getInt("is_srowd", 0);

    }


    @Override
    protected void initView() {


        recyclerViewPackageProjectSelected.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewPackageProjectSelected.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 0.5f)));
        adapterCompositePackageSelected = new PackProjectAdapter(context, true);
        recyclerViewPackageProjectSelected.setAdapter(adapterCompositePackageSelected);


        recyclerViewPackageProject.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewPackageProject.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 0.5f)));
        adapterPackageProject = new PackProjectAdapter(context, false);
        recyclerViewPackageProject.setAdapter(adapterPackageProject);

        // Issued only after both adapters exist, since the response lands in adapterPackageProject
        // via setPackProjects.
        presenter.getServicePackProject(org_id, empi, is_srowd);
    }

    @Override
    protected void initListener() {
        adapterPackageProject.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                PackageProjetBean packageProjetBean = adapterPackageProject.getItem(position);
                // An item already chosen only triggers an alert, so the same item never enters the
                // selected list twice.
                if (packageProjetBean.isChoose())
                    HSelector.alert(context, "该服务项目您已经选中");
                else {
                    adapterPackageProject.getItem(position).setChoose(true);
                    adapterPackageProject.notifyDataSetChanged();
                    // Inserting at index 0 and scrolling to the top puts the newest selection
                    // first and in view.
                    adapterCompositePackageSelected.insert(adapterPackageProject.getItem(position), 0);
                    recyclerViewPackageProjectSelected.scrollToPosition(0);
                    modifyPrice();
                }

            }
        });


        adapterCompositePackageSelected.setOnHandlerListener(new PackProjectAdapter.OnHandlerListener() {
            @Override
            public void onModifyPrice() {
                modifyPrice();
            }

            @Override
            public void onCancel(PackageProjetBean packageProjetBean) {
                // getPosition finds the row by the object itself, so this works because the
                // cancelled bean is the same instance that was inserted from this list.
                adapterPackageProject.getItem(adapterPackageProject.getPosition(packageProjetBean)).setChoose(false);
                adapterPackageProject.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_composite_service_packages;
    }

    @Override
    public void showLoading() {
        // isFirst comes from the base fragment; the loading indicator is shown only when it is
        // false.
        if (!isFirst) {
            super.showLoading();
        }

    }

    @Override
    public void setServicePackage(OrgAllPackageBean servicePackBeans) {

    }

    @Override
    public void getServicePackageError(String error) {

    }

    /**
     * 获取服务包
     */
    @Override
    public void setPackProjects(ServicePackProjectBean servicePackProject) {
        // A null response leaves the lower list as it was; otherwise its contents are fully
        // replaced.
        if (servicePackProject != null) {
            adapterPackageProject.clear();
            adapterPackageProject.addAll(servicePackProject.getPackagesDetail());
        }
    }


    /**
     * 修改价格
     */
    private void modifyPrice() {

        // Rebuilds the total from scratch on each call: for every selected item,
        // CalculateUtils.modifyNoOffer combines the running total with the item's unit price and
        // item_limit_use. An empty selection shows 0.0.
        double totalPriceAll = 0;
        for (int i = 0; i < adapterCompositePackageSelected.getCount(); i++) {
            totalPriceAll = CalculateUtils.modifyNoOffer(totalPriceAll, adapterCompositePackageSelected.getItem(i).getUnit_price(), adapterCompositePackageSelected.getItem(i).getItem_limit_use());
        }
        tvTotalPriceSelected.setText(String.format("￥%s", totalPriceAll));
        tvCountSelected.setText(String.valueOf(adapterCompositePackageSelected.getCount()));


        // The cast assumes the host is ServicePackagesActivity, and any other host throws. A null
        // activity, as when the fragment is detached, skips the update.
        ServicePackagesActivity servicePackagesActivity = ((ServicePackagesActivity) getActivity());
        if (servicePackagesActivity != null)
            servicePackagesActivity.modifyTotalPrice("Z", totalPriceAll);


    }

    /**
     * 获取列表中数据
     */
    public List<PackageProjetBean> getChooseData() {
        // Returns the selected adapter's own data list, in display order with the newest first.
        return adapterCompositePackageSelected.getAllData();
    }

    /**
     * 获取复合服务包的总价，即已经选择的服务项目的总价
     */
    public double getChooseProjectsPrice() {
        // Parses the total back from the text by dropping the first character, the ￥ sign; for
        // example, "￥150.0" gives 150.0. It reflects the value last written by modifyPrice.
        return Double.valueOf(HUtil.ValueOf(tvTotalPriceSelected).substring(1));
    }
}
