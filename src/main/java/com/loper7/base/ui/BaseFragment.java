/*
 * Ties ButterKnife bindings to the lifetime of the fragment's view and runs the subclass setup
 * hooks each time a view is created. onAttach keeps the context and a BackHelper that starts
 * activities through this fragment, so activities started through it deliver their results to this
 * fragment.
 */
package com.loper7.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loper7.base.utils.BackHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the fragments: onCreateView inflates getLayout() and binds the ButterKnife views;
 * onViewCreated runs initData(), initView() and initListener() in that order.
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected BackHelper backHelper;
    private Unbinder viewUnbinder;

    protected abstract int getLayout();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initListener();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        backHelper = new BackHelper(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        // Binds to the view just inflated, because getView() is still null until onCreateView
        // returns.
        viewUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the bound views exist. A view created again, for example on
        // return from the back stack, runs these three hooks again.
        initData();
        initView();
        initListener();
    }

    /** The fragment's view; throws when it has none (before onCreateView or after onDestroyView). */
    public final View requireView() {
        View view = getView();
        if (view == null) throw new IllegalStateException("Fragment " + this + " has no view");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and the reset stop a second onDestroyView, or one with no bound view,
        // from unbinding twice.
        if (viewUnbinder != null) {
            viewUnbinder.unbind();
            viewUnbinder = null;
        }
    }
}
