package com.tt.ug.alvenix.game;

/**
 * Tells the pedometer whether it may start counting steps.
 */
public interface ConditionChecker {
    boolean check();
}
