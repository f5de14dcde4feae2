/*
 * Implements the viewer's IMAP message repository on top of an IImapGateway passed in through the
 * constructor. Spam moves and removals go straight to the gateway, and the Completable it returns
 * is handed back unchanged. The add, get and update members do no gateway work.
 */
package com.bravenix.mail.viewer.model.repo;

import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.viewer.IMailViewerContract;

import io.reactivex.Completable;

import java.sql.SQLException;
import java.util.Collections;

import javax.mail.MessagingException;

public class RemoteMessagesRepository implements IMailViewerContract.IImapMessageRepository {

    private IImapGateway imapGateway;

    public RemoteMessagesRepository(IImapGateway imapGateway) {
        this.imapGateway = imapGateway;
    }

    @Override
    public void add(FullMessage fullMessage) {
    }

    @Override
    public FullMessage get(FullMessage searchEntity) {
        return null;
    }


    @Override
    public void update(FullMessage fullMessage) {
    }

    @Override
    public Completable moveToSpam(FullMessage fullMessage) throws MessagingException, SQLException {
        // The message is passed to the gateway as is, and any MessagingException or SQLException
        // it throws reaches the caller.
        return imapGateway.markSpam(fullMessage);
    }

    @Override
    public Completable remove(FullMessage fullMessage) throws MessagingException, SQLException {
        // The gateway's delete call takes a list, so the single message is wrapped in an immutable
        // one-element list.
        return imapGateway.deleteMessages(Collections.singletonList(fullMessage));
    }
}
