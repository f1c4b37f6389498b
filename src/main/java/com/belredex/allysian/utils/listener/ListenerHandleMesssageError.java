package com.belredex.allysian.utils.listener;

import com.belredex.allysian.data.entities.ChatMessage;

public interface ListenerHandleMesssageError {
    void onTryAgainButtonListener(ChatMessage message);

    void onDeleteButtonListener(ChatMessage message, int position);
}
