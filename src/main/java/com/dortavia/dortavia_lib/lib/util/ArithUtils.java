/*
 * Divides decimal numbers by converting both operands to BigDecimal.
 */
package com.dortavia.dortavia_lib.lib.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal arithmetic without binary floating-point error.
 */
public class ArithUtils {

    /**
     * v1 / v2 rounded half-up to 10 decimal places; a zero divisor throws ArithmeticException.
     */
    public static double divide(double v1, double v2) {
        // Double.toString gives the shortest decimal that reads back as the same double, so 0.1
        // becomes exactly 0.1. For example, divide(1, 3) gives 0.3333333333.
        return new BigDecimal(Double.toString(v1))
                .divide(new BigDecimal(Double.toString(v2)), 10, RoundingMode.HALF_UP).doubleValue();
    }
}
