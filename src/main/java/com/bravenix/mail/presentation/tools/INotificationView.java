/*
 * Lets callers ask a view to show a text notification.
 */
package com.bravenix.mail.presentation.tools;

public interface INotificationView {
    void showNotification(String text);
}
