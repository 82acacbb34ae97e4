package com.loper7.base.utils;

import android.content.Context;

public class UIHelper {

    /** Same as ToastUtil.showShort. */
    public static void toastMessage(Context context, String message) {
        ToastUtil.showShort(context, message);
    }
}
