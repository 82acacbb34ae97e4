/*
 * Shows one person's public-service packages as a swipe-refreshable list in one of two modes
 * chosen by the "type" argument: 0 lists services not yet used up, and any other value lists
 * completed ones. newInstance packs the mode and the person into arguments, and initData reads
 * them back. initView builds both adapters but attaches only the one for the mode, and
 * initListener wires up clicks and refresh. lazyLoad, loadData and refresh ask the presenter for
 * the mode's list by the person's ID-card number, and the presenter answers through setData or
 * setAlreadyData, which replace the adapter contents.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.adapter.person.UnPublicServiceAdapter;
import com.dw.chopsticksdoctor.adapter.person.UnPublicServiceDoneAdapter;
import com.dw.chopsticksdoctor.bean.PersonMainBean;
import com.dw.chopsticksdoctor.bean.UnpublicServiceDoneBean;
import com.dw.chopsticksdoctor.bean.UnpublicServiceUndoBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.ui.LazyLoadMvpFragment;
import com.loper7.base.utils.DisplayUtil;

import java.util.List;

public class UnPublicfragment extends LazyLoadMvpFragment<PersonContract.UnPublic, PersonPresenterContract.UnPublicServicePresent> implements PersonContract.UnPublic {


    // Bound by UnPublicfragment_ViewBinding
    EasyRecyclerView easyRecyclerView;
    private UnPublicServiceAdapter unPublicServiceAdapter;
    private UnPublicServiceDoneAdapter unDoneAdapter;
    /**
     * Mode selector: 0 is the unused-services list, anything else the done list; the initial 1 is
     * overwritten from the arguments in initData.
     */
    private int type = 1;
    private String idCard;
    private PersonMainBean personMainBean;


    /**
     * Mode and person go into the arguments bundle rather than fields, so initData reads them back
     * when the fragment is created; the person travels as a Serializable.
     */
    public static UnPublicfragment newInstance(int type, PersonMainBean personMainBean) {

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("personMainBean", personMainBean);
        UnPublicfragment unPublicfragment = new UnPublicfragment();
        unPublicfragment.setArguments(bundle);
        return unPublicfragment;
    }


    @Override
    public void setData(List<UnpublicServiceUndoBean> serviceUndoBean) {
        // Clearing isFirst means later showLoading and noNetWork calls stop swapping the list for
        // progress or error views, since data has now been shown once.
        isFirst = false;
        // A null list only shows the empty view and leaves the adapter's old rows untouched; a
        // non-null empty list instead clears the adapter and adds nothing.
        if (serviceUndoBean == null) {
            easyRecyclerView.showEmpty();
            return;
        }
        unPublicServiceAdapter.clear();
        unPublicServiceAdapter.addAll(serviceUndoBean);
    }

    @Override
    public void setAlreadyData(List<UnpublicServiceDoneBean> serviceDoneBean) {
        // Same contract as setData, applied to the completed-services adapter.
        isFirst = false;
        if (serviceDoneBean == null) {
            easyRecyclerView.showEmpty();
            return;
        }
        unDoneAdapter.clear();
        unDoneAdapter.addAll(serviceDoneBean);
    }

    @Override
    public void showEmpte() {
        easyRecyclerView.showEmpty();
    }

    @Override
    public PersonPresenterContract.UnPublicServicePresent initPresenter() {
        return new PersonPresenterContract.UnPublicServicePresent();
    }

    @Override
    protected void initData() {

        // initView and every load depend on these two values, so this must run before initView.
        type = getArguments().getInt("type");
        personMainBean = (PersonMainBean) getArguments().getSerializable("personMainBean");
    }

    @Override
    protected void initView() {
        // Both adapters are created whatever the mode because initListener attaches listeners to
        // both; only the one matching type is set on the list below.
        unPublicServiceAdapter = new UnPublicServiceAdapter(context, 1, 1);
        unDoneAdapter = new UnPublicServiceDoneAdapter(context, 1, 1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        easyRecyclerView.setLayoutManager(layoutManager);
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        // Divider in colorBackGround, 0.6 dp converted to pixels for the screen density.
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 0.6f)));
        if (type == 0) {
            easyRecyclerView.setAdapter(unPublicServiceAdapter);
        } else {
            easyRecyclerView.setAdapter(unDoneAdapter);
        }
        if (personMainBean != null) {
            idCard = personMainBean.getId_card();
        }

    }

    @Override
    protected void initListener() {
        unPublicServiceAdapter.setOnHandlerListener(new UnPublicServiceAdapter.OnHandlerListener() {
            @Override
            public void onDo(int position) {
                // Only the unused list (type 0) opens the service-use screen, passing the person
                // and the tapped service.
                if (type == 0) {
                    // 服务项目未使用完可以点这里实施服务
                    Intent intent = new Intent(getActivity(), UnPublicUseProjectActivity.class);
                    intent.putExtra("personMainBean", personMainBean);
                    intent.putExtra("serviceInfo", unPublicServiceAdapter.getItem(position));
                    backHelper.forward(intent);
                }
            }

            @Override
            public void onContentClick(int position) {
                if (type == 0) {
                    // 服务项目未使用完可以点这里实施服务
                    UnpublicServiceUndoBean unPublicService = unPublicServiceAdapter.getItem(position);

                    // 服务包类型判断  ： 服务包项目使用次数是否到达最大  ：  到达最大无法点击跳转
                    if (unPublicService.getService_calculation_method().equals("1") || unPublicService.getService_calculation_method().equals("2")) {
                        // For calculation methods "1" and "2" the item is capped: both counts are
                        // parsed as integers, so usage_times "3" against annual_service_times "3"
                        // gives 3 >= 3, shows the alert and opens nothing, while "2" against "3"
                        // continues. Other methods skip the check.
                        if (Integer.valueOf(unPublicService.getUsage_times()) >= Integer.valueOf(unPublicService.getAnnual_service_times())) {
                            // 超过项目可使用上限
                            HSelector.alert(getActivity(), "该项目次数已使用完");
                            return;
                        }
                    }


                    // Reached only when the cap check passes or does not apply.
                    Intent intent = new Intent(getActivity(), UnPublicUseProjectActivity.class);
                    intent.putExtra("personMainBean", personMainBean);
                    intent.putExtra("serviceInfo", unPublicServiceAdapter.getItem(position));
                    backHelper.forward(intent);
                }
            }

            @Override
            public void onCancel(int position) {

                // 查看服务包次数是否为0 ，为0代表已经用完了便无法点击撤销
                UnpublicServiceUndoBean unpublicServiceUndoBean = unPublicServiceAdapter.getItem(position);
                // This handler does not test type; usage_times must parse as an integer, and a
                // count of 0 only shows the alert.
                if (Integer.valueOf(unpublicServiceUndoBean.getUsage_times()) == 0) {
                    HSelector.alert(getActivity(), "服务包项目已撤销完");
                } else {
                    HSelector.alert(getActivity(), "是否确定撤销操作?", "确认", new HSelector.TransparentDialogListener.onClick() {
                        @Override
                        public void onClick() {
                        }
                    });
                }


            }
        });

        unDoneAdapter.setOnHandlerListener(new UnPublicServiceDoneAdapter.OnHandlerListener() {
            @Override
            public void onDo(int positon) {
            }

            @Override
            public void onCancel(int position) {
            }

            @Override
            public void onContentClick(int position) {
                // The check is type == 1, so mode values other than 0 and 1 show the done list but
                // ignore taps on it.
                if (type == 1) {
                    Intent intent = new Intent(getActivity(), UnPublicServiceDoneActivity.class);
                    intent.putExtra("serviceInfo", unDoneAdapter.getItem(position));
                    backHelper.forward(intent);
                }
            }
        });


        // Pull-to-refresh repeats the mode's request; the spinner is stopped in hideLoading.
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (type == 0) {
                    presenter.getData((personMainBean.getId_card()));
                } else {
                    presenter.getAlreadyData(personMainBean.getId_card());
                }
            }
        });
    }


    /**
     * Same request as lazyLoad, but it does nothing when no person was supplied.
     */
    public void loadData() {
        if (personMainBean != null) {
            if (type == 0) {
                presenter.getData(personMainBean.getId_card());
            } else {
                presenter.getAlreadyData(personMainBean.getId_card());
            }
        }

    }


    @Override
    public void hideLoading() {
        // After the base handling, stops the refresh spinner; the null check covers a call that
        // arrives after onDestroyView has unbound the view.
        super.hideLoading();
        if (easyRecyclerView == null)
            return;
        easyRecyclerView.setRefreshing(false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the layout that the base class inflated; the Unbinder is kept in the inherited
        // unbinder field and released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showLoading() {
        // The full-screen progress view appears only before the first data arrives; later loads
        // show just the refresh spinner.
        if (isFirst && easyRecyclerView != null)
            easyRecyclerView.showProgress();
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The error view likewise replaces the list only before the first data; afterwards the
        // existing rows stay visible.
        if (isFirst && easyRecyclerView != null) {
            easyRecyclerView.showError();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls easyRecyclerView, which is why the loading callbacks test it.
        unbinder.unbind();
    }

    @Override
    protected void lazyLoad() {
        // The base class's lazy-load hook; it reads personMainBean directly, so the person must
        // have been supplied through newInstance.
        if (type == 0) {
            presenter.getData(personMainBean.getId_card());
        } else {
            presenter.getAlreadyData(personMainBean.getId_card());
        }
    }

    @Override
    protected int getLayout() {
        // This layout must contain a view with the easyRecyclerView id, or binding fails in
        // onCreateView.
        return R.layout.unpublic_activity;
    }
}
