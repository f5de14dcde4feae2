/*
 * Declares the contracts of the compose screen as nested interfaces. IComposePresenter takes user
 * events from the screen and receives its IComposeView through setView. IComposeView is what the
 * presenter calls back to show message content, attachments, security state, errors and
 * notifications. The interactor and repository interfaces supply the data: accounts, the default
 * signature, stored message content, reply and forward HTML, file info, attachments and permission
 * handling. The outer class holds nothing but these nested types.
 */
package com.bravenix.mail.compose;

import android.net.MailTo;
import android.net.Uri;
import android.text.Editable;

import com.bravenix.contactsview.InputContact;
import com.bravenix.contactsview.SearchRepository;
import com.bravenix.crypto.model.CertificateEntry;
import com.bravenix.crypto.model.ProtectedCertificateEntry;
import com.bravenix.crypto.repositories.certificate.AbsentCertificateResult;
import com.bravenix.editor.AttachmentPathProvider;
import com.bravenix.mail.R;
import com.bravenix.mail.compose.activity.view.ComposeActivity;
import com.bravenix.mail.compose.model.AttachmentInfo;
import com.bravenix.mail.compose.model.ComposeContact;
import com.bravenix.mail.compose.model.ComposeMode;
import com.bravenix.newmail.models.system.FileInfo;
import com.bravenix.mail.compose.model.MessageUI;
import com.bravenix.mail.model.Contact;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.model.message.MessageContent;
import com.bravenix.mail.model.structure.StructureRecord;
import com.bravenix.mail.presenters.IPresenter;
import com.bravenix.newmail.models.attachment.Attachment;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("javadocmethod")
public class IComposeContractor {

    public interface IComposePresenter extends IPresenter {
        void setView(IComposeView view);

        void onInitViews();

        void onViewDestroyed(boolean isFinishing);

        /**
         * Takes the same inputs that ComposeWindows hands to the compose screen: a folder id, a
         * uid, a message id and a mailto string.
         */
        void onInit(long folderId, long uid, long messageId, String mailToUri);

        boolean isFeedbackEnabled();

        void sendFeedback();

        /**
         * Each recipient field is passed as an Observable of contact lists rather than as one
         * list, so the presenter can follow later edits of To, Cc and Bcc after a single call.
         */
        void onCcModifed(Observable<List<InputContact>> u);

        void onBccModifed(Observable<List<InputContact>> u);

        void onToModifed(Observable<List<InputContact>> u);

        void setSubject(String subject);

        void onAttachmentAdded(String filePath);

        void onAccountSelect(Account account);

        void removeRecipients(List<String> addresses);

        void onRemoveAttachment(StructureRecord record);

        void onCloseDialog();

        /**
         * Saving a draft, changing active state and sending all take the attachment records as an
         * argument, because IComposeView offers no way to read them back.
         */
        void onSaveDraftMessage(boolean needShowProgress, List<StructureRecord> records);

        void onFieldsInvalidated();

        void setNewComposeRecipientAddress(String address);

        /**
         * Being varargs, this accepts zero addresses, several addresses or a ready-made array.
         */
        void setNewComposeRecipientsAddress(String... addresses);

        void setTextForNewCompose(String selectedText);

        void onSubjectChanged(String s);

        void onSignatureChanged(String string);

        void onDraftDialogDismiss();

        void setSharedUris(List<Uri> uriList);

        void onViewActiveStateChanged(boolean isFinishing,
                                      List<StructureRecord> attachments);

        void setComposeMode(@ComposeMode int mode);

        /**
         * Editable objects are mutable, so the body and protected text passed here can still
         * change after the call returns.
         */
        void onEditorChanged(Editable bodyText, Editable protectedText);

        void initAttachments(int composeMode, long messageId);

        void initInlines(long messageId);

        void onOtherSettingsClicked();

        void onPopupComposeFromClick();

        void onSendMessageClicked(List<StructureRecord> attachments);

        /**
         * Encryption types are passed as int codes, and clearEncryption takes the same kind of
         * code as applyEncryption.
         */
        void applyEncryption(int encryptionType);

        void checkPersonalCertificate();

        void clearEncryption(int encryptionType);

        void initSecurityViews();

        void preCheckRecipientsCertificates();

        /**
         * preCheckPassword and sendMessage take the same pair of arguments: the attachment records
         * and a ProtectedCertificateEntry candidate.
         */
        void preCheckPassword(List<StructureRecord> attachments,
                              ProtectedCertificateEntry candidate);

        void sendMessage(List<StructureRecord> attachments,
                         ProtectedCertificateEntry candidate);
    }

    public interface IComposeView {
        void initAccountId(long accountId);

        void bindFeedbackView(boolean show);

        void addContactFromChip(Contact contact);

        void setRepoForBcc(SearchRepository searchRepository);

        void setRepoForTo(SearchRepository searchRepository);

        void setRepoForCc(SearchRepository searchRepository);

        void expandContactSection(boolean subjectNotFilled);

        void checkRecipientFields();

        void closeParentScreen();

        void setTextToPopupFrom(String email);

        void setAttachmentsVisibility(boolean showAttachment);

        /**
         * showMessageUI and showInlines both take a MessageUI and a map from string keys to
         * AttachmentPathProvider; only showMessageUI also receives the compose mode.
         */
        void showMessageUI(MessageUI messageUI,
                           Map<String, AttachmentPathProvider> attachmentMap,
                           @ComposeMode int composeMode);

        void showInlines(MessageUI messageUI,
                         Map<String, AttachmentPathProvider> attachmentMap);

        void showMessageSizeError(long maxSize);

        void closeScreen();

        void showAccountsSelectorPopup(List<Account> accounts);

        void addAttachmentInfo(StructureRecord record);

        void removeTo(List<InputContact> values);

        void removeCc(List<InputContact> values);

        void removeBcc(List<InputContact> values);

        void showDraftDialog();

        void showNotification(Notification notification);

        void showProgress(boolean isShowProgress);

        void showMenu();

        void showAttaches(List<StructureRecord> records);

        void showLicenseError();

        void showShortErrorMessage(String message);

        /**
         * The error carries both a ComposeActivity.ErrorSenderType and the account id it applies
         * to.
         */
        void showEmptyCertificateError(ComposeActivity.ErrorSenderType errorSenderType, long accountId);

        void showSecurityView(int securityType);

        void disableSecurity();

        void enableSecurity();

        void clearEncryptSetting();

        void clearSignSetting();

        void showAbsentCertificatesRecipients(AbsentCertificateResult absentCertificatesRecipients);

        void showEmptyPersonalCertificateError();

        void requestPasswordForEntry(CertificateEntry entry);

        void requestPasswordForEntryAfterError(CertificateEntry entry);

        void certificatesChecked();

        /**
         * As a type nested in an interface, this enum is implicitly public and static. Each
         * constant stores a string resource id, and getResId returns it so the text can be looked
         * up from resources when shown.
         */
        enum Notification {
            MSG_SENT(R.string.message_sent),
            MSG_SAVED(R.string.message_saved),
            MSG_ERROR_EMPTY_RECIPIENTS(R.string.message_compose_error_no_recipients),
            MSG_ERROR_INVALID_RECIPIENT(R.string.message_compose_error_invalid_recipients);

            private final int resId;

            Notification(int resId) {
                this.resId = resId;
            }

            public int getResId() {
                return resId;
            }
        }
    }

    /**
     * getCurrentAccount has two forms: one returns an Account directly for a compose mode, the
     * other takes no mode and wraps the account in a Maybe.
     */
    public interface IAccountComposeInteractor {
        Account getCurrentAccount(int composeMode);

        Maybe<Account> getCurrentAccount();

        Account getAccountForFolder(long accountId);

        /**
         * Returns LinkedList rather than List, so callers get its deque operations without
         * converting.
         */
        LinkedList<Account> getAllAvailableAccounts();

        Account getAccountForMessage(long messageId);
    }

    public interface ISignatureComposeInteractor {
        String getDefaultSignature();
    }

    public interface ILoadMessageComposeInteractor {
        MessageContent getMessageContent(long messageId);

        /**
         * Maybe delivers at most one message, so callers must handle completion without a value.
         * IMessageDBRepository declares the same signature, so one class implementing both
         * interfaces meets both with a single method.
         */
        Maybe<FullMessage> getMessageById(long messageId);
    }

    public interface IFileComposeInteractor {
        FileInfo getFileInfo(String filePath);
    }

    public interface IFillComposeInteractor {
        String fillOnReplyHtml(FullMessage message, MessageContent messageContent);

        String createReplySubject(FullMessage message);

        /**
         * Returns the same android.net.MailTo type that ComposeWindows builds with MailTo.parse.
         */
        MailTo parseMailTo(String mailToUri);

        String fillOnForwardHtml(FullMessage message, MessageContent messageContent);
    }

    public interface IMessageDBRepository {
        /**
         * In RxJava 2 an Observable may not emit null, and Void has no other value, so this stream
         * can only complete or fail. Callers must react to completion, not to items.
         */
        Observable<Void> deleteMessage(FullMessage message);

        Maybe<FullMessage> getMessageById(long messageId);
    }

    public interface IAttachmentComposeInteractor {
        AttachmentInfo getAttachmentInfoFromSharedFile(File file);

        /**
         * Receives the existing attachment infos and inline attachments alongside the new uri, and
         * takes both an Account and an int accountId. The result arrives as an Observable of
         * AttachmentInfo.
         */
        Observable<AttachmentInfo> createAttachmentByUri(Account account,
                                                List<AttachmentInfo> attachmentInfos,
                                                List<Attachment> inlines,
                                                Uri uri,
                                                int accountId);
    }

    public interface IMainComposeInteractor {
        MessageUI getMessageUIToFillOnReply(FullMessage loadedMessage,
                                            String email, boolean cited);

        MessageUI getMessageUIToFillOnForward(FullMessage fullMessage);

        MessageUI getMessageUIToFillOnDraft(FullMessage loadedMessage, List<StructureRecord> attaches);

        MessageUI getMessageUIToFillOnMailTo(MailTo mailTo);

        /**
         * Two overloads: this one also takes whether a digital signature exists, while the other
         * takes a name and a single value string.
         */
        ComposeContact constructComposeContact(String name, String email,
                                               boolean isDigitalSignatureExists);

        ComposeContact constructComposeContact(String name, String value);
    }

    public interface IPermissionsInteractor {
        /**
         * Interface fields are implicitly public static final, so EMPTY is one shared instance
         * whose two methods do nothing. It can be used wherever an IPermissionsInteractor is
         * required but no permission work should happen.
         */
        IPermissionsInteractor EMPTY = new IPermissionsInteractor() {
            @Override
            public void checkPermissions() {

            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                   int[] grantResults) {

            }
        };

        void checkPermissions();

        /**
         * As in Android's permission result callback, grantResults is indexed in parallel with
         * permissions.
         */
        void onRequestPermissionsResult(int requestCode, String[] permissions,
                                        int[] grantResults);
    }
}
