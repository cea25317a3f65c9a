/*
 * Lighter base fragment for status bar handling that passes only some lifecycle events to a
 * SimpleImmersionDelegate bound to this fragment. Activity creation, configuration change,
 * destroy, hidden change and the visible hint reach the delegate. Resume and pause go only to the
 * Sensors Data tracker. Overrides call super first, and subclasses must call super in turn
 * (@CallSuper).
 */
package com.dalreto.base.immersionbar.components;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import immersion.SimpleImmersionDelegate;
import immersion.SimpleImmersionHost;

/**
 * Fragment基类
 * ui状态栏专用
 */

public abstract class SimpleImmersionFragment extends Fragment implements SimpleImmersionHost {
    //代理类
    private SimpleImmersionDelegate delegate = new SimpleImmersionDelegate(this);

    @CallSuper
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // The delegate acts after the activity exists, which is the first lifecycle point it is
        // given here.
        delegate.onActivityCreated(savedInstanceState);
    }

    @CallSuper
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        delegate.onConfigurationChanged(newConfig);
    }

    @CallSuper
    @Override
    public void onDestroy() {

        super.onDestroy();
        // The delegate is released after the fragment's own destroy work has finished.
        delegate.onDestroy();
    }

    @CallSuper
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);
        // The new hidden state goes to the delegate before the tracker records it.
        delegate.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @CallSuper
    @Override
    @SensorsDataInstrumented
    public void onResume() {

        super.onResume();
        // Only the tracker sees resume; the delegate gets no resume or pause calls from this
        // class.
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @CallSuper
    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @CallSuper
    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @CallSuper
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // For pages in a pager, the visible hint is how the delegate learns that this page came
        // into view.
        delegate.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public boolean isImmersionEnabled() {
        // Always true here, so the delegate applies its settings unless a subclass overrides this.
        return true;
    }
}
