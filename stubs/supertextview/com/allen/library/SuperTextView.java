/* Stand-in for SuperTextView (com.allen.library), not served here: a row with a left icon, left texts,
 * a centre text, right texts and a right icon, built in code. XML attributes: declare-styleable
 * SuperTextView in res/values/stub_supertextview.xml. */
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;

/**
 * Builds the row once in the constructor as a horizontal layout of fixed child views: left icon, a
 * three-line left column, a weighted centre text, a three-line right column and a right icon. XML
 * attributes fill only the main left, centre and right texts, their colours and sizes, the two
 * icons and the divider type; the top and bottom texts, bold styles and click listeners are set
 * only from code through the chained setters. onDraw paints a top line for bit 1 of the divider
 * type and a bottom line for bit 2, at least 1 px thick.
 */
public class SuperTextView extends LinearLayout {
    private final ImageView leftIcon, rightIcon;
    private final TextView leftTop, left, leftBottom, center, rightTop, right, rightBottom;
    private final int dividerType;
    private final Paint dividerPaint = new Paint();

    public interface OnSuperTextViewClickListener {
        void onClickListener(SuperTextView superTextView);
    }

    public interface OnRightTvClickListener {
        void onClickListener();
    }

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(15);
        setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
        setMinimumHeight(dp(48));
        setWillNotDraw(false);
        dividerPaint.setColor(Color.parseColor("#E5E5E5"));

        leftIcon = addIcon(0);
        LinearLayout leftColumn = addColumn(Gravity.START);
        leftTop = addText(leftColumn, true);
        left = addText(leftColumn, false);
        leftBottom = addText(leftColumn, true);
        center = new TextView(context);
        center.setGravity(Gravity.CENTER);
        addView(center, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        LinearLayout rightColumn = addColumn(Gravity.END);
        rightTop = addText(rightColumn, true);
        right = addText(rightColumn, false);
        rightBottom = addText(rightColumn, true);
        rightIcon = addIcon(dp(8));

        // The library's XML attributes for the top and bottom texts are not read in this stub, so
        // those lines stay hidden unless code sets them.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        setText(left, a.getString(R.styleable.SuperTextView_sLeftTextString));
        center.setText(a.getString(R.styleable.SuperTextView_sCenterTextString));
        setText(right, a.getString(R.styleable.SuperTextView_sRightTextString));
        left.setTextColor(a.getColor(R.styleable.SuperTextView_sLeftTextColor, Color.parseColor("#373737")));
        center.setTextColor(a.getColor(R.styleable.SuperTextView_sCenterTextColor, Color.parseColor("#373737")));
        right.setTextColor(a.getColor(R.styleable.SuperTextView_sRightTextColor, Color.parseColor("#373737")));
        float size = 15 * getResources().getDisplayMetrics().scaledDensity;
        left.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.SuperTextView_sLeftTextSize, size));
        center.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.SuperTextView_sCenterTextSize, size));
        right.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.SuperTextView_sRightTextSize, size));
        setIcon(leftIcon, a.getDrawable(R.styleable.SuperTextView_sLeftIconRes));
        setIcon(rightIcon, a.getDrawable(R.styleable.SuperTextView_sRightIconRes));
        dividerType = a.getInt(R.styleable.SuperTextView_sDividerLineType, 0);
        a.recycle();
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private ImageView addIcon(int marginStart) {
        ImageView icon = new ImageView(getContext());
        icon.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMarginStart(marginStart);
        lp.setMarginEnd(marginStart == 0 ? dp(8) : 0);
        addView(icon, lp);
        return icon;
    }

    private LinearLayout addColumn(int gravity) {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(VERTICAL);
        column.setGravity(gravity);
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return column;
    }

    /** Each text of the left and right columns shows only while it is not empty. */
    private TextView addText(LinearLayout column, boolean small) {
        TextView text = new TextView(getContext());
        if (small) text.setTextSize(13);
        text.setVisibility(GONE);
        column.addView(text);
        return text;
    }

    private static void setText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    private static void setIcon(ImageView icon, Drawable drawable) {
        icon.setImageDrawable(drawable);
        icon.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float line = Math.max(1, getResources().getDisplayMetrics().density / 2);
        if ((dividerType & 1) != 0) canvas.drawRect(0, 0, getWidth(), line, dividerPaint);
        if ((dividerType & 2) != 0) canvas.drawRect(0, getHeight() - line, getWidth(), getHeight(), dividerPaint);
    }

    public String getLeftString() {
        return left.getText().toString();
    }

    public void setLeftString(String text) {
        setText(left, text);
    }

    public String getCenterString() {
        return center.getText().toString();
    }

    public void setCenterString(String text) {
        center.setText(text);
    }

    public String getRightString() {
        return right.getText().toString();
    }

    public void setRightString(String text) {
        setText(right, text);
    }

    public SuperTextView setLeftTopString(String text) {
        setText(leftTop, text);
        return this;
    }

    public SuperTextView setLeftBottomString(String text) {
        setText(leftBottom, text);
        return this;
    }

    public SuperTextView setRightTopString(String text) {
        setText(rightTop, text);
        return this;
    }

    public SuperTextView setRightBottomString(String text) {
        setText(rightBottom, text);
        return this;
    }

    public SuperTextView setLeftTopTextIsBold(boolean bold) {
        leftTop.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return this;
    }

    public SuperTextView setRightTopTextIsBold(boolean bold) {
        rightTop.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return this;
    }

    public SuperTextView setRightBottomTextColor(int color) {
        rightBottom.setTextColor(color);
        return this;
    }

    /** 0 removes the icon. */
    public SuperTextView setRightIcon(int resId) {
        setIcon(rightIcon, resId == 0 ? null : getContext().getDrawable(resId));
        return this;
    }

    public SuperTextView setRightIcon(Drawable drawable) {
        setIcon(rightIcon, drawable);
        return this;
    }

    /** A tap anywhere on the row. */
    public SuperTextView setOnSuperTextViewClickListener(final OnSuperTextViewClickListener listener) {
        setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickListener(SuperTextView.this);
            }
        });
        return this;
    }

    /** A tap on the right text. */
    public SuperTextView setRightTvClickListener(final OnRightTvClickListener listener) {
        right.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickListener();
            }
        });
        return this;
    }
}
