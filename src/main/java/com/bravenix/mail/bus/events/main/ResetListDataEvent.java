package com.bravenix.mail.bus.events.main;

/**
 * The message list must be reloaded from scratch.
 */
public class ResetListDataEvent {
}
