/*
 * Defers loadData until the fragment is ready to be seen, then loads once unless shouldReloadData
 * asks for more loads. There are two triggers. The pager path needs onActivityCreated to have run,
 * the user-visible hint to be set, and a visible parent. The show/hide path needs
 * onHiddenChanged(false) and a parent that is not hidden. After a load, each trigger passes the
 * same kind of signal to child LazyLoadFragments that are already visible or not hidden, so nested
 * pages load from the top down.
 */
package com.dalreto.base.ui.base.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

public abstract class LazyLoadFragment extends BaseFragment {

    /**
     * Starts as true, so children ask the parent's actual show state before the parent has been
     * shown through onHiddenChanged.
     */
    private boolean hidden = true;
    private boolean userVisible;
    private boolean created;
    private boolean loaded;


    //判断父Fragment是否已被隐藏
    private boolean isParentHidden() {
        Fragment parent = getParentFragment();
        if (parent == null) return false;
        // A parent that is not a LazyLoadFragment counts as not hidden here, so tryLoadWhenShown
        // can load under it. The same parent counts as visible in isParentVisible.
        return parent instanceof LazyLoadFragment && ((LazyLoadFragment) parent).hidden;
    }

    //判断父Fragment是否可见
    private boolean isParentVisible() {
        Fragment parent = getParentFragment();
        if (parent == null) return true;
        // A parent that is not a LazyLoadFragment is treated as visible, so this check can only
        // block a load under a lazy parent whose hint is false.
        return !(parent instanceof LazyLoadFragment) || ((LazyLoadFragment) parent).userVisible;
    }

    //通知未隐藏的子Fragment显示
    private void notifyChildrenShown() {
        List<Fragment> children = getChildFragmentManager().getFragments();
        // With no child fragments there is nothing to tell.
        if (children.isEmpty()) return;
        for (Fragment child : children) {
            if (child instanceof LazyLoadFragment) {
                LazyLoadFragment fragment = (LazyLoadFragment) child;
                if (!fragment.hidden) fragment.tryLoadWhenShown();
            }
        }

    }

    //通知子Fragment可见
    private void notifyChildrenVisible() {
        List<Fragment> children = getChildFragmentManager().getFragments();
        if (children.isEmpty()) return;
        for (Fragment child : children) {
            if (child instanceof LazyLoadFragment) {
                LazyLoadFragment fragment = (LazyLoadFragment) child;
                if (fragment.userVisible) fragment.tryLoadWhenVisible();
            }
        }
    }

    public void tryLoadWhenVisible() {
        // All three conditions must hold. When the hint arrives before onActivityCreated, this
        // call returns, and the call from onActivityCreated loads later.
        if (!created || !userVisible || !isParentVisible()) return;
        // With shouldReloadData false, loaded turns the second and later calls into no-ops until
        // onDestroy resets it.
        if (shouldReloadData() || !loaded) {
            loadData();
            // The flag is set after loadData returns, so an exception in loadData leaves it false
            // and the next trigger tries again.
            loaded = true;
            notifyChildrenVisible();
        }
    }

    /**
     * Checks neither created nor userVisible, only the parent's hidden state.
     */
    public void tryLoadWhenShown() {
        if (isParentHidden()) return;
        if (shouldReloadData() || !loaded) {
            loadData();
            loaded = true;
            notifyChildrenShown();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        created = true;
        // Covers the case where the visible hint was set before the activity existed.
        tryLoadWhenVisible();
    }

    @Override
    public void onDestroy() {
        // All flags go back to their starting values, so a fragment instance that is created again
        // loads again.
        created = false;
        userVisible = false;
        loaded = false;
        hidden = true;
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Only showing triggers a load; hiding just records the state for children to read.
        if (!hidden) tryLoadWhenShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Called with false, this only records the state, because tryLoadWhenVisible returns at
        // its userVisible check.
        tryLoadWhenVisible();
    }

    /**
     * If you want to reload data each time this fragment shown, return true.
     * 如果你希望每次此 Fragment 在可见情况下被重新唤醒重读数据, 请返回 true
     */
    protected boolean shouldReloadData() {
        return false;
    }

    /**
     * Runs once per trigger that passes its checks, before children are notified.
     */
    protected abstract void loadData();
}
