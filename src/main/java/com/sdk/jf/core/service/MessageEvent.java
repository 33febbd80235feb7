/*
 * Immutable event that carries only a string naming which event occurred.
 */
package com.sdk.jf.core.service;

/**
 * EventBus 消息，message 标明是什么事件（如 "bitmapPoster_Done"）。
 */
public class MessageEvent {
    public final String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
