package com.belredex.allysian.ui.chat_v2;

import android.os.Bundle;

import com.applozic.mobicomkit.uiwidgets.conversation.activity.ConversationActivity;
import com.belredex.allysian.utils.UIUtils;

/**
 * Conversation screen that always starts with the "takeOrder" extra set to true.
 */
public class SkylabConversationActivity extends ConversationActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Flag must be on the intent before the base activity reads it
        getIntent().putExtra("takeOrder", true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        // The keyboard is hidden on every pause, before the base class handles it.
        UIUtils.hideSoftKeyboard(this);
        super.onPause();
    }
}
