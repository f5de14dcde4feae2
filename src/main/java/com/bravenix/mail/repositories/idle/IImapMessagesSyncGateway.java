package com.bravenix.mail.repositories.idle;

/**
 * Schedules the background IMAP sync jobs.
 */
public interface IImapMessagesSyncGateway {

    void startIdleJobImmediately();

    void startPeriodicJob();
}
