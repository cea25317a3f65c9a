/*
 * Builds an operate log across screens. A shared LogReq collects field values, and a separate path
 * string grows through setPath, appendPath and stripPathSuffix; each of these copies the path into
 * the request. send passes the shared request to LogReporter.sendLog, which sends it only when the
 * path is non-empty and does not start with a dot. clear resets both the request and the path,
 * while newRequest replaces only the request.
 */
package com.hk.zalratec.log;

import android.text.TextUtils;

import com.hk.zalratec.service.req.LogReq;

import app.util.Logger;

public class RecordManager {

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public static RecordManager INSTANCE = new RecordManager();

    /**
     * The current request. It is null until newRequest or clear runs, and it stays the same object
     * after send because sendLog mutates it in place.
     */
    private LogReq request;
    /**
     * Starts as "" and survives newRequest, so a new request continues the old path on the next
     * path call. setPath(null) would make a later appendPath throw.
     */
    private String path = "";

    /**
     * Leaves path untouched, so getPath can differ from the new request's path field until a path
     * method runs.
     */
    public void newRequest() {
        request = new LogReq();
    }

    public void send() {
        LogReporter.getInstance().sendLog(this.request);
    }

    /**
     * Sends a caller-built request without touching the shared request or path, although sendLog
     * still stamps gender, time and uid onto that object.
     */
    public void sendRequest(LogReq request) {
        LogReporter.getInstance().sendLog(request);
    }

    public String getPath() {
        return path;
    }

    /**
     * Unlike most setters below, setPath, appendPath and stripPathSuffix do not check request.
     * They throw if neither newRequest nor clear has run.
     */
    public void setPath(String path) {
        this.path = path;
        request.setPath(path);
    }

    /**
     * With path "home", appendPath(".detail") gives "home.detail", and a second identical call
     * leaves it unchanged. Starting from "", the result ".detail" is one that sendLog drops.
     */
    public void appendPath(String name) {
        // The endsWith check stops repeated calls from stacking the same segment, e.g. re-entering
        // a screen.
        if (!path.endsWith(name)) {
            path += name;
        }
        request.setPath(path);
    }

    /**
     * Removes the last dot-separated segment, e.g. "home.detail" becomes "home". A path without a
     * dot, or an empty path, is kept as is.
     */
    public void stripPathSuffix() {
        if (!TextUtils.isEmpty(path)) {
            int index = path.lastIndexOf(".");
            if (index != -1) {
                path = path.substring(0, index);
            }
        }
        request.setPath(path);
    }

    /**
     * The only method that resets both request and path, so later path calls start from an empty
     * path.
     */
    public void clear() {
        request = new LogReq();
        path = "";
        Logger.info("RecordManager", "the loger is clear ");
    }

    public void setAction(String action) {
        // When no request exists, the value is dropped silently rather than stored for a later
        // newRequest; every setter below follows the same rule.
        if (request == null) return;
        request.setAction(action);
    }

    public void setBannerId(Integer bannerId) {
        if (request == null) return;
        request.setBanner_id(bannerId);
    }

    public void setBannerName(String bannerName) {
        if (request == null) return;
        request.setBanner_name(bannerName);
    }

    public void setChapter(Integer chapter) {
        if (request == null) return;
        request.setChapter(chapter);
    }

    public void setColumnsId(String columnsId) {
        if (request == null) return;
        request.setColumns_id(columnsId);
    }

    public void setColumnsName(String columnsName) {
        if (request == null) return;
        request.setColumns_name(columnsName);
    }

    public void setDialogCloseName(String dialogCloseName) {
        if (request == null) return;
        request.setDialog_close_name(dialogCloseName);
    }

    public void setDialogCloseType(Integer dialogCloseType) {
        if (request == null) return;
        request.setDialog_close_type(dialogCloseType);
    }

    public void setEvent(String event) {
        if (request == null) return;
        request.setEvent(event);
    }

    public void setIsShelfRecommend(Integer isShelfRecommend) {
        if (request == null) return;
        request.setIs_shelf_recommend(isShelfRecommend);
    }

    public void setKeyword(String keyword) {
        if (request == null) return;
        request.setKeyword(keyword);
    }

    public void setNovelAuthor(String author) {
        if (request == null) return;
        request.setNovel_author(author);
    }

    public void setNovelId(String novelId) {
        if (request == null) return;
        request.setNovel_id(novelId);
    }

    public void setNovelName(String novelName) {
        if (request == null) return;
        request.setNovel_name(novelName);
    }

    public void setParentId(String parentId) {
        if (request == null) return;
        request.setParentId(parentId);
    }

    public void setParentName(String parentName) {
        if (request == null) return;
        request.setParentName(parentName);
    }

    public void setPosition(Integer position) {
        if (request == null) return;
        request.setPosition(position);
    }

    public void setRecommendId(Integer recommendId) {
        if (request == null) return;
        request.setRecommend_id(recommendId);
    }

    public void setChildId(String childId) {
        if (request == null) return;
        request.setChildId(childId);
    }

    public void setChildName(String childName) {
        if (request == null) return;
        request.setChildName(childName);
    }

    public void setThirdId(String thirdId) {
        if (request == null) return;
        request.setThirdId(thirdId);
    }

    public void setThirdName(String thirdName) {
        if (request == null) return;
        request.setThirdName(thirdName);
    }

    public void setFourthId(String fourthId) {
        if (request == null) return;
        request.setFourthId(fourthId);
    }

    public void setFourthName(String fourthName) {
        if (request == null) return;
        request.setFourthName(fourthName);
    }

    public void setSearchFrom(Integer searchFrom) {
        if (request == null) return;
        request.setSearch_from(searchFrom);
    }

    public void setSearchRecommendType(Integer type) {
        if (request == null) return;
        request.setSearch_recommend_type(type);
    }

    public void setShelfNovels(String shelfNovels) {
        if (request == null) return;
        request.setShelf_novels(shelfNovels);
    }

    public void setZoneType(Integer zoneType) {
        if (request == null) return;
        request.setZone_type(zoneType);
    }

}
