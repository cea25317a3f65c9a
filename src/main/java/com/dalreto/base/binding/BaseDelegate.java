/*
 * Base for a view delegate that builds its own view tree, mounts it into a parent container, and
 * tracks child helpers and Rx subscriptions. replaceContainer records the parent and its context.
 * inflateView then picks the content view: getLayoutView, else the getLayoutId layout, else the
 * parent itself. setContentView places that view under an optional toolbar and attaches it to the
 * parent. The stored context doubles as the lifecycle flag, because onDestroy nulls it and
 * isDestory reports it. Subclasses supply getLayoutId and init, and the empty lifecycle hooks are
 * there for them to override.
 */
package com.dalreto.base.binding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dalreto.base.R;
import com.dalreto.base.disposable.DisposableHost;
import com.dalreto.base.ui.delegate.base.ChildDelegateHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDelegate implements ViewDelegate, DisposableHost {
    /**
     * 内容view
     */
    protected View mContentView;
    /**
     * 跟view
     */
    protected ViewGroup mRootView;
    /**
     * 跟view父容器
     */
    protected ViewGroup mContentParentView;
    /**
     * 参数
     */
    protected Bundle mBundle;
    /**
     * 上下文
     */
    protected Context mContextOnViewParentDelegate;
    /**
     * 请求的回调
     */
    protected CompositeDisposable disposables;
    /**
     * 子代理者列表
     */
    List<ChildDelegateHelper> childDelegateHelpers;

    /**
     * 子代理构建
     *
     * @param cls            子代理者类型
     * @param <T>            子代理者类型
     * @return 子代理者
     */
    public <T extends ChildDelegateHelper> T buildChildWithList(Class<T> cls) {
        ChildDelegateHelper delegate = ChildDelegateHelper.create(this, cls);
        // Unlike childDelegateHelperBuild, this registers the helper, so onDestroy destroys it and
        // onBackPressed asks it first.
        addChildDelegateHelper(delegate);
        return (T) delegate;
    }

    /**
     * 子代理创建
     *
     * @param cls 子代理者类型
     * @param <T> 子代理者类型
     * @return 子代理者
     */
    public <T extends ChildDelegateHelper> T childDelegateHelperBuild(Class<T> cls) {
        // The helper is not registered, so onDestroy and onBackPressed do not reach it unless
        // addChildDelegateHelper is called.
        return ChildDelegateHelper.create(this, cls);
    }

    public void addChildDelegateHelper(ChildDelegateHelper childDelegateHelper) {
        if (childDelegateHelper == null) {
            return;
        }
        // The list stays null until the first helper is added, and onDestroy and onBackPressed
        // pass it on even while it is null.
        if (childDelegateHelpers == null) {
            childDelegateHelpers = new ArrayList<>();
        }
        childDelegateHelpers.add(childDelegateHelper);
    }

    public void removeChildDelegateHelper(ChildDelegateHelper childDelegateHelper) {
        if (childDelegateHelpers == null || childDelegateHelper == null) {
            return;
        }
        childDelegateHelpers.remove(childDelegateHelper);
    }

    public void destroyChildDelegateHelper(ChildDelegateHelper childDelegateHelper) {
        // Unregistering first keeps a later onDestroy from destroying the same helper a second
        // time.
        removeChildDelegateHelper(childDelegateHelper);
        if (childDelegateHelper != null) {
            childDelegateHelper.destroy();
        }
    }

    /**
     * 初始化视图
     */
    public BaseDelegate replaceContainer(ViewGroup contentParentView) {
        return replaceContainer(contentParentView, null);
    }

    /**
     * 初始化视图
     *
     * @param contentParentView 父容器
     * @param bundle            参数
     */
    @Override
    public BaseDelegate replaceContainer(ViewGroup contentParentView, Bundle bundle) {
        // The context is taken from the parent before inflation, so inflateView keeps it instead
        // of using the inflater's context. A null parent throws NullPointerException here.
        mContextOnViewParentDelegate = contentParentView.getContext();
        mContentParentView = contentParentView;
        inflateView(LayoutInflater.from(mContextOnViewParentDelegate), contentParentView, bundle);
        return this;
    }

    /**
     * 不挂载到父容器加载view
     *
     * @param inflater 获取view的加载器
     * @param bundle   参数
     * @return 根view
     */
    public View inflateContentView(LayoutInflater inflater, Bundle bundle) {
        return inflateView(inflater, null, bundle);
    }

    /**
     * 初始化view
     *
     * @param inflater          获取view的加载器
     * @param contentParentView 要加入的父布局
     * @param bundle            参数
     * @return 根view
     */
    protected View inflateView(LayoutInflater inflater, ViewGroup contentParentView, Bundle bundle) {
        View contentView = null;
        // The bundle is stored before any view is built, so init, called through onCreateView,
        // receives it via mBundle.
        this.mBundle = bundle;
        if (mContextOnViewParentDelegate == null) {
            mContextOnViewParentDelegate = inflater.getContext();
        }
        // The content view is chosen in this order: a view from getLayoutView, then the
        // getLayoutId layout, then the parent container. The layout is inflated with attachToRoot
        // false, so the parent only supplies layout params. If all three are null,
        // IllegalArgumentException is thrown.
        contentView = getLayoutView(contentParentView);
        if (contentView == null) {
            Integer layoutId = getLayoutId();
            if (layoutId != null) {
                contentView = inflater.inflate(layoutId, contentParentView, false);
            }
        }
        // When the parent itself becomes the content and there is no toolbar, the root equals the
        // parent, so onAttachView does not add it to itself.
        if (contentView == null) {
            contentView = mContentParentView;
        }
        if (contentView == null) {
            throw new IllegalArgumentException("contentView cannot null");
        }
        return setContentView(contentView);
    }

    public boolean isDestory() {
        // This is true before any view setup and again after onDestroy, because both states leave
        // the context null.
        return mContextOnViewParentDelegate == null;
    }

    protected void onAttachView(ViewGroup rootView, View contentView) {
        // Detaching first means re-attaching a view already inside rootView does not trigger
        // addView's already-has-a-parent error.
        onDetachView(rootView, contentView);
        if (null != rootView) {
            if (rootView != contentView) {
                rootView.addView(contentView);
            }
        }
    }

    /**
     * 获取页面id
     *
     * @return 页面id
     */
    public abstract Integer getLayoutId();

    /**
     * 获取view对象，优先于getLayoutId使用
     *
     * @return view对象
     */
    public View getLayoutView(ViewGroup parentView) {
        // Returning a view here skips getLayoutId. parentView is null when this is called through
        // inflateContentView.
        return null;
    }

    public void onSaveInstanceState(Bundle bundle) {
    }

    /**
     * view的销毁操作
     */
    @Override
    public void onDestroy() {
        try {
            // Teardown runs in this order: child helpers, then Rx subscriptions, then detaching
            // from the parent, then nulling the context that marks the delegate destroyed. An
            // exception stops the remaining steps and is only printed.
            ChildDelegateHelper.destroyAll(childDelegateHelpers);
            clear();
            onDetachView(mContentParentView, mContentView);
            mContextOnViewParentDelegate = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void onDetachView(ViewGroup rootView, View contentView) {
        try {
            if (null != rootView && null != contentView) {
                if (rootView != contentView) {
                    // Only a view that still has a parent is removed. Failures are printed rather
                    // than thrown, so callers continue.
                    if (contentView.getParent() != null) {
                        rootView.removeView(contentView);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 内容方法页
     *
     * @param contentView 内容view
     * @return 添加的view
     */
    protected View setContentView(View contentView) {
        // This is only still null when setContentView is called directly, because inflateView
        // fills the context first.
        if (mContextOnViewParentDelegate == null) {
            mContextOnViewParentDelegate = contentView.getContext();
        }
        mContentView = contentView;
        View toolBarView = getToolBar(mContextOnViewParentDelegate);
        // With a toolbar, the root is a vertical LinearLayout holding the toolbar and then the
        // content. The toolbar's height is toolbar_def_height plus getTopPadding, and its top
        // padding grows by the same amount. Example: a 48 px dimension and 24 px of top padding
        // give a 72 px toolbar with 24 px of extra top padding.
        if (toolBarView != null) {
            //获取状态栏高度
            int topPadding = getTopPadding();
            int toolBarPaddingTop = topPadding + toolBarView.getPaddingTop();
            toolBarView.setPadding(toolBarView.getPaddingLeft(), toolBarPaddingTop, toolBarView.getPaddingRight(), toolBarView.getPaddingBottom());
            LinearLayout linearLayout = new LinearLayout(mContextOnViewParentDelegate);
            ViewGroup.LayoutParams linearLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            linearLayout.setLayoutParams(linearLayoutParams);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            int toolBarHeight = mContextOnViewParentDelegate.getResources().getDimensionPixelSize(R.dimen.toolbar_def_height);
            toolBarHeight = toolBarHeight + topPadding;
            LinearLayout.LayoutParams toolBarParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolBarHeight);
            toolBarView.setLayoutParams(toolBarParams);
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            linearLayout.addView(toolBarView);
            linearLayout.addView(mContentView, contentParams);
            mRootView = linearLayout;
        } else {
            // Without a toolbar, a ViewGroup content view is its own root and any other view is
            // wrapped in a FrameLayout, so mRootView is always a ViewGroup.
            if (mContentView instanceof ViewGroup) {
                mRootView = (ViewGroup) mContentView;
            } else {
                mRootView = new FrameLayout(mContextOnViewParentDelegate);
                mRootView.addView(mContentView);
            }
        }
        // When no parent has been recorded, nothing is attached and the caller places the returned
        // root.
        onAttachView(mContentParentView, mRootView);
        return mRootView;
    }

    /**
     * 返回顶边间距
     *
     * @return 获取状态的高度等信息
     */
    public int getTopPadding() {
        // setContentView adds this value to both the toolbar's top padding and its height.
        return 0;
    }

    /**
     * 获取toolBar
     *
     * @return toolbar布局id，没有则为null
     */
    protected Integer getToolBar() {
        return null;
    }

    protected View getToolBar(Context context) {
        Integer toolToolBar = getToolBar();
        if (toolToolBar != null) {
            // The toolbar is inflated with no parent, so its XML layout params are not applied;
            // setContentView assigns them.
            return LayoutInflater.from(context).inflate(toolToolBar, null, false);
        }
        return null;
    }


    /**
     * view启动的初始化方法，主要是内容
     */
    public abstract void init(Bundle bundle);

    public void onCreateView() {
        // This passes the bundle stored by inflateView, so call it only after the view is built;
        // BaseInflateDelegate does so automatically.
        init(mBundle);
    }

    public void updateData() {

    }

    public boolean onBackPressed() {
        // Registered child helpers are asked first, and true means the back press was consumed.
        if (ChildDelegateHelper.dispatchBackPressed(childDelegateHelpers)) {
            return true;
        }
        return false;
    }


    public void onStateVisible(boolean visible) {

    }

    /**
     * 当view开始的方法
     */
    public void onStart() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    /**
     * view第二次开启的方法
     */
    public void onRestart() {
    }

    /**
     * 重启后开启的方法
     */
    public void onResume() {
    }

    /**
     * 页面结果回调
     *
     * @param requestCode 请求code
     * @param resultCode  返回code
     * @param data        返回data
     */
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

    }

    /**
     * view跳转到页面方法
     *
     * @param intent 意图
     */
    public void onNewIntent(Intent intent) {
    }

    /**
     * 分发到路由处理
     *
     * @return 是否处理
     */
    public boolean dispatchRouter() {
        return false;
    }

    /**
     * 请求控制
     */
    @Override
    public void addReqDisposable(Disposable disposable) {
        // Subscriptions are collected in one lazily created CompositeDisposable, and clear
        // disposes and drops it.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public void setDisposables(@Nullable CompositeDisposable disposables) {

    }

    @Nullable
    @Override
    public CompositeDisposable getDisposables() {
        return disposables;
    }

    public Bundle getBundle() {
        return mBundle;
    }


    /**
     * 获取跟视图
     *
     * @return 跟视图
     */
    public ViewGroup getRootView() {
        return mRootView;
    }

    /**
     * 获取内容视图
     *
     * @return 内容视图
     */
    public View getContentView() {
        return mContentView;
    }

    public ViewGroup.LayoutParams getContentViewLayoutParams() {
        // This throws NullPointerException before a content view has been set.
        return mContentView.getLayoutParams();
    }

    /**
     * 获取页面
     *
     * @return 页面
     */
    public Context getContext() {
        return mContextOnViewParentDelegate;
    }

    /**
     * 回收请求
     */
    public void clear() {
        if (disposables != null) {
            if (!disposables.isDisposed()) {
                disposables.dispose();
            }
            // The field is nulled whether or not it was already disposed, so the next
            // addReqDisposable starts a fresh container.
            disposables = null;
        }
    }

    public void finish() {
        // Delegates registered with this delegate as their host are destroyed first. The manager
        // is then asked to remove and destroy this delegate under its context. If there is no list
        // for that context, or the context is null, onDestroy runs directly instead.
        DelegateManager.getInstance().destroyAllFor(BaseDelegate.this);
        if (!DelegateManager.getInstance().removeDelegate(mContextOnViewParentDelegate, BaseDelegate.this)) {
            onDestroy();
        }
    }

    /**
     * 当前视图结束当前页面
     */
    public void activityFinish() {
        Context context = getContext();
        // Only an Activity context is finished; any other context, or the null context of a
        // destroyed delegate, does nothing.
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.finish();
        }
    }


    /**
     * 根据id查找view
     *
     * @param id view id
     * @param <T> View
     * @return view
     */
    public <T extends View> T findViewById(int id) {
        // The search starts at the root, so toolbar views are found too. This throws
        // NullPointerException before setContentView.
        return mRootView.findViewById(id);
    }

}
