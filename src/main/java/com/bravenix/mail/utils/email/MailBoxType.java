package com.bravenix.mail.utils.email;

public enum MailBoxType {
    GMAIL(0),
    MAIL_RU(2),
    OUTLOOK(3),
    YAHOO(4),
    OTHER(5),
    YANDEX(6),
    NCLOUD_CORP(7),
    IMAP_EXCHANGE(9),
    PRIVATE_CLOUD(10),

    ICLOUD(11);

    /** Cached copy of {@link #values()} for lookups by id. */
    private static MailBoxType[] VALUES = MailBoxType.values();

    private int id;

    MailBoxType(int id) {
        this.id = id;
    }

    /**
     * Returns the MailBoxType by given id.
     *
     * @param id The id of the requested MailBoxType.
     * @return If there is a MailBoxType that fits {@code id} then returns it; otherwise returns
     *     {@link MailBoxType#OTHER}.
     */
    public static MailBoxType getType(int id) {
        for (MailBoxType type : VALUES) {
            if (type.id == id) {
                return type;
            }
        }

        return MailBoxType.OTHER;
    }

    /**
     * Returns the id of MailBoxType.
     *
     * @return id.
     */
    public int getId() {
        return id;
    }
}
