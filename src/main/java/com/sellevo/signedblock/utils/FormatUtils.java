package com.sellevo.signedblock.utils;

import com.blankj.utilcode.util.ConvertUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class FormatUtils {

    /** Price with two decimals, rounded half up, e.g. 3000 gives "3000.00". */
    public static String formatPrice(double price) {
        return new BigDecimal(String.valueOf(price)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Byte count in the fitting unit with two decimals, e.g. "1.50MB". */
    public static String formatFileSize(long size) {
        return ConvertUtils.byte2FitMemorySize(size, 2);
    }
}
