/*
 * Hosts four memo tabs in a ViewPager. Each tab is a MemosItemFragment made with a type code, and
 * its title comes from the same index in titles. nowSelectFragment follows the selected tab. The
 * tvType label opens a dialog of the dostateValue states, and the chosen index is sent to that
 * fragment through setDostate. The label is hidden while the third tab (type 2) is selected.
 */
package com.dw.chopsticksdoctor.ui.memos;

import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.loper7.base.adapter.ViewPagerAdapter;
import com.loper7.base.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MemosFragment extends BaseFragment {

    TabLayout tabLayout;
    ViewPager viewPager;
    TextView tvType;
    TextView tvTitle;

    private List<Fragment> fragments;
    private List<String> titles;
    /**
     * Receiver of the dostate picked in the tvType dialog. Tab selection keeps it in step.
     */
    private MemosItemFragment nowSelectFragment;
    private ViewPagerAdapter pagerAdapter;
    /**
     * Dialog entries are indexed 0 to 3, and the chosen index is passed as the dostate value.
     */
    private String[] dostateValue = {"全部", "待处理", "已过期", "已完成 "};

    @Override
    protected void initData() {
        initFragments();
    }

    @Override
    protected void initView() {
        UserManager.getInstance().getUser().getSiteInfoBean().getApp_name();
        tvTitle.setText("南岸家医");
        // The limit equals the tab count, so all four fragments stay alive and keep their state
        // when the user switches tabs.
        viewPager.setOffscreenPageLimit(titles.size());
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        pagerAdapter = new ViewPagerAdapter(getActivity(), getChildFragmentManager());
        pagerAdapter.setmFragments(fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // Set here because no select callback fires for the tab that starts selected.
        nowSelectFragment = (MemosItemFragment) fragments.get(0);
        // The label starts on index 1, the same dostate value that FollowUpActivity sends.
        tvType.setText(dostateValue[1]);
    }

    @Override
    protected void initListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                nowSelectFragment = (MemosItemFragment) fragments.get(tab.getPosition());
                // Position 2 holds the type 2 fragment, and it hides the state picker.
                if (tab.getPosition() == 2) {
                    tvType.setVisibility(View.GONE);
                } else {
                    tvType.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setItems(dostateValue, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The new state is sent only to the currently selected fragment.
                                // The other tabs keep their own state, but the shared label still
                                // shows the last choice.
                                nowSelectFragment.setDostate(which);
                                tvType.setText(dostateValue[which]);
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Both lists must be built before initView, which reads their sizes and contents. Each
     * fragment lines up with its title by index: types 1, 4, 2 and 5.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        fragments.add(MemosItemFragment.newInstance(1));
        fragments.add(MemosItemFragment.newInstance(4));
        fragments.add(MemosItemFragment.newInstance(2));
        fragments.add(MemosItemFragment.newInstance(5));
        titles.add("预约");
        titles.add("签约");
        titles.add("随访");
        titles.add("报告");
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_memos;
    }
}
