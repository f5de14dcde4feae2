/*
 * Declares the connection operations that ConnectionRepository implements, each returned as an
 * RxJava type. The getConnection overloads hand out the account's shared store and cached folders,
 * the createNewConnection overloads build uncached ones, and the CondStore and QResync methods
 * return the events that a folder open produced.
 */
package com.bravenix.mail.repositories.connection;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.protocol.repo.entities.folder.CoreFolder;

import io.reactivex.Single;

import java.util.List;

import javax.mail.event.MailEvent;
import javax.mail.Store;

public interface IConnectionRepository {

    Single<Store> getConnection(Account account);

    Single<List<MailEvent>> getConnectionCondStore(Account account,
                                             String folderName, int mode);

    Single<CoreFolder> getConnectionForIdle(Account account, String folderName, long lastUid,
                                  long lastModSeq, long firstUid, long uidValidity, int mode);

    /**
     * In ConnectionRepository the returned folder is not opened.
     */
    Single<CoreFolder> getCoreFolder(Account account, String folderName);

    Single<CoreFolder> createNewConnection(Account account, String folderName);

    /**
     * ConnectionRepository closes the shared store but keeps it mapped, so getConnection can
     * reconnect it.
     */
    io.reactivex.Completable closeConnection(Account account);

    Single<Store> createNewConnection(Account account);

    Single<CoreFolder> getConnection(Account account, String folderName, int mode);

    Single<CoreFolder> createNewConnection(Account account, String folderName, int mode);

    Single<CoreFolder> getConnection(Account account, String folderName);

    Single<List<MailEvent>> getConnectionQResync(Account account,
                                                  String folderName,
                                                  long lastUid, long lastModSeq,
                                                  long firstUid, long uidValidity, int mode);
}
