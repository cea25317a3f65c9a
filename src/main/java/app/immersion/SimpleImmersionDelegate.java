/*
 * Reduced form of the immersion delegate: it only calls initImmersionBar on its
 * SimpleImmersionOwner fragment. That happens only when the fragment has been created, is visible
 * by its user visible hint, and has immersion enabled. onCreate, configuration changes and hidden
 * changes all go through the same check, and detach clears both references so later calls do
 * nothing.
 */
package app.immersion;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 碎片沉浸式代理
 */
public class SimpleImmersionDelegate {

    private Fragment fragment;
    private SimpleImmersionOwner owner;
    private boolean created;

    public SimpleImmersionDelegate(Fragment fragment) {
        this.fragment = fragment;
        if (fragment instanceof SimpleImmersionOwner) {
            this.owner = (SimpleImmersionOwner) fragment;
        } else {
            throw new IllegalArgumentException("Fragment请实现SimpleImmersionOwner接口");
        }
    }

    private void initImmersionIfVisible() {
        if (fragment != null && created && fragment.getUserVisibleHint()) {
            if (owner.isImmersionEnabled()) {
                owner.initImmersionBar();
            }
        }
    }

    /** 碎片创建时调用 */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        created = true;
        initImmersionIfVisible();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        initImmersionIfVisible();
    }

    public void detach() {
        fragment = null;
        owner = null;
    }

    /**
     * Updates the hint that initImmersionIfVisible reads; onHiddenChanged ignores its argument.
     */
    public void setHidden(boolean hidden) {
        if (fragment != null) {
            fragment.setUserVisibleHint(!hidden);
        }
    }

    public void onHiddenChanged(boolean hidden) {
        initImmersionIfVisible();
    }

}
