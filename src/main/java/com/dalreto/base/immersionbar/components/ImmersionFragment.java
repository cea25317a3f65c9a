/*
 * Base fragment that forwards its lifecycle and visibility callbacks to an ImmersionDelegate built
 * around this fragment as its host. It also reports hidden, resume, pause, view-created and
 * visible-hint events to the Sensors Data FragmentTrackHelper. Every override calls super first,
 * then the delegate, then the tracker. Subclasses that override these methods must call super
 * (@CallSuper), or both the delegate and the tracker stop receiving that event. The ImmersionHost
 * hooks are empty defaults, and immersion is switched on unless a subclass overrides
 * isImmersionEnabled.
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

import immersion.ImmersionDelegate;
import immersion.ImmersionHost;

/**
 * Fragment基类
 */

public abstract class ImmersionFragment extends Fragment implements ImmersionHost {
    //代理类
    private ImmersionDelegate delegate = new ImmersionDelegate(this);

    @CallSuper
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The delegate is told only after the fragment's own state is restored, so it sees a fully
        // created activity.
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the only point where the delegate hears about creation; SimpleImmersionFragment
        // skips this step.
        delegate.onCreate(savedInstanceState);
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        delegate.onDestroy();
    }

    @CallSuper
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The delegate updates before the tracker records the change, so tracking runs after any
        // status bar work for the new hidden state.
        delegate.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @CallSuper
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Resume and pause reach the delegate here, which SimpleImmersionFragment does not do.
        delegate.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @CallSuper
    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        delegate.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @CallSuper
    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View creation goes only to the tracker; the delegate gets no call at this point.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @CallSuper
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The delegate receives every hint change, including false, so it can react when the page
        // leaves view as well as when it enters.
        delegate.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public boolean isImmersionEnabled() {
        // Returning true keeps the delegate's immersion handling active; a subclass returns false
        // to opt out.
        return true;
    }

    /**
     * The lazy-load and visibility hooks do nothing by default; subclasses override only the ones
     * they need.
     */
    @Override
    public void onAfterLazyLoad() {

    }

    @Override
    public void onBeforeLazyLoad() {

    }

    @Override
    public void onBecameInvisible() {

    }

    @Override
    public void onBecameVisible() {

    }
}
