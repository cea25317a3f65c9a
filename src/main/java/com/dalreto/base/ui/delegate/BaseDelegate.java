/*
 * Base for view controllers that are not fragments. It inflates a content view and can wrap it
 * with a toolbar in a vertical column. It can attach the result to a container, and it owns RxJava
 * disposables and child delegates. The usual path is replaceContainer, which stores the context
 * and container, then inflateView, setContentView and onAttachView. onCreateView later passes the
 * stored bundle to init. onDestroy destroys the children, clears the disposables, detaches the
 * view and sets the context to null, which is what isDestory tests. finish goes through
 * DelegateManager so that delegates registered under this object are destroyed too.
 */
package com.dalreto.base.ui.delegate;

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

import app.rx.DisposableHost;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import ui.delegate.ChildDelegate;

/**
 * 基类代理类
 */

public abstract class BaseDelegate implements Delegate, DisposableHost {
    //当前父视图引用对象
    protected ViewGroup mContentParentView;
    //当前视图引用对象
    protected View mContentView;
    //初始化渲染数据参数
    protected Bundle mBundle;
    //Root视图,包含toolbar
    protected ViewGroup mRootView;
    //当前视图父视图接触引用
    protected Context mContextOnViewParentDelegate;
    //清理缓存类
    protected CompositeDisposable disposables;
    //子代理对象类
    List<ChildDelegate> childDelegateHelpers;

    //activity finish
    public void activityFinish() {
        // The context is the one taken from the container or inflater; only when it is an Activity
        // is there something to finish.
        Context context = getContext();
        if (context != null && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    //添加子代理类
    public void addChildDelegateHelper(ChildDelegate child_consultDelegate) {
        // Null is ignored and the list is created on first use. The same child is not checked for
        // and can be added twice.
        if (child_consultDelegate == null) {
            return;
        }
        if (childDelegateHelpers == null) {
            childDelegateHelpers = new ArrayList<>();
        }
        childDelegateHelpers.add(child_consultDelegate);
    }

    @Override
    public void addReqDisposable(Disposable disposable) {
        // Created on first use, so getDisposables returns null until a disposable has been added.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public <T extends ChildDelegate> T buildChildWithList(Class<T> class_child_consultDelegate) {
        ChildDelegate helper = ChildDelegate.create(this, class_child_consultDelegate);
        // Registering the new child makes onDestroy and onBackPressed include it;
        // childDelegateHelperBuild skips this step.
        addChildDelegateHelper(helper);
        return (T) helper;
    }

    public <T extends ChildDelegate> T childDelegateHelperBuild(Class<T> class_child_consultDelegate) {
        // The child is not registered here, so the caller must destroy it.
        return ChildDelegate.create(this, class_child_consultDelegate);
    }

    public void clear() {
        if (disposables != null) {
            // A disposed container cannot take or clear anything. Otherwise clear disposes the
            // current entries but leaves the container usable for new ones.
            if (disposables.isDisposed()) {
                return;
            }
            disposables.clear();
        }
    }

    public void destroyChildDelegateHelper(ChildDelegate child_consultDelegate) {
        // Removed from the list first, so the child is destroyed once here and not again by
        // onDestroy.
        removeChildDelegateHelper(child_consultDelegate);
        if (child_consultDelegate != null) {
            child_consultDelegate.destroy();
        }
    }

    public <T extends View> T findViewById(int id) {
        // Searches the root, which includes the toolbar. Before a content view is set, mRootView
        // is null and this throws NullPointerException.
        return mRootView.findViewById(id);
    }

    public void finish() {
        // First destroys the delegates registered with this delegate as their key. Then
        // removeDelegate calls onDestroy when this delegate's context has a list in the manager;
        // otherwise onDestroy is called directly.
        DelegateManager.getInstance().destroyDelegates(BaseDelegate.this);
        if (!DelegateManager.getInstance().removeDelegate(mContextOnViewParentDelegate, this)) {
            onDestroy();
        }
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public View getContentView() {
        return mContentView;
    }

    public ViewGroup.LayoutParams getContentViewLayoutParams() {
        // Null until a content view has been set.
        return mContentView.getLayoutParams();
    }

    public Context getContext() {
        return mContextOnViewParentDelegate;
    }

    @Override
    public @Nullable
    CompositeDisposable getDisposables() {
        return disposables;
    }

    public ViewGroup getRootView() {
        return mRootView;
    }

    protected View getToolBar(Context context) {
        Integer resId = getToolBar();
        if (resId != null) {
            // Inflated with no parent, so setContentView supplies the layout params instead.
            return LayoutInflater.from(context).inflate(resId, null, false);
        }
        return null;
    }

    public View inflateContentView(LayoutInflater inflater, Bundle bundle) {
        return inflateView(inflater, null, bundle);
    }

    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The bundle is stored before the view is built, so init later receives these arguments.
        mBundle = bundle;
        View view = null;
        if (mContextOnViewParentDelegate == null) {
            mContextOnViewParentDelegate = inflater.getContext();
        }
        // The content comes from the first source that gives a view: getLayoutView, then
        // getLayoutId, then the container itself.
        view = getLayoutView(container);
        if (view == null) {
            Integer resId = getLayoutId();
            if (resId != null) {
                // Not attached here; onAttachView attaches the finished root once it is built.
                view = inflater.inflate(resId, container, false);
            }
        }
        if (view == null) {
            // Using the container as content lets a subclass with no layout work inside an
            // existing view group.
            view = mContentParentView;
        }
        if (view == null) {
            throw new IllegalArgumentException("contentView cannot null");
        } else {
            return setContentView(view);
        }
    }

    public boolean isDestory() {
        // Also true before the first inflation, because the context starts as null.
        return mContextOnViewParentDelegate == null;
    }

    protected void onAttachView(ViewGroup parent, View child) {
        // Removing the view from the same parent first means a second attach does not add it
        // twice.
        onDetachView(parent, child);
        if (parent != null) {
            // When the container itself is the root, it is not added into itself.
            if (parent != child)
                parent.addView(child);
        }
    }

    public boolean onBackPressed() {
        // While ChildDelegate.anyActive reports an active child, the back press counts as handled.
        if (ChildDelegate.anyActive(childDelegateHelpers)) {
            return true;
        }
        return false;
    }

    public void onCreateView() {
        // Needs inflateView to have run first, or init receives a null bundle.
        init(mBundle);
    }

    @Override
    public void onDestroy() {
        // Children are destroyed before the view is detached, and the context is set to null last.
        try {
            ChildDelegate.destroyAll(childDelegateHelpers);
            clear();
            onDetachView(mContentParentView, mContentView);
            mContextOnViewParentDelegate = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onDetachView(ViewGroup parent, View child) {
        try {
            if (parent != null && child != null) {
                // Only views that currently have a parent are removed, and a parent is never asked
                // to remove itself.
                if (parent != child && child.getParent() != null)
                    parent.removeView(child);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeChildDelegateHelper(ChildDelegate child_consultDelegate) {
        if (childDelegateHelpers != null) {
            if (child_consultDelegate != null) {
                childDelegateHelpers.remove(child_consultDelegate);
            }
        }
    }

    protected View setContentView(View contentView) {
        if (mContextOnViewParentDelegate == null) {
            // Used when inflateContentView ran without a container or inflater context.
            mContextOnViewParentDelegate = contentView.getContext();
        }
        mContentView = contentView;
        View toolbarView = getToolBar(mContextOnViewParentDelegate);
        if (toolbarView != null) {
            int topPadding = getTopPadding();
            // Example: top padding 24 and an XML padding of 8 give a toolbar paddingTop of 32.
            int toolbarPaddingTop = toolbarView.getPaddingTop() + topPadding;
            toolbarView.setPadding(toolbarView.getPaddingLeft(), toolbarPaddingTop, toolbarView.getPaddingRight(), toolbarView.getPaddingBottom());
            LinearLayout contentLayout = new LinearLayout(mContextOnViewParentDelegate);
            contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            int barHeight = mContextOnViewParentDelegate.getResources().getDimensionPixelSize(R.dimen.toolbar_def_height);
            // The bar grows by the same top padding. A 56 pixel toolbar_def_height with 24 top
            // padding gives a bar 80 pixels tall, so the toolbar content keeps its full height
            // under the padding.
            barHeight += topPadding;
            toolbarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            contentLayout.addView(toolbarView);
            // Below the toolbar, MATCH_PARENT in the vertical column gives the content the rest of
            // the height.
            contentLayout.addView(mContentView, layoutParams);
            mRootView = contentLayout;
        } else {
            if (mContentView instanceof ViewGroup) {
                // A content view that is already a ViewGroup becomes the root; any other view is
                // wrapped in a FrameLayout, so mRootView is a ViewGroup whenever a content view is
                // set.
                mRootView = (ViewGroup) mContentView;
            } else {
                mRootView = new FrameLayout(mContextOnViewParentDelegate);
                mRootView.addView(mContentView);
            }
        }
        // Without a container (the inflateContentView path), nothing is attached and the caller
        // places the returned root.
        onAttachView(mContentParentView, mRootView);
        return mRootView;
    }

    public BaseDelegate replaceContainer(ViewGroup container) {
        return replaceContainer(container, null);
    }

    @Override
    public BaseDelegate replaceContainer(ViewGroup container, Bundle arguments) {
        // The container must not be null. Its context replaces any earlier one, which marks the
        // delegate as live again.
        Context context = container.getContext();
        mContextOnViewParentDelegate = context;
        mContentParentView = container;

        inflateView(LayoutInflater.from(context), container, arguments);
        return this;
    }

    public boolean dispatchRouter() {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onPause() {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onStop() {
    }

    public void onStateVisible(boolean isStateVisible) {
    }

    /**
     * The argument is ignored; the container is created only through addReqDisposable.
     */
    @Override
    public void setDisposables(@Nullable CompositeDisposable disposables) {

    }

    public void updateData() {

    }

    public abstract void init(Bundle bundle);

    public abstract Integer getLayoutId();

    /**
     * Returning a non-null view here bypasses getLayoutId.
     */
    public View getLayoutView(ViewGroup container) {
        return null;
    }

    protected Integer getToolBar() {
        return null;
    }

    /**
     * Added to both the toolbar height and its top padding in setContentView.
     */
    public int getTopPadding() {
        return 0;
    }

}
