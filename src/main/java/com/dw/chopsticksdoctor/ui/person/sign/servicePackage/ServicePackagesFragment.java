/*
 * Shows one package level's packages as a list and reports what is chosen there. newInstance packs
 * the level shortcode, package list and shared verification object into arguments; initData
 * unpacks them, initView fills a ServicePackageAdapter, and initListener forwards each price
 * change to the activity's modifyTotalPrice under this level's key. On submit the activity reads
 * getChooseData.
 */
package com.dw.chopsticksdoctor.ui.person.sign.servicePackage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.adapter.sign.servicepackage.nosign.ServicePackageAdapter;
import com.dw.chopsticksdoctor.bean.OrgAllPackageBean;
import com.dw.chopsticksdoctor.bean.request.ServicePackageVerification;
import com.dw.chopsticksdoctor.utils.CalculateUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.ui.BaseFragment;
import com.loper7.base.utils.DisplayUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class ServicePackagesFragment extends BaseFragment {


    /**
     * Level shortcode; also the key this tab's subtotal is stored under in the activity's
     * priceMap.
     */
    private String type;
    private List<OrgAllPackageBean.PackagesBean> packages;
    private ServicePackageVerification servicePackageVerification;

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    public ServicePackagesFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_service_packages;
    }

    @Override
    protected void initData() {
        // Requires the arguments set by newInstance, read back under the same keys.
        type = getArguments().getString("type");
        packages = (List<OrgAllPackageBean.PackagesBean>) getArguments().getSerializable("packages");
        servicePackageVerification = (ServicePackageVerification) getArguments().getSerializable("verification");
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 5)));
        adapter = new ServicePackageAdapter(context, servicePackageVerification);
        easyRecyclerView.setAdapter(adapter);
        // Clearing first keeps a repeated initView from listing the packages twice.
        adapter.clear();
        adapter.addAll(packages);
    }

    private ServicePackageAdapter adapter;


    @Override
    protected void initListener() {
        adapter.setOnHandlerListener(new ServicePackageAdapter.OnHandlerListener() {
            @Override
            public void onModifyPrice() {
                // getActivity() is null once detached, and the cast assumes this tab is hosted by
                // ServicePackagesActivity.
                ServicePackagesActivity activity = (ServicePackagesActivity) getActivity();
                if (activity != null) {
                    activity.modifyTotalPrice(type, getChoosePrice());
                }
            }
        });
    }

    public List<OrgAllPackageBean.PackagesBean> getChooseData() {
        // Before initView has run there is no adapter, so this tab contributes nothing.
        if (adapter == null) {
            return new ArrayList<>();
        }
        return adapter.getChooseData();
    }

    /**
     * Sums prices of packages flagged chosen across the whole list, e.g. chosen 100 and 20.5 with
     * an unchosen 50 gives 120.5.
     */
    public double getChoosePrice() {
        double allPrice = 0;
        List<OrgAllPackageBean.PackagesBean> allData = adapter.getAllData();
        for (OrgAllPackageBean.PackagesBean item : allData) {
            if (item.isChoose()) {
                allPrice = CalculateUtils.addPrice(allPrice, item.getPrice());
            }
        }
        return allPrice;
    }

    public static ServicePackagesFragment newInstance(String type, List<OrgAllPackageBean.PackagesBean> packagesBeans,
                                                      ServicePackageVerification servicePackageVerification) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putSerializable("packages", (Serializable) packagesBeans);
        bundle.putSerializable("verification", servicePackageVerification);
        ServicePackagesFragment servicePackagesFragment = new ServicePackagesFragment();
        servicePackagesFragment.setArguments(bundle);
        return servicePackagesFragment;
    }
}
