/*
 * Carries no data; posting an instance is the whole message.
 */
package com.seldafen.event;

public class OnLoginEvent {
}
