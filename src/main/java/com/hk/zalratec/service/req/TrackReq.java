/*
 * Describes one tracking event: an event name, action and path, a free-form property list and
 * optional chapter context. It implements ILogReq so the log layer can read the event name. Both
 * constructors stamp the device OS release and the session's shouldShowInterstitial() flag when
 * the object is built, so those values reflect creation time rather than the time the request is
 * sent.
 */
package com.hk.zalratec.service.req;

import android.os.Build;

import androidx.annotation.NonNull;

import com.hk.draberex.net.req.BaseReq;
import com.melronia.log.model.ILogReq;

import app.common.AppSession;

import java.util.List;

public class TrackReq extends BaseReq implements ILogReq {
    public String path;
    public String event;
    public String action;
    /**
     * Stored as passed, not copied, so later changes to the caller's list show up in this request.
     */
    public List<Object> properties;
    public boolean new_user;
    private String os_version;

    public String novel_id;//内容id
    public String novel_name;//内容名称
    public String chapter_name;//内容章节名称
    public String chapter_id;//内容章节id
    public int chapter_index;//内容章节索引

    /**
     * model and brand are inherited fields, filled here from Build so each event carries the
     * device model and brand.
     */
    public TrackReq(String path, String event, String action, List<Object> properties) {
        super();
        this.path = path;
        this.event = event;
        this.action = action;
        this.properties = properties;
        this.new_user = AppSession.getInstance().shouldShowInterstitial();
        this.os_version = Build.VERSION.RELEASE;
        this.model = Build.MODEL;
        this.brand = Build.BRAND;
    }

    @Override
    @NonNull
    public String event() {
        return event;
    }

    public String getAction() {
        return this.action;
    }

    public int getChapter_index() {
        return this.chapter_index;
    }

    public String getChapter_name() {
        return this.chapter_name;
    }

    public String getEvent() {
        return this.event;
    }

    public String getNovel_id() {
        return this.novel_id;
    }

    public String getNovel_name() {
        return this.novel_name;
    }

    public String getPath() {
        return this.path;
    }

    public List<Object> getProperties() {
        return this.properties;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setChapter_index(int chapter_index) {
        this.chapter_index = chapter_index;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setNovel_id(String novel_id) {
        this.novel_id = novel_id;
    }

    public void setNovel_name(String novel_name) {
        this.novel_name = novel_name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setProperties(List<Object> properties) {
        this.properties = properties;
    }

    /**
     * Sets only new_user and os_version. model, brand and the event fields are not assigned here,
     * so callers fill the event fields through setters.
     */
    public TrackReq() {
        new_user = AppSession.getInstance().shouldShowInterstitial();
        os_version = Build.VERSION.RELEASE;
    }
}
