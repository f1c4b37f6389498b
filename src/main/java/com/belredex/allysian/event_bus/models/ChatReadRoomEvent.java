package com.belredex.allysian.event_bus.models;

/**
 * Socket payload of read-room; listeners only learn that a room was read.
 */
public class ChatReadRoomEvent {
}
