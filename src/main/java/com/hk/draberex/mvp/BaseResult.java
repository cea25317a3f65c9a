/*
 * Serializable carrier of a status code, a message and a typed payload, plus success and finished
 * flags; it is the type that the MvpView callbacks receive.
 */
package com.hk.draberex.mvp;

import java.io.Serializable;

public class BaseResult<T> implements Serializable {

    private int code;
    private String message;
    private T data;

    private boolean finished;

    private boolean success;

    public BaseResult() {
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }


    public boolean isFinished() {
        return finished;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setPage(int page) {
    }

    public void setTotal(int total) {
    }
    /**
     * Reports a failure: not successful, not finished, with the given message.
     */
    public BaseResult(String message) {
        this(false, false, message);
    }

    /**
     * success stays false and only finished is set.
     */
    public BaseResult(boolean finished) {
        this.finished = finished;
    }

    public BaseResult(boolean success, boolean finished) {
        this(success, finished, null);
    }

    /**
     * code and data stay at 0 and null until the setters are called.
     */
    public BaseResult(boolean success, boolean finished, String message) {
        this.success = success;
        this.finished = finished;
        this.message = message;
    }
}
