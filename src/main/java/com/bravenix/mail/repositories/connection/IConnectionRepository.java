package com.bravenix.mail.repositories.connection;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.protocol.repo.entities.folder.CoreFolder;

import f.b.d0;

import java.util.List;

import javax.mail.a0.f_2;
import javax.mail.v;

/**
 * In ConnectionRepository, getConnection methods reuse cached connections and folders, while
 * createNewConnection methods open uncached ones.
 */
public interface IConnectionRepository {

    d0<v> getConnection(Account account);

    d0<List<f_2>> getConnectionCondStore(Account account,
                                             String folderName, int mode);

    d0<CoreFolder> getConnectionForIdle(Account account, String folderName, long lastUid,
                                  long lastModSeq, long firstUid, long uidValidity, int mode);

    d0<CoreFolder> getCoreFolder(Account account, String folderName);

    d0<CoreFolder> createNewConnection(Account account, String folderName);

    /**
     * In ConnectionRepository this closes only the cached account store. Open folders and the
     * cache entries are left in place.
     */
    f.b.b closeConnection(Account account);

    d0<v> createNewConnection(Account account);

    d0<CoreFolder> getConnection(Account account, String folderName, int mode);

    d0<CoreFolder> createNewConnection(Account account, String folderName, int mode);

    /**
     * ConnectionRepository opens this one with mode 2 (read-write).
     */
    d0<CoreFolder> getConnection(Account account, String folderName);

    d0<List<f_2>> getConnectionQResync(Account account,
                                                  String folderName,
                                                  long lastUid, long lastModSeq,
                                                  long firstUid, long uidValidity, int mode);
}
