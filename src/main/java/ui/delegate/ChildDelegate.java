/*
 * Base for helpers attached to a BaseDelegate. create builds one by reflection, attaches it and
 * runs init, which calls onCreate; destroy asks the parent delegate to remove the child, and
 * static helpers destroy or query whole lists.
 */
package ui.delegate;

import android.content.Context;

import com.dalreto.base.ui.delegate.BaseDelegate;

import java.util.ArrayList;
import java.util.List;

public abstract class ChildDelegate<T extends BaseDelegate> {

    T delegate;

    public static <T extends ChildDelegate, K extends BaseDelegate> T create(K base, Class<T> clazz) {
        try {
            // Needs an accessible no-arg constructor; any failure here or in attach or init is
            // printed and yields null, so callers must check the result.
            T t = clazz.newInstance();
            t.attach(base);
            t.init();
            return t;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void destroyAll(List<? extends ChildDelegate> list) {
        if (list != null) {
            // Iterates over a copy, so the loop is not disturbed if destroy changes the passed
            // list.
            List<? extends ChildDelegate> list2 = new ArrayList<>(list);
            for (ChildDelegate t : list2) {
                if (t != null) {
                    t.destroy();
                }
            }
            list.clear();
        }
    }

    public static boolean anyActive(List<? extends ChildDelegate> list) {
        if (list != null) {
            for (ChildDelegate t : list) {
                if (t != null && t.isActive()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isActive() {
        return false;
    }

    public void destroy() {
        detach();
    }

    public void detach() {
        detachChild(this);
    }

    public void detachChild(ChildDelegate child) {
        if (child != null && child.delegate != null) {
            child.delegate.removeChildDelegateHelper(child);
        }
    }

    public Context getContext() {
        return delegate.getContext();
    }

    public void init() {
        onCreate();
    }

    public void onCreate() {

    }

    public void attach(T base) {
        // delegate is set only here, so getContext and detach need attach to run first.
        this.delegate = base;
        base.getContentView().getContext();
    }
}
