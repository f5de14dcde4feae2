package com.bravenix.mail.bus.events.accounts;

/**
 * The last account was removed.
 */
public class OnLastAccountRemovedEvent {
}
