/*
 * Holds one message row's display state as a mutable object filled through chained setters, each
 * of which assigns its field and returns the same instance. Getters expose the fields, some under
 * other names: getSubject reads title and getIconId reads statusIconId. Equality and hashing cover
 * most display fields but leave out accountId, uid, isEncrypted and isSigned, so two instances
 * that differ only in those compare equal.
 */
package com.bravenix.newmail.presentation.model.letters;

import com.bravenix.mail.utils.MailDateFormat;

import java.util.Date;
import java.util.Objects;

public class LetterUI {
    private long id;
    private long accountId;
    private long folderId;

    private long uid;

    private boolean hasAttachments;
    private boolean isShowAccount;
    private boolean isShowAvatar;
    private boolean isSelected;
    private boolean isFlagged;
    private boolean isUnread;
    private boolean isReply;
    private boolean isBodyDownloaded;
    private boolean isForwarded;
    private boolean isEncrypted;
    private boolean isSigned;

    private String body = "";
    /**
     * Starts at -1 until setEmptyBodyRes supplies a value, and is kept apart from body, which
     * starts as an empty string.
     */
    private int emptyBodyRes = -1;
    private String title = "";
    private String sender = "";
    private String accountEmail = "";
    private String avatarUri = "";
    private int statusIconId;
    /**
     * Defaults to the moment of construction. setDate stores the given Date reference itself, so
     * later changes to that object show up in getDate, getFormattedDate, equals and hashCode.
     */
    private Date date = new Date();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes rather than using instanceof, so an instance of a subclass never
        // equals a LetterUI.
        if (o == null || LetterUI.class != o.getClass()) return false;
        LetterUI letterUI = (LetterUI) o;
        // The String fields and date are dereferenced here. Their empty-string and current-date
        // defaults keep them non-null unless a setter was passed null. uid, accountId, isEncrypted
        // and isSigned take no part.
        return id == letterUI.id && folderId == letterUI.folderId && hasAttachments == letterUI.hasAttachments && isShowAccount == letterUI.isShowAccount && isShowAvatar == letterUI.isShowAvatar && isSelected == letterUI.isSelected && isFlagged == letterUI.isFlagged && isUnread == letterUI.isUnread && isReply == letterUI.isReply && isBodyDownloaded == letterUI.isBodyDownloaded && isForwarded == letterUI.isForwarded && emptyBodyRes == letterUI.emptyBodyRes && statusIconId == letterUI.statusIconId && avatarUri.equals(letterUI.avatarUri) && body.equals(letterUI.body) && title.equals(letterUI.title) && sender.equals(letterUI.sender) && accountEmail.equals(letterUI.accountEmail) && date.equals(letterUI.date);
    }

    @Override
    public int hashCode() {
        // Hashes a subset of the fields equals compares, since avatarUri is left out, which still
        // gives equal objects equal hashes. Two rows differing only in avatarUri hash the same but
        // are not equal.
        return Objects.hash(id, folderId, hasAttachments, isShowAccount, isShowAvatar, isSelected, isFlagged, isUnread, isReply, isBodyDownloaded, isForwarded, body, emptyBodyRes, title, sender, accountEmail, date, statusIconId);
    }

    public boolean shouldShowAccount() {
        return isShowAccount;
    }

    public boolean isShowAvatar() {
        return isShowAvatar;
    }

    public String getAccountEmail() {
        return accountEmail;
    }

    public String getAvatarUri() {
        return avatarUri;
    }

    public String getBody() {
        return body;
    }

    /**
     * Gives the raw Date.toString text, unlike getFormattedDate, which passes epoch milliseconds
     * to the supplied MailDateFormat.
     */
    public String getDate() {
        return date.toString();
    }

    /**
     * The formatter is a parameter rather than a field, so the caller picks the format, and
     * mailDateFormat must be non-null.
     */
    public String getFormattedDate(MailDateFormat mailDateFormat) {
        return mailDateFormat.getFormattedDate(date.getTime());
    }

    public int getEmptyBodyRes() {
        return emptyBodyRes;
    }

    public boolean hasAttachments() {
        return hasAttachments;
    }

    public long getId() {
        return id;
    }

    public long getUid() {
        return uid;
    }

    public long getAccountId() {
        return accountId;
    }

    public long getFolderId() {
        return folderId;
    }


    /**
     * Returns statusIconId, the value set through setStatusIconId, which is 0 when never set.
     */
    public int getIconId() {
        return statusIconId;
    }

    public boolean isFlagged() {
        return isFlagged;
    }

    public String getSender() {
        return sender;
    }

    /**
     * The subject is stored in the title field and set through setTitle.
     */
    public String getSubject() {
        return title;
    }

    public boolean isReply() {
        return isReply;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isUnread() {
        return isUnread;
    }

    public boolean isBodyDownloaded() {
        return isBodyDownloaded;
    }

    public boolean isForwarded() {
        return isForwarded;
    }

    public boolean isEncrypted() {
        return isEncrypted;
    }

    public boolean isSigned() {
        return isSigned;
    }

    /**
     * Every setter returns this so calls chain, as in new
     * LetterUI().setId(7).setTitle(t).setUnread(true), and none checks its argument.
     */
    public LetterUI setId(long id) {
        this.id = id;
        return this;
    }

    public LetterUI setTitle(String title) {
        this.title = title;
        return this;
    }

    public LetterUI setBody(String body) {
        this.body = body;
        return this;
    }

    public LetterUI setHasAttachments(boolean hasAttachments) {
        this.hasAttachments = hasAttachments;
        return this;
    }

    public LetterUI setStatusIconId(int statusIconId) {
        this.statusIconId = statusIconId;
        return this;
    }

    public LetterUI setDate(Date date) {
        this.date = date;
        return this;
    }

    public LetterUI setSender(String sender) {
        this.sender = sender;
        return this;
    }

    public LetterUI setShowAccount(boolean showAccount) {
        isShowAccount = showAccount;
        return this;
    }

    public LetterUI setShowAvatar(boolean showAvatar) {
        isShowAvatar = showAvatar;
        return this;
    }

    public LetterUI setAccountEmail(String accountEmail) {
        this.accountEmail = accountEmail;
        return this;
    }

    public LetterUI setAvatarUri(String avatarUri) {
        this.avatarUri = avatarUri;
        return this;
    }

    public LetterUI setEmptyBodyRes(int emptyBodyRes) {
        this.emptyBodyRes = emptyBodyRes;
        return this;
    }

    public LetterUI setFlagged(boolean flagged) {
        isFlagged = flagged;
        return this;
    }

    public LetterUI setIsReply(boolean reply) {
        isReply = reply;
        return this;
    }

    public LetterUI setSelected(boolean selected) {
        isSelected = selected;
        return this;
    }

    public LetterUI setBodyDownloaded(boolean bodyDownloaded) {
        isBodyDownloaded = bodyDownloaded;
        return this;
    }

    public LetterUI setUid(long uid) {
        this.uid = uid;
        return this;
    }

    public LetterUI setAccountId(long accountId) {
        this.accountId = accountId;
        return this;
    }

    public LetterUI setFolderId(long folderId) {
        this.folderId = folderId;
        return this;
    }

    public LetterUI setForwarded(boolean forwarded) {
        isForwarded = forwarded;
        return this;
    }

    public LetterUI setEncrypted(boolean encrypted) {
        isEncrypted = encrypted;
        return this;
    }

    public LetterUI setSigned(boolean signed) {
        isSigned = signed;
        return this;
    }

    public LetterUI setUnread(boolean unread) {
        isUnread = unread;
        return this;
    }

}
