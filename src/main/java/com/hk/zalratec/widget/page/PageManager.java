/*
 * Manages the reader's overlay layers inside a full-size FrameLayout added to the PageView. Each
 * page type gets one layer, created on first open and reused after that. Opening a page hides
 * every existing layer and then shows the cached one or creates a new one; a new ad-type layer
 * triggers requestAd, which binds the half-screen or full-screen ad manager. applyPageStyle sets
 * the reader background on the container or on the PageView depending on scroll mode and rebinds
 * every layer. release drops the layers and frees both ad managers.
 */
package com.hk.zalratec.widget.page;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.widget.page.advert.nativead.NativeAdManager;
import com.hk.zalratec.widget.page.layer.BasePageLayer;
import com.hk.zalratec.widget.page.layer.PageTypeRegistry;
import com.hk.zalratec.widget.page.loader.FullAdLoader;
import com.hk.zalratec.widget.page.loader.HalfAdLoader;
import com.dalreto.base.binding.DelegateManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 阅读页面管理
 */
public class PageManager {

    /**
     * Keyed by page type; holds at most one layer per type.
     */
    private Map<String, BasePageLayer> pages = new HashMap<>();
    private final FrameLayout container;
    private final PageView pageView;

    private NativeAdManager fullAd;
    private NativeAdManager halfAd;

    public PageManager(PageView pageView) {
        this.pageView = pageView;
        this.container = new FrameLayout(pageView.getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        this.pageView.addView(container);

        // The PageView's context is cast to Activity, so the view must be created with an Activity
        // context or construction throws ClassCastException.
        this.fullAd = new FullAdLoader((Activity) pageView.getContext());
        this.halfAd = new HalfAdLoader((Activity) pageView.getContext());
        applyPageStyle();
    }

    public <T extends BasePageLayer> T openPage(String pageType, int offset, Bundle bundle) {
        Class clazz = PageTypeRegistry.getTypeClasses().get(pageType);
        BasePageLayer basePage = pages.get(pageType);

        for (Map.Entry<String, BasePageLayer> layer : pages.entrySet()) {
            BasePageLayer page = layer.getValue();
            page.hideRoot();
        }

        if (basePage == null) {
            basePage = DelegateManager.createDelegate(this, clazz, bundle, container);
            // The new layer is stored before requestAd runs, so requestAd finds it and binds the
            // ad directly.
            pages.put(pageType, basePage);
            if (PageTypeRegistry.isAdType(pageType)) {
                requestAd(pageType, offset);
            }
        }else{
            basePage.show();
        }
        return (T) basePage;
    }


    public NativeAdManager getFullAd() {
        return fullAd;
    }

    public NativeAdManager getHalfAd() {
        return halfAd;
    }

    public ViewGroup getContainer(){
        return container;
    }

    public void resumePages() {

        for (Map.Entry<String, BasePageLayer> layer : pages.entrySet()) {
            final BasePageLayer page = layer.getValue();
            page.onResume();
        }

    }




    public void applyPageStyle(){
        // In scroll mode the background sits on the PageView and the container is transparent; in
        // the other modes the container carries the background and is pinned to the top.
        if(pageView.pageMode == PageMode.SCROLL){
            container.setEnabled(true);
            container.setBackground(null);
            pageView.setBackgroundResource(SettingManager.getInstance().getRealPageStyle().getReaderBackground());
        }else{
            container.setTop(0);
            container.setBackgroundResource(SettingManager.getInstance().getRealPageStyle().getReaderBackground());
            pageView.setBackground(null);
        }
        for (Map.Entry<String, BasePageLayer> layer : pages.entrySet()) {
            BasePageLayer page = layer.getValue();
            page.bindContent();
        }
    }

    public void release() {
        pages.clear();
        DelegateManager.getInstance().destroyAllFor(this);
        halfAd.release();
        fullAd.release();
    }


    public void requestAd(String pageType, int offset) {
        BasePageLayer page = pages.get(pageType);
        if (PageTypeRegistry.isAdType(pageType)) {

            NativeAdManager adManager;
            // Only "half_ad" uses the half-screen manager; every other ad type uses the
            // full-screen one.
            if (TextUtils.equals(pageType, "half_ad")) {
                adManager = halfAd;
            } else {
                adManager = fullAd;
            }

            if (page != null) {
                // 页面已经创建，直接绑定广告
                page.bindAd(adManager, offset);
            } else {
                // 页面尚未创建，尝试触发广告加载
                adManager.checkRequestAd();
            }
        }
    }

    public void setContainerTop(int top) {
        container.setTop(top);
    }

    public void setContainerEnabled(boolean enable) {
        container.setEnabled(enable);
    }
}
