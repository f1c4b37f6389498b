package com.belredex.allysian.data.api.models;

import com.belredex.allysian.data.entities.ChatMessage;

import java.util.List;

public class GetChatHistoryResponse {
    public List<ChatMessage> results;
}
