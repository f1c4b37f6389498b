/*
 * Shows the chosen recipients' names and sends the typed text to them by SMS when the send view is
 * clicked. The presenter reads the recipients from the launching intent and returns a summary
 * string through showContentUsersUi. All sending goes through the presenter.
 */
package com.belredex.allysian.ui.contacts.invite_friends;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

public class NewMessageActivity extends BaseActivity implements NewMessagePresenter.View {

    private NewMessagePresenter newMessagePresenter;

    @BindView(R.id.txtListUser)
    TextView txtListUser;

    @BindView(R.id.txtMessage)
    TextView txtMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_message);

        // init NewMessagePresenter
        newMessagePresenter = new NewMessagePresenter();
        // The view must be bound first, because getIntentData returns without doing anything when
        // no view is attached.
        newMessagePresenter.bindView(this);
        newMessagePresenter.getIntentData(getIntent());

    }

    @OnClick(R.id.txtSend)
    public void onClickSendMessage(){
        // Passes whatever the field holds; the presenter sends no empty text.
        newMessagePresenter.sendMultipleMessage(txtMessage.getText().toString());
    }

    @Override
    public void showContentUsersUi(@NonNull String listUserString) {
        txtListUser.setText(listUserString);

    }

    @Override
    public Context getContext() {
        return this;
    }
}
