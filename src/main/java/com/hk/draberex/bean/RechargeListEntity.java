/*
 * Wraps a single list of RechargeEntity offers; the getter returns the stored list reference
 * itself.
 */
package com.hk.draberex.bean;

import java.util.List;

public class RechargeListEntity {
    private List<RechargeEntity> list;

    public List<RechargeEntity> getList() {
        return list;
    }

    public void setList(List<RechargeEntity> list) {
        this.list = list;
    }
}
