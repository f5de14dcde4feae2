/*
 * Callbacks to start syncing the current account or to report that a sync was declined.
 */
package com.bravenix.newmail.presentation.view.letters;

public interface OnSyncListener {
    void startSyncForCurrentAccount();

    void syncIsDeclined();
}
