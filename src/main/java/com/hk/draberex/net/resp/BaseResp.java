/*
 * Generic envelope for a server reply: a success flag, a code and message, a payload of type T, a
 * server time string, the has_new and has_cache markers, and an i_api_use_addrs string. The no-arg
 * constructor leaves everything at defaults for filling by setters. The flag-and-message
 * constructors let client code build a reply locally without any data.
 */
package com.hk.draberex.net.resp;

import java.io.Serializable;

public class BaseResp<T> implements Serializable {
    private String code;
    private String msg;
    private T data;
    private String now;
    private boolean flag;
    private boolean has_new;
    /**
     * Protected so subclasses can set it directly as well as through setHas_cache.
     */
    protected boolean has_cache;
    /**
     * Has a getter but no setter and is left out of toString.
     */
    private String i_api_use_addrs;

    public BaseResp() {

    }

    /**
     * Leaves code null; delegates to the three-argument constructor.
     */
    public BaseResp(boolean flag, String msg) {
        this(flag, null, msg);
    }

    public BaseResp(boolean flag, String code, String msg) {
        this.flag = flag;
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getI_api_use_addrs() {
        return i_api_use_addrs;
    }

    public String getMsg() {
        return msg;
    }

    public String getNow() {
        return now;
    }

    public boolean has_cache() {
        return has_cache;
    }

    public boolean has_new() {
        return has_new;
    }

    public boolean isFlag() {
        return flag;
    }


    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setHas_cache(boolean has_cache) {
        this.has_cache = has_cache;
    }

    public void setHas_new(boolean has_new) {
        this.has_new = has_new;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNow(String now) {
        this.now = now;
    }

    @Override
    public String toString() {
        return "BaseResp{" +
                "flag=" + flag +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", has_new=" + has_new +
                ", has_cache=" + has_cache +
                ", now='" + now + '\'' +
                ", data=" + data +
                '}';
    }
}
