package com.bravenix.mail.core;

import com.sun.mail.imap.IMAPFolder;

import javax.mail.FetchProfile;
import javax.mail.UIDFolder;

/**
 * Each method builds a new f_2, so a caller may add items to the result without affecting other
 * callers.
 */
public class FetchProfileFactory {

    public static FetchProfile getViewerFetchProfile() {
        final FetchProfile fp = new FetchProfile();
        fp.a("X-Mailer");
        fp.a(FetchProfile.a.CONTENT_INFO);
        fp.a(IMAPFolder.FetchProfileItem.SIZE);
        fp.a(IMAPFolder.FetchProfileItem.HEADERS);
        return fp;
    }

    public static FetchProfile getUIDFlagsFetchProfile() {
        final FetchProfile fp = new FetchProfile();
        fp.a(UIDFolder.FetchProfileItem.a);
        fp.a(FetchProfile.a.FLAGS);
        return fp;
    }

    public static FetchProfile getSearchProfile() {
        final FetchProfile fp = new FetchProfile();
        fp.a(UIDFolder.FetchProfileItem.a);
        fp.a(FetchProfile.a.FLAGS);
        fp.a(FetchProfile.a.ENVELOPE);
        return fp;
    }

    /**
     * Same items as getSearchProfile, with PREVIEW added.
     */
    public static FetchProfile getSearchPreviewProfile() {
        final FetchProfile fp = new FetchProfile();
        fp.a(UIDFolder.FetchProfileItem.a);
        fp.a(FetchProfile.a.FLAGS);
        fp.a(FetchProfile.a.ENVELOPE);
        fp.a(FetchProfile.a.PREVIEW);
        return fp;
    }

    public static FetchProfile getCoreProfile() {
        final FetchProfile fp = new FetchProfile();
        fp.a(UIDFolder.FetchProfileItem.a);
        fp.a(FetchProfile.a.ENVELOPE);
        fp.a(FetchProfile.a.CONTENT_INFO);
        fp.a(FetchProfile.a.FLAGS);
        return fp;
    }

    /**
     * Same items as getCoreProfile, with PREVIEW added before FLAGS.
     */
    public static FetchProfile getCorePreviewProfile() {
        final FetchProfile fp = new FetchProfile();
        fp.a(UIDFolder.FetchProfileItem.a);
        fp.a(FetchProfile.a.ENVELOPE);
        fp.a(FetchProfile.a.CONTENT_INFO);
        fp.a(FetchProfile.a.PREVIEW);
        fp.a(FetchProfile.a.FLAGS);
        return fp;
    }

    /**
     * Same items as getViewerFetchProfile, with FLAGS added first.
     */
    public static FetchProfile getReceiveFetchProfile() {
        final FetchProfile fp = new FetchProfile();
        fp.a(FetchProfile.a.FLAGS);
        fp.a("X-Mailer");
        fp.a(FetchProfile.a.CONTENT_INFO);
        fp.a(IMAPFolder.FetchProfileItem.SIZE);
        fp.a(IMAPFolder.FetchProfileItem.HEADERS);
        return fp;
    }

    public static FetchProfile getBodyStructureProfile() {
        final FetchProfile fp = new FetchProfile();
        fp.a(FetchProfile.a.CONTENT_INFO);
        return fp;
    }
}
