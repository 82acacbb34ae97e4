package com.dw.chopsticksdoctor.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * 金额输入过滤：只允许数字（int 上限：整数；double 上限：最多两位小数），且金额不超过 max。
 * An edit that would break either rule is refused and the text stays as it was.
 */
public class EditInputFilter implements InputFilter {
    private final Pattern pattern;
    private final BigDecimal max;

    /** Whole numbers (points) up to max. */
    public EditInputFilter(int max) {
        this.pattern = Pattern.compile("\\d*");
        this.max = BigDecimal.valueOf(max);
    }

    /** Amounts with at most two decimals (chopstick coins) up to max. */
    public EditInputFilter(double max) {
        this.pattern = Pattern.compile("\\d*(\\.\\d{0,2})?");
        this.max = BigDecimal.valueOf(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) return null;
        if (result.equals(".") || !pattern.matcher(result).matches()
                || new BigDecimal(result).compareTo(max) > 0) {
            // keep what was there: drops typed text, undoes a deletion
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
