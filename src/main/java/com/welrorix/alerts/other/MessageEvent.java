package com.welrorix.alerts.other;

/**
 * EventBus message: the screens tell each other what to refresh or close by its text.
 */
public class MessageEvent {

    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
