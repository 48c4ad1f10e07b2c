package com.nb350.nbyb.module.asset;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter of a money amount in 元: digits and one decimal point, at most two decimals, and
 * no leading point.
 */
public class MoneyInputFilter implements InputFilter {

    private static final int DECIMALS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (!result.matches("\\d+(\\.\\d{0," + DECIMALS + "})?")) {
            // Keeps the text as it was.
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
