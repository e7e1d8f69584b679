// Stands in for com.dalimao.corelibrary.VerificationCodeInput: a row of one-digit boxes that reports the whole code when all are filled.
package com.dalimao.corelibrary;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class VerificationCodeInput extends LinearLayout {

    public interface Listener {
        void onComplete(String content);
    }

    /** Six boxes unless the layout gives an app:box count. */
    private static final int DEFAULT_BOXES = 6;
    private Listener listener;

    public VerificationCodeInput(Context context) {
        this(context, null);
    }

    /**
     * Only the box count is read from the layout, with six as the default. The library's other
     * attributes, such as box size, padding, backgrounds and input type, are ignored here. Every
     * box takes digits only and holds one character. The listener fires once each box holds one.
     */
    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int boxes = attrs == null ? DEFAULT_BOXES
                : attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "box", DEFAULT_BOXES);
        for (int i = 0; i < boxes; i++) {
            addBox(i);
        }
    }

    private void addBox(final int index) {
        final EditText box = new EditText(getContext());
        box.setGravity(Gravity.CENTER);
        box.setInputType(InputType.TYPE_CLASS_NUMBER);
        box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    return;
                }
                if (index + 1 < getChildCount()) {
                    getChildAt(index + 1).requestFocus();
                }
                StringBuilder code = new StringBuilder();
                for (int i = 0; i < getChildCount(); i++) {
                    code.append(((EditText) getChildAt(i)).getText());
                }
                if (code.length() == getChildCount() && listener != null) {
                    listener.onComplete(code.toString());
                }
            }
        });
        // Delete in an empty box steps back and clears the one before it.
        box.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && box.length() == 0 && index > 0) {
                    EditText previous = (EditText) getChildAt(index - 1);
                    previous.setText("");
                    previous.requestFocus();
                    return true;
                }
                return false;
            }
        });
        addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setOnCompleteListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }
}
