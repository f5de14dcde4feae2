package com.bravenix.mail.bus.events.folder_mng;

/**
 * The folder list must be shown again.
 */
public class ShowItemsEvent {
}
