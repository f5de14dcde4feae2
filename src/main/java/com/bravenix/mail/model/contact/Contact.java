package com.bravenix.mail.model.contact;

import java.util.Date;

/**
 * Row of the Contact table: an address seen in mail, with its display name, avatar and the date
 * of the newest message it came with.
 */
public class Contact {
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
}
