/*
 * Builds outgoing MIME messages from the inherited compose state (recipients, subject, plain and
 * HTML text, original-message attachments in mailAttach, local files in localAttachments) and
 * pushes them through the SMTP and IMAP gateways and the local database. Sending fills a mixed
 * multipart, adds threading headers and sends over SMTP, then on success moves the message to Sent
 * and removes a linked draft. The calendar reply path builds an alternative multipart instead and
 * on failure stores the message in the outbox. Draft saving writes the database row, contacts and
 * attachments first, then uploads the MIME copy to IMAP and stores the returned uid on that row.
 */
package com.bravenix.mail.core.implementation.imap;

import android.text.TextUtils;

import com.bravenix.cloudoffice.storage.attachments.AttachmentsStorageInteractor;
import com.bravenix.cloudoffice.storage.model.DownloadConfig;
import com.bravenix.mail.core.compose.CoreSendWrapper;
import com.bravenix.mail.model.TextAttachment;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.contact.Contact;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.model.message.MessageContactJoin;
import com.bravenix.mail.model.message.MessageFactory;
import com.bravenix.mail.model.structure.Structure;
import com.bravenix.mail.model.structure.StructureRecord;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.protocol.smtp.ISmtpGateway;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.contact.db.IDBContactRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.utils.HtmlConverter;
import com.bravenix.mail.utils.Log;
import com.bravenix.mail.utils.MailUtility;
import com.bravenix.mail.utils.StreamDataSource;
import com.bravenix.mail.utils.UploadedAttachment;
import com.bravenix.mail.utils.html.JspHelper;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.models.attachment.Attachment;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.mail.MessagingException;
import javax.mail.Flags;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.Message;

import timber.log.Timber;

public class SmtpSendWrapper extends CoreSendWrapper {

    private static final String TAG = "SmtpSendWrapper";

    /**
     * Number of HTML characters taken for the preview when there is no plain text; the cut happens
     * before tags are converted to text, so the final preview is usually shorter.
     */
    private static final int TEXT_HTML_LENGTH_LIMIT = 200;

    public static final String TEXT_CALENDAR_OUTLOOK_MIME = "text/calendar";
    /**
     * Number of plain-text characters kept in the preview, e.g. a 100-character body keeps its
     * first 80.
     */
    private static final int PLAIN_TEXT_LENGTH_LIMIT = 80;
    
    private static final String MULTIPART_ALTERNATIVE = "alternative";
    private static final String TEXT_PLAIN_CHARSET_UTF_8 = "text/plain; charset=UTF-8";
    private static final String TEXT_HTML_CHARSET_UTF_8 = "text/html; charset=UTF-8";
    private static final String TEXT_REPLY_EVENT_CONTENT_TYPE = "text/calendar; " +
            "method=REPLY; " +
            "charset=UTF-8; " +
            "component=vevent";
    private static final String TEXT_EVENT_REPLY_DATA_SOURCE_NAME = "event_reply";
    private static final String CONTENT_TYPE = "Content-Type";
    private static final String SMIME_P7S = "smime.p7s";
    /**
     * Uid passed to imapGateway.saveDraft when there is no linked message.
     */
    private static final int UNDEFINED_MSG_UID = -1;

    private final ISmtpGateway smtpGateway;

    private final IImapGateway imapGateway;

    //storages
    private final IDBFolderRepository dbFolderRepository;
    private final IDBMessageRepository dbMessageRepository;
    private final IDBContactRepository dbContactRepository;
    private final RxScheduler rx2Scheduler;

    private final DBAttachmentRepository dbAttachmentRepository;

    private final AttachmentsStorageInteractor attachmentsStorageInteractor;

    private final MessageFactory messageFactory;

    public SmtpSendWrapper(Account account,
                           ISmtpGateway smtpGateway,
                           IImapGateway imapGateway,
                           IDBFolderRepository dbFolderRepository,
                           IDBMessageRepository dbMessageRepository,
                           IDBContactRepository dbContactRepository,
                           RxScheduler rx2Scheduler,
                           AttachmentsStorageInteractor attachmentsStorageInteractor,
                           DBAttachmentRepository dbAttachmentRepository,
                           final MessageFactory messageFactory) {
        super(account);
        this.smtpGateway = smtpGateway;
        this.imapGateway = imapGateway;
        this.dbFolderRepository = dbFolderRepository;
        this.dbMessageRepository = dbMessageRepository;
        this.dbContactRepository = dbContactRepository;
        this.rx2Scheduler = rx2Scheduler;
        this.dbAttachmentRepository = dbAttachmentRepository;
        this.messageFactory = messageFactory;
        this.attachmentsStorageInteractor = attachmentsStorageInteractor;
    }

    /**
     * Adds threading headers only when a linked message exists. In-Reply-To gets its Message-ID.
     * References gets the linked message's own references followed by its id, joined by CRLF plus
     * a space (a folded header line), or just the id when it has no references. getReferencedIds
     * must not return null because isEmpty is called on it.
     */
    private void addReplyToHeaders(MimeMessage mimeMessage, FullMessage linkedMsg) throws MessagingException {
        if (linkedMsg != null) {
            mimeMessage.addHeader("In-Reply-To", linkedMsg.getMessageId());
            String sReferences = linkedMsg.getReferencedIds();

            if (sReferences.isEmpty()) {
                mimeMessage.addHeader("References", linkedMsg.getMessageId());
            } else {
                mimeMessage.addHeader(
                        "References",
                        sReferences + "\r\n " + linkedMsg.getMessageId()
                );
            }
        }
    }

    /**
     * Sets the subject, the sender from the account email and the three recipient headers, each
     * list joined into one comma-separated string for setRecipients to parse; a null or empty list
     * gives an empty string.
     */
    private void baseConfigure(MimeMessage mimeMessage) throws MessagingException {
        mimeMessage.setSubject(subject);
        mimeMessage.setFrom(new InternetAddress(account.getEmail()));
        mimeMessage.setRecipients(Message.RecipientType.TO, join(",", this.to));
        mimeMessage.setRecipients(Message.RecipientType.CC, join(",", this.cc));
        mimeMessage.setRecipients(Message.RecipientType.BCC, join(",", this.bcc));
    }

    /**
     * Saves a copy of an original message's structure record under the new messageId and takes the
     * single saved record, which now has its own id. It then asks storage to copy the cached file
     * from the original message and record ids to the new ones. onErrorComplete covers only the
     * file copy, so a failed copy does not fail the save, while an error from saveStructures still
     * propagates.
     */
    private Completable copyAttachmentsFromOriginalMessage(final long messageId, final StructureRecord originalStructureRecord) {
        return dbAttachmentRepository.saveStructures(messageId, Collections.singletonList(originalStructureRecord))
                .map(savedRecords -> savedRecords.get(0))
                .flatMapCompletable(owningRecord -> attachmentsStorageInteractor.copyAttachment(
                        owningRecord.getDisposition(),
                        owningRecord.getContentId(),
                        String.valueOf(owningRecord.getMessageId()),
                        String.valueOf(originalStructureRecord.getMessageId()),
                        String.valueOf(originalStructureRecord.getId()),
                        String.valueOf(owningRecord.getId()),
                        new DownloadConfig(
                                String.valueOf(originalStructureRecord.getId()),
                                originalStructureRecord.getName(),
                                originalStructureRecord.getMimeType(),
                                (int) originalStructureRecord.getSize()
                        )
                ).ignoreElements().onErrorComplete()
        );
    }

    /**
     * Fire-and-forget: looks up the account's drafts folder and calls imapGateway.deleteMessage
     * for the given uid on the IO scheduler; callers pass linkedMsg.getUid(). If the folder lookup
     * emits nothing, the map step never runs, and the subscription is not kept.
     */
    private void deleteFromDraft(final Account account, final long msgId) {
        // folder type 3 is the drafts folder
        dbFolderRepository.getFolder(account.getId(), 3)
                .map(folder -> imapGateway.deleteMessage(account, folder, msgId))
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .subscribe();
    }

    /**
     * Turns each uploaded attachment into a body part on multipart, then sets multipart as the
     * message content. A part is skipped only when its disposition is exactly "inline" and its
     * content id is empty. Its stream is then closed here, since no DataHandler will read it.
     */
    private MimeMessage fillMessageWithAttachment(
            final MimeMessage mimeMessage,
            final javax.mail.internet.MimeMultipart multipart,
            final List<UploadedAttachment> attachmentStreams
    ) throws MessagingException {

        for (UploadedAttachment uploadedAttachment : attachmentStreams) {
            if (!uploadedAttachment.getStructure().getDisposition().equals("inline")
                    || !uploadedAttachment.getStructure().getContentId().equals("")) {


                Structure attachmentStructure = uploadedAttachment.getStructure();
                String name = attachmentStructure.getName();

                StreamDataSource streamDataSource = new StreamDataSource(
                        name,
                        attachmentStructure.getMimeType(),
                        uploadedAttachment.getContent()
                );

                MimeBodyPart messageBodyPart = new MimeBodyPart();
                messageBodyPart.setDataHandler(new javax.activation.DataHandler(streamDataSource));
                messageBodyPart.setFileName(name);

                // S/MIME signature files get the pkcs7-signature type with a name parameter
                // instead of the type from the stream data source.
                if (name.equals(SMIME_P7S)) {
                    messageBodyPart.setHeader(CONTENT_TYPE, "application/pkcs7-signature; name=smime.p7s");
                }

                boolean inline = false;
                // Inline parts carry their Content-ID so that cid: references in the HTML body can
                // point at them; every other part is marked as an attachment.
                if (attachmentStructure.getDisposition().equalsIgnoreCase("inline")) {
                    messageBodyPart.setContentID(attachmentStructure.getContentId());
                    inline = true;
                }

                if (inline) {
                    messageBodyPart.setDisposition("inline");
                } else {
                    messageBodyPart.setDisposition("attachment");
                }
                multipart.addBodyPart(messageBodyPart);

            } else {
                // A failure to close is only logged, and the loop goes on with the next
                // attachment.
                try {
                    uploadedAttachment.getContent().close();
                } catch (IOException e) {
                    Log.e(TAG, "Attachment stream close error: %s", e);
                }
            }
        }
        // Runs even when the list is empty, so the message still gets the multipart holding the
        // text part.
        mimeMessage.setContent(multipart);

        return mimeMessage;
    }

    /**
     * Lazily sets the headers and builds a mixed multipart whose first part is the text body.
     * Every record in mailAttach, then every record in localAttachments, is turned into a stream
     * by uploadAttachments. flatMapSingle subscribes to these concurrently, so the collected list,
     * and with it the order of the attachment parts, follows completion order, not list order.
     * toList waits for all of them, and one failed stream fails the whole Single. isDraft is
     * passed on as quotesVisible.
     */
    private io.reactivex.Single<MimeMessage> fillMimeMessage(final MimeMessage mimeMessage, boolean isDraft) {
        return io.reactivex.Single.fromCallable(() -> {
            baseConfigure(mimeMessage);

            MimeBodyPart textPart = makeBodyPartForSend(textPlain, textHtml, isDraft);

            javax.mail.internet.MimeMultipart multipart = new javax.mail.internet.MimeMultipart("mixed");
            multipart.addBodyPart(textPart);

            return multipart;
        }).flatMap(multipart -> Observable.fromIterable(mailAttach).concatWith(Observable.fromIterable(localAttachments))
                .flatMapSingle(
                        this::uploadAttachments
                ).toList()
                .map(
                        uploadedAttachments -> fillMessageWithAttachment(mimeMessage, multipart, uploadedAttachments)
                )
        );
    }

    /**
     * Same header and text setup as fillMimeMessage, with quotes hidden, but the text part goes
     * into a multipart/alternative. The only other part is the calendar reply that
     * AttachmentSendCallable appends; file attachments are not added.
     */
    private io.reactivex.Single<MimeMessage> fillReplyCalendarMessage(final MimeMessage mimeMessage, final Attachment attachment) throws MessagingException {

        return io.reactivex.Single.fromCallable(() -> {
            baseConfigure(mimeMessage);

            MimeBodyPart textPart = makeBodyPartForSend(textPlain, textHtml, false);

            javax.mail.internet.MimeMultipart multipart = new javax.mail.internet.MimeMultipart(MULTIPART_ALTERNATIVE);
            multipart.addBodyPart(textPart);

            return multipart;
        }).flatMap(multipart -> io.reactivex.Single.fromCallable(new AttachmentSendCallable(attachment, multipart, mimeMessage)));
    }

    /**
     * Puts the delimiter between items but not after the last, e.g. ["a", "b", "c"] with "," gives
     * "a,b,c" and ["a"] gives "a"; a null or empty list gives "".
     */
    private static String join(String delimeter, List<String> start) {

        if (start != null && start.size() > 0) {

            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < start.size(); i++) {
                builder.append(start.get(i));
                if (i != start.size() - 1) builder.append(delimeter);
            }

            return builder.toString();
        }

        return "";
    }

    /**
     * Builds the single text body part. With no HTML, the plain text is sent as UTF-8 text/plain,
     * with null treated as an empty string. Otherwise JspHelper.mergePlainAndHtml combines both
     * into one HTML body, so no separate plain-text alternative is produced. quotesVisible only
     * affects the HTML branch.
     */
    private static MimeBodyPart makeBodyPartForSend(String plainText, String htmlText, boolean quotesVisible) throws MessagingException {
        if (plainText == null) {
            plainText = "";
        }

        if (TextUtils.isEmpty(htmlText)) {
            MimeBodyPart bodyPart = new MimeBodyPart();

            bodyPart.setContent(plainText, TEXT_PLAIN_CHARSET_UTF_8);
            bodyPart.setHeader(CONTENT_TYPE, TEXT_PLAIN_CHARSET_UTF_8);

            return bodyPart;

        } else {
            String resultText = JspHelper.mergePlainAndHtml(plainText, htmlText, quotesVisible);
            MimeBodyPart bodyPart = new MimeBodyPart();

            bodyPart.setContent(resultText, TEXT_HTML_CHARSET_UTF_8);
            bodyPart.setHeader(CONTENT_TYPE, TEXT_HTML_CHARSET_UTF_8);

            return bodyPart;
        }
    }

    /**
     * Moves each local file into the attachment cache under its newly saved record id. Only
     * records with a content id or an "attachment" disposition are moved, the same filter
     * saveOriginalAttachments applies. flatMapCompletable lets the moves overlap, and the first
     * error fails the Completable.
     */
    private Completable moveLocalAttachmentsToCache(final List<StructureToUri> attachmentWithContentId) {
        return Observable.fromIterable(attachmentWithContentId)
                .filter(
                        structureToUri -> !structureToUri.structureRecord.getContentId().equals("")
                                || structureToUri.structureRecord.getDisposition().equals("attachment")
                )
                .flatMapCompletable(
                        structureToUri -> {
                            final StructureRecord structureRecord = structureToUri.getStructureRecord();
                            return attachmentsStorageInteractor.moveLocalAttachmentToCache(
                                    structureToUri.getUri(),
                                    new DownloadConfig(
                                            String.valueOf(structureRecord.getId()),
                                            structureRecord.getName(),
                                            structureRecord.getMimeType(),
                                            (int) structureRecord.getSize()
                                    )
                            ).ignoreElements();
                        }
                );
    }

    /**
     * Does nothing for accounts where MailUtility says sent mail should not be moved. Otherwise it
     * hands the sent MIME message to IMAP with the SEEN flag, subscribing without keeping the
     * subscription.
     */
    private void moveMessageToSentBoxFolder(Account account, MimeMessage mimeMessage) {
        if (MailUtility.skipMovingMessageToSent(account)) {
            return;
        }

        imapGateway.moveMessage(account, mimeMessage, 0, Flags.Flag.SEEN).subscribe();
    }

    /**
     * Both lists are saved under the same messageId; andThen makes the original-attachment copies
     * start only after all local attachments have been saved and moved.
     */
    private Completable saveAttachments(final long messageId, final List<StructureRecord> attachments, final List<StructureRecord> mailAttach) {
        return saveLocalAttachments(messageId, attachments)
                .andThen(saveOriginalAttachments(messageId, mailAttach));
    }

    /**
     * Saves the contacts first, then reads getId from the same objects to build one join row per
     * contact with the given type. The join rows therefore use whatever ids that save left on
     * them. An empty list produces an empty join list.
     */
    private void saveContacts(long messageId, List<Contact> adress, int contactType) {
        dbContactRepository.save(adress);

        List<MessageContactJoin> messageContactJoins = new ArrayList<>(adress.size());
        for (Contact address : adress) {
            messageContactJoins.add(
                    new MessageContactJoin(
                            messageId,
                            address.getId(),
                            contactType
                    )
            );
        }
        dbMessageRepository.save(messageContactJoins);
    }

    /**
     * Creates the database message, with hasAttaches true when either attachment list is
     * non-empty. It then saves the attachments under the new id and emits the message only after
     * that finishes. If an attachment step fails, the message row already exists but the Single
     * errors.
     */
    private io.reactivex.Single<FullMessage> saveDraftMessage(
            final List<String> to,
            final List<String> cc,
            final List<String> bcc,
            final String subject,
            final String textPlain,
            final String textHtml,
            final List<StructureRecord> attachment,
            final Folder folder,
            final List<StructureRecord> originalAddedAttachments
    ) {

        return saveMessage(
                to,
                cc,
                bcc,
                subject,
                textPlain,
                textHtml,
                !attachment.isEmpty() || !originalAddedAttachments.isEmpty(),
                folder
        ).flatMap(
                message -> saveAttachments(message.getId(), attachment, originalAddedAttachments)
                        .andThen(io.reactivex.Single.fromCallable(new MessageReturnCallable(message)))
        );
    }

    /**
     * Saves the records under messageId, then pairs each saved record with the uri of the input
     * record at the same index. This relies on saveStructures returning records in input order,
     * e.g. the saved record at index 2 takes the uri of input record 2. The pairs are then handed
     * to moveLocalAttachmentsToCache.
     */
    private Completable saveLocalAttachments(final long messageId, final List<StructureRecord> localAttachments) {
        return dbAttachmentRepository.saveStructures(messageId, localAttachments)
                .flatMapObservable(
                        newStructuresWithId -> Observable.just(newStructuresWithId)
                                .zipWith(
                                        Observable.just(localAttachments),
                                        (newAttachments, oldAttachments) -> {
                                            final List<StructureToUri> result = new ArrayList<>();
                                            for (int i = 0; i < newAttachments.size(); i++) {
                                                StructureRecord old = oldAttachments.get(i);
                                                result.add(new StructureToUri(old.getUri(), newAttachments.get(i)));
                                            }
                                            // Must stay after the loop, because oldAttachments is
                                            // this same list object and clearing first would lose
                                            // the uris. The list is then refilled with the saved
                                            // records. In saveDraft that list is the inherited
                                            // localAttachments, which fillMimeMessage reads
                                            // afterwards.
                                            localAttachments.clear();
                                            localAttachments.addAll(newStructuresWithId);
                                            return result;
                                        }
                                )
                ).flatMapCompletable(
                        this::moveLocalAttachmentsToCache
                );
    }

    /**
     * Saves the inherited compose state as a new message in the account's folder of the given
     * type. Because flatMapSingle is applied to a Maybe, a missing folder ends in a
     * NoSuchElementException error rather than an empty result.
     */
    private io.reactivex.Single<FullMessage> saveMessage(final int folderType) {
        return dbFolderRepository.getFolder(account.getId(), folderType)
                .flatMapSingle(
                        folder -> saveDraftMessage(
                                to,
                                cc,
                                bcc,
                                subject,
                                textPlain,
                                textHtml,
                                localAttachments,
                                folder,
                                mailAttach
                        )
                );
    }

    /**
     * Copies only original-message records that have a content id or an "attachment" disposition,
     * so inline parts without a content id are not carried into the new message; copies may
     * overlap under flatMapCompletable.
     */
    private Completable saveOriginalAttachments(long messageId, final List<StructureRecord> attachments) {

        return Observable.fromIterable(attachments)
                .filter(
                        structureRecord -> !structureRecord.getContentId().equals("")
                                || structureRecord.getDisposition().equals("attachment")
                ).flatMapCompletable(
                        structureRecord -> copyAttachmentsFromOriginalMessage(messageId, structureRecord)
                );
    }

    /**
     * Blocking path that stores the message in the outbox folder. It builds the row and its
     * preview, saves it, blocks until the attachments are saved, then marks the body downloaded,
     * writes the full message and links contacts. It returns silently when the account has no
     * outbox folder. Local attachments come from the parameter, while original attachments always
     * come from the inherited mailAttach.
     */
    private void saveOutboxMessage(
            Account account,
            List<String> to,
            List<String> cc,
            List<String> bcc,
            String subject,
            String textPlain,
            String textHtml,
            List<StructureRecord> attachment
    ) {
        FullMessage message = messageFactory.createEmptyFullMessage();
        message.setSubject(subject);
        message.getMessageContent().setPlainText(textPlain);
        message.getMessageContent().setTextHtml(textHtml);
        // folder type 5 is the outbox folder
        Folder folder = dbFolderRepository.getFolder(account.getId(), 5).blockingGet();

        if (folder == null) {
            return;
        }
        message.setFolderId(folder.getId());
        String shortContent;

        // Preview: the first 80 plain-text characters with CR and LF turned into spaces. When the
        // plain text is empty and HTML is not, the first 200 HTML characters are used instead,
        // then converted to text.
        if (textPlain.length() > PLAIN_TEXT_LENGTH_LIMIT) {
            shortContent = (textPlain.substring(0, PLAIN_TEXT_LENGTH_LIMIT).replace("\n", " ").replace("\r", " "));
        } else {
            shortContent = (textPlain.replace("\n", " ").replace("\r", " "));
        }

        if (TextUtils.isEmpty(textPlain) && !TextUtils.isEmpty(textHtml)) {

            if (textHtml.length() > TEXT_HTML_LENGTH_LIMIT) {
                shortContent = (textHtml.substring(0, TEXT_HTML_LENGTH_LIMIT)
                        .replace("\n", " ").replace("\r", " "));
            } else {
                shortContent = (textHtml.replace("\n", " ").replace("\r", " "));
            }

            shortContent = HtmlConverter.htmlToText(shortContent);
        }

        message.setReceivedDate(new Date());
        // Uid is the current time in milliseconds plus the subject's hash, e.g. time 1000 and hash
        // 7 give 1007; a null subject throws here.
        message.setUid(message.getReceivedDate().getTime() + subject.hashCode());
        message.getMessageContent().setShortContent(shortContent);
        message.setHasAttaches(!attachment.isEmpty() || !mailAttach.isEmpty());

        // Saved before the attachments so that the message has an id for the attachment rows;
        // updateFull afterwards writes the downloaded flag set below.
        dbMessageRepository.save(message);

        saveAttachments(message.getId(), attachment, mailAttach).blockingAwait();
        message.setBodyDownloaded(true);
        dbMessageRepository.updateFull(Collections.singletonList(message));
        setContacts(account.getEmail(), to, cc, bcc, message);
    }

    // contact types: 0 - from, 1 - to, 2 - cc, 3 - bcc
    private void setContacts(String fromEmail, List<String> to, List<String> cc, List<String> bcc, FullMessage message) {
        // The sender is saved with type 0 from the account email. Each recipient list is then
        // turned into Contact objects added to the message, and the message's own list is saved
        // with its type. The to, cc and bcc lists must be non-null because they are iterated
        // directly.
        Contact from = new Contact();
        from.setEmail(fromEmail);
        saveContacts(message.getId(), Collections.singletonList(from), 0);

        for (String contactAddress : to) {
            Contact contactTo = new Contact();
            contactTo.setEmail(contactAddress);
            message.addToContact(contactTo);
        }
        saveContacts(message.getId(), message.getTo(), 1);


        for (String addressCc : cc) {
            Contact contactCc = new Contact();
            contactCc.setEmail(addressCc);
            message.addCcContact(contactCc);
        }
        saveContacts(message.getId(), message.getCc(), 2);


        for (String addressBcc : bcc) {
            Contact contactBcc = new Contact();
            contactBcc.setEmail(addressBcc);
            message.addBccContact(contactBcc);
        }
        saveContacts(message.getId(), message.getBcc(), 3);
    }

    /**
     * Reloads the message by id, sets the uid returned by the IMAP draft save, writes the row back
     * and emits the updated message; a missing message ends in an error through flatMapSingle on
     * the lookup.
     */
    private io.reactivex.Single<FullMessage> updateMessage(long messageId, long uid) {
        return dbMessageRepository.getMessageById(messageId)
                .flatMapSingle(
                        msg -> io.reactivex.Single.fromCallable(
                                () -> {
                                    msg.setUid(uid);
                                    dbMessageRepository.update(msg);
                                    return msg;
                                }
                        )
                );
    }

    /**
     * Produces an input stream for one attachment record; the uri must be non-null. A record with
     * a uri is a local file and is opened directly. Otherwise the storage interactor returns a
     * cached uri or downloads the part, keyed by message id, content id and record id, and that
     * uri is then opened. Inline parts are cached under their content id as the name, others under
     * their file name.
     */
    private io.reactivex.Single<UploadedAttachment> uploadAttachments(final StructureRecord structureRecord) {
        io.reactivex.Single<InputStream> source;
        if (!structureRecord.getUri().isEmpty()) {
            // Timber.tag applies only to the next log call, so it must stay directly before
            // Timber.d.
            Timber.tag(SmtpSendWrapper.class.getSimpleName());
            Timber.d("It's local attachment. Just open from uri %s", structureRecord.getUri());
            source = attachmentsStorageInteractor.upload(structureRecord.getUri());
        } else {
            source = attachmentsStorageInteractor.getUriOrDownload(
                    structureRecord.getDisposition(),
                    String.valueOf(structureRecord.getMessageId()),
                    structureRecord.getContentId(),
                    String.valueOf(structureRecord.getId()),
                    new DownloadConfig(
                            String.valueOf(structureRecord.getId()),
                            structureRecord.getDisposition().equalsIgnoreCase("inline")
                                    ? structureRecord.getContentId()
                                    : structureRecord.getName(),
                            structureRecord.getMimeType(),
                            (int) structureRecord.getSize()
                    )
            ).flatMap(attachmentsStorageInteractor::upload);
        }

        // Pairs the stream with its record so that fillMessageWithAttachment can read the name,
        // type, disposition and content id.
        return source.map(
                uri -> new UploadedAttachment(uri, structureRecord)
        );
    }

    /**
     * Sends a calendar reply with replyCalendar as the calendar part. It adds threading headers
     * and sends over SMTP on the IO scheduler. On success the message goes to Sent, and a linked
     * draft is deleted when the compose came from it. On failure the error is logged and, when
     * readNotification is false, the message is stored in the outbox by the blocking
     * saveOutboxMessage before the error propagates. The MIME message is created only when the
     * flatMap runs.
     */
    @Override
    public Completable replyCompletable(boolean requestNotification,
                              boolean readNotification,
                              TextAttachment replyCalendar)
            throws MessagingException {

        return io.reactivex.Single.fromCallable(() -> {
            Structure firstAttachment = Structure.Companion.getEMPTY();
            if (!mailAttach.isEmpty()) {
                firstAttachment = mailAttach.get(0);
            }
            return firstAttachment;
        }).flatMap(mId -> fillReplyCalendarMessage(smtpGateway.initMimeMessage(account), replyCalendar))
                .map(mimeMessage -> {
                    addReplyToHeaders(mimeMessage, linkedMsg);
                    return mimeMessage;
                })
                .flatMapCompletable(mimeMessage -> smtpGateway.sendMessage(account, mimeMessage)
                        .subscribeOn(rx2Scheduler.getIOScheduler())
                        .doOnComplete(() -> {
                            moveMessageToSentBoxFolder(account, mimeMessage);

                            if (linkIsDraft && linkedMsg != null)
                                deleteFromDraft(account, linkedMsg.getUid());
                        })
                        .doOnError((Throwable e) -> {
                            Log.e(TAG, "Message sending error: %s", e);
                            if (!readNotification)
                                saveOutboxMessage(account, to, cc, bcc, subject, textPlain, textHtml, localAttachments);
                        })
                );
    }

    /**
     * Saves the draft locally first (row, contacts, attachments), which also replaces
     * localAttachments with the saved records. It then builds the MIME message with quotes visible
     * and stores it on the IMAP server, passing the linked uid or UNDEFINED_MSG_UID and whether
     * the linked message is itself a draft. The uid the server returns then replaces the locally
     * generated uid on the saved row.
     */
    @Override
    public io.reactivex.Single<FullMessage> saveDraft() {
        // folder type 3 is the drafts folder
        return saveMessage(3).flatMap(
                message -> fillMimeMessage(smtpGateway.initMimeMessage(account), true)
                        .flatMap(
                                mimeMessage -> io.reactivex.Single.fromCallable(
                                        () -> imapGateway.saveDraft(
                                                account,
                                                mimeMessage,
                                                linkedMsg == null ? UNDEFINED_MSG_UID : linkedMsg.getUid(),
                                                linkedMsg != null && linkIsDraft
                                        )
                                )
                        )
                        .flatMap(
                                uid -> updateMessage(message.getId(), uid)
                        )
        );
    }

    /**
     * Blocking wrapper over sendCompletable: the calling thread waits for the whole send, and
     * blockingAwait rethrows any error.
     */
    @Override
    @Deprecated
    public void send(boolean requestNotification, boolean readNotification)
            throws MessagingException, SQLException {

        sendCompletable(requestNotification, readNotification).blockingAwait();
    }

    /**
     * Builds the mixed MIME message with quotes hidden, adds threading headers and sends it. On
     * success it moves the message to Sent and deletes the linked draft when the compose started
     * from one. Unlike replyCompletable, it sets no scheduler and stores nothing in the outbox on
     * failure.
     */
    @Override
    public Completable sendCompletable(boolean requestNotification, boolean readNotification) throws MessagingException {
        return fillMimeMessage(smtpGateway.initMimeMessage(account), false)
                .map(mimeMessage -> {
                    addReplyToHeaders(mimeMessage, linkedMsg);
                    return mimeMessage;
                })
                .flatMapCompletable(
                        mimeMessage -> smtpGateway.sendMessage(account, mimeMessage)
                                .doOnComplete(() -> {
                                    moveMessageToSentBoxFolder(account, mimeMessage);
                                    if (linkIsDraft && linkedMsg != null) {
                                        deleteFromDraft(account, linkedMsg.getUid());
                                    }
                                })
                );
    }

    /**
     * Stores the message in the outbox without sending it; the blocking work runs on subscription,
     * on the subscriber's scheduler.
     */
    @Override
    public Completable sendOutgoing() {

        return Completable.fromAction(() -> saveOutboxMessage(account, to, cc, bcc, subject, textPlain, textHtml, localAttachments));
    }

    /**
     * Creates and saves the database row for a message in the given folder, with the body marked
     * downloaded and a preview built the same way as in saveOutboxMessage. It then links the
     * sender and recipient contacts. isEmpty is called on both texts, so textPlain and textHtml
     * must be non-null.
     */
    private io.reactivex.Single<FullMessage> saveMessage(
            final List<String> to,
            final List<String> cc,
            final List<String> bcc,
            final String subject,
            final String textPlain,
            final String textHtml,
            final boolean hasAttaches,
            final Folder folder
    ) {
        return io.reactivex.Single.fromCallable(() -> {
            FullMessage message = messageFactory.createEmptyFullMessage();

            message.setHasAttaches(hasAttaches);
            // The uid starts as the object's hashCode; saveDraft later replaces it through
            // updateMessage with the uid from the IMAP server.
            message.setUid(message.hashCode());
            message.setFolderId(folder.getId());
            message.setSubject(subject);
            message.setReceivedDate(new Date());
            message.getMessageContent().setPlainText(textPlain);
            message.getMessageContent().setTextHtml(textHtml);
            message.getMessageContent().setContentType("multipart/mixed");
            String shortContent;

            if (textPlain.length() > PLAIN_TEXT_LENGTH_LIMIT) {
                shortContent = (textPlain.substring(0, PLAIN_TEXT_LENGTH_LIMIT).replace("\n", " ").replace("\r", " "));
            } else {
                shortContent = (textPlain.replace("\n", " ").replace("\r", " "));
            }

            if (textPlain.isEmpty() && !textHtml.isEmpty()) {

                if (textHtml.length() > TEXT_HTML_LENGTH_LIMIT) {
                    shortContent = (textHtml.substring(0, TEXT_HTML_LENGTH_LIMIT)
                            .replace("\n", " ").replace("\r", " "));
                } else {
                    shortContent = (textHtml.replace("\n", " ").replace("\r", " "));
                }

                shortContent = HtmlConverter.htmlToText(shortContent);
            }

            message.getMessageContent().setShortContent(shortContent);
            message.setBodyDownloaded(true);

            dbMessageRepository.save(message);
            setContacts(account.getEmail(), to, cc, bcc, message);
            return message;
        });
    }

    /**
     * Pairs a freshly saved structure record with the uri of the local file it came from, so
     * moveLocalAttachmentsToCache can move that file into the cache under the new record's id.
     */
    private class StructureToUri {
        private StructureRecord structureRecord;
        private String uri;

        public StructureToUri(String uri, StructureRecord structureRecord) {
            this.uri = uri;
            this.structureRecord = structureRecord;
        }

        public StructureRecord getStructureRecord() {
            return structureRecord;
        }

        public String getUri() {
            return uri;
        }
    }
}
