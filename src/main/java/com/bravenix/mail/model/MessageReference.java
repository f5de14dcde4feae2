/*
 * Parcelable reference to one message, carrying the account, folder, ids, subject and sender and
 * recipient lists between Android components. Identity rests on account uuid, folder name and id
 * only, and hashCode uses the same three. So two references that differ only in subject,
 * recipients, folderId or messageUid are equal. writeToParcel and the private Parcel constructor
 * must keep the same field order, because the parcel stores no field names.
 */
package com.bravenix.mail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravenix.mail.model.contact.Contact;

import java.util.ArrayList;
import java.util.List;

public class MessageReference implements Parcelable {

    private String accountUuid;
    private String folderName;
    private int folderType;
    private long folderId;
    private long messageUid;
    private long id;

    /**
     * Created empty at declaration so the Parcel constructor can read into them with
     * readTypedList. A setter replaces the list instead of copying into it.
     */
    private List<Contact> from = new ArrayList<>();
    private List<Contact> to = new ArrayList<>();
    private List<Contact> cc = new ArrayList<>();
    private List<Contact> bcc = new ArrayList<>();

    private String subject;

    public MessageReference() {
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public List<Contact> getBcc() {
        return bcc;
    }

    public List<Contact> getCc() {
        return cc;
    }

    public long getFolderId() {
        return folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public int getFolderType() {
        return folderType;
    }

    public List<Contact> getFrom() {
        return from;
    }

    public long getId() {
        return id;
    }

    public long getMessageUid() {
        return messageUid;
    }

    public String getSubject() {
        return subject;
    }

    public List<Contact> getTo() {
        return to;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public void setBcc(List<Contact> bcc) {
        this.bcc = bcc;
    }

    public void setCc(List<Contact> cc) {
        this.cc = cc;
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setFolderType(int folderType) {
        this.folderType = folderType;
    }

    public void setFrom(List<Contact> from) {
        this.from = from;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMessageUid(long messageUid) {
        this.messageUid = messageUid;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTo(List<Contact> to) {
        this.to = to;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MessageReference)) {
            return false;
        }

        MessageReference other = (MessageReference) o;
        // Each string counts as equal when both are null, both are the same object, or equals
        // agrees. id is compared as a number.
        return (this.accountUuid == other.accountUuid
                || (this.accountUuid != null && this.accountUuid.equals(other.accountUuid))) &&
                (this.folderName == other.folderName
                        || (this.folderName != null && this.folderName.equals(other.folderName))) &&
                (this.id == other.id);
    }

    @Override
    public int hashCode() {
        // Null strings count as 0. For a null uuid, a null folder name and id 5, the steps give
        // 31, then 31*31 = 961, then 31*961 + 5 = 29796.
        int result = 31 + ((accountUuid == null) ? 0 : accountUuid.hashCode());
        result = 31 * result + ((folderName == null) ? 0 : folderName.hashCode());
        // The cast keeps only the low 32 bits of id, so ids that differ only above those bits hash
        // alike. equals still tells them apart.
        result = 31 * result + (int) id;

        return result;
    }

    @Override
    public int describeContents() {
        // Zero, since nothing written here needs special handling such as a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, uuid, folder name, folderId, messageUid, from, to, cc, bcc, subject,
        // folderType. The constructor below reads in the same order.
        dest.writeLong(id);
        dest.writeString(accountUuid);
        dest.writeString(folderName);
        dest.writeLong(folderId);
        dest.writeLong(messageUid);
        dest.writeTypedList(from);
        dest.writeTypedList(to);
        dest.writeTypedList(cc);
        dest.writeTypedList(bcc);
        dest.writeString(subject);
        dest.writeInt(folderType);
    }

    public static final Parcelable.Creator<MessageReference> CREATOR = new Parcelable.Creator<MessageReference>() {
        @Override
        public MessageReference createFromParcel(Parcel in) {
            return new MessageReference(in);
        }

        @Override
        public MessageReference[] newArray(int size) {
            return new MessageReference[size];
        }
    };

    private MessageReference(Parcel in) {
        id = in.readLong();
        accountUuid = in.readString();
        folderName = in.readString();
        folderId = in.readLong();
        messageUid = in.readLong();
        // Reads with the contact package's Contact.CREATOR, matching the typed lists written
        // above.
        in.readTypedList(from, Contact.CREATOR);
        in.readTypedList(to, Contact.CREATOR);
        in.readTypedList(cc, Contact.CREATOR);
        in.readTypedList(bcc, Contact.CREATOR);
        subject = in.readString();
        folderType = in.readInt();
    }
}
