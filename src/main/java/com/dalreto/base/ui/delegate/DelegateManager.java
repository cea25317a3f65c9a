/*
 * Process-wide registry that groups delegates under an owner key, so that destroying the owner
 * destroys every delegate it holds. Each owner is identified by its class name and hash code.
 * createDelegate builds a delegate by reflection, registers it and binds it to a container.
 * destroyDelegates tears down the whole group for a key, while removeDelegate and
 * removeDelegateFromAll destroy a single delegate. BaseDelegate.finish uses the last two paths.
 */
package com.dalreto.base.ui.delegate;

import android.os.Bundle;
import android.view.ViewGroup;

import app.image.LogUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * delegate管理工具,delegate载体销毁时其持有的delegate都会被销毁
 */

public class DelegateManager {
    /**
     * Keyed by the getKey string, so the map holds no reference to the owner object. Two objects
     * of the same class with equal hash codes share one list. The map is concurrent, but the lists
     * inside it are plain LinkedLists.
     */
    Map<Object, List<Delegate>> delegatesByKey = new ConcurrentHashMap<Object, List<Delegate>>();
    private static volatile DelegateManager instance = null;

    public static <T extends Delegate> T createDelegate(Object key, Class<? extends Delegate> clazz,
                                                        Bundle arguments, ViewGroup container) {
        Delegate delegate = null;
        try {
            // Needs an accessible no-argument constructor. Any failure, including one thrown
            // inside replaceContainer, is logged and null is returned. In that second case the
            // delegate is removed from the key again.
            delegate = clazz.newInstance();
            // Registered before binding, so a failure inside replaceContainer can undo the
            // registration in the catch block.
            getInstance().addDelegate(key, delegate);
            if (container != null) {
                delegate.replaceContainer(container, arguments);
            }
            return (T) delegate;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(DelegateManager.class.getSimpleName(), e.toString());
            if (delegate != null) {
                getInstance().removeDelegate(key, delegate);
            }
            return null;
        }
    }

    public static <T extends Delegate> T createDelegateWithoutBundle(Object key, Class<? extends Delegate> clazz, ViewGroup container) {
        return createDelegate(key, clazz, null, container);
    }

    private DelegateManager() {

    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static final DelegateManager getInstance() {
        if (instance == null) {
            synchronized (DelegateManager.class) {
                if (instance == null) {
                    instance = new DelegateManager();
                }
            }
        }
        return instance;
    }

    public String getKey(Object key) {
        // An object of class a.B with hashCode 7 maps to "a.B_7"; a null key maps to null, and
        // every caller skips null keys.
        return key == null ? null : key.getClass().getName() + '_' + key.hashCode();
    }

    public void addDelegate(Object key, Delegate delegate) {
        if (key != null) {
            String k = getKey(key);
            List<Delegate> list = delegatesByKey.get(k);
            if (list == null) {
                list = new LinkedList<Delegate>();
            } else {
                // Removing before adding moves an existing delegate to the end instead of storing
                // it twice.
                list.remove(delegate);
            }
            list.add(delegate);
            delegatesByKey.put(k, list);
        }
    }

    public void destroyDelegates(Object key) {
        if (key != null) {
            String k = getKey(key);
            // The list is taken out of the map before any onDestroy runs, so those calls no longer
            // find this key.
            List<Delegate> list = delegatesByKey.remove(k);
            if (list == null)
                return;
            // The loop runs over a copy, so onDestroy can change the original list without
            // breaking the iteration.
            List<Delegate> ls = new ArrayList<Delegate>(list);
            for (Delegate o : ls) {
                if (o != null)
                    o.onDestroy();
            }
            list.clear();
        }
    }

    public boolean removeDelegate(Object key, Delegate delegate) {
        if (key != null && delegate != null) {
            String k = getKey(key);
            List<Delegate> list = delegatesByKey.get(k);
            if (list != null) {
                list.remove(delegate);
                // onDestroy runs and true is returned whenever the key has a list, even if the
                // delegate was not in it.
                delegate.onDestroy();
                return true;
            }
        }
        return false;
    }

    public boolean removeDelegateFromAll(Delegate delegate) {
        if (delegate == null) return false;
        // Stops at the first list that holds the delegate, so onDestroy runs at most once.
        for (Object key : delegatesByKey.keySet()) {
            List<Delegate> list = delegatesByKey.get(key);
            if (list != null && list.contains(delegate)) {
                list.remove(delegate);
                delegate.onDestroy();
                return true;
            }
        }
        return false;
    }

}
