/*
 * Implements IComposeContractor.IComposeView with methods that all do nothing. Every call is
 * accepted and ignored: no UI changes, no dialogs, no errors shown, and no screen closes. It can
 * be supplied wherever an IComposeView is required but nothing should be displayed.
 */
package com.bravenix.mail.compose.view;

import com.bravenix.contactsview.InputContact;
import com.bravenix.contactsview.SearchRepository;
import com.bravenix.crypto.model.CertificateEntry;
import com.bravenix.crypto.repositories.certificate.AbsentCertificateResult;
import com.bravenix.editor.AttachmentPathProvider;
import com.bravenix.mail.compose.IComposeContractor;
import com.bravenix.mail.compose.activity.view.ComposeActivity;
import com.bravenix.mail.compose.model.MessageUI;
import com.bravenix.mail.model.Contact;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.structure.StructureRecord;

import java.util.List;
import java.util.Map;

public class EmptyComposeView implements IComposeContractor.IComposeView {
    @Override
    public void addContactFromChip(Contact contactResult) {}

    @Override
    public void certificatesChecked() {}

    @Override
    public void removeTo(List<InputContact> entries) {}

    @Override
    public void removeCc(List<InputContact> entries) {}

    @Override
    public void removeBcc(List<InputContact> entries) {}

    @Override
    public void setTextToPopupFrom(String chosenAddress) {}

    @Override
    public void showProgress(boolean isShow) {}

    @Override
    public void checkRecipientFields() {}

    /**
     * The message, the inline providers and the attachment limit are all discarded, so nothing is
     * rendered.
     */
    @Override
    public void showMessageUI(MessageUI ui, Map<String, AttachmentPathProvider> inlineProviders, int attachmentsLimit) {}

    @Override
    public void showMessageSizeError(long maxSize) {}

    @Override
    public void showMenu() {}

    @Override
    public void addAttachmentInfo(StructureRecord attachmentInfo) {}

    @Override
    public void showShortErrorMessage(String errorMessage) {}

    /**
     * Because both close calls do nothing, a flow that ends by closing the screen leaves it open
     * when this view is in use.
     */
    @Override
    public void closeScreen() {}

    @Override
    public void closeParentScreen() {}

    @Override
    public void bindFeedbackView(boolean bind) {}

    @Override
    public void setAttachmentsVisibility(boolean isVisible) {}

    @Override
    public void initAccountId(long id) {}

    @Override
    public void showAccountsSelectorPopup(List<Account> accounts) {}

    @Override
    public void setRepoForTo(SearchRepository repository) {}

    @Override
    public void setRepoForCc(SearchRepository repository) {}

    @Override
    public void setRepoForBcc(SearchRepository repository) {}

    @Override
    public void expandContactSection(boolean expand) {}

    @Override
    public void showNotification(Notification notification) {}

    @Override
    public void showLicenseError() {}

    /**
     * Error reports, including certificate and license problems, are silently dropped rather than
     * shown.
     */
    @Override
    public void showEmptyCertificateError(ComposeActivity.ErrorSenderType senderType, long id) {}

    @Override
    public void showEmptyPersonalCertificateError() {}

    @Override
    public void showAbsentCertificatesRecipients(AbsentCertificateResult result) {}

    @Override
    public void enableSecurity() {}

    @Override
    public void disableSecurity() {}

    @Override
    public void clearEncryptSetting() {}

    @Override
    public void clearSignSetting() {}

    @Override
    public void showInlines(MessageUI ui, Map<String, AttachmentPathProvider> inlineProviders) {}

    @Override
    public void showAttaches(List<StructureRecord> attaches) {}

    /**
     * No password prompt appears, so no password is ever entered through this view for the given
     * entry.
     */
    @Override
    public void requestPasswordForEntry(CertificateEntry entry) {}

    @Override
    public void requestPasswordForEntryAfterError(CertificateEntry entry) {}

    @Override
    public void showDraftDialog() {}

    @Override
    public void showSecurityView(int securityMode) {}
}
