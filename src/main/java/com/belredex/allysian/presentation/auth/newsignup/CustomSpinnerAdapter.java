package com.belredex.allysian.presentation.auth.newsignup;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Spinner of plain text items (country calling codes) with the same row for the drop-down.
 */
public class CustomSpinnerAdapter extends ArrayAdapter<String> {

    public CustomSpinnerAdapter(Context context, int resource, String[] items) {
        super(context, resource, items);
        setDropDownViewResource(resource);
    }
}
