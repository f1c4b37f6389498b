package com.belredex.allysian.chat.models;

/**
 * A chat message as the chat list reads it.
 */
public interface IMessage {
    String getText();

    String getFrom();

    String getToId();

    long getTimeInMs();

    int getType();
}
