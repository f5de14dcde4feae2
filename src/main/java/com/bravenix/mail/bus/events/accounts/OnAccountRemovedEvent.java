/*
 * Carries no data; its type alone signals that an account was removed.
 */
package com.bravenix.mail.bus.events.accounts;

public class OnAccountRemovedEvent {
    public OnAccountRemovedEvent() {
    }
}
