// Stand-in for the Getui push SDK (not served): the fields every message carries.
package com.igexin.sdk.message;

import java.io.Serializable;

/**
 * Serializable plain holder of the identifiers that notification, transmit and command messages
 * inherit.
 */
public class GTPushMessage implements Serializable {
    private String appid;
    private String taskId;
    private String messageId;
    private String pkgName;
    private String clientId;

    public String getAppid() { return appid; }
    public void setAppid(String appid) { this.appid = appid; }
    public String getTaskId() { return taskId; }
    public void setTaskId(String taskId) { this.taskId = taskId; }
    public String getMessageId() { return messageId; }
    public void setMessageId(String messageId) { this.messageId = messageId; }
    public String getPkgName() { return pkgName; }
    public void setPkgName(String pkgName) { this.pkgName = pkgName; }
    public String getClientId() { return clientId; }
    public void setClientId(String clientId) { this.clientId = clientId; }
}
