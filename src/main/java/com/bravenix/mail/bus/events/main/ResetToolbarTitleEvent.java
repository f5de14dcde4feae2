package com.bravenix.mail.bus.events.main;

/**
 * The toolbar title must be set back to the screen's own.
 */
public class ResetToolbarTitleEvent {
}
