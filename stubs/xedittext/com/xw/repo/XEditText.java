/* Stand-in for XEditText (com.xw.repo), not served here: an EditText with trimmed text and a text-change listener. */
package com.xw.repo;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * Unlike the XEditText library, whose field also offers a clear icon and optional separators, this
 * stub has neither, so getTrimmedString only trims whitespace.
 */
public class XEditText extends AppCompatEditText {
    private OnXTextChangeListener onXTextChangeListener;

    public interface OnXTextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    public XEditText(Context context) {
        super(context);
        init();
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (onXTextChangeListener != null) onXTextChangeListener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onXTextChangeListener != null) onXTextChangeListener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onXTextChangeListener != null) onXTextChangeListener.afterTextChanged(s);
            }
        });
    }

    public void setOnXTextChangeListener(OnXTextChangeListener listener) {
        this.onXTextChangeListener = listener;
    }

    /** The text without leading and trailing whitespace. */
    public String getTrimmedString() {
        return getText() == null ? "" : getText().toString().trim();
    }
}
