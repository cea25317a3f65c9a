/*
 * Wraps the outcome of a payment call as three strings, a status, a result and a memo, taken
 * either from a key-value map or from explicit arguments. The PayChannel is attached afterwards
 * through setPlatform.
 */
package com.hk.draberex.bean;

import android.text.TextUtils;

import java.util.Map;

import app.codes.PayChannel;

public class PayResult {

    private String resultStatus;

    private String result;

    private String memo;

    private PayChannel platform;

    /**
     * Copies only the keys "resultStatus", "result" and "memo", and ignores every other key. A
     * null map leaves all three fields null. TextUtils.equals is null-safe, so a null key simply
     * matches nothing.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    /**
     * Leaves platform null until setPlatform is called.
     */
    public PayResult(String resultStatus, String result, String memo) {
        this.resultStatus = resultStatus;
        this.result = result;
        this.memo = memo;
    }

    public String getMemo() {
        return memo;
    }

    public PayChannel getPlatform() {
        return platform;
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setPlatform(PayChannel platform) {
        this.platform = platform;
    }

    @Override
    public String toString() {
        // With status "ok", memo "m" and result "r" this prints
        // resultStatus={ok};memo={m};result={r}, and a null field prints as null inside its
        // braces.
        return "resultStatus={" + resultStatus + "};memo=" + "{" + memo + "};result={" + result
                    + "}";
    }
}
