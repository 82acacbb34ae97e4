/* Stand-in for XPopup (com.lxj.xpopup), not served here: a popup is this view shown in a Dialog window. */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.lxj.xpopup.util.XPopupUtils;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private final int gravity;
    private Dialog dialog;
    private boolean created;

    /** The implementation layout is inflated here, so subclasses can find its views in their constructor. */
    protected BasePopupView(Context context, int gravity) {
        super(context);
        this.gravity = gravity;
        if (getImplLayoutId() != 0) LayoutInflater.from(context).inflate(getImplLayoutId(), this, true);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Width of the popup window in px (or a LayoutParams constant); 0 means the default for its kind. */
    protected int getPopupWidth() {
        return 0;
    }

    protected void initPopupContent() {
    }

    /** Called once, before the popup is shown the first time. */
    protected void onCreate() {
    }

    public BasePopupView show() {
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(gravity);
            int width = getPopupWidth();
            if (width == 0) width = gravity == Gravity.CENTER
                    ? (int) (0.8f * XPopupUtils.getWindowWidth(getContext())) : ViewGroup.LayoutParams.MATCH_PARENT;
            window.setLayout(width, gravity == Gravity.FILL
                    ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        if (!dialog.isShowing()) dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void toggle() {
        if (isShow()) dismiss();
        else show();
    }
}
