package com.hk.draberex.bean;

import java.util.List;

/**
 * Wrapper whose only content is a list of this package's AdUnit, not the one in
 * com.hk.zalratec.ad.entity.
 */
public class AdStrategyUnits {
    private List<AdUnit> units;
    private int sort;

    public List<AdUnit> getUnits() {
        return units;
    }

    public void setUnits(List<AdUnit> units) {
        this.units = units;
    }

    public int getSort() {
        return sort;
    }
}
