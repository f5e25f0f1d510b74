/*
 * Parses number text with BigDecimal, so rounding works on exact decimals, and returns the input
 * unchanged when it does not parse. scaleSize converts a size from design pixels to this screen in
 * dp.
 */
package com.raldanex.shoppingguide.util.format;

import android.content.res.Resources;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Text for prices and sales counts.
 */
public class PriceFormat {

    /** Width in px of the design the list layouts were drawn at. */
    private static final double DESIGN_WIDTH_PX = 750.0;

    private PriceFormat() {
    }

    /**
     * A price as text without currency sign, rounded to at most two decimals with trailing zeros
     * dropped: "5.0" gives "5", "128.505" gives "128.51", "9.90" gives "9.9". Text that is not a
     * number (such as "1.2万") comes back unchanged; null gives "".
     */
    public static String formatPrice(String price) {
        if (price == null) {
            return "";
        }
        // The text is trimmed so " 5.00 " parses, but unparsable input comes back as given,
        // untrimmed.
        String text = price.trim();
        BigDecimal value;
        try {
            value = new BigDecimal(text);
        } catch (NumberFormatException e) {
            return price;
        }
        // HALF_UP on the exact decimal turns 128.505 into 128.51, which rounding a double could
        // miss.
        value = value.setScale(2, RoundingMode.HALF_UP);
        // Zero is answered directly, so "0.001" and "-0.004" both round to a zero and give "0".
        if (value.signum() == 0) {
            return "0";
        }
        // toPlainString avoids exponent form: "100" strips to 1E+2 but prints as "100".
        return value.stripTrailingZeros().toPlainString();
    }

    /**
     * A sales count as text: below 10000 the whole number ("9999"), from 10000 in units of 万
     * with one decimal cut off, not rounded ("12345" gives "1.2万", "10000" gives "1万"). Text that
     * is not a number comes back unchanged; null gives "0".
     */
    public static String convertSaleNum(String saleNum) {
        // Blank text also counts as no sales.
        if (saleNum == null || saleNum.trim().isEmpty()) {
            return "0";
        }
        BigDecimal value;
        try {
            value = new BigDecimal(saleNum.trim());
        } catch (NumberFormatException e) {
            return saleNum;
        }
        if (value.compareTo(BigDecimal.valueOf(10000)) < 0) {
            // DOWN cuts toward zero, so "9999.9" gives "9999".
            return value.setScale(0, RoundingMode.DOWN).toPlainString();
        }
        // Dividing by 10000 always ends, so the exact divide cannot throw. "105000" gives 10.5,
        // and "100000" gives 10.0, which is stripped to 1E+1 and printed as "10".
        BigDecimal wan = value.divide(BigDecimal.valueOf(10000)).setScale(1, RoundingMode.DOWN)
                .stripTrailingZeros();
        return wan.toPlainString() + "万";
    }

    /**
     * A size given in px of the 750 px wide design, scaled to this screen's width and returned in
     * dp: on a 1080 px wide screen at density 3.0, 12 gives 5.76.
     */
    public static double scaleSize(int screenWidth, float designSize) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // screenWidth is in px; dividing by a double keeps the ratio fractional instead of cutting
        // it to a whole number.
        return designSize * (screenWidth / DESIGN_WIDTH_PX) / density;
    }
}
