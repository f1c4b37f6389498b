package com.belredex.allysian.data.api.models;

import java.util.List;

public class SendChatMessageRequest {
    public String message_id;
    public String message;
    public int type;
    public List<ChatMessageAsset> assets;
}
