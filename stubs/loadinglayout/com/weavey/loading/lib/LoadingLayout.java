/* Stand-in for LoadingLayout (com.weavey.loading.lib), not served here: shows its XML content in the
 * Success state, or a state view built in code (message; reload button for Error and No_Network). */
package com.weavey.loading.lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {
    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int No_Network = 3;
    public static final int Loading = 4;

    private static final Config config = new Config();

    private OnReloadListener onReloadListener;
    private LinearLayout stateView;
    /** Visibilities of the XML children while a state view hides them; null in Success. */
    private int[] contentVisibility;

    public interface OnReloadListener {
        void onReload(View v);
    }

    /** Texts shared by every LoadingLayout; read each time a state is shown. */
    public static class Config {
        private String errorText = "加载失败，请稍后重试";

        public Config setErrorText(String errorText) {
            this.errorText = errorText;
            return this;
        }
    }

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Config getConfig() {
        return config;
    }

    public void setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }

    public void setStatus(int status) {
        if (stateView != null) {
            removeView(stateView);
            stateView = null;
        }
        if (status == Success) {
            if (contentVisibility != null) {
                for (int i = 0; i < Math.min(getChildCount(), contentVisibility.length); i++) getChildAt(i).setVisibility(contentVisibility[i]);
                contentVisibility = null;
            }
            return;
        }
        if (contentVisibility == null) {
            contentVisibility = new int[getChildCount()];
            for (int i = 0; i < getChildCount(); i++) {
                contentVisibility[i] = getChildAt(i).getVisibility();
                getChildAt(i).setVisibility(GONE);
            }
        }
        stateView = buildStateView(status);
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private LinearLayout buildStateView(int status) {
        Context context = getContext();
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        view.setClickable(true);
        if (status == Loading) view.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setTextColor(Color.GRAY);
        message.setGravity(Gravity.CENTER);
        // Only the error text can be changed through Config in this stub; the empty, no-network
        // and loading texts and the reload button label are fixed here, while the library's Config
        // also has setters for those.
        message.setText(status == Empty ? "暂无数据" : status == Error ? config.errorText
                : status == No_Network ? "无网络连接，请检查网络" : "加载中...");
        view.addView(message);
        if (status == Error || status == No_Network) {
            Button reload = new Button(context);
            reload.setText("重新加载");
            reload.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onReloadListener != null) onReloadListener.onReload(v);
                }
            });
            view.addView(reload);
        }
        return view;
    }
}
