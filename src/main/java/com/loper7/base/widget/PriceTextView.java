package com.loper7.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * TextView showing a price with two decimals behind an optional currency symbol:
 * {@code parsePrice("12.5").showSymbol("￥")} shows "￥12.50".
 */
public class PriceTextView extends TextView {
    private String price = "";
    private String symbol = "";

    public PriceTextView(Context context) {
        super(context);
    }

    public PriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Text that is no number is shown as it is; null shows nothing. */
    public PriceTextView parsePrice(String value) {
        if (value == null) {
            price = "";
        } else {
            try {
                price = new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
            } catch (NumberFormatException e) {
                price = value;
            }
        }
        setText(symbol + price);
        return this;
    }

    public PriceTextView showSymbol(String value) {
        symbol = value == null ? "" : value;
        setText(symbol + price);
        return this;
    }
}
