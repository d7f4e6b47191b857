package com.evratix.baseproject.config;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money as the payment channels take it: amounts are held in fen.
 */
public class PayConfig {
    private PayConfig() {
    }

    /**
     * Fen to yuan, two decimals: 1990 gives 19.9.
     */
    public static double realCurrencyFen2Yuan(double fen) {
        return BigDecimal.valueOf(fen).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).doubleValue();
    }
}
