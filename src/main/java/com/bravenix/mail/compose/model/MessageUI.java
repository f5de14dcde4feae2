/*
 * Holds the editable state of a message being composed: To, Cc and Bcc contacts, subject, plain
 * and HTML bodies, attachment records, signature, flags and which field has focus. Callers fill it
 * through the add and set methods, check addresses with isAllRecipientsAreValid, and turn the
 * bodies into a LetterContent with generateLetterContent. The three recipient lists are created
 * once, and their setters refill them in place, so a list obtained from getTo, getCc or getBcc
 * stays attached to this object. setAttachments instead adopts the caller's list.
 */
package com.bravenix.mail.compose.model;

import com.bravenix.editor.AttachmentPathProvider;
import com.bravenix.editor.HtmlContent;
import com.bravenix.editor.LetterContent;
import com.bravenix.editor.PlainContent;
import com.bravenix.mail.model.structure.StructureRecord;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

public class MessageUI {

    /**
     * Int constants for focusPlace, kept in source only (SOURCE retention), so no annotation
     * exists at runtime; MAIN_EDITOR is the default focus.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FieldPlace {
        int TO = 0x00;
        int CC = 0x01;
        int BCC = 0x02;
        int MAIN_EDITOR = 0x03;
    }

    private final static String UTF8 = "UTF-8";

    private List<ComposeContact> to = new ArrayList<>();
    private List<ComposeContact> cc = new ArrayList<>();
    private List<ComposeContact> bcc = new ArrayList<>();
    private String subjectText = "";
    private List<StructureRecord> attachments = new ArrayList<>();
    /**
     * Stored and returned as given; it takes no part in equals or hashCode, so two messages that
     * differ only here compare equal.
     */
    private int securityType = 0;
    private String messageText = "";
    private String messageHtml = "";

    private boolean isModified;
    private boolean hasAttachment;

    /**
     * May be null; generateLetterContent treats null and empty alike and adds no signature.
     */
    private String signature;
    /**
     * Compared and hashed, but generateLetterContent uses text/html rather than this value.
     */
    private String textHtmlMimeType;

    private int focusPlace = FieldPlace.MAIN_EDITOR;

    public void addAttachment(StructureRecord attachment) {
        attachments.add(attachment);
    }

    public void addBcc(ComposeContact bccContact) {
        bcc.add(bccContact);
    }

    public void addCc(ComposeContact ccContact) {
        cc.add(ccContact);
    }

    public void addTo(ComposeContact toContact) {
        to.add(toContact);
    }

    /**
     * Checks each contact in order and stops at the first invalid address; an empty list counts as
     * valid.
     */
    private boolean areRecipientsValid(List<ComposeContact> recipients) {
        for (ComposeContact contact : recipients) {
            if (!isValidEmailAddress(contact))
                return false;
        }
        return true;
    }

    /**
     * messageHtml, signature and textHtmlMimeType may be null, and two nulls match. List
     * comparison is ordered, so the same contacts in another order are unequal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o)
            return true;

        if (o == null || MessageUI.class != o.getClass())
            return false;

        final MessageUI mailMessage = (MessageUI) o;

        if (this.isModified != mailMessage.isModified)
            return false;

        if (this.hasAttachment != mailMessage.hasAttachment)
            return false;

        if (this.focusPlace != mailMessage.focusPlace)
            return false;

        if (!this.to.equals(mailMessage.to))
            return false;

        if (!this.cc.equals(mailMessage.cc))
            return false;

        if (!this.bcc.equals(mailMessage.bcc))
            return false;

        if (!this.subjectText.equals(mailMessage.subjectText))
            return false;

        if (!this.messageText.equals(mailMessage.messageText))
            return false;

        if (this.messageHtml != null) {
            if (!this.messageHtml.equals(mailMessage.messageHtml)){
                return false;
            }
        } else if (mailMessage.messageHtml != null) {
            return false;
        }

        if (!this.attachments.equals(mailMessage.attachments))
            return false;

        if (this.signature != null ? !this.signature.equals(mailMessage.signature) : mailMessage.signature != null)
            return false;

        return this.textHtmlMimeType != null ? this.textHtmlMimeType.equals(mailMessage.textHtmlMimeType) : mailMessage.textHtmlMimeType == null;
    }

    /**
     * The signature goes only into the plain part, after two newline characters: "Bob" becomes a
     * blank line followed by "Bob", and null or empty becomes "". The HTML part gets the fixed
     * type text/html and UTF-8, and the path providers and qualifier are passed through untouched.
     */
    public LetterContent generateLetterContent(Map<String, AttachmentPathProvider> internalPathProviders,
                                               String externalQualifier){
        String textHtml = getMessageHtml();
        String textPlain =  getMessageText();

        String signature = (getSignature() != null && !getSignature().isEmpty()) ?
                "\n\n" + getSignature() : "";
        String mimeType = "text/html";
        String charset = UTF8;

        PlainContent plainContent = new PlainContent(textPlain, signature);
        HtmlContent htmlContent = new HtmlContent(textHtml, mimeType, externalQualifier, charset,
                internalPathProviders);

        return new LetterContent(plainContent, htmlContent);
    }

    public List<StructureRecord> getAttachments() {
        return attachments;
    }

    public List<ComposeContact> getBcc() {
        return bcc;
    }

    public List<ComposeContact> getCc() {
        return cc;
    }

    public int getFocusPlace() {
        return focusPlace;
    }

    public String getMessageHtml() {
        return messageHtml;
    }

    public String getMessageText() {
        return messageText;
    }

    public int getSecurityType() {
        return securityType;
    }

    public String getSignature() {
        return signature;
    }

    public String getSubjectText() {
        return subjectText;
    }

    public String getTextHtmlMimeType() {
        return textHtmlMimeType;
    }

    public List<ComposeContact> getTo() {
        return to;
    }

    /**
     * Combines the same fields as equals, multiplying by 31 at each step, so equal messages hash
     * equally. Booleans count as 1 or 0 and null strings as 0.
     */
    @Override
    public int hashCode() {
        int result;
        result = this.to.hashCode();
        result = 31 * result + this.cc.hashCode();
        result = 31 * result + this.bcc.hashCode();
        result = 31 * result + this.subjectText.hashCode();
        result = 31 * result + this.messageText.hashCode();
        result = 31 * result + (this.messageHtml != null ? this.messageHtml.hashCode() : 0);
        result = 31 * result + this.attachments.hashCode();
        result = 31 * result + (this.isModified ? 1 : 0);
        result = 31 * result + (this.hasAttachment ? 1 : 0);
        result = 31 * result + (this.signature != null ? this.signature.hashCode() : 0);
        result = 31 * result + (this.textHtmlMimeType != null ? this.textHtmlMimeType.hashCode() : 0);
        result = 31 * result + this.focusPlace;
        return result;
    }

    /**
     * True only if every To, Cc and Bcc address passes. The && chain stops at the first failing
     * list, so later lists are not checked. Empty lists pass, so a message with no recipients
     * counts as valid.
     */
    public boolean isAllRecipientsAreValid() {
        if (areRecipientsValid(getTo()) &&
                areRecipientsValid(getCc()) &&
                areRecipientsValid(getBcc())) {
            return true;
        }
        return false;
    }

    public boolean isHasAttachment() {
        return hasAttachment;
    }

    public boolean isModified() {
        return isModified;
    }

    /**
     * Parses the contact's email with InternetAddress, then runs its syntax check. If either step
     * throws AddressException, the result is false.
     */
    private boolean isValidEmailAddress(ComposeContact contact) {
        boolean result = true;
        try {
            InternetAddress emailAddress = new InternetAddress(contact.getEmail());
            emailAddress.validate();
        } catch (AddressException ex) {
            result = false;
        }
        return result;
    }

    /**
     * Drops every contact in To, Cc and Bcc whose email exactly equals one of the given strings;
     * List.contains uses equals, so case matters, and duplicates are all removed. Removing through
     * the iterator lets the lists shrink while being walked without a
     * ConcurrentModificationException.
     */
    public void removeRecipient(List<String> emails) {
        List<ComposeContact> removeList = new ArrayList<>();
        for (Iterator<ComposeContact> it = to.iterator(); it.hasNext(); ) {
            if (emails.contains(it.next().getEmail()))
                it.remove();
        }
        for (Iterator<ComposeContact> it = cc.iterator(); it.hasNext(); ) {
            if (emails.contains(it.next().getEmail()))
                it.remove();
        }
        for (Iterator<ComposeContact> it = bcc.iterator(); it.hasNext(); ) {
            if (emails.contains(it.next().getEmail()))
                it.remove();
        }
    }

    /**
     * A non-null list replaces the field by reference, so later changes made through either
     * reference are shared. A null argument empties the current list instead of storing null, so
     * equals and hashCode never meet a null list.
     */
    public void setAttachments(List<StructureRecord> attachments) {
        if (attachments != null)
            this.attachments = attachments;
        else
            this.attachments.clear();
    }

    /**
     * Clears and refills the existing list rather than replacing it, so references handed out by
     * getBcc stay live; setCcList and setToList work the same way.
     */
    public void setBccList(List<ComposeContact> bcc) {
        this.bcc.clear();
        this.bcc.addAll(bcc);
    }

    public void setCcList(List<ComposeContact> cc) {
        this.cc.clear();
        this.cc.addAll(cc);
    }

    public void setFocusPlace(int focusPlace) {
        this.focusPlace = focusPlace;
    }

    public void setHasAttachment(boolean hasAttachment) {
        this.hasAttachment = hasAttachment;
    }

    public void setMessageHtml(String messageHtml) {
        this.messageHtml = messageHtml;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public void setModified(boolean modified) {
        isModified = modified;
    }

    public void setSecurityType(int securityType) {
        this.securityType = securityType;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSubjectText(String subjectText) {
        this.subjectText = subjectText;
    }

    public void setTextHtmlMimeType(String textHtmlMimeType) {
        this.textHtmlMimeType = textHtmlMimeType;
    }

    public void setToList(List<ComposeContact> to) {
        this.to.clear();
        this.to.addAll(to);
    }
}
