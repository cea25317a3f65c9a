/*
 * Base for data-bound fragments built on the presenter/view split that load their data lazily and
 * report screen names for analytics. onCreateView inflates the subclass layout. onActivityCreated
 * then marks the fragment prepared, applies the status bar, builds and attaches the presenter and
 * tries lazyLoad. loadData runs once, the first time the fragment is both prepared and visible,
 * whichever of onActivityCreated or setUserVisibleHint comes last.
 */
package com.hk.draberex.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.update2.LoadingDialog;
import com.gyf.immersionbar.ImmersionBar;

import app.util.AppSession;

import analytics.ActivityPageMap;

import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseMvpFragment<V, T extends BasePresenter<V>> extends Fragment implements MvpView, ScreenAutoTracker {
    protected T mPresenter;
    protected ViewDataBinding mViewBinding;
    protected Activity mActivity;
    protected boolean mIsPrepared;
    /**
     * 是否第一次加载
     */
    protected boolean mIsFirst = true;
    protected boolean mIsVisible;
    private LoadingDialog mProgressDialog;
    protected boolean isVerified;
    protected ImmersionBar mImmersionBar;
    ;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mViewBinding = DataBindingUtil.inflate(inflater,
                getLayoutId(), container, false);
        // The translucent status flag applies to the host activity's whole window, not only to
        // this fragment.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        isVerified = AppSession.getInstance().dismissGuide();
        return mViewBinding.getRoot();
    }

    @Override
    public void showLoading() {
        if (mProgressDialog == null) {
            mProgressDialog = new LoadingDialog(getContext());
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * The page name listed for this class, or the class name when none is listed.
     */
    @Override
    public String getScreenUrl() {
        String name = ActivityPageMap.getPageNames().get(getClass().getName());
        return name != null ? name : getClass().getName();
    }

    /**
     * No extra properties unless a page adds its own.
     */
    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return null;
    }

    @Override
    public void onError(BaseResult result) {

    }

    @Override
    public void onSuccess(BaseResult result) {

    }

    @Override
    public void onComplete() {

    }

    protected abstract int getLayoutId();

    protected abstract void initViewAndData();

    protected void init() {
        // An earlier presenter is detached first, so if onActivityCreated runs again on this
        // instance, the old presenter does not keep this view or its subscriptions.
        if (mPresenter != null) {
            mPresenter.dettach();
        }
        mPresenter = initPresenter();
        mPresenter.attach((V) this);
        initViewAndData();
    }

    public abstract T initPresenter();

    public abstract void loadData();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIsPrepared = true;
        mIsVisible = getUserVisibleHint();
        mActivity = getActivity();
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        init();
        // Runs after init so that loadData can use the presenter.
        lazyLoad();
    }

    protected void lazyLoad() {
        // Example in a pager: setUserVisibleHint(true) arrives before onActivityCreated and
        // returns here because mIsPrepared is false, so the load happens later from
        // onActivityCreated. Once mIsFirst is false, later visibility changes never reload.
        if (!mIsPrepared || !mIsVisible || !mIsFirst) {
            return;
        }
        loadData();
        mIsFirst = false;
    }

    @Override
    public void onDestroy() {
        hideLoading();
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.dettach();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mPresenter is set in onActivityCreated, which comes before onResume.
        mPresenter.attach((V) this);
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }


    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // Dark status-bar icons suit a light background; fullScreen is turned off.
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.fullScreen(false);
        mImmersionBar.init();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back instead of using the argument, and only becoming visible triggers
        // lazyLoad.
        mIsVisible = getUserVisibleHint();
        if (mIsVisible) {
            lazyLoad();
        }
    }

}
