/*
 * Wraps the platform number picker so that value-change listeners receive this subclass rather
 * than the framework type.
 */
package com.telnorex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Number picker of the insurance dialog; its value listener is handed this class.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This overloads the platform setter rather than overriding it, because the parameter type
     * differs. The wrapper forwards the old and new values with NumberPicker.this as the picker.
     */
    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        super.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                listener.onValueChange(NumberPicker.this, oldVal, newVal);
            }
        });
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }
}
