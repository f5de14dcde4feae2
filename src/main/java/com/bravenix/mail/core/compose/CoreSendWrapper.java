/*
 * Collects the parts of an outgoing message: the account, the To, Cc and Bcc recipients, the
 * subject, the HTML and plain bodies, two attachment lists, and a linked message with a draft
 * flag. The setters return this, so calls can be chained to fill a wrapper before one of the
 * abstract operations runs. Subclasses, which can read the protected fields, carry out the send,
 * reply, draft-save and outgoing-send work and report it through RxJava Completable or Single.
 * String recipient setters split a comma-separated line, while list setters keep the list they are
 * given.
 */
package com.bravenix.mail.core.compose;

import android.annotation.SuppressLint;

import com.bravenix.mail.model.TextAttachment;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.model.structure.StructureRecord;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

import javax.mail.MessagingException;

import kotlin.text.StringsKt;

public abstract class CoreSendWrapper {
    /**
     * Shared no-op instance built on a fresh Account; its send does nothing and its two
     * Completable methods complete at once without touching any field.
     */
    @SuppressLint("StaticFieldLeak")
    public static final CoreSendWrapper EMPTY = new CoreSendWrapper(new Account()) {
        @Override
        public void send(final boolean offline, final boolean postAction) {

        }

        @Override
        public Completable sendCompletable(final boolean offline, final boolean postAction) {
            return Completable.complete();
        }

        @Override
        public Completable replyCompletable(final boolean keepAttachments, boolean offline, TextAttachment plainTextAttach) {
            return Completable.complete();
        }

        @Override
        public Single<FullMessage> saveDraft() {
            return null;
        }

        @Override
        public Completable sendOutgoing() {
            return null;
        }
    };

    protected FullMessage linkedMsg;
    protected boolean linkIsDraft;
    /**
     * Mail attachments and local attachments are kept in two separate lists; each starts empty and
     * is swapped whole by its setter.
     */
    protected List<StructureRecord> mailAttach = new ArrayList<>();
    protected Account account;
    /**
     * Empty-string defaults mean the getters return non-null text until a setter stores null.
     */
    protected String subject = "", textHtml = "", textPlain = "";
    /**
     * Getters hand out these list objects themselves, so a caller that changes a returned list
     * changes this wrapper's recipients.
     */
    protected List<String> to = new LinkedList<>();
    protected List<String> cc = new LinkedList<>(), bcc = new LinkedList<>();
    protected List<StructureRecord> localAttachments = new ArrayList<>();

    protected CoreSendWrapper(Account account) {
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }

    public List<String> getBcc() {
        return bcc;
    }

    public List<String> getCc() {
        return cc;
    }

    public FullMessage getLinkedMsg() {
        return linkedMsg;
    }

    public List<StructureRecord> getLocalAttachments() {
        return localAttachments;
    }

    public List<StructureRecord> getMailAttach() {
        return mailAttach;
    }

    public String getSubject() {
        return subject;
    }

    public String getTextHtml() {
        return textHtml;
    }

    public String getTextPlain() {
        return textPlain;
    }

    public List<String> getTo() {
        return to;
    }

    public boolean isLinkIsDraft() {
        return linkIsDraft;
    }

    /**
     * Input for which StringsKt.isBlank(CharSequence) holds gives a new empty list. Otherwise the string goes
     * to StringsKt.split with a comma pattern and limit 0.
     */
    private List<String> parseRecFrom(String to) {
        if (StringsKt.isBlank(to))
            return new ArrayList<>();
        else
            return StringsKt.split(to, Pattern.compile(","), 0);
    }

    /**
     * Replaces the Bcc list with a freshly parsed one rather than adding to the current list.
     */
    public CoreSendWrapper setBcc(String bcc) {
        this.bcc = parseRecFrom(bcc);
        return this;
    }

    public CoreSendWrapper setCc(String cc) {
        this.cc = parseRecFrom(cc);
        return this;
    }

    /**
     * The message and its draft flag are set together, so isLinkIsDraft always describes the
     * message most recently set here.
     */
    public CoreSendWrapper setLinkedMsg(FullMessage linkedMsg, boolean linkIsDraft) {
        this.linkedMsg = linkedMsg;
        this.linkIsDraft = linkIsDraft;
        return this;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public CoreSendWrapper setLocalAttaches(List<StructureRecord> localAttachments) {
        this.localAttachments = localAttachments;
        return this;
    }

    public CoreSendWrapper setMailAttach(List<StructureRecord> mailAttach) {
        this.mailAttach = mailAttach;
        return this;
    }

    public CoreSendWrapper setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public CoreSendWrapper setTextHtml(String textHtml) {
        this.textHtml = textHtml;
        return this;
    }

    public CoreSendWrapper setTextPlain(String textPlain) {
        this.textPlain = textPlain;
        return this;
    }

    /**
     * Unlike setTo(String), the list is stored as given, with no splitting or blank check.
     */
    public CoreSendWrapper setTo(List<String> to) {
        this.to = to;
        return this;
    }

    public CoreSendWrapper setBcc(List<String> bcc) {
        this.bcc = bcc;
        return this;
    }

    public CoreSendWrapper setCc(List<String> cc) {
        this.cc = cc;
        return this;
    }

    public CoreSendWrapper setTo(String to) {
        this.to = parseRecFrom(to);
        return this;
    }

    /**
     * Takes the keep-attachments flag, the offline flag and a text attachment, and reports the
     * result as a Completable.
     */
    public abstract Completable replyCompletable(boolean pKeepAttachments, boolean pOffline, TextAttachment pOriginalMsgAttach) throws MessagingException;

    public abstract Single<FullMessage> saveDraft();

    /**
     * Blocking form of sending that throws checked exceptions; sendCompletable takes the same two
     * flags and reports through a Completable instead.
     */
    @Deprecated
    public abstract void send(final boolean offline, final boolean postAction) throws MessagingException, SQLException;

    public abstract Completable sendCompletable(final boolean offline, final boolean postAction) throws MessagingException;

    public abstract Completable sendOutgoing();
}
