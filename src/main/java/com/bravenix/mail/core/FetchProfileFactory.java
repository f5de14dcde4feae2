package com.bravenix.mail.core;

import com.sun.mail.imap.IMAPFolder;

import javax.mail.f_2;
import javax.mail.y;

/**
 * Each method builds a new f_2, so a caller may add items to the result without affecting other
 * callers.
 */
public class FetchProfileFactory {

    public static f_2 getViewerFetchProfile() {
        final f_2 fp = new f_2();
        fp.a("X-Mailer");
        fp.a(f_2.a.CONTENT_INFO);
        fp.a(IMAPFolder.FetchProfileItem.SIZE);
        fp.a(IMAPFolder.FetchProfileItem.HEADERS);
        return fp;
    }

    public static f_2 getUIDFlagsFetchProfile() {
        final f_2 fp = new f_2();
        fp.a(y.a.a);
        fp.a(f_2.a.FLAGS);
        return fp;
    }

    public static f_2 getSearchProfile() {
        final f_2 fp = new f_2();
        fp.a(y.a.a);
        fp.a(f_2.a.FLAGS);
        fp.a(f_2.a.ENVELOPE);
        return fp;
    }

    /**
     * Same items as getSearchProfile, with PREVIEW added.
     */
    public static f_2 getSearchPreviewProfile() {
        final f_2 fp = new f_2();
        fp.a(y.a.a);
        fp.a(f_2.a.FLAGS);
        fp.a(f_2.a.ENVELOPE);
        fp.a(f_2.a.PREVIEW);
        return fp;
    }

    public static f_2 getCoreProfile() {
        final f_2 fp = new f_2();
        fp.a(y.a.a);
        fp.a(f_2.a.ENVELOPE);
        fp.a(f_2.a.CONTENT_INFO);
        fp.a(f_2.a.FLAGS);
        return fp;
    }

    /**
     * Same items as getCoreProfile, with PREVIEW added before FLAGS.
     */
    public static f_2 getCorePreviewProfile() {
        final f_2 fp = new f_2();
        fp.a(y.a.a);
        fp.a(f_2.a.ENVELOPE);
        fp.a(f_2.a.CONTENT_INFO);
        fp.a(f_2.a.PREVIEW);
        fp.a(f_2.a.FLAGS);
        return fp;
    }

    /**
     * Same items as getViewerFetchProfile, with FLAGS added first.
     */
    public static f_2 getReceiveFetchProfile() {
        final f_2 fp = new f_2();
        fp.a(f_2.a.FLAGS);
        fp.a("X-Mailer");
        fp.a(f_2.a.CONTENT_INFO);
        fp.a(IMAPFolder.FetchProfileItem.SIZE);
        fp.a(IMAPFolder.FetchProfileItem.HEADERS);
        return fp;
    }

    public static f_2 getBodyStructureProfile() {
        final f_2 fp = new f_2();
        fp.a(f_2.a.CONTENT_INFO);
        return fp;
    }
}
