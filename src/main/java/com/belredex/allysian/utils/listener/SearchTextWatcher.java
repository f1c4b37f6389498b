package com.belredex.allysian.utils.listener;

import android.text.Editable;

/**
 * Reports the trimmed text of a search field after every change.
 */
public abstract class SearchTextWatcher extends SimpleTextWatcher {

    @Override
    public void afterTextChanged(Editable s) {
        onSearch(s == null ? "" : s.toString().trim());
    }

    public abstract void onSearch(String text);
}
