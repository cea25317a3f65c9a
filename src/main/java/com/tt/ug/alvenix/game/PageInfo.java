/*
 * Holds the state and timestamps of one page load, filled in by WebPageMonitor and read whenever
 * it builds report parameters. Each step timestamp starts at NO_TIMESTAMP and each duration at
 * NO_DURATION. The on* methods record the current time once and derive durations from earlier
 * marks. The expected order is page load start (set by the caller), onLoadUrl,
 * onTemplateLoadSuccess, onResourceLoadSuccess, then onPageLoadEnd. A repeated step, or a step
 * whose earlier mark is missing, sets hasTimingError and returns, leaving the later durations at
 * NO_DURATION.
 */
package com.tt.ug.alvenix.game;

import com.bytedance.ug.sdk.luckycat.utils.Logger;

/**
 * 一个页面的所有监听信息收集
 */
public class PageInfo {

    private static final String logTag = "PageInfo";
    /**
     * Sentinel for timestamps not yet recorded; the step checks compare against it, never against
     * zero.
     */
    public static final long NO_TIMESTAMP = -1;
    public static final long NO_DURATION = -1;

    public String url = "";
    public boolean pageVisible = false;
    public boolean pageOut = false;

    /**
     * WebPageMonitor sets this to new_page, tab_first or tab.
     */
    public String pageLoadType = "";
    /**
     * True from a load start until its show-success or error page; a value still true at the next
     * load start is reported as an error.
     */
    public boolean loadingStatus = false;

    /**
     * Unlike the step timestamps below, these default to 0 rather than NO_TIMESTAMP.
     */
    public long webViewStartTime;
    public long webViewCreateEndTime;
    public long pageLoadStartTime = NO_TIMESTAMP;
    public long loadingStartTime;
    public boolean isPrecreate;
    public boolean isFirstCreateInfo;
    public boolean isTab;
    /**
     * Updated by every onLoadUrl call, even a repeated one.
     */
    public long lastVisibleTime;

    public boolean htmlCacheHit;
    public LoadReason reason;
    public RenderMode containerType;


    /**
     * copyPageInfo copies these, but nothing in this class sets them.
     */
    public long stageTime1;
    public long stageTime2;
    public long stageTime3;
    public long stageTime4;
    public long stageTime5;
    public long stageTime6;
    public long stageTime7;
    public String title;
    /**
     * Stays 0 until the first onLoadUrl sets it; later calls leave it unchanged.
     */
    public long firstVisibleTime;

    public long startLoadUrlTime = NO_TIMESTAMP;
    public long urlToResourceDuration = NO_DURATION;
    public long loadTemplateSuccessTime = NO_TIMESTAMP;
    public long templateLoadDuration = NO_DURATION;
    public long loadResourceSuccessTime = NO_TIMESTAMP;
    public long resourceLoadDuration = NO_DURATION;
    public long pageLoadEndTime = NO_TIMESTAMP;
    public long startLoadUrlDuration = NO_DURATION;
    public long pageLoadDuration = NO_DURATION;
    public long resourceToEndDuration = NO_DURATION;

    /**
     * Once any out-of-order or repeated step sets this flag, nothing in this class clears it.
     */
    public boolean hasTimingError = false;

    /**
     * Needs onLoadUrl first. For example, a URL mark at 1000 and a template mark at 1250 give a
     * templateLoadDuration of 250.
     */
    public void onTemplateLoadSuccess() {
        Logger.d(logTag, "onLoadResourceSuccess");
        // A second call keeps the first timestamp and only flags the error.
        if (loadTemplateSuccessTime != NO_TIMESTAMP) {
            Logger.d(logTag, "mLoadTemplateSuccessTimestamp != -1");
            hasTimingError = true;
            return;
        }
        // The timestamp is stored before the start check, so it stays set even when no duration
        // can be computed.
        loadTemplateSuccessTime = System.currentTimeMillis();
        if (startLoadUrlTime == NO_TIMESTAMP) {
            Logger.d(logTag, "mStartLoadUrlTimestamp == -1");
            hasTimingError = true;
            return;
        }
        templateLoadDuration = loadTemplateSuccessTime - startLoadUrlTime;
    }

    /**
     * Derives two durations from one timestamp. For example, URL 1000, template 1250 and resource
     * 1600 give urlToResourceDuration 600 and resourceLoadDuration 350.
     */
    public void onResourceLoadSuccess() {

        Logger.d(logTag, "onLoadResourceSuccess");
        if (loadResourceSuccessTime != NO_TIMESTAMP) {
            Logger.d(logTag, "mLoadResourceSuccessTimestamp != -1");
            hasTimingError = true;
            return;
        }
        loadResourceSuccessTime = System.currentTimeMillis();
        if (startLoadUrlTime == NO_TIMESTAMP) {
            Logger.d(logTag, "mStartLoadUrlTimestamp == -1");
            hasTimingError = true;
            return;
        }

        urlToResourceDuration = loadResourceSuccessTime - startLoadUrlTime;

        // Without a template mark, only urlToResourceDuration is kept.
        if (loadTemplateSuccessTime == NO_TIMESTAMP) {
            Logger.d(logTag, "mLoadTemplateSuccessTimestamp == -1");
            hasTimingError = true;
            return;
        }
        resourceLoadDuration = loadResourceSuccessTime - loadTemplateSuccessTime;
    }

    public void onLoadUrl() {
        Logger.d(logTag, "onLoadResourceSuccess");
        long now = System.currentTimeMillis();
        // firstVisibleTime defaults to 0, so a value of zero or less means it was never set; both
        // marks take the same reading.
        if (firstVisibleTime <= 0) {
            firstVisibleTime = now;
            lastVisibleTime = now;
        } else {
            lastVisibleTime = now;
        }

        // The visible times above are updated even when this repeat check fails.
        if (startLoadUrlTime != NO_TIMESTAMP) {
            Logger.d(logTag, "mStartLoadUrlTimestamp != -1");
            hasTimingError = true;
            return;
        }
        // This takes a fresh clock reading, so it can be slightly later than the visible times.
        startLoadUrlTime = System.currentTimeMillis();
        if (pageLoadStartTime == NO_TIMESTAMP) {
            Logger.d(logTag, "mPageLoadStartTimestamp == -1");
            hasTimingError = true;
            return;
        }
        // For example, a page load start at 900 and a URL mark at 1000 give 100.
        startLoadUrlDuration = startLoadUrlTime - pageLoadStartTime;
    }

    /**
     * pageLoadDuration is computed for both outcomes, but resourceToEndDuration only for success.
     */
    public void onPageLoadEnd(boolean isSuccess) {
        Logger.d(logTag, "onPageLoadEnd");

        if (pageLoadEndTime != NO_TIMESTAMP) {
            Logger.d(logTag, "mPageLoadEndTimestamp != -1");
            hasTimingError = true;
            return;
        }

        pageLoadEndTime = System.currentTimeMillis();

        if (pageLoadStartTime == NO_TIMESTAMP) {
            Logger.d(logTag, "mPageLoadStartTimestamp == -1");
            hasTimingError = true;
            return;
        }
        pageLoadDuration = pageLoadEndTime - pageLoadStartTime;

        // A failed load stops here, so a missing resource mark is not counted as a timing error
        // for it.
        if (!isSuccess) {
            return;
        }

        if (loadResourceSuccessTime == NO_TIMESTAMP) {
            Logger.d(logTag, "mLoadResourceSuccessTimestamp == -1");
            hasTimingError = true;
            return;
        }
        // For example, a resource mark at 1600 and an end at 2000 give 400.
        resourceToEndDuration = pageLoadEndTime - loadResourceSuccessTime;
    }


    /**
     * Copies identity, flags and start times into a new object. Step timestamps, durations,
     * visible times, isTab, isPrecreate, isFirstCreateInfo, title and hasTimingError keep their
     * defaults in the copy. Throws NullPointerException when given null.
     */
    public static PageInfo copyPageInfo(PageInfo pageInfo) {
        PageInfo rst = new PageInfo();
        rst.url = pageInfo.url;

        rst.reason = pageInfo.reason;

        rst.webViewStartTime = pageInfo.webViewStartTime;
        rst.pageLoadStartTime = pageInfo.pageLoadStartTime;
        rst.loadingStartTime = pageInfo.loadingStartTime;
        rst.containerType = pageInfo.containerType;
        rst.pageOut = pageInfo.pageOut;
        rst.pageVisible = pageInfo.pageVisible;
        rst.pageLoadType = pageInfo.pageLoadType;
        rst.loadingStatus = pageInfo.loadingStatus;

        rst.stageTime1 = pageInfo.stageTime1;
        rst.stageTime2 = pageInfo.stageTime2;
        rst.stageTime3 = pageInfo.stageTime3;
        rst.stageTime4 = pageInfo.stageTime4;
        rst.stageTime5 = pageInfo.stageTime5;
        rst.stageTime6 = pageInfo.stageTime6;
        rst.stageTime7 = pageInfo.stageTime7;
        rst.htmlCacheHit = pageInfo.htmlCacheHit;

        return rst;
    }
}
