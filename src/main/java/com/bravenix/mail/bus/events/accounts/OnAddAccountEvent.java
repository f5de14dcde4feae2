package com.bravenix.mail.bus.events.accounts;

/**
 * The add-account row was tapped.
 */
public class OnAddAccountEvent {
}
