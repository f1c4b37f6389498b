package com.belredex.allysian.utils;

import android.text.Editable;
import android.widget.EditText;

import com.belredex.allysian.utils.listener.SimpleTextWatcher;

/**
 * Formats a phone field while it is typed (see {@link PhoneUtils#formatNumber(String)}), keeping
 * the cursor at the end.
 */
public class PhoneTextWatcher extends SimpleTextWatcher {

    private final EditText editText;
    private boolean formatting;

    public PhoneTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) return;
        String text = s.toString();
        if (text.startsWith("+")) return;
        String formatted = PhoneUtils.formatNumber(text);
        if (formatted.equals(text)) return;
        formatting = true;
        editText.setText(formatted);
        editText.setSelection(formatted.length());
        formatting = false;
    }
}
