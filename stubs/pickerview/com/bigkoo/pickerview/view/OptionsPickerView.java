/* Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), not served here: a one-level option wheel
 * (a NumberPicker) in a Dialog, under the caller's own layout. */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * This stub has one NumberPicker wheel only, while the library draws its own wheels and can link a
 * second and third list to the first.
 */
public class OptionsPickerView<T> {
    private final OnOptionsSelectListener listener;
    private final LinearLayout content;
    private final NumberPicker picker;
    private final Dialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes,
                             CustomListener customListener, boolean isDialog) {
        this.listener = listener;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, content, false);
            content.addView(custom);
            if (customListener != null) customListener.customLayout(custom);
        }
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        content.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // A Dialog is always used here, even when isDialog is false, while the library shows its
        // non-dialog picker by adding its view to the activity's own window, with no Dialog at
        // all.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(isDialog ? Gravity.CENTER : Gravity.BOTTOM);
        window.setLayout(isDialog ? (int) (0.85f * context.getResources().getDisplayMetrics().widthPixels)
                : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Fills the wheel with the items' text and selects the first one. */
    public void setPicker(List<T> options) {
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(options.get(i));
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, labels.length - 1));
        picker.setDisplayedValues(labels.length == 0 ? null : labels);
        picker.setValue(0);
        picker.setEnabled(labels.length > 0);
    }

    /** Reports the current selection to the OnOptionsSelectListener (nothing when the list is empty). */
    public void returnData() {
        // Nothing is reported here when the list is empty, and the second and third indices are
        // always 0.
        if (listener != null && picker.isEnabled()) listener.onOptionsSelect(picker.getValue(), 0, 0, content);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
