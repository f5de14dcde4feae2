/*
 * Immutable pairing of a MIME part with its IMAP section string. Both values are set once in the
 * constructor and only read afterwards.
 */
package com.bravenix.mail.protocol.repo.entities.message;

import javax.mail.Part;

/**
 * A MIME part with its IMAP section number ("1", "2.1" ...).
 */
class PartWithSection {

    private final Part part;
    private final String section;

    PartWithSection(Part part, String section) {
        this.part = part;
        this.section = section;
    }

    Part getPart() {
        return part;
    }

    String getSection() {
        return section;
    }
}
