package com.valrerel.common.widgets.creditcard;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A card-number field that shows its digits in groups of four joined by '-'
 * (6222-0210-0112-3456); getText() keeps the dashes.
 */
public class CreditCardEditText extends EditText implements TextWatcher {
    public CreditCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A phone keypad: a digits-only input type would filter the dashes out.
        setInputType(InputType.TYPE_CLASS_PHONE);
        addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
        String digits = s.toString().replaceAll("\\D", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) grouped.append('-');
            grouped.append(digits.charAt(i));
        }
        if (!grouped.toString().equals(s.toString())) {
            s.replace(0, s.length(), grouped);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
