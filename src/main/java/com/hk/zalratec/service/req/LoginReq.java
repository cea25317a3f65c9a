package com.hk.zalratec.service.req;

import com.hk.draberex.net.req.BaseReq;

/**
 * SMS login: the phone number alone asks for a code, the number with the code logs in.
 */
public class LoginReq extends BaseReq {
    private static final long serialVersionUID = 1L;
    private String mobile;
    private String code;

    public LoginReq(String mobile) {
        this.mobile = mobile;
    }

    public LoginReq(String mobile, String code) {
        this.mobile = mobile;
        this.code = code;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCode() {
        return code;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        // The code is left out of this text.
        return "LoginReq{" +
                "mobile='" + mobile + '\'' +
                '}';
    }
}
