/*
 * Carries one int position that picks a recharge option for a top-up request.
 */
package com.hk.zalratec.service.req;

import com.hk.draberex.net.req.BaseReq;

/**
 * 充值
 */
public class RechargeReq extends BaseReq {

    /**
     * An explicit serial version, so serialized forms stay compatible as long as this value is
     * kept.
     */
    private static final long serialVersionUID = 6281248053395041146L;
    /**
     * A plain int, so it is never null and zero is a value the constructor accepts.
     */
    private int recharge_position;

    public RechargeReq(int recharge_position) {
        this.recharge_position = recharge_position;
    }


    public int getRecharge_position() {
        return recharge_position;
    }

    public void setRecharge_position(int recharge_position) {
        this.recharge_position = recharge_position;
    }
}
