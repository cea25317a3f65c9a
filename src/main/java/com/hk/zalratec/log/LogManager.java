/*
 * Holds one LogReq reachable through the singleton. newRequest creates it, the setters fill its
 * fields, and send passes the same object to LogReporter.sendLog. send before newRequest does
 * nothing, because sendLog returns early on null.
 */
package com.hk.zalratec.log;

import com.hk.zalratec.service.req.LogReq;

public class LogManager {

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public static LogManager INSTANCE = new LogManager();

    private LogReq request;

    public void newRequest() {
        request = new LogReq();
    }

    public void send() {
        LogReporter.getInstance().sendLog(this.request);
    }

    /**
     * Clears the fields of the current request in place through LogReq.reset. It is skipped when
     * newRequest has never run.
     */
    public void resetRequest() {
        if (request != null) {
            request.reset();
        }
    }

    /**
     * Like every setter below, this dereferences request without a check, so it throws
     * NullPointerException if newRequest has not been called first.
     */
    public void setColumnsId(String columnsId) {
        request.setColumns_id(columnsId);
    }

    public void setNovelAuthor(String author) {
        request.setNovel_author(author);
    }

    public void setNovelId(String novelId) {
        request.setNovel_id(novelId);
    }

    public void setNovelName(String novelName) {
        request.setNovel_name(novelName);
    }

    public void setPosition(Integer position) {
        request.setPosition(position);
    }

}
