/*
 * Classifies an email address and account type as a mailbox provider, fills in the account's
 * server settings for that provider, and saves message attachments into the app cache. getMailType
 * is the main classifier, and fillAccount, getMaxAttachmentSizeInMB and getUserName all go through
 * it. getServerSettings and getAccountIcon repeat their own suffix checks in a similar order. For
 * private and unknown providers, getHostForLogin and getHostFromEmail build host names from the
 * login's domain. The two saveAttachments variants turn parsed parts into attachment records and
 * write bodies under cacheDir/messageId/ once resolveInDirectory confirms the target stays inside
 * that folder.
 */
package com.bravenix.mail.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.bravenix.mail.R;
import com.bravenix.mail.auth.model.entity.SecurityType;
import com.bravenix.mail.core.part.CoreAttachment;
import com.bravenix.mail.model.AccountType;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.structure.LoadedStructure;
import com.bravenix.mail.utils.email.MailBoxType;
import com.bravenix.mail.utils.email.ServerSettings;
import com.bravenix.newmail.models.attachment.Attachment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.mail.MessagingException;
import javax.mail.internet.MimeUtility;

import org.apache.commons.io.FileUtils;

public class MailUtility {

    /**
     * Fallback name for an unnamed calendar part, so every unnamed calendar part of one message
     * gets this same name and cache path.
     */
    private static final String calendarFileName = "invite.ics";

    /**
     * Unlike the other suffixes this one has no '@'. getMailType's endsWith therefore also matches
     * any domain ending in it, and fillAccount prepends "mail." to it to form the host.
     */
    public static final String NCLOUD_CORP = "corp.example";
    public static final String ICLOUD = "@icloud.com";
    public static final String YAHOO = "@yahoo.com";
    public static final String GMAIL = "@gmail.com";
    public static final String OUTLOOK = "@outlook.com";
    private static final String NAROD = "@narod.ru";
    private static final String YANDEX = "@yandex.ru";
    private static final String YANDEX_UA = "@yandex.ua";
    private static final String YANDEX_BY = "@yandex.by";
    private static final String YANDEX_KZ = "@yandex.kz";
    private static final String YANDEX_COM = "@yandex.com";
    private static final String YA = "@ya.ru";
    private static final String MAIL_RU = "@mail.ru";
    private static final String MAIL_RU_BK = "@bk.ru";
    private static final String MAIL_RU_INBOX = "@inbox.ru";
    private static final String MAIL_RU_LIST = "@list.ru";
    private static final String MAIL_UA = "@mail.ua";
    private static final String LIVE = "@live.com";
    private static final String HOTMAIL = "@hotmail.com";

    /**
     * Content-Type parameter that getContentId reads when a part has no Content-ID.
     */
    private static final String X_APPLE_PART_URL = "x-apple-part-url";
    public static final int DEFAULT_SMTP_PORT = 587;
    /**
     * Read only by the OTHER branch of fillAccount; the other IMAP ports there are written as
     * literals.
     */
    private static final int DEFAULT_IMAP_PORT = 993;

    /**
     * The account needs a non-null email: a null email makes getMailType return OTHER, and that
     * branch then calls substring on the email.
     */
    public static void fillAccount(com.bravenix.mail.model.account.Account account) {
        MailBoxType type = getMailType(account.getEmail(), account.getAccountType());
        fillAccount(account, type);
    }

    /**
     * Overwrites the account's IMAP and SMTP host, port and security type with per-provider
     * values. Logins are left as they are, except in the NCLOUD_CORP branch.
     */
    public static void fillAccount(com.bravenix.mail.model.account.Account account, MailBoxType type) {
        switch (type) {
            // Corporate mailboxes use one "mail." host for both protocols with STARTTLS, and the
            // IMAP login is replaced by the account name.
            case NCLOUD_CORP:
                account.setImapHost("mail." + NCLOUD_CORP);
                account.setImapPort(143);
                account.setImapLogin(account.getName());
                account.setImapSecurityType(SecurityType.STARTTLS);

                account.setSmtpHost("mail." + NCLOUD_CORP);
                account.setSmtpPort(DEFAULT_SMTP_PORT);
                account.setSmtpLogin(account.getSmtpLogin());
                account.setSmtpSecurityType(SecurityType.STARTTLS);
                break;

            case GMAIL:
                account.setImapHost("imap.gmail.com");
                account.setImapPort(993);
                account.setImapSecurityType(SecurityType.SSL);

                account.setSmtpHost("smtp.gmail.com");
                account.setSmtpPort(465);
                account.setSmtpSecurityType(SecurityType.SSL);

                // Gmail is the only branch that also changes the account type, switching it to
                // OAuth-based IMAP.
                account.setAccountType(AccountType.IMAP_GMAIL_OAUTH);
                break;

            case YANDEX:
                account.setImapHost("imap.yandex.ru");
                account.setImapPort(993);
                account.setImapSecurityType(SecurityType.SSL);

                account.setSmtpHost("smtp.yandex.ru");
                account.setSmtpPort(465);
                account.setSmtpSecurityType(SecurityType.SSL);
                break;

            case MAIL_RU:
                account.setImapHost("imap.mail.ru");
                account.setImapPort(143);
                account.setImapSecurityType(SecurityType.STARTTLS);

                account.setSmtpHost("smtp.mail.ru");
                account.setSmtpPort(587);
                account.setSmtpSecurityType(SecurityType.STARTTLS);
                break;

            case OUTLOOK:
                account.setImapHost("imap-mail.outlook.com");
                account.setImapPort(993);
                account.setImapSecurityType(SecurityType.SSL);

                account.setSmtpHost("smtp-mail.outlook.com");
                account.setSmtpPort(DEFAULT_SMTP_PORT);
                account.setSmtpSecurityType(SecurityType.STARTTLS);
                break;

            case YAHOO:
                account.setImapHost("imap.mail.yahoo.com");
                account.setImapPort(993);
                account.setImapSecurityType(SecurityType.SSL);

                account.setSmtpHost("smtp.mail.yahoo.com");
                account.setSmtpPort(465);
                account.setSmtpSecurityType(SecurityType.SSL);
                break;

            case PRIVATE_CLOUD:
                account.setImapHost(getHostForLogin(account.getImapLogin()));
                account.setImapPort(143);
                account.setImapSecurityType(SecurityType.STARTTLS);

                account.setSmtpHost(getHostForLogin(account.getSmtpLogin()));
                account.setSmtpPort(DEFAULT_SMTP_PORT);
                account.setSmtpSecurityType(SecurityType.STARTTLS);
                break;

            case ICLOUD:
                account.setImapLogin(account.getImapLogin());
                account.setImapHost("imap.mail.me.com");
                account.setImapPort(993);
                account.setImapSecurityType(SecurityType.SSL);

                account.setSmtpLogin(account.getSmtpLogin());
                account.setSmtpHost("smtp.mail.me.com");
                account.setSmtpPort(DEFAULT_SMTP_PORT);
                account.setSmtpSecurityType(SecurityType.TLS);
                break;

            case IMAP_EXCHANGE: {
                final String domain = account.getEmail().substring(account.getEmail().lastIndexOf("@") + 1);

                // Exchange-style servers are placed at "mail." plus the email domain, on ports 143
                // and 587 with STARTTLS.
                account.setImapHost("mail." + domain);
                account.setImapPort(143);
                account.setImapSecurityType(account.getImapSecurityType());
                account.setImapSecurityType(SecurityType.STARTTLS);

                account.setSmtpHost("mail." + domain);
                account.setSmtpPort(DEFAULT_SMTP_PORT);
                account.setSmtpLogin(account.getSmtpLogin());
                account.setSmtpSecurityType(SecurityType.STARTTLS);
                break;
            }

            case OTHER: {
                final String domain = account.getEmail().substring(account.getEmail().lastIndexOf("@") + 1);

                account.setImapHost("imap." + domain);
                account.setImapPort(DEFAULT_IMAP_PORT);
                account.setImapSecurityType(SecurityType.SSL);

                account.setSmtpHost("smtp." + domain);
                account.setSmtpPort(465);
                account.setSmtpSecurityType(SecurityType.SSL);
                break;
            }

            default:
                // Remaining types use login-derived "mail" hosts with STARTTLS_NO_TRUST on both
                // protocols.
                account.setImapHost(getHostForLogin(account.getImapLogin()));
                account.setImapPort(143);
                account.setImapSecurityType(SecurityType.STARTTLS_NO_TRUST);

                account.setSmtpHost(getHostForLogin(account.getSmtpLogin()));
                account.setSmtpPort(DEFAULT_SMTP_PORT);
                account.setSmtpSecurityType(SecurityType.STARTTLS_NO_TRUST);
                break;
        }
    }

    public static String getDomain(MailBoxType type) {
        switch (type) {
            case GMAIL:
                return GMAIL;
            case MAIL_RU:
                return MAIL_RU;
            case OUTLOOK:
                return OUTLOOK;
            case YAHOO:
                return YAHOO;
            case YANDEX:
                return YANDEX;
            case NCLOUD_CORP:
                return NCLOUD_CORP;
            default:
                return "";
        }
    }

    static String getHostForLogin(final String login) {
        final String tmpHost = "mail";
        return getHostFromEmail(tmpHost, login);
    }

    public static String getHostFromEmail(final String host, String login) {
        // Without the '@' flag, getDomain returns everything after the first '@', or the whole
        // login when there is none.
        String s = getDomain(login, false);

        // Domains with more than one dot get a dash-joined host instead of a subdomain
        final String after = s.replace(".", "");
        // The length lost by removing dots equals the dot count. "example.com" has one dot and
        // gives "mail.example.com", while "eu.example.com" has two and gives
        // "mail-eu.example.com".
        if ((s.length() - after.length()) > 1) {
            return host + "-" + s;
        } else {
            return host + "." + s;
        }
    }

    /**
     * Only inline parts get a body. Plain or HTML text is kept in memory, and images and calendar
     * data go to cacheDir/messageId/. Parts with any other disposition, and inline parts of other
     * types, get metadata only.
     */
    @Deprecated
    public static List<Attachment> saveAttachments(final Context context, final List<CoreAttachment> structures, long messageId, boolean unused)
        throws IOException, MessagingException {
        final List<Attachment> attachments = new ArrayList<>();
        for (final CoreAttachment s : structures) {
            final com.bravenix.mail.model.Attachment a = new com.bravenix.mail.model.Attachment();
            String mime = s.getContentType();
            final long sizeBytes = s.getSize();
            final String name = TextUtils.isEmpty(s.getFileName()) ? "" : s.getFileName();
            final String cid = getContentId(s);
            String disposition = s.getDisposition();
            // A part without a Content-Disposition is treated as inline, so it can still be stored
            // below.
            if (disposition == null) {
                disposition = "inline";
            }
            // Drops Content-Type parameters, which the equality checks below rely on: "image/png;
            // name=a.png" becomes "image/png".
            if (mime.contains(";")) {
                mime = mime.substring(0, mime.indexOf(';'));
            }

            String fileName = null;
            // Unnamed calendar parts use the shared "invite.ics". Other unnamed parts use the
            // Content-ID plus the subtype: cid "abc" with "image/png" gives "abc.png", and a type
            // with no '/' leaves a trailing dot ("abc.").
            if (TextUtils.isEmpty(name)) {
                if (mime.equals("application/ics") || mime.equals("text/calendar")) {
                    fileName = calendarFileName;
                } else {
                    final String[] subtype = mime.split("/");
                    fileName = cid + '.' + (subtype.length > 1 ? subtype[1] : "");
                }
            } else {
                // The Content-ID is joined to the RFC 2047-decoded name with no separator, so
                // "abc" and "photo.jpg" give "abcphoto.jpg". An empty Content-ID leaves the name
                // as it is.
                fileName = cid + MimeUtility.decodeText(name);
            }

            final Object content = s.getContent();

            if ("inline".equalsIgnoreCase(disposition)) {
                final boolean isStoredData = "text/html".equalsIgnoreCase(mime)
                    || "text/plain".equalsIgnoreCase(mime);
                // Text is kept on the record only when the part's content is already a String;
                // other content of these types is neither stored nor written.
                if (isStoredData && content instanceof String) {
                    a.setStoredData((String) content);
                } else if (mime.toLowerCase().startsWith("image/")
                    || mime.toLowerCase().startsWith("text/calendar")
                    || mime.toLowerCase().startsWith("application/ics")) {
                    // The cache directory and a per-message subfolder are created on demand, so
                    // equal names in different messages do not collide.
                    final File cache = context.getCacheDir();
                    FileUtils.forceMkdir(cache);
                    final String attachDir = cache.getAbsolutePath() + "/" + messageId + "/";
                    final File dir = new File(attachDir);
                    FileUtils.forceMkdir(dir);
                    // Names that would resolve outside the message folder, such as "../x", make
                    // this throw IOException.
                    final File file = resolveInDirectory(dir, fileName);
                    final InputStream dataResponse = s.getInputStream();
                    // Replaces any existing file of the same name.
                    FileUtils.copyInputStreamToFile(dataResponse, file);
                    a.setFilePath(file.getAbsolutePath());
                    dataResponse.close();
                }

            }

            // Metadata is set for every part whether or not a body was stored, and fileName is
            // recorded even when no file was written.
            a.setContentId(cid);
            a.setName(fileName);
            a.setMessageId(messageId);
            a.setSize(sizeBytes);
            a.setDisposition(disposition);
            a.setMime(mime);

            attachments.add(a);
        }

        return attachments;
    }

    /**
     * Uses the same naming rules as the CoreAttachment variant, but writes every part to
     * cacheDir/messageId/ whatever its disposition or type, and keeps nothing in memory.
     */
    @Deprecated
    public static List<Attachment> saveAttachments(final Context context, final List<LoadedStructure> structures, long messageId)
        throws IOException, MessagingException {
        final List<Attachment> attachments = new ArrayList<>();
        for (final LoadedStructure s : structures) {
            final com.bravenix.mail.model.Attachment a = new com.bravenix.mail.model.Attachment();
            String mime = s.getStructure().getMimeType();
            final long sizeBytes = s.getStructure().getSize();
            final String name = TextUtils.isEmpty(s.getStructure().getName()) ? "" : s.getStructure().getName();
            // The Content-ID is used as given, without getContentId's bracket stripping or
            // x-apple-part-url fallback.
            final String cid = s.getStructure().getContentId();
            String disposition = s.getStructure().getDisposition();
            if (disposition == null) {
                disposition = "inline";
            }
            if (mime.contains(";")) {
                mime = mime.substring(0, mime.indexOf(';'));
            }

            String fileName = null;
            if (TextUtils.isEmpty(name)) {
                if (mime.equals("application/ics") || mime.equals("text/calendar")) {
                    fileName = calendarFileName;
                } else {
                    final String[] subtype = mime.split("/");
                    fileName = cid + '.' + (subtype.length > 1 ? subtype[1] : "");
                }
            } else {
                fileName = cid + MimeUtility.decodeText(name);
            }

            final File cache = context.getCacheDir();
            FileUtils.forceMkdir(cache);
            final String attachDir = cache.getAbsolutePath() + "/" + messageId + "/";
            final File dir = new File(attachDir);
            FileUtils.forceMkdir(dir);
            final File file = resolveInDirectory(dir, fileName);

            // The raw body is decoded with the part's transfer encoding (such as base64) before
            // writing, so the file holds the original bytes.
            final InputStream dataResponse = MimeUtility.decode(s.getBodyResponse().streamContent()
                , s.getStructure().getEncoding());
            FileUtils.copyInputStreamToFile(dataResponse, file);
            a.setFilePath(file.getAbsolutePath());
            dataResponse.close();

            a.setContentId(cid);
            a.setName(fileName);
            a.setMessageId(messageId);
            a.setSize(sizeBytes);
            a.setDisposition(disposition);
            a.setMime(mime);

            attachments.add(a);
        }
        return attachments;
    }

    /**
     * Canonical paths resolve ".." segments and symlinks before the comparison. The trailing
     * separator stops a sibling such as ".../12x/file" from passing as a child of ".../12".
     */
    private static File resolveInDirectory(final File dir, final String fileName) throws IOException {
        final File file = new File(dir, fileName);
        final String basePath = dir.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Invalid attachment file name: " + fileName);
        }
        return file;
    }

    public static MailBoxType getMailType(String login, AccountType accountType) {

        // This runs before the account type check, so a null login gives OTHER even for
        // PRIVATE_CLOUD accounts.
        if (login == null) {
            Log.w("email == null");
            return MailBoxType.OTHER;
        }

        login = login.toLowerCase();

        if (accountType == AccountType.PRIVATE_CLOUD) {
            return MailBoxType.PRIVATE_CLOUD;
        }

        if (login.endsWith(GMAIL)) {
            return MailBoxType.GMAIL;
        }

        if (login.contains("co\\")) {
            return MailBoxType.NCLOUD_CORP;
        }

        if (login.endsWith(OUTLOOK) || login.endsWith(LIVE) || login.endsWith(HOTMAIL)) {
            return MailBoxType.OUTLOOK;
        }

        if (login.endsWith(YAHOO)) {
            return MailBoxType.YAHOO;
        }

        if (login.endsWith(NCLOUD_CORP)) {
            return MailBoxType.NCLOUD_CORP;
        }

        if (login.endsWith(MAIL_RU) || login.endsWith(MAIL_RU_BK)
            || login.endsWith(MAIL_RU_INBOX) || login.endsWith(MAIL_RU_LIST)
            || login.endsWith(MAIL_UA)) {
            return MailBoxType.MAIL_RU;
        }

        if (login.endsWith(YANDEX)
            || login.endsWith(YA)
            || login.endsWith(NAROD)
            || login.endsWith(YANDEX_UA)
            || login.endsWith(YANDEX_BY)
            || login.endsWith(YANDEX_KZ)
            || login.endsWith(YANDEX_COM)) {
            return MailBoxType.YANDEX;
        }

        if (login.contains(ICLOUD)) {
            return MailBoxType.ICLOUD;
        }

        return MailBoxType.OTHER;
    }

    /**
     * Starts from imap./smtp. prefixes on the lowercased email's domain and swaps in known hosts
     * for recognised providers. This chain is separate from getMailType: iCloud here needs a
     * suffix match, and changes to detection there are not picked up here.
     */
    public static ServerSettings getServerSettings(com.bravenix.mail.model.account.Account account) {
        String login = account.getEmail().toLowerCase();
        String domain = login.substring(login.lastIndexOf("@") + 1);
        String smtp = "smtp." + domain;
        String imap = "imap." + domain;

        if (account.getAccountType() == AccountType.PRIVATE_CLOUD) {
            // getHostForLogin on the email gives one "mail" host, e.g. mail.example.com, used for
            // both IMAP and SMTP.
            imap = getHostForLogin(login);
            smtp = imap;
        } else if (login.endsWith(GMAIL)) {
            imap = "imap.gmail.com";
            smtp = "smtp.gmail.com";
        } else if (login.contains("co\\")) {
            // Only the IMAP host changes for "co\" logins; SMTP keeps the "smtp." plus domain
            // default.
            imap = "mail." + domain;
        } else if (login.endsWith(OUTLOOK) || login.endsWith(LIVE) || login.endsWith(HOTMAIL)) {
            imap = "imap-mail.outlook.com";
            smtp = "smtp-mail.outlook.com";
        } else if (login.endsWith(YAHOO)) {
            imap = "imap.mail.yahoo.com";
            smtp = "smtp.mail.yahoo.com";
        } else if (login.endsWith(MAIL_RU) || login.endsWith(MAIL_RU_BK)
            || login.endsWith(MAIL_RU_INBOX) || login.endsWith(MAIL_RU_LIST)
            || login.endsWith(MAIL_UA)) {
            imap = "imap.mail.ru";
            smtp = "smtp.mail.ru";
        } else if (login.endsWith(YANDEX)
            || login.endsWith(YA)
            || login.endsWith(NAROD)
            || login.endsWith(YANDEX_UA)
            || login.endsWith(YANDEX_BY)
            || login.endsWith(YANDEX_KZ)
            || login.endsWith(YANDEX_COM)) {
            imap = "imap.yandex.ru";
            smtp = "smtp.yandex.ru";
        } else if (login.endsWith(ICLOUD)) {
            imap = "imap.mail.me.com";
            smtp = "smtp.mail.me.com";
        }

        return new ServerSettings(imap, smtp);
    }

    public static boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            // For "domain\address" logins only the part after the backslash is validated
            String[] tokens = target.toString().split("\\\\");
            // Only the token right after the first backslash is checked, so "a\b\c" validates "b".
            String addressToValidate = tokens.length > 1 ? tokens[1] : tokens[0];
            return Patterns.EMAIL_ADDRESS.matcher(addressToValidate).matches();
        }
    }

    /**
     * Returns a drawable id, using the inactive variant when activated is false. SMART is tested
     * before the email is used, so email may be null only for that type. Gmail, Outlook and Yahoo
     * match anywhere in the address, Yandex and Mail.ru need a suffix, and Gmail wins over every
     * later check.
     */
    public static int getAccountIcon(AccountType accountType, String email, boolean activated) {
        int icon;

        if (accountType.equals(AccountType.SMART)) {
            if (activated) icon = R.drawable.ic_smart;
            else {
                icon = R.drawable.ic_smart_gray;
            }
        } else {
            email = email.toLowerCase();
            if (accountType == AccountType.PRIVATE_CLOUD) {
                if (activated) {
                    icon = R.drawable.ic_menu_mail_sm;
                } else {
                    icon = R.drawable.ic_menu_mail_inactive_sm;
                }
            } else if (email.contains(GMAIL)) {
                if (activated) {
                    icon = R.drawable.ic_menu_gmail_sm;
                } else {
                    icon = R.drawable.ic_menu_gmail_inactive_sm;
                }
            } else if (email.endsWith(YANDEX)
                || email.endsWith(YA)
                || email.endsWith(NAROD)
                || email.endsWith(YANDEX_UA)
                || email.endsWith(YANDEX_BY)
                || email.endsWith(YANDEX_KZ)
                || email.endsWith(YANDEX_COM)) {
                if (activated) {
                    icon = R.drawable.ic_login_screen_yandex;
                } else {
                    icon = R.drawable.ic_menu_yandex_inactive_sm;
                }
            } else if (email.endsWith(MAIL_RU)
                || email.endsWith(MAIL_RU_BK)
                || email.endsWith(MAIL_RU_INBOX)
                || email.endsWith(MAIL_RU_LIST)
                || email.endsWith(MAIL_UA)) {
                if (activated) {
                    icon = R.drawable.ic_menu_mail_ru_sm;
                } else {
                    icon = R.drawable.ic_menu_mail_ru_inactive_sm;
                }
            } else if (email.contains(OUTLOOK) || email.contains(LIVE) || email.contains(HOTMAIL)) {
                if (activated) {
                    icon = R.drawable.ic_login_screen_outlook;
                } else {
                    icon = R.drawable.ic_menu_outlook_inactive_sm;
                }
            } else if (email.contains(YAHOO)) {
                if (activated) {
                    icon = R.drawable.ic_menu_yahoo_sm;
                } else {
                    icon = R.drawable.ic_menu_yahoo_inactive_sm;
                }
            } else {
                if (activated) {
                    icon = R.drawable.ic_menu_mail_any_sm;
                } else {
                    icon = R.drawable.ic_menu_mail_inactive_sm;
                }
            }
        }

        return icon;
    }

    public static String getDomain(String login, boolean addDog) {
        if (addDog) {
            return login.substring(login.indexOf('@'));
        } else {
            return login.substring(login.indexOf('@') + 1);
        }
    }

    /**
     * Returns the attachment's Content-ID without angle brackets. When it is missing,
     * the value of the x-apple-part-url parameter of the content type is used instead.
     */
    public static String getContentId(CoreAttachment s) throws MessagingException {
        String contentType = s.getContentType();
        String contentId = s.getContentID();

        if (!TextUtils.isEmpty(contentId)) {
            // do nothing.
        } else if (contentType.contains(X_APPLE_PART_URL)) {
            // The split keeps everything after the parameter name. For "image/jpeg;
            // x-apple-part-url=<ABC>" the value is "<ABC>", later stripped to "ABC", and any
            // parameters that follow it stay in the value.
            String[] localTempTags = contentType.split(X_APPLE_PART_URL + "=");
            String prefix = localTempTags.length > 1 ? localTempTags[1] : null;
            contentId = prefix;
        }

        // Every angle bracket is removed, not only the outer pair. A missing ID becomes "" rather
        // than null, so the file names built from it never contain "null".
        if (contentId != null) {
            contentId = contentId.replace("<", "")
                .replace(">", "");
        } else {
            contentId = "";
        }

        return contentId;
    }

    public static String getUserName(String name, AccountType accountType) {
        MailBoxType mailType = MailUtility.getMailType(name, accountType);
        if (mailType == MailBoxType.ICLOUD || mailType == MailBoxType.NCLOUD_CORP) {
            if (!name.contains("@")) {
                return name;
            }

            return name.substring(0, name.indexOf("@"));
        }

        return name;
    }

    /**
     * Whether the account is an Outlook or Gmail address.
     */
    public static boolean skipMovingMessageToSent(Account account) {
        String email = account.getEmail();
        return email.endsWith(OUTLOOK) || email.endsWith(GMAIL) ? true : false;
    }

    /**
     * Returns an R.integer resource id for the provider's limit, not the number itself. A null
     * account, and any provider other than the four listed, get the general limit's id.
     */
    public static int getMaxAttachmentSizeInMB(Account account) {
        if (account != null) {
            switch (getMailType(account.getEmail(), account.getAccountType())) {
                case GMAIL:
                    return R.integer.max_gmail_attachments_size_in_mb;
                case OUTLOOK:
                    return R.integer.max_outlook_attachments_size_in_mb;
                case MAIL_RU:
                    return R.integer.max_mail_attachments_size_in_mb;
                case YANDEX:
                    return R.integer.max_yandex_attachments_size_in_mb;
            }
        }
        //default
        return R.integer.max_attachments_size_in_mb;
    }

}
