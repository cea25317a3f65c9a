/*
 * Animator evaluator that interpolates linearly between two BigDecimal values, so decimal amounts
 * can be animated exactly.
 */
package com.hk.zalratec.widget;

import android.animation.TypeEvaluator;

import java.math.BigDecimal;

public class BigDecimalEvaluator implements TypeEvaluator {
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be BigDecimal, or the casts throw ClassCastException.
        BigDecimal startFloat = (BigDecimal) startValue;
        BigDecimal bigDecimal = ((BigDecimal) endValue).subtract(startFloat);
        // The result is start + (end - start) * fraction. For example, start 10, end 20 and
        // fraction 0.25 give 10 + 10 * 0.25 = 12.50. The fraction goes through its string form, so
        // a float such as 0.1 becomes exactly 0.1.
        BigDecimal multiply = bigDecimal.multiply(new BigDecimal("" + fraction));
        return multiply.add(startFloat);
    }
}
