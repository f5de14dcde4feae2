/*
 * Collects the arguments for a new ComposeFragment through chained setters and packs them into a
 * Bundle under fixed "ARG_" keys when create is called. Only the compose mode is required, in the
 * constructor. Unset fields fall back to their defaults: -1 for the message UID and folder ID, 0
 * for the message ID, an empty subject, empty lists, and null for the strings.
 */
package com.bravenix.mail.compose.view;

import android.net.Uri;
import android.os.Bundle;

import com.bravenix.newmail.models.attachment.Attachment;

import java.util.ArrayList;
import java.util.List;

public class ComposeFragmentBuilder {
    /**
     * Starts at -1, which is what the fragment receives when setMessageUid is never called.
     */
    private long messageUid = -1;
    private String mailToUri;
    private long folderId = -1;
    private boolean fullMode;

    private String textForNewCompose;
    private int mode;
    private String recipient;
    private String[] recipients;
    private long messageId;
    private List<Uri> shareUris = new ArrayList<>();
    private List<Attachment> attachments = new ArrayList<>();
    private String subject = "";

    public ComposeFragmentBuilder(int composeMode) {
        mode = composeMode;
        this.attachments = new ArrayList<>();
    }

    /**
     * Each call builds a new fragment and Bundle. The two lists are copied into new ArrayLists, so
     * changing the builder afterwards does not alter arguments already created.
     */
    public ComposeFragment create() {
        ComposeFragment instance = new ComposeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ARG_MODE", mode);
        bundle.putSerializable("ARG_MESSAGE_UID", messageUid);
        bundle.putString("ARG_MAIL_TO_URI", mailToUri);
        bundle.putString("ARG_TEXT", textForNewCompose);
        bundle.putString("ARG_RECIPIENT", recipient);
        bundle.putStringArray("ARG_RECIPIENTS", recipients);
        bundle.putLong("ARG_MESSAGE_ID", messageId);
        bundle.putBoolean("ARG_UI_MODE", fullMode);
        bundle.putSerializable("ARG_ATTACHMENTS", new ArrayList<>(attachments));
        bundle.putSerializable("ARG_FILES", new ArrayList<>(shareUris));
        bundle.putString("ARG_SUBJECT", subject);
        bundle.putLong("ARG_FOLDER_ID", folderId);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Replaces the current list rather than appending to it. A null argument is ignored and leaves
     * the previous attachments in place.
     */
    public ComposeFragmentBuilder setAttachments(List<Attachment> attachments) {
        if (attachments != null) {
            this.attachments.clear();
            this.attachments.addAll(attachments);
        }
        return this;
    }

    /**
     * Follows the same rules as setAttachments: the list is replaced, and null keeps the URIs
     * already set.
     */
    public ComposeFragmentBuilder setAttachmentsUri(List<Uri> uris) {
        if (uris != null) {
            this.shareUris.clear();
            this.shareUris.addAll(uris);
        }
        return this;
    }

    public ComposeFragmentBuilder setFolderId(long folderId){
        this.folderId = folderId;
        return this;
    }

    public ComposeFragmentBuilder setFullMode(boolean fullMode) {
        this.fullMode = fullMode;
        return this;
    }

    public ComposeFragmentBuilder setMailToUri(String mailToUri) {
        this.mailToUri = mailToUri;
        return this;
    }

    public ComposeFragmentBuilder setMessageId(long messageId) {
        this.messageId = messageId;
        return this;
    }

    /**
     * The boxed Long is unboxed into a primitive long, so passing null throws
     * NullPointerException.
     */
    public ComposeFragmentBuilder setMessageUid(Long messageUid) {
        this.messageUid = messageUid;
        return this;
    }

    public ComposeFragmentBuilder setRecipient(String recipient) {
        this.recipient = recipient;
        return this;
    }

    /**
     * Stores the varargs array itself, so a caller-supplied array that changes before create
     * changes what is packed.
     */
    public ComposeFragmentBuilder setRecipients(String... recipients) {
        this.recipients = recipients;
        return this;
    }

    public ComposeFragmentBuilder setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public ComposeFragmentBuilder setTextForNewCompose(String textForNewCompose) {
        this.textForNewCompose = textForNewCompose;
        return this;
    }
}
