package com.belredex.allysian.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;

import com.belredex.allysian.R;

/**
 * Tells the user that a contest has ended; OK closes it.
 */
public class EndContestDialog extends Dialog {

    public EndContestDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_end_contest);
        ButterKnife.bind(this);
    }

    public void onClick(View view) {
        dismiss();
    }
}
