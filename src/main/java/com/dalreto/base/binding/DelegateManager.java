/*
 * Registry of view delegates grouped by the object that hosts them, used to create, track and tear
 * down delegates. Entries are keyed by a string built from the host's class name and hash code,
 * not by the host itself. Each key holds a list of delegates in attach order. createDelegate
 * instantiates, registers and then mounts a delegate, while destroyAllFor, removeDelegate and
 * removeDelegateFromAny unregister delegates and call onDestroy on them.
 */
package com.dalreto.base.binding;

import android.os.Bundle;
import android.view.ViewGroup;

import com.dalreto.base.util.LogUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 页面触发器管理者，用于管理对应view的代理者
 */
public class DelegateManager {
    /**
     * 实例
     */
    private static volatile DelegateManager instance = null;
    /**
     * 代理者列表
     */
    Map<Object, List<ViewDelegate>> delegatesByKey = new ConcurrentHashMap<>();

    private DelegateManager() {
    }

    /**
     * 构建Delegate
     *
     * @param viewParentDelegate view父代理者
     * @param delegateCls        代理者类型
     * @param bundle             参数
     * @param contentParentView  挂载页面
     * @return 触发器
     */
    public static <T extends ViewDelegate> T createDelegate(Object viewParentDelegate, Class<? extends ViewDelegate> delegateCls, Bundle bundle, ViewGroup contentParentView) {
        // The class needs an accessible no-arg constructor. Any failure, including in
        // replaceContainer, is logged and yields null, and a registered delegate is removed again.
        T delegate = null;
        try {
            delegate = (T) delegateCls.newInstance();
            // A null host leaves the delegate unregistered. With a null contentParentView, the
            // delegate is registered but not mounted.
            DelegateManager.getInstance().attach(viewParentDelegate, delegate);
            if (contentParentView != null) {
                delegate.replaceContainer(contentParentView, bundle);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtil.log(DelegateManager.class.getSimpleName(), ex.toString());
            if (delegate != null) {
                DelegateManager.getInstance().removeDelegate(viewParentDelegate, delegate);
            }
            return null;
        }
        return delegate;
    }

    /**
     * 双重检测锁模式
     */
    public final static DelegateManager getInstance() {
        // Double-checked locking, where the volatile field makes the created instance visible to
        // threads that skip the lock.
        if (instance == null) {
            synchronized (DelegateManager.class) {
                if (instance == null) {
                    instance = new DelegateManager();
                }
            }
        }
        return instance;
    }

    /**
     * 根据view父代理者生成key
     *
     * @param viewParentDelegate view父代理者
     * @return key
     */
    public String getKey(Object viewParentDelegate) {
        if (viewParentDelegate == null) {
            return null;
        }
        // Example: a host of class Page with hash code 42 gives the key "Page_42". Two hosts of
        // the same class with equal hash codes share one key and one list.
        return viewParentDelegate.getClass().getName() + "_" + viewParentDelegate.hashCode();
    }

    /**
     * 附加代理者到viewParentDelegate
     *
     * @param viewParentDelegate view父代理者
     * @param delegate           代理者
     */
    public void attach(Object viewParentDelegate, ViewDelegate delegate) {
        if (viewParentDelegate != null) {
            String key = getKey(viewParentDelegate);
            List<ViewDelegate> viewDelegates = delegatesByKey.get(key);
            // A new list is made on a key's first attach. An existing delegate is removed and
            // added again, which moves it to the end and keeps one entry per delegate.
            if (viewDelegates == null) {
                viewDelegates = new LinkedList<>();
            } else {
                viewDelegates.remove(delegate);
            }
            viewDelegates.add(delegate);
            delegatesByKey.put(key, viewDelegates);
        }
    }

    /**
     * 销毁viewParentDelegate对应到所有代理者
     *
     * @param viewParentDelegate view父代理者
     */
    public void destroyAllFor(Object viewParentDelegate) {
        if (viewParentDelegate != null) {
            String key = getKey(viewParentDelegate);
            // The key is removed before the loop, and the loop walks a copy, so onDestroy
            // callbacks can change the registry without disturbing the iteration.
            List<ViewDelegate> viewDelegates = delegatesByKey.remove(key);
            if (viewDelegates == null) {
                return;
            }
            for (ViewDelegate delegate : new ArrayList<>(viewDelegates)) {
                if (delegate != null) {
                    delegate.onDestroy();
                }
            }
            viewDelegates.clear();
        }
    }

    /**
     * 通知viewParentDelegate移除delegate代理者
     *
     * @param viewParentDelegate view父代理者
     * @param delegate           要移除的代理者
     * @return 是否移除成功
     */
    public boolean removeDelegate(Object viewParentDelegate, ViewDelegate delegate) {
        if (viewParentDelegate != null && delegate != null) {
            String key = getKey(viewParentDelegate);
            List<ViewDelegate> viewDelegates = delegatesByKey.get(key);
            if (viewDelegates != null) {
                // True is returned, and onDestroy called, whenever the host has a list, even if
                // the delegate was not in it. False means nothing was destroyed.
                viewDelegates.remove(delegate);
                delegate.onDestroy();
                return true;
            }
        }
        return false;
    }

    /**
     * 通过代理者移除代理者
     *
     * @param delegate 代理者
     * @return 是否移除成功
     */
    public boolean removeDelegateFromAny(ViewDelegate delegate) {
        if (delegate == null) {
            return false;
        }
        // Every host list is scanned, and the delegate is destroyed from the first list that
        // contains it.
        for (Object viewParentDelegate : delegatesByKey.keySet()) {
            List<ViewDelegate> viewDelegates = delegatesByKey.get(viewParentDelegate);
            if (viewDelegates != null) {
                if (viewDelegates.contains(delegate)) {
                    viewDelegates.remove(delegate);
                    delegate.onDestroy();
                    return true;
                }
            }
        }
        return false;
    }
}
