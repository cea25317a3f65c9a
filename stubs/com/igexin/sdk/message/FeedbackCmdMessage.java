// Stand-in for the Getui push SDK (not served): the answer to sendFeedbackMessage (action 10006).
package com.igexin.sdk.message;

public class FeedbackCmdMessage extends GTCmdMessage {
    private String actionId;
    private String result;
    private long timeStamp;

    public FeedbackCmdMessage() {
        super(10006);
    }

    public String getActionId() { return actionId; }
    public void setActionId(String actionId) { this.actionId = actionId; }
    public String getResult() { return result; }
    public void setResult(String result) { this.result = result; }
    public long getTimeStamp() { return timeStamp; }
    public void setTimeStamp(long timeStamp) { this.timeStamp = timeStamp; }
}
