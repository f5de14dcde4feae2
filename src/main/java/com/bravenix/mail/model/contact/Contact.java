/*
 * Models a contact as a mutable bean that Android can pass between components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the same five values in the same order: id,
 * email, name, avatar URI, then the received date in milliseconds. A null date is written as -1
 * and read back as null.
 */
package com.bravenix.mail.model.contact;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * Row of the Contact table: an address seen in mail, with its display name, avatar and the date
 * of the newest message it came with.
 */
public class Contact implements Parcelable {
    private long id;
    private String email = "";
    private String name = "";
    private String avatarUri = "";
    private Date receivedDate;

    public Contact() {
    }

    public Contact(String email, String name) {
        this.email = email;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUri() {
        return avatarUri;
    }

    public void setAvatarUri(String avatarUri) {
        this.avatarUri = avatarUri;
    }

    public Date getReceivedDate() {
        return receivedDate;
    }

    public void setReceivedDate(Date receivedDate) {
        this.receivedDate = receivedDate;
    }

    /**
     * Reads the values in the exact order writeToParcel writes them; changing one order without
     * the other would shift every later value into the wrong field.
     */
    protected Contact(Parcel in) {
        id = in.readLong();
        email = in.readString();
        name = in.readString();
        avatarUri = in.readString();
        long date = in.readLong();
        receivedDate = date == -1 ? null : new Date(date);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(email);
        dest.writeString(name);
        dest.writeString(avatarUri);
        // -1 marks a missing date and matches the check in the Parcel constructor; for example, a
        // null date is written as -1 and comes back as null.
        dest.writeLong(receivedDate == null ? -1 : receivedDate.getTime());
    }

    @Override
    public int describeContents() {
        // 0 says the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild contacts; newArray returns
     * an array of the given size filled with nulls.
     */
    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };
}
