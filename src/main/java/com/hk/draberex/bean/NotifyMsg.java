/*
 * A serializable message record: a string type, taskId and msgId, and int showId, clickId and
 * noAuthorId. Each field has a getter, and all but type have a setter.
 */
package com.hk.draberex.bean;

import java.io.Serializable;

/**
 * A push message's payload, with the ids of its task and message and the receipt ids for showing
 * and clicking it.
 */
public class NotifyMsg implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * This class has no setter for type, so it is null until assigned.
     */
    private String type;
    private String taskId;
    private String msgId;
    /**
     * Primitive int, so an unset id reads as 0, not null; the same holds for clickId and
     * noAuthorId.
     */
    private int showId;
    private int clickId;
    private int noAuthorId;

    public String getType() {
        return type;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getShowId() {
        return showId;
    }

    public int getClickId() {
        return clickId;
    }

    public int getNoAuthorId() {
        return noAuthorId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setShowId(int showId) {
        this.showId = showId;
    }

    public void setClickId(int clickId) {
        this.clickId = clickId;
    }

    public void setNoAuthorId(int noAuthorId) {
        this.noAuthorId = noAuthorId;
    }
}
