/*
 * Runs a countdown label on a TextView. While the timer runs, the view shows the remaining seconds
 * and cannot be pressed; when the timer ends, it is re-enabled with new text. The isLogin flag
 * chooses a login button toggled with setEnabled, or a resend-code button toggled with
 * setClickable and recoloured. The countdown starts only when the caller invokes start(),
 * inherited from CountDownTimer.
 */
package com.dw.chopsticksdoctor.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;

///验证码倒计时的工具类
public class VerifyCodeTimerUtils extends CountDownTimer {
    private TextView mTextView;
    /**
     * Set only by the four-argument constructor; the three-argument form leaves it false.
     */
    private boolean   isLogin         =false;
    private VerifyCodeTimerUtils verifyCodeTimerUtils;
    public VerifyCodeTimerUtils(TextView mTextView,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView=mTextView;
    }
    public VerifyCodeTimerUtils(TextView mTextView,long millisInFuture, long countDownInterval,boolean isLogin) {
        super(millisInFuture, countDownInterval);
        this.mTextView=mTextView;
        this.isLogin=isLogin;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if(isLogin){
            mTextView.setEnabled(false);
            // Adding 100 ms absorbs ticks that arrive slightly late: 59950 ms gives 60050 / 1000 =
            // 60 rather than 59.
            long second = (millisUntilFinished + 100) / 1000;
            // A last tick under 900 ms, such as 500, gives 600 / 1000 = 0, so it is clamped and
            // the label never reads 0 seconds.
            if (second < 1) {
                second = 1;
            }
            mTextView.setText(second + "秒");
        }else{
            mTextView.setClickable(false);
            long second = (millisUntilFinished + 100) / 1000;
            if (second < 1) {
                second = 1;
            }
            mTextView.setText(second + "秒");
            mTextView.setTextColor(Color.parseColor("#A8A8A8"));
            mTextView.setBackgroundResource(R.drawable.shape_btn_round_hollow_gary);
        }
    }
    @Override
    public void onFinish() {
        if(isLogin){
            mTextView.setText("登录");
            mTextView.setEnabled(true);
        }else{
            // Restores the accent colour and background that onTick replaced with grey.
            mTextView.setText("重新获取");
            mTextView.setClickable(true);
            mTextView.setTextColor(Color.parseColor("#4BC6C4"));
            mTextView.setBackgroundResource(R.drawable.shape_btn_round_hollow_accent);
        }
    }
}
