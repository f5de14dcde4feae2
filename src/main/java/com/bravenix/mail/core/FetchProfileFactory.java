/*
 * Defines the sets of IMAP items to fetch in bulk for several message views. The profiles come in
 * pairs that differ by one item. getReceiveFetchProfile is getViewerFetchProfile plus FLAGS.
 * getSearchPreviewProfile and getCorePreviewProfile are getSearchProfile and getCoreProfile plus
 * the custom PREVIEW item.
 */
package com.bravenix.mail.core;

import com.sun.mail.imap.IMAPFolder;

import javax.mail.FetchProfile;
import javax.mail.UIDFolder;

/**
 * Each method builds a new FetchProfile, so a caller may add items to the result without affecting other
 * callers.
 */
public class FetchProfileFactory {
    // The IMAP PREVIEW item (RFC 8970); JavaMail fetches only the items it knows and skips this one.
    private static final FetchProfile.Item PREVIEW = new FetchProfile.Item("PREVIEW") {};


    public static FetchProfile getViewerFetchProfile() {
        final FetchProfile fp = new FetchProfile();
        // Adds one named header to the fetch, while HEADERS below asks for all headers as well.
        fp.add("X-Mailer");
        fp.add(FetchProfile.Item.CONTENT_INFO);
        // SIZE asks for the size of each message.
        fp.add(IMAPFolder.FetchProfileItem.SIZE);
        fp.add(IMAPFolder.FetchProfileItem.HEADERS);
        return fp;
    }

    /**
     * Fetches only uids and flags, with no headers or structure.
     */
    public static FetchProfile getUIDFlagsFetchProfile() {
        final FetchProfile fp = new FetchProfile();
        fp.add(UIDFolder.FetchProfileItem.UID);
        fp.add(FetchProfile.Item.FLAGS);
        return fp;
    }

    /**
     * ENVELOPE brings the standard header fields, such as date, subject and addresses, but no body
     * structure.
     */
    public static FetchProfile getSearchProfile() {
        final FetchProfile fp = new FetchProfile();
        fp.add(UIDFolder.FetchProfileItem.UID);
        fp.add(FetchProfile.Item.FLAGS);
        fp.add(FetchProfile.Item.ENVELOPE);
        return fp;
    }

    public static FetchProfile getSearchPreviewProfile() {
        final FetchProfile fp = new FetchProfile();
        fp.add(UIDFolder.FetchProfileItem.UID);
        fp.add(FetchProfile.Item.FLAGS);
        fp.add(FetchProfile.Item.ENVELOPE);
        fp.add(PREVIEW);
        return fp;
    }

    /**
     * CONTENT_INFO makes JavaMail's IMAP folder fetch the BODYSTRUCTURE, so content-type and
     * attachment checks can then read it without another round trip.
     */
    public static FetchProfile getCoreProfile() {
        final FetchProfile fp = new FetchProfile();
        fp.add(UIDFolder.FetchProfileItem.UID);
        fp.add(FetchProfile.Item.ENVELOPE);
        fp.add(FetchProfile.Item.CONTENT_INFO);
        fp.add(FetchProfile.Item.FLAGS);
        return fp;
    }

    public static FetchProfile getCorePreviewProfile() {
        final FetchProfile fp = new FetchProfile();
        fp.add(UIDFolder.FetchProfileItem.UID);
        fp.add(FetchProfile.Item.ENVELOPE);
        fp.add(FetchProfile.Item.CONTENT_INFO);
        fp.add(PREVIEW);
        fp.add(FetchProfile.Item.FLAGS);
        return fp;
    }

    public static FetchProfile getReceiveFetchProfile() {
        final FetchProfile fp = new FetchProfile();
        fp.add(FetchProfile.Item.FLAGS);
        fp.add("X-Mailer");
        fp.add(FetchProfile.Item.CONTENT_INFO);
        fp.add(IMAPFolder.FetchProfileItem.SIZE);
        fp.add(IMAPFolder.FetchProfileItem.HEADERS);
        return fp;
    }

    /**
     * Fetches only the body structure, through CONTENT_INFO.
     */
    public static FetchProfile getBodyStructureProfile() {
        final FetchProfile fp = new FetchProfile();
        fp.add(FetchProfile.Item.CONTENT_INFO);
        return fp;
    }
}
