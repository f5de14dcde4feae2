/*
 * Gathers the types the mail viewer is built on. A view interface holds show, hide and update
 * callbacks for loading, attachments, contacts, connection, reply and crypto state. Interactors
 * cover message actions, analytics and calendar replies, and a FullMessage repository adds a spam
 * move. Asynchronous work is typed as RxJava Completable or Single, so results and errors reach
 * whoever subscribes. IMailViewerView also carries STUB, an implementation whose every method is
 * empty.
 */
package com.bravenix.mail.viewer;

import com.bravenix.cloudoffice.storage.android.ParcelableDownloadRequest;
import com.bravenix.crypto.model.CertificateEntry;
import com.bravenix.mail.adapter.AttachmentViewHolder;
import com.bravenix.mail.calendar.CalendarEventData;
import com.bravenix.mail.calendar.EventReply;
import com.bravenix.mail.calendar.ResponseType;
import com.bravenix.mail.compose.view.CryptoStatusView;
import com.bravenix.mail.model.IRepository;
import com.bravenix.mail.model.MessageReference;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.model.message.MessageContent;
import com.bravenix.mail.model.structure.StructureRecord;
import com.bravenix.newmail.models.attachment.AttachmentIntent;
import com.bravenix.newmail.presentation.model.event.Event;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

import javax.mail.MessagingException;
import javax.mail.Flags;

public interface IMailViewerContract {

    /**
     * markMessage returns nothing, so its outcome is not reported back. deleteMessage and
     * moveMessageToSpam report completion or an error through the returned Completable.
     */
    interface IMessageInteractor {
        void markMessage(FullMessage message, boolean byFolder);
        Completable deleteMessage(FullMessage message);
        Completable moveMessageToSpam(FullMessage message);
    }

    /**
     * Reports a spam move for the given account as an analytics event.
     */
    interface IAnalyticsInteractor {
        void sendMessageMovedToSpamEvent(Account account);
    }

    /**
     * Several callbacks come in pairs that undo each other: showProgress and hideProgress,
     * showConnectionError and hideConnectionError, showDecryptingProgress and
     * hideDecryptingProgress, showDecryptingError and hideDecryptingError, and hideContacts and
     * showHiddenContacts.
     */
    interface IMailViewerView {
        void fillMessageFromReference(MessageReference messageReference);
        void onMessageLoaded(FullMessage ref);
        void showProgress();
        void hideProgress();
        void close();
        void updateAttach(AttachmentViewHolder.AttachmentViewModel attachmentViewModel);
        void configureWebView(HashMap<String, String> fileNameMimetype);
        void attachmentLoaded(AttachmentIntent intent);
        void showAttachments(List<StructureRecord> structureRecordList);
        void setAttachmentsState(boolean isHide);
        void hideContacts();
        void startLoadingAttachment(ParcelableDownloadRequest downloadRequest);
        void showUnableToLoadMessage();
        void showEvent(Event event, MessageContent messageContent);
        void openAttachment(AttachmentIntent intent);
        void showOpenProgressDialog(int position);
        void showInvalidLicenseDialog();
        void showHiddenContacts();
        /**
         * flag is a javax.mail system flag, such as Flags.Flag.SEEN or Flags.Flag.FLAGGED, passed
         * together with the message it applies to.
         */
        void markMessage(FullMessage fullMessage, Flags.Flag flag, boolean message);
        void setReplyButtonsEnabled(int enable);
        void showConnectionError();
        void hideConnectionError();
        /**
         * Encryption and signature states are passed separately here, while showSigned below
         * updates only the signature state.
         */
        void showCryptoStatus(CryptoStatusView.EncryptionCryptoStatus encryptionCryptoStatus, CryptoStatusView.SignatureCryptoStatus signatureCryptoStatus);
        void showDecryptingProgress();
        void hideDecryptingProgress();
        /**
         * Receives the default CertificateEntry to show in the PIN prompt.
         */
        void showPinCodeDialog(CertificateEntry defaultCertificate);
        void showDecryptingError();
        void hideDecryptingError();
        void showSigned(CryptoStatusView.SignatureCryptoStatus signatureCryptoStatus);
        void showReplyError();
        void showToast(int res);
        void showNoCertificatesDialog();
        void showErrorSignatureDialog();
        void showInvalidSignatureDialog();

        /**
         * Every method body is empty, so a holder can keep STUB instead of null and call into it
         * without checks. Each call is dropped with no effect.
         */
        IMailViewerView STUB = new IMailViewerView() {
            @Override
            public void fillMessageFromReference(MessageReference messageReference) {

            }

            @Override
            public void onMessageLoaded(FullMessage ref) {

            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void close() {

            }

            @Override
            public void updateAttach(AttachmentViewHolder.AttachmentViewModel attachmentViewModel) {

            }

            @Override
            public void configureWebView(HashMap<String, String> fileNameMimetype) {

            }

            @Override
            public void attachmentLoaded(AttachmentIntent intent) {

            }

            @Override
            public void showAttachments(List<StructureRecord> structureRecordList) {

            }

            @Override
            public void setAttachmentsState(boolean isHide) {

            }

            @Override
            public void hideContacts() {

            }

            @Override
            public void startLoadingAttachment(ParcelableDownloadRequest downloadRequest) {

            }

            @Override
            public void showUnableToLoadMessage() {

            }

            @Override
            public void showEvent(Event event, MessageContent messageContent) {

            }

            @Override
            public void openAttachment(AttachmentIntent intent) {

            }

            @Override
            public void showOpenProgressDialog(int position) {

            }

            @Override
            public void showInvalidLicenseDialog() {

            }

            @Override
            public void showHiddenContacts() {

            }

            @Override
            public void markMessage(FullMessage fullMessage, Flags.Flag flag, boolean message) {

            }

            @Override
            public void setReplyButtonsEnabled(int enable) {

            }

            @Override
            public void showConnectionError() {

            }

            @Override
            public void hideConnectionError() {

            }

            @Override
            public void showCryptoStatus(CryptoStatusView.EncryptionCryptoStatus encryptionCryptoStatus, CryptoStatusView.SignatureCryptoStatus signatureCryptoStatus) {

            }

            @Override
            public void showDecryptingProgress() {

            }

            @Override
            public void hideDecryptingProgress() {

            }

            @Override
            public void showPinCodeDialog(CertificateEntry defaultCertificate) {

            }

            @Override
            public void showDecryptingError() {

            }

            @Override
            public void hideDecryptingError() {

            }

            @Override
            public void showSigned(CryptoStatusView.SignatureCryptoStatus signatureCryptoStatus) {

            }

            @Override
            public void showReplyError() {

            }

            @Override
            public void showToast(int res) {

            }

            @Override
            public void showNoCertificatesDialog() {

            }

            @Override
            public void showErrorSignatureDialog() {

            }

            @Override
            public void showInvalidSignatureDialog() {

            }
        };
    }

    /**
     * Calendar work, where each call returns a Single that delivers one value or an error.
     */
    interface CalendarInteractor {
        /**
         * Builds an EventReply for the message with the given uid, sent from from, answering with
         * responseType.
         */
        Single<EventReply> createIcsReplyForMessage(String uid, String from, ResponseType responseType);

        /**
         * Parses the calendar data at fileUri, read as mimeType in charset, into
         * CalendarEventData.
         */
        Single<CalendarEventData> parseCalendar(String mimeType, String fileUri, String charset);
    }

    /**
     * Adds a spam move to the generic IRepository over FullMessage.
     */
    interface IImapMessageRepository extends IRepository<FullMessage> {
        /**
         * Declares the checked SQLException and MessagingException and also returns a Completable.
         * Callers must handle failures thrown at call time as well as errors delivered through the
         * Completable.
         */
        Completable moveToSpam(FullMessage message) throws SQLException, MessagingException;
    }
}
