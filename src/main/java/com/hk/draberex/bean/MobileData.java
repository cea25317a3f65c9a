/*
 * Carries one function result as four strings: function name, result code, message and a raw data
 * payload. Because resultCode is a String, checks against it need equals rather than ==.
 */
package com.hk.draberex.bean;

public class MobileData {

    private String func_name;
    private String resultCode;
    private String msg;
    private String data;

    public String getData() {
        return data;
    }

    public String getFunc_name() {
        return func_name;
    }

    public String getMsg() {
        return msg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setFunc_name(String func_name) {
        this.func_name = func_name;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
