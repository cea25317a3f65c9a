package com.hk.draberex.bean;

/**
 * The group of an A/B experiment that the config assigns to this user; EMPTY when none applies.
 */
public enum AB {
    EMPTY, A, B, C;

    /**
     * The group named by an experiment's payload ("A", "B" or "C", any case); EMPTY for anything else.
     */
    public AB getTargetAB(String payload) {
        if (payload == null) {
            return EMPTY;
        }
        for (AB ab : values()) {
            if (ab != EMPTY && ab.name().equalsIgnoreCase(payload.trim())) {
                return ab;
            }
        }
        return EMPTY;
    }
}
