/*
 * Wraps one level of a rule as a list of AdRuleUnitEntity, which is null until setUnits runs.
 */
package com.hk.draberex.bean;

import java.util.List;

public class AdRuleLevelEntity {
    private List<AdRuleUnitEntity> units;

    public List<AdRuleUnitEntity> getUnits() {
        return units;
    }

    public void setUnits(List<AdRuleUnitEntity> units) {
        this.units = units;
    }
}
