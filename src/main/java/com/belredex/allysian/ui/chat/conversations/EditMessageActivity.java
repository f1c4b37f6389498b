/*
 * Shows a text box prefilled with the "text" extra and, on save, returns the edited text under the
 * same key with RESULT_OK; cancel goes back through onBackPressed, setting no result here.
 */
package com.belredex.allysian.ui.chat.conversations;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.utils.UIUtils;

/**
 * Update the message by requesting a new text
 */
public class EditMessageActivity extends BaseActivity {
    @BindView(R.id.edit_message_text_message) EditText editText;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_message);
        ButterKnife.bind(this);

        // The "text" extra must be present, since its length places the cursor at the end of the
        // text.
        String message = getIntent().getStringExtra("text");
        editText.setText(message);
        editText.setSelection(message.length());

        UIUtils.showSoftKeyboard(getContext());
    }

    @OnClick(R.id.edit_message_save)
    void onClickSave() {
        String editedMessage = editText.getText().toString();

        Intent res = new Intent();
        res.putExtra("text", editedMessage);
        setResult(RESULT_OK, res);
        finish();
    }

    @OnClick(R.id.edit_message_cancel)
    void onClickCancel() {
        onBackPressed();
    }
}
