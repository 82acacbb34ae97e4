/* Stand-in for XPopup (com.lxj.xpopup), not served here: the builder for the popups the app uses. */
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {
    private static final int PRIMARY_COLOR = Color.parseColor("#121212");

    /**
     * The colour is fixed in this stub, whereas the library lets XPopup.setPrimaryColor change the
     * value returned here.
     */
    public static int getPrimaryColor() {
        return PRIMARY_COLOR;
    }

    public static class Builder {
        private final Context context;
        private boolean autoDismiss = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                          CharSequence confirmText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel) {
            return apply(new ConfirmPopupView(context, title, content, cancelText, confirmText,
                    confirmListener, cancelListener, isHideCancel));
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener confirmListener) {
            return asConfirm(title, content, null, null, confirmListener, null, false);
        }

        public CenterListPopupView asCenterList(CharSequence title, String[] data, int[] iconIds,
                                                int checkedPosition, OnSelectListener listener) {
            return apply(new CenterListPopupView(context, title, data, iconIds, checkedPosition, listener));
        }

        public BottomListPopupView asBottomList(CharSequence title, String[] data, int[] iconIds,
                                                int checkedPosition, OnSelectListener listener) {
            return apply(new BottomListPopupView(context, title, data, iconIds, checkedPosition, listener));
        }

        public LoadingPopupView asLoading() {
            return asLoading(null);
        }

        public LoadingPopupView asLoading(String title) {
            return apply(new LoadingPopupView(context, title));
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            return apply(popupView);
        }

        /**
         * Only autoDismiss reaches the popup in this stub, whereas the library's Builder passes on
         * many more options, such as dismissOnTouchOutside.
         */
        private <T extends BasePopupView> T apply(T popupView) {
            popupView.popupInfo.autoDismiss = autoDismiss;
            return popupView;
        }
    }
}
