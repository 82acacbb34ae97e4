/*
 * Builds its layout in code: patient-type and cuff-pressure labels above calibrate, leak-test,
 * reset and close buttons. Calibrate and leak test each flip a flag held by the dialog, relabel
 * the buttons through showStates, then pass the new flag to the single listener. Reset clears both
 * flags before calling onResetClick, and close only dismisses. The flags change only through these
 * buttons; the two setters update the labels from outside.
 */
package com.dw.chopsticksdoctor.ksutils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 血压模块设置：校准、漏气测试（再按一次停止）、复位，并显示当前袖带压
 */
public class NibpSettingDialog extends Dialog {
    private OnButtonClickListener listener;
    private final TextView tvCitizenType;
    private final TextView tvCuff;
    private final Button btnCalibrate;
    private final Button btnLeakTest;
    private boolean calibrating;
    private boolean leakTesting;

    public NibpSettingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setTitle("血压模块设置");
        // Converts 16 dp to pixels so the padding looks the same on every screen density.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        tvCitizenType = new TextView(context);
        tvCuff = new TextView(context);
        tvCuff.setText("袖带压：-- mmHg");
        btnCalibrate = new Button(context);
        btnLeakTest = new Button(context);
        Button btnReset = new Button(context);
        btnReset.setText("复位");
        Button btnClose = new Button(context);
        btnClose.setText("关闭");
        root.addView(tvCitizenType);
        root.addView(tvCuff);
        root.addView(btnCalibrate);
        root.addView(btnLeakTest);
        root.addView(btnReset);
        root.addView(btnClose);
        setContentView(root);
        // The buttons are created without text, so these calls fill in the initial patient type
        // and button labels.
        setCitizenType(0);
        showStates();

        btnCalibrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the listener runs, so the listener gets the state the
                // button now shows: the first click passes true.
                calibrating = !calibrating;
                showStates();
                if (listener != null) {
                    listener.onCalibrateClick(calibrating);
                }
            }
        });
        btnLeakTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leakTesting = !leakTesting;
                showStates();
                if (listener != null) {
                    listener.onLeakTestClick(leakTesting);
                }
            }
        });
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are cleared even when no listener is set.
                calibrating = false;
                leakTesting = false;
                showStates();
                if (listener != null) {
                    listener.onResetClick();
                }
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void showStates() {
        btnCalibrate.setText(calibrating ? "停止校准" : "开始校准");
        btnLeakTest.setText(leakTesting ? "停止漏气测试" : "开始漏气测试");
    }

    public void addOnButtonClickListener(OnButtonClickListener listener) {
        // Despite the name, only one listener is kept; a new call replaces the old one, and null
        // stops callbacks.
        this.listener = listener;
    }

    /**
     * 病人类型：0 成人，1 小儿，2 新生儿
     */
    public void setCitizenType(int citizenType) {
        String[] types = {"成人", "小儿", "新生儿"};
        // An out-of-range value such as 5 is shown as the number itself instead of a name.
        tvCitizenType.setText("病人类型：" + (citizenType >= 0 && citizenType < types.length ? types[citizenType] : String.valueOf(citizenType)));
    }

    /**
     * 袖带压 mmHg
     */
    public void setCuffValue(int cuffValue) {
        // The value is shown as given, without a range check.
        tvCuff.setText("袖带压：" + cuffValue + " mmHg");
    }

    public interface OnButtonClickListener {
        void onCalibrateClick(boolean status);

        void onLeakTestClick(boolean status);

        void onResetClick();
    }
}
