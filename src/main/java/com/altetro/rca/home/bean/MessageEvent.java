/*
 * Immutable carrier of one connection flag, fixed at construction and returned by getMessage.
 */
package com.altetro.rca.home.bean;

public class MessageEvent {
    private boolean isConnected;

    public MessageEvent(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public boolean getMessage() {
        return isConnected;
    }
}
