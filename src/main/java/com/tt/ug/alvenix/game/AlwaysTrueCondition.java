/*
 * ConditionChecker whose check passes unconditionally, returning true on every call.
 */
package com.tt.ug.alvenix.game;

public class AlwaysTrueCondition implements ConditionChecker {
    @Override
    public boolean check() {
        return true;
    }
}
