// Stand-in for the Getui push SDK (not served): the result of a command; the action code names its subclass.
package com.igexin.sdk.message;

public class GTCmdMessage extends GTPushMessage {
    private int action;

    public GTCmdMessage() {
    }

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() { return action; }
    public void setAction(int action) { this.action = action; }
}
