/*
 * Shows two pages of UnPublicfragment, built with arguments 0 and 1, for the person passed in the
 * intent under "personMainBean", in a ViewPager driven by a TabLayout. initData reads the extra,
 * builds the fragment and title lists and attaches them to the adapter. initListener then keeps a
 * reference to the first fragment and moves the pager when a tab is selected. onResume asks that
 * first fragment to reload. Because initListener indexes the fragments list and onResume uses the
 * kept reference, initData must run before initListener, and initListener before onResume.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.PersonMainBean;
import com.loper7.base.adapter.ViewPagerAdapter;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class UnPublicServiceActivity extends BaseActivity {
    TitleBar titleBar;
    TabLayout tabLayout;

    ViewPager viewPager;
    private UnPublicfragment unPublicfragment;
    private ViewPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private List<String> titles;

    private String idCard;
    private PersonMainBean personMainBean;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        personMainBean= (PersonMainBean) getIntent().getSerializableExtra("personMainBean");
        // Without the extra, idCard stays null and both fragments are created with a null bean.
        if(personMainBean != null){
            idCard=personMainBean.getId_card();
        }
        initFragments();
        // The limit equals the page count (2), so neither page is destroyed when the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(titles.size());
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        pagerAdapter = new ViewPagerAdapter(context, getSupportFragmentManager());
        pagerAdapter.setmFragments(fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.setCurrentItem(0);

    }

    @Override
    protected void initListener() {

        // The cast relies on initFragments putting an UnPublicfragment at index 0.
        unPublicfragment= (UnPublicfragment) fragments.get(0);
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
    protected void onResume() {
        super.onResume();
        // Only the first page reloads on resume, and this throws if initListener has not yet set
        // the reference.
        unPublicfragment.loadData();

    }

    private void initFragments() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        // Titles are added in the same order as the fragments, so the two lists line up page by
        // page.
        fragments.add(UnPublicfragment.newInstance(0,personMainBean));
        fragments.add(UnPublicfragment.newInstance(1,personMainBean));
        titles.add("可做服务");

        titles.add("已做服务");
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.un_public_activtity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
