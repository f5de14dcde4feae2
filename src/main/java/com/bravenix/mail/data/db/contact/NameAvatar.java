package com.bravenix.mail.data.db.contact;

/**
 * Name and avatar of one stored contact of an address.
 */
public class NameAvatar {
    private String name;
    private String avatarUri;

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
}
