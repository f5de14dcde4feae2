/*
 * Copies IMAP message data into FullMessage objects, and recipients into Contacts. The data covers
 * subject, date, preview, uid, message number, attachment and encryption marks, and flags. msgMap
 * fills one new message and is the core: mapMessageSingle wraps it in a retried Single, and
 * msgsMap applies it to a list. mapRemoteMessage instead updates an existing FullMessage in place,
 * and it logs a MessagingException rather than throwing it.
 */
package com.bravenix.mail.controller;

import com.bravenix.mail.core.CoreRecipient;
import com.bravenix.mail.core.part.CoreAttachment;
import com.bravenix.mail.model.contact.Contact;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.protocol.repo.entities.folder.CoreFolder;
import com.bravenix.mail.protocol.repo.entities.message.CoreMessage;
import com.bravenix.mail.repositories.message.DbMessageFactory;
import com.bravenix.mail.utils.Log;

import io.reactivex.Single;
import io.reactivex.exceptions.Exceptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.mail.MessagingException;
import javax.mail.Flags;

public final class Imap2ModelMapper {
    /**
     * retry(3) resubscribes at most three times after a failure, so msgMap can run up to four
     * times for one subscriber.
     */
    private static final int RETRY_ATTEMPTS = 3;
    /**
     * A part whose content type contains this, as S/MIME "application/pkcs7-mime;
     * smime-type=enveloped-data" does, marks the whole message as encrypted.
     */
    private static final String ENVELOPED_DATA = "enveloped-data";

    /**
     * Keeps list order and strips every double quote. A null address or name becomes "", so a
     * recipient with only an address gives a Contact with an empty name.
     */
    @Deprecated
    public static List<Contact> mapImapToDBContacts(List<CoreRecipient> list){
        List<Contact> contacts = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {

            CoreRecipient address = list.get(i);
            String personal = address.getPersonal();
            String email = address.getAddress();
            if (email != null) {
                email = email.replace("\"", "");
            } else email = "";
            if (personal != null) {
            personal = personal.replace("\"", "");
            } else personal = "";
            contacts.add(new Contact(email, personal));
        }
        return contacts;
    }


    /**
     * The retry wraps only the fromCallable, so the null or expunged check in defer runs once per
     * subscription and is not repeated between attempts.
     */
    public static Single<FullMessage> mapMessageSingle(final CoreMessage imapMessage, final CoreFolder folder,
                                                   final Folder dbFolder, final int profileOption) {

        // msgMap runs inside the lambda, with RETRY_ATTEMPTS (3) passed on. msgMap returns null
        // for a null or expunged message, so such a message fails at once without a retry.
        return Single.defer(() -> (imapMessage == null || imapMessage.isExpunged())
                ? Single.<FullMessage>error(new MessagingException("Message is null or expunged"))
                : Single.fromCallable(() -> msgMap(imapMessage, folder, dbFolder, profileOption))
                        .retry(RETRY_ATTEMPTS));
    }

    /**
     * Errors are logged and swallowed. Fields set before a failing call keep their new values, and
     * later fields are left as they were.
     */
    public static void mapRemoteMessage(FullMessage message, CoreMessage remoteMessage,
                                        CoreFolder folder, int  profileOption) {

        if(remoteMessage == null || remoteMessage.isExpunged())
            return;

        try {
            message.setSubject(remoteMessage.getSubject().trim());
            message.setReceivedDate(remoteMessage.getDate());

            // The short content comes from the message's own content, not from remoteMessage.
            message.setShortContent(message.getMessageContent().getShortContent());
            if (profileOption != 0) message.setModseq(remoteMessage.getModSeq());
            long uid = remoteMessage.getUID();
            // When the message gives no uid (-1), the folder is asked for it instead.
            if (uid == -1L) {
                message.setUid(folder.getUid(remoteMessage));
            } else {
                message.setUid(uid);
            }
            message.setMessageNumber(remoteMessage.getMessageNumber());
            // Flags are only switched on here, never off, so a flag already set on message stays
            // set whatever the server reports.
            if (remoteMessage.getFlags().contains(Flags.Flag.SEEN)) {
                message.setSeen(true);
            }
            if (remoteMessage.getFlags().contains(Flags.Flag.FLAGGED)) {
                message.setFlagged(true);
            }
            if (remoteMessage.getFlags().contains(Flags.Flag.ANSWERED)) {
                message.setAnswered(true);
            }
            if (remoteMessage.getFlags().contains("$forwarded")) {
                message.setForwarded(true);
            }
        } catch (MessagingException e) {
            Log.e(e);
        }
    }

    /**
     * Returns null for a null or expunged message. A MessagingException or IOException while the
     * message is read is thrown on, wrapped unchecked, so no partly filled message is returned.
     */
    public static FullMessage msgMap(CoreMessage imapMsg, CoreFolder folder,
                                     Folder dbFolder, int profileOption) {

        if(imapMsg == null || imapMsg.isExpunged())
            return null;

        FullMessage dbmsg = new DbMessageFactory().createEmptyFullMessage();
        dbmsg.setFolderId(dbFolder.getId());

        try {
            imapMsg.getBodyStructure();
            String preview = imapMsg.getPreview();
            dbmsg.setShortContent(preview);
            dbmsg.setSubject(imapMsg.getSubject().trim());
            dbmsg.setReceivedDate(imapMsg.getDate());
            if (profileOption != 0) dbmsg.setModseq(imapMsg.getModSeq());
            long uid = imapMsg.getUID();
            if (uid == -1L) {
                dbmsg.setUid(folder.getUid(imapMsg));
            } else {
                dbmsg.setUid(uid);
            }
            dbmsg.setMessageNumber(imapMsg.getMessageNumber());
            dbmsg.setHasAttaches(imapMsg.hasAttachments());

            boolean isEncrypted = false;
            // Scanning stops at the first matching part. A message with no parts stays marked as
            // not encrypted.
            for (CoreAttachment attachment : imapMsg.getAttachments()) {
                if (attachment.getContentType().contains(ENVELOPED_DATA)) {
                    isEncrypted = true;
                    break;
                }
            }
            dbmsg.setEncrypted(isEncrypted);

            if (imapMsg.getFlags().contains(Flags.Flag.SEEN)) {
                dbmsg.setSeen(true);
            }
            if (imapMsg.getFlags().contains(Flags.Flag.FLAGGED)) {
                dbmsg.setFlagged(true);
            }
            if (imapMsg.getFlags().contains(Flags.Flag.ANSWERED)) {
                dbmsg.setAnswered(true);
            }
            // Flags.Flag has no forwarded flag, so "$forwarded" is tested by name as a user flag.
            if (imapMsg.getFlags().contains("$forwarded")) {
                dbmsg.setForwarded(true);
            }

        } catch (MessagingException | IOException e) {
            throw Exceptions.propagate(e);
        }
        return dbmsg;
    }

    public static FullMessage[] msgsMap(CoreFolder folder,
                                        Folder dbFolder, List<CoreMessage> imapMessages, int profileOption)
            throws MessagingException {

        // A null list is an error, but an empty list gives an empty array.
        if (imapMessages == null) throw new MessagingException("Empty values while message mapping");

        List<FullMessage> resultList = new ArrayList<>();
        for (CoreMessage msg : imapMessages) {
            // An exception from msgMap escapes unchecked and aborts the whole batch. Null results,
            // from null or expunged messages, are skipped, so the array can be shorter than the
            // input and keeps input order.
            FullMessage dbmsg = msgMap(msg, folder, dbFolder, profileOption);
            if (dbmsg == null) continue;
            dbmsg.setFolderId(dbFolder.getId());
            resultList.add(dbmsg);
        }
        return resultList.toArray(new FullMessage[0]);
    }

}
