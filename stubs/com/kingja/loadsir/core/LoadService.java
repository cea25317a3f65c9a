// Stand-in for LoadSir's LoadService (com.kingja.loadsir, served by no registry): puts a layout in the
// target's place and swaps the target's content for a state page and back. Written from the app's
// callers; only the members they use.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.LinkedHashMap;
import java.util.Map;

public class LoadService<T> {
    private final FrameLayout loadLayout;
    private final View content;
    private final Map<Class<? extends Callback>, Callback> callbacks = new LinkedHashMap<>();

    LoadService(Object target, Callback.OnReloadListener onReloadListener, LoadSir.Builder builder) {
        View view;
        if (target instanceof Activity) {
            ViewGroup contentParent = ((Activity) target).findViewById(android.R.id.content);
            view = contentParent.getChildAt(0);
            if (view == null) {
                view = contentParent;
            }
        } else if (target instanceof androidx.fragment.app.Fragment) {
            view = ((androidx.fragment.app.Fragment) target).getView();
            if (view == null) {
                throw new IllegalStateException("LoadSir: the fragment has no view yet");
            }
        } else if (target instanceof View) {
            view = (View) target;
        } else {
            throw new IllegalArgumentException("LoadSir: unsupported target " + target);
        }
        Context context = view.getContext();
        loadLayout = new FrameLayout(context);
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            // The layout takes the target's place in its parent and holds the target.
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            group.removeView(view);
            loadLayout.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            group.addView(loadLayout, index, params);
            content = view;
        } else if (view instanceof ViewGroup) {
            // A root (the window's decor view): the state pages cover it from its top child.
            ((ViewGroup) view).addView(loadLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            content = null;
        } else {
            throw new IllegalArgumentException("LoadSir: the target view has no parent");
        }
        for (Callback callback : builder.callbacks) {
            callbacks.put(callback.getClass(), copy(callback).setCallback(context, onReloadListener));
        }
        if (builder.defaultCallback != null) {
            showCallback(builder.defaultCallback);
        } else {
            showSuccess();
        }
    }

    // Each registration gets its own state pages, since a view can stand in one layout only.
    private static Callback copy(Callback callback) {
        try {
            // Unlike LoadSir, which copies a state page by serializing it, this stub calls its
            // no-argument constructor, so fields set by other constructors are lost, and without
            // one every registration shares the same instance.
            return callback.getClass().getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return callback;
        }
    }

    public void showSuccess() {
        showCallback(SuccessCallback.class);
    }

    public void showCallback(Class<? extends Callback> callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showCallback(callback));
            return;
        }
        boolean success = callback == SuccessCallback.class;
        Callback state = callbacks.get(callback);
        if (!success && state == null) {
            throw new IllegalArgumentException("LoadSir: " + callback.getSimpleName() + " was not registered");
        }
        View stateView = success ? content : state.getRootView();
        if (stateView != null && stateView.getParent() != loadLayout) {
            loadLayout.addView(stateView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < loadLayout.getChildCount(); i++) {
            View child = loadLayout.getChildAt(i);
            child.setVisibility(child == stateView ? View.VISIBLE : View.GONE);
        }
        if (content == null) {
            loadLayout.setVisibility(success ? View.GONE : View.VISIBLE);
        }
    }
}
