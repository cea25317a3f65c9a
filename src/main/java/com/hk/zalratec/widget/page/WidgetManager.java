/*
 * Holds a full-size FrameLayout added on top of the PageView and caches one ChapterEndDelegate per
 * key, each created by DelegateManager inside that container. getOrCreateWidget hides every cached
 * widget, then either creates the requested one or shows it again. Full-ad keys get the shared
 * ReaderPageAdLoader bound through requestAd. applyPageStyle decides whether the page view or the
 * container carries the reader background and refreshes each widget. release clears the cache,
 * destroys the delegates owned by this manager and releases the ad loader.
 */
package com.hk.zalratec.widget.page;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hk.zalratec.module.read.SettingManager;
import com.dalreto.base.ui.delegate.DelegateManager;

import app.ad2.ReaderPageAdLoader;
import analytics.ReaderPageAdLoaderImpl;
import app.chapterend.ChapterEndDelegate;
import app.chapterend.DelegateRegistry;

import java.util.HashMap;
import java.util.Map;

/**
 * 管理阅读页上层承载控件的容器及其控件
 */
public class WidgetManager {
    private final PageView pageView;
    private final FrameLayout container;
    private ReaderPageAdLoader adManager;
    /**
     * Keyed by the DelegateRegistry key, so each key gets at most one delegate.
     */
    private Map<String, ChapterEndDelegate> widgetCache = new HashMap<>();

    public WidgetManager(PageView pageView) {
        this.pageView = pageView;
        container = new FrameLayout(pageView.getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        pageView.addView(container);
        // The page view's context must be an Activity, or this cast fails.
        adManager = new ReaderPageAdLoaderImpl((Activity) pageView.getContext());
        applyPageStyle();
    }

    public <T extends ChapterEndDelegate> T getOrCreateWidget(String key, int adverSiteIndex, Bundle bundle) {
        Class clazz = (Class) DelegateRegistry.getDelegateClasses().get(key);
        ChapterEndDelegate delegate = widgetCache.get(key);
        for (Map.Entry<String, ChapterEndDelegate> entry : widgetCache.entrySet()) {
            entry.getValue().hide();
        }
        if (delegate == null) {
            delegate = (ChapterEndDelegate) DelegateManager.createDelegate(this, clazz, bundle, container);
            widgetCache.put(key, delegate);
            // An ad is requested only when a full-ad delegate is first created. Later calls with
            // the same key only show the cached one.
            if (DelegateRegistry.isFullAd(key)) {
                requestAd(key, adverSiteIndex);
            }
        } else {
            delegate.show();
        }
        return (T) delegate;
    }

    public ReaderPageAdLoader getAdManager() {
        return adManager;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public <T extends ChapterEndDelegate> T getWidget(String widgetKey) {
        try {
            return (T) widgetCache.get(widgetKey);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    public void resumeWidgets() {
        for (Map.Entry<String, ChapterEndDelegate> entry : widgetCache.entrySet()) {
            entry.getValue().onResume();
        }
    }

    public void applyPageStyle() {
        // In scroll mode the page view carries the background and the container stays transparent.
        // In the other modes the container carries it and its top is reset to 0.
        if (pageView.pageMode == PageTurnMode.SCROLL) {
            container.setEnabled(true);
            container.setBackground(null);
            pageView.setBackgroundResource(SettingManager.getInstance().getRealPageStyle().getReaderBackground());
        } else {
            container.setTop(0);
            container.setBackgroundResource(SettingManager.getInstance().getRealPageStyle().getReaderBackground());
            pageView.setBackground(null);
        }
        for (Map.Entry<String, ChapterEndDelegate> entry : widgetCache.entrySet()) {
            entry.getValue().refreshStyle();
        }
    }

    public void release() {
        widgetCache.clear();
        // The cache is cleared and the delegates created with this manager as owner are destroyed,
        // then the ad loader is released.
        DelegateManager.getInstance().destroyDelegates(this);
        adManager.release();
    }

    /**
     * Only full-ad keys do anything. A cached delegate gets the loader and counter bound, and
     * without one only checkRequestAd is called on the loader.
     */
    public void requestAd(String tag, int secondFullAdCounter) {
        ChapterEndDelegate delegate = widgetCache.get(tag);
        if (DelegateRegistry.isFullAd(tag)) {
            ReaderPageAdLoader loader = adManager;
            if (delegate != null) {
                delegate.bindAd(loader, secondFullAdCounter);
            } else {
                loader.checkRequestAd();
            }
        }
    }

    public void setContainerTop(int top) {
        container.setTop(top);
    }

    public void setContainerEnabled(boolean enabled) {
        container.setEnabled(enabled);
    }
}
