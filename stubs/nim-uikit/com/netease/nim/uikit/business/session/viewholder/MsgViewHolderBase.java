/* Stand-in for NetEase NIM UIKit (com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase),
 * not served here: one chat row — sender and time above a bubble holding the subclass's content view,
 * on the right for sent messages and on the left for received ones. */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class MsgViewHolderBase {

    protected Context context;
    protected IMMessage message;
    protected View view;

    private LinearLayout row;
    private TextView header;
    private FrameLayout bubble;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.context = adapter.getContext();
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    /** Bubble background of received messages; 0 keeps the default bubble. */
    protected int leftBackground() {
        return 0;
    }

    /** Bubble background of sent messages; 0 keeps the default bubble. */
    protected int rightBackground() {
        return 0;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    /** Builds the row, inflates getContentResId() into its bubble and lets the subclass find its views. */
    public View createView(ViewGroup parent) {
        int pad = dp(8);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header = new TextView(context);
        header.setTextSize(12);
        header.setTextColor(0xFF999999);
        row.addView(header);
        bubble = new FrameLayout(context);
        bubble.setPadding(pad, pad, pad, pad);
        LayoutInflater.from(context).inflate(getContentResId(), bubble, true);
        row.addView(bubble, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view = row;
        inflateContentView();
        return row;
    }

    /** Shows one message in the row built by createView. */
    public void bind(IMMessage message) {
        this.message = message;
        boolean out = message.getDirect() == MsgDirectionEnum.Out;
        row.setGravity(out ? Gravity.END : Gravity.START);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(message.getTime()));
        header.setText(message.getFromAccount() + "  " + time);
        int background = out ? rightBackground() : leftBackground();
        if (background != 0) {
            bubble.setBackgroundResource(background);
        } else {
            GradientDrawable plain = new GradientDrawable();
            plain.setCornerRadius(dp(6));
            plain.setColor(out ? 0xFFCCE5FF : 0xFFF0F0F0);
            bubble.setBackground(plain);
        }
        bindContentView();
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
