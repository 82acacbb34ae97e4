/*
 * figerBinding first checks for a fingerprint sensor and for enrolled fingers; if either is
 * missing it shows a notice and calls onCancel at once. Otherwise it opens a verification dialog
 * and starts FingerprintManager.authenticate. One CancellationSignal is shared by the dialog's
 * Cancel button and the authentication callback. A success dismisses the dialog and calls
 * onSuccess; a mismatch or error only changes the dialog's message.
 */
package com.dw.chopsticksdoctor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * 指纹验证: shows the prompt and listens to the device's fingerprint sensor until a finger is
 * recognised or the doctor cancels.
 */
public class FingerUtil {

    private final Activity activity;
    private final String promptText;

    public FingerUtil(Activity activity, String promptText) {
        this.activity = activity;
        this.promptText = promptText;
    }

    public void figerBinding(final FingerDialogListener.OnClick listener) {
        // FingerprintManager exists only from API 23, so older devices keep manager null and take
        // the unsupported branch below.
        FingerprintManager manager = Build.VERSION.SDK_INT >= 23
                ? (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE) : null;
        if (manager == null || !manager.isHardwareDetected()) {
            new AlertDialog.Builder(activity).setMessage("该设备不支持指纹识别").setPositiveButton("确定", null).show();
            // onCancel runs before figerBinding returns, while the notice dialog is still on
            // screen.
            listener.onCancel();
            return;
        }
        if (!manager.hasEnrolledFingerprints()) {
            new AlertDialog.Builder(activity).setMessage("请先在系统设置中录入指纹").setPositiveButton("确定", null).show();
            listener.onCancel();
            return;
        }
        final CancellationSignal signal = new CancellationSignal();
        // Not cancelable, so the back key cannot close it while the sensor is still listening; it
        // closes only through Cancel or a recognised finger.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("指纹验证")
                .setMessage(TextUtils.isEmpty(promptText) ? "请按压指纹感应区" : promptText + "\n请按压指纹感应区")
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Stopping the sensor before notifying the caller keeps authentication
                        // from succeeding after the doctor has given up.
                        signal.cancel();
                        listener.onCancel();
                    }
                })
                .show();
        manager.authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                dialog.dismiss();
                listener.onSuccess();
            }

            @Override
            public void onAuthenticationFailed() {
                // The dialog stays open and the sensor keeps listening, so the doctor can simply
                // try again.
                dialog.setMessage("指纹不匹配，请重试");
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // An error after the doctor's own cancel is ignored, because the Cancel button has
                // already closed the dialog.
                if (!signal.isCanceled()) {
                    dialog.setMessage(errString);
                }
            }
        }, null);
    }

    public static class FingerDialogListener {

        /**
         * An authentication error calls neither method.
         */
        public interface OnClick {
            void onSuccess();

            void onCancel();
        }
    }
}
