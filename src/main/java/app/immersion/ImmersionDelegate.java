/*
 * Drives an ImmersionOwner fragment's callbacks from its lifecycle events, using
 * getUserVisibleHint as the sign of visibility. While the fragment is visible it calls
 * initImmersionBar (only when isImmersionEnabled is true). It also calls onLazyLoad and
 * onFirstVisible at most once each, plus onVisible or onInvisible as the fragment resumes, pauses
 * or changes hidden state. The created flag, set in onCreate, keeps hidden changes from calling
 * anything except onFirstVisible before creation. After detach clears fragment and owner, every
 * method returns without calling anything.
 */
package app.immersion;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 碎片沉浸式代理
 */
public class ImmersionDelegate {

    private Fragment fragment;
    /**
     * The same object as fragment, seen through the owner interface.
     */
    private ImmersionOwner owner;
    /** 是否已回调过第一次可见 */
    private boolean firstVisibleNotified;
    /**
     * Shared by onCreate and onHiddenChanged so the lazy load runs only once, whichever of them
     * sees visibility first.
     */
    private boolean lazyLoaded;
    private boolean created;

    public ImmersionDelegate(Fragment fragment) {
        this.fragment = fragment;
        if (fragment instanceof ImmersionOwner) {
            this.owner = (ImmersionOwner) fragment;
        } else {
            // Fails fast, so every later owner call can assume a non-null owner until detach.
            throw new IllegalArgumentException("Fragment请实现ImmersionOwner接口");
        }
    }

    /** 碎片创建时调用 */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        created = true;
        if (fragment != null && fragment.getUserVisibleHint()) {
            /** 可见时初始化沉浸式 */
            if (owner.isImmersionEnabled()) {
                owner.initImmersionBar();
            }
            /** 创建后第一次可见时数据需要进行懒加载 */
            if (!lazyLoaded) {
                owner.onLazyLoad();
                // Set only after the call returns, so an exception in onLazyLoad leaves it false
                // and the load is tried again.
                lazyLoaded = true;
            }
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (fragment != null && fragment.getUserVisibleHint()) {
            //可见时重新初始化状态栏
            if (owner.isImmersionEnabled()) {
                owner.initImmersionBar();
            }
            // onVisible runs even when immersion is disabled.
            owner.onVisible();
        }
    }

    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        /*View创建后只处理第一次可见的回调*/
        if (fragment != null && fragment.getUserVisibleHint() && !firstVisibleNotified) {
            /** 当View创建时，若是可见状态则回调{@link ImmersionOwner#onFirstVisible()} */
            owner.onFirstVisible();
            /** 设为true后不再回调 {@link ImmersionOwner#onFirstVisible}*/
            firstVisibleNotified = true;
        }
    }

    public void detach() {
        fragment = null;
        owner = null;
    }

    /**
     * Turns hidden into the user visible hint; onHiddenChanged reads that hint and ignores its own
     * argument, so the hint must be updated first.
     */
    public void setHidden(boolean hidden) {
        if (fragment != null) {
            fragment.setUserVisibleHint(!hidden);
        }
    }

    public void onResume() {
        if (fragment != null && fragment.getUserVisibleHint()) {
            owner.onVisible();
        }
    }

    public void onPause() {
        if (fragment != null) {
            // Called whatever the visibility hint, so owners may get onInvisible while already
            // invisible.
            owner.onInvisible();
        }
    }

    public void onHiddenChanged(boolean hidden) {
        if (fragment != null) {
            if (!fragment.getUserVisibleHint()) {
                if (created) {
                    owner.onInvisible();
                }
            } else {
                // This can run before onCreate, since only the later steps are gated on created.
                if (!firstVisibleNotified) {
                    owner.onFirstVisible();
                    firstVisibleNotified = true;
                }
                if (created && fragment.getUserVisibleHint()) {
                    if (owner.isImmersionEnabled()) {
                        owner.initImmersionBar();
                    }
                    if (!lazyLoaded) {
                        owner.onLazyLoad();
                        lazyLoaded = true;
                    }
                    owner.onVisible();
                }
            }
        }
    }

}
