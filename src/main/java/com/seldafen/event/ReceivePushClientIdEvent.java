/*
 * Holds one client id, fixed at construction and only readable afterwards.
 */
package com.seldafen.event;

public class ReceivePushClientIdEvent {

    private final String mClientId;

    public ReceivePushClientIdEvent(String clientId) {
        mClientId = clientId;
    }

    public String getClientId() {
        return mClientId;
    }
}
