// Stands in for the chat SDK (a plain stand-in: the chat service behind it cannot be had).
package com.applozic.mobicomkit.uiwidgets.conversation.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.applozic.mobicomkit.ChatStore;
import com.applozic.mobicomkit.api.conversation.Message;
import com.applozic.mobicomkit.api.conversation.MobiComConversationService;

import java.util.ArrayList;

/**
 * A plain chat screen: the messages of the chat named by the "userId" or "groupId" extra (title
 * from "displayName" or "groupName"), a text field and a send button, built in code.
 */
public class ConversationActivity extends AppCompatActivity {
    private String userId;
    private Integer groupId;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int group = getIntent().getIntExtra("groupId", 0);
        groupId = group > 0 ? group : null;
        userId = getIntent().getStringExtra("userId");
        String title = getIntent().getStringExtra(groupId != null ? "groupName" : "displayName");
        if (title != null) setTitle(title);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bar = new LinearLayout(this);
        EditText input = new EditText(this);
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (text.isEmpty()) return;
            Message message = new Message();
            message.setMessage(text);
            if (groupId != null) message.setGroupId(groupId);
            else message.setTo(userId);
            new MobiComConversationService(this).sendMessage(message);
            input.setText("");
            refresh();
        });
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(send);
        root.addView(bar);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChatStore.get().setScreen(this::refresh);
        refresh();
    }

    @Override
    protected void onPause() {
        ChatStore.get().setScreen(null);
        super.onPause();
    }

    private void refresh() {
        String me = ChatStore.get().currentUserId();
        adapter.clear();
        for (Message m : ChatStore.get().messages(userId, groupId)) {
            adapter.add((me != null && me.equals(m.getFrom()) ? "Me" : m.getFrom()) + ": " + m.getMessage());
        }
    }
}
