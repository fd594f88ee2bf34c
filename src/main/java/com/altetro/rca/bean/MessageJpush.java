package com.altetro.rca.bean;

/**
 * EventBus event for an opened push notification. It carries the push message text, fixed at
 * construction.
 */
public class MessageJpush {

    private final String message;

    public MessageJpush(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
