/*
 * Builds a plain-text feedback report and hands it to the user's mail apps through a system
 * chooser. canSendMail checks whether any activity handles a mailto SENDTO intent.
 * sendFeedbackMail assembles the body from the header, comment, extra fields, app info, device
 * info and footer helpers, then uses a SENDTO query to find mail apps. For each app it builds a
 * targeted SEND_MULTIPLE intent with attachments and read/write grants. The constructors fix
 * subject, header, footer and CC/BCC for the instance's lifetime.
 */
package com.bravenix.cloudoffice.feedback.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.util.Log;

import com.bravenix.cloudoffice.feedback.R;
import com.bravenix.cloudoffice.feedback.data.DeviceInfo;
import com.bravenix.cloudoffice.feedback.data.FeedbackData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EmailInteractorImpl implements EmailInteractor {

    private static final String TAG = EmailInteractorImpl.class.getSimpleName();

    private static final String MAILTO = "mailto";
    private static final String EXTRA_EMAIL = "android.intent.extra.EMAIL";
    private static final String EXTRA_CC = "android.intent.extra.CC";
    private static final String EXTRA_BCC = "android.intent.extra.BCC";
    private static final String DEFAULT_MIME_TYPE = "text/html";
    private static final String EXTRA_TEXT = "android.intent.extra.TEXT";

    private static final String ADDITIONAL_DATA_PREFIX = "- ";

    private static final String ADDITIONAL_DATA_DIVIDER = ": ";

    /**
     * Titles already include the "- " prefix, so app-info lines match the "- key: value" shape of
     * extra-field lines.
     */
    private static final String TITLE_FEEDBACK_ID =     "- Feedback ID: ";
    private static final String TITLE_APPLICATION_ID =  "- Application ID: ";
    private static final String TITLE_ACTIVITY =        "- Activity: ";
    private static final String TITLE_BUILD_TYPE =      "- Build Type: ";
    private static final String TITLE_FLAVOR =          "- Flavor: ";
    private static final String TITLE_VERSION_CODE =    "- Version Code: ";
    private static final String TITLE_VERSION_NAME =    "- Version Name: ";

    private static final String LF = "\n";
    private static final String LFLF = "\n\n";

    /**
     * Each separator starts with a newline, so a section always begins on its own line even if the
     * text before it lacks a trailing newline.
     */
    private static final String SEPARATOR_APPLICATION =   LF + "------ Application ------" + LF;
    private static final String SEPARATOR_DEVICE =        LF + "------ Device ------" + LF;
    private static final String SEPARATOR_EXTRA_FIELDS =  LF + "------ Extra-fields ------" + LF;
    private static final String SEPARATOR =               LF + "------------" + LF;

    /**
     * No newline follows "--", so footer text begins on the same line as the dashes.
     */
    private static final String SEPARATOR_FOOTER = LF + "--";

    private final Context context;

    //Configure via constructor
    private String mimeType;
    private String subject;
    private String bodyHeader;
    private String bodyFooter;
    private String[] ccAddresses;
    private String[] bccAddresses;

    /**
     * Reads the default subject from resources, so the context must already have resources
     * available; all shorter constructors chain to the full one.
     */
    public EmailInteractorImpl(Context context) {
        this(context, context.getResources().getString(R.string.default_email_subject));
    }

    public EmailInteractorImpl(Context context, String subject) {
        this(context, subject, null, null);
    }

    public EmailInteractorImpl(Context context, String subject, String[] ccAddresses,
            String[] bccAddresses) {
        // Header and footer are left null here, so the body gets neither section.
        this(context, DEFAULT_MIME_TYPE, subject, null, null, ccAddresses, bccAddresses);
    }

    public EmailInteractorImpl(Context context, String mimeType, String subject,
            String bodyHeader, String bodyFooter, String[] ccAddresses,
            String[] bccAddresses) {
        this.context = context;
        this.mimeType = mimeType;
        this.subject = subject;
        this.bodyHeader = bodyHeader;
        this.bodyFooter = bodyFooter;
        this.ccAddresses = ccAddresses;
        this.bccAddresses = bccAddresses;
    }

    @Override
    public boolean canSendMail() {
        // An empty mailto address is enough for resolution; the result is true when at least one
        // activity can handle it.
        Uri uri = Uri.fromParts(MAILTO, "", null);
        PackageManager pm = context.getPackageManager();
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, uri);
        int flags = 0;
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(emailIntent, flags);
        return resolveInfos.size() > 0;
    }

    @Override
    public void sendFeedbackMail(FeedbackData feedbackData, String... toAddress) {
        //Prepare message as string
        StringBuilder body;
        // Body order is header, comment, blank line, separator, ID, extra fields, application,
        // device, blank line, footer. For example, comment "Crash" with ID 7 and no optional data
        // gives "Crash\n\n\n------------\n- Feedback ID: 7\n\n\n".
        body = bodyHeaderAsText(bodyHeader);
        body.append(feedbackData.userComment).append(LFLF);
        body.append(SEPARATOR);
        body.append(TITLE_FEEDBACK_ID).append(feedbackData.id).append(LF);
        body.append(additionalDataAsText(feedbackData.getAdditionalData()));
        body.append(appInfoAsText(feedbackData.appInfo));
        body.append(deviceInfoAsText(feedbackData.deviceInfo));
        body.append(LFLF);
        body.append(bodyFooterAsText(bodyFooter));

        // Only the first recipient goes into the URI; an empty varargs array or a null first
        // element gives an empty address.
        String mailto = toAddress.length > 0 && toAddress[0] != null ? toAddress[0] : "";
        Uri uri = Uri.fromParts(MAILTO, mailto, null);
        // This SENDTO intent is used only to find mail apps. Each app receives a separate
        // SEND_MULTIPLE intent built below, so attachments can
        // be included.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, uri);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        // Only non-null, non-empty address arrays become extras, so an instance built without
        // CC/BCC adds no CC or BCC keys.
        addEmailsToIntent(emailIntent, toAddress, ccAddresses, bccAddresses);
        List<LabeledIntent> intents = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(emailIntent, 0);

        // Each app found by the SENDTO query gets an explicit intent for its own component, which
        // lets attachments be granted to that package specifically.
        for (ResolveInfo ri : resolveInfos) {
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.setComponent(new ComponentName(ri.activityInfo.packageName,
                    ri.activityInfo.name));
            intent.putExtra(EXTRA_EMAIL, toAddress);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(EXTRA_TEXT, body.toString());
            // Called once per app because grants go to the package this explicitly targeted intent
            // resolves to; the same body string is reused for every app.
            ArrayList<Uri> attachmentUris = getAttachmentUris(intent,
                    feedbackData.attachFiles, feedbackData.attachUris);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachmentUris);

            intents.add(new LabeledIntent(intent, ri.activityInfo.packageName, ri.loadLabel(pm),
                    ri.icon));
        }

        if (intents.size() > 0) {
            // Intent.createChooser needs one main target. The last intent becomes that target and
            // the rest go in EXTRA_INITIAL_INTENTS, so with three apps the chooser gets one target
            // plus two initial intents and still lists all three.
            Intent chooser = Intent.createChooser(intents.remove(intents.size() - 1), subject);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    (Parcelable[]) intents.toArray(new LabeledIntent[intents.size()]));
            context.startActivity(chooser);
        } else {
            // When no mail app resolves, nothing is started and the call returns after logging.
            Log.e(TAG, "No email intents found");
        }
    }

    /**
     * Puts TO, CC and BCC extras on the given intent, skipping any array that is null or empty.
     */
    private void addEmailsToIntent(Intent emailIntent, String[] toAddress, String[] ccAddresses,
            String[] bccAddresses) {
        if (toAddress != null && toAddress.length > 0) {
            emailIntent.putExtra(EXTRA_EMAIL, toAddress);
        }
        if (ccAddresses != null && ccAddresses.length > 0) {
            emailIntent.putExtra(EXTRA_CC, ccAddresses);
        }
        if (bccAddresses != null && bccAddresses.length > 0) {
            emailIntent.putExtra(EXTRA_BCC, bccAddresses);
        }
    }

    /**
     * Grants each provided URI to the package that handles the intent and returns the URIs to
     * attach.
     */
    private ArrayList<Uri> getAttachmentUris(Intent intentToResolve, List<File> files,
            List<Uri> uris) {
        ArrayList<Uri> attachmentUris = new ArrayList<>();
        // Grants go to whichever package resolveActivity picks for the given intent. If nothing
        // resolves, no permissions are granted and the list stays empty.
        ComponentName info = intentToResolve.resolveActivity(context.getPackageManager());
        if (info != null) {
            // Stops at the shorter of the two lists or at the first null file. For example, files
            // [a, null, c] with three URIs attaches only the first. Files and URIs are paired by
            // index.
            for (int i = 0;
                 i < files.size() && i < uris.size() && files.get(i) != null; i++) {
                // The grant always uses the provided URI, even on versions where the file URI is
                // what gets attached.
                context.grantUriPermission(info.getPackageName(), uris.get(i),
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                attachmentUris.add((Build.VERSION.SDK_INT < Build.VERSION_CODES.N) ?
                                Uri.fromFile(files.get(i)) : uris.get(i) );
            }
        }
        return attachmentUris;
    }

    /**
     * Returns a fresh builder even when the header is null, because sendFeedbackMail keeps
     * appending to it as the body.
     */
    private StringBuilder bodyHeaderAsText(String bodyHeader) {
        StringBuilder sb = new StringBuilder();
        if (bodyHeader != null) {
            sb.append(bodyHeader).append(LFLF);
        }
        return sb;
    }

    private StringBuilder bodyFooterAsText(String bodyFooter) {
        StringBuilder sb = new StringBuilder();
        if (bodyFooter != null) {
            // A null footer contributes nothing, not even the "--" separator.
            sb.append(SEPARATOR_FOOTER).append(bodyFooter);
        }
        return sb;
    }

    private StringBuilder deviceInfoAsText(DeviceInfo deviceInfo) {
        StringBuilder sb = new StringBuilder();
        if (deviceInfo != null) {
            // Device details come entirely from DeviceInfo.toString, so changing that method
            // changes the report text.
            sb.append(SEPARATOR_DEVICE).append(deviceInfo.toString());
        }
        return sb;
    }

    /**
     * A null appInfo omits the whole section, including its separator. Each non-null field adds
     * one "- Title: value" line.
     */
    private StringBuilder appInfoAsText(FeedbackData.AppInfo appInfo) {
        StringBuilder sb = new StringBuilder();
        if (appInfo != null) {
            sb.append(SEPARATOR_APPLICATION);
            if (appInfo.applicationId != null) {
                sb.append(TITLE_APPLICATION_ID).append(appInfo.applicationId).append(LF);
            }
            if (appInfo.caller != null) {
                sb.append(TITLE_ACTIVITY).append(appInfo.caller).append(LF);
            }
            if (appInfo.buildType != null) {
                sb.append(TITLE_BUILD_TYPE).append(appInfo.buildType).append(LF);
            }
            if (appInfo.flavor != null) {
                sb.append(TITLE_FLAVOR).append(appInfo.flavor).append(LF);
            }
            if (appInfo.versionCode != null) {
                sb.append(TITLE_VERSION_CODE).append(appInfo.versionCode).append(LF);
            }
            if (appInfo.versionName != null) {
                sb.append(TITLE_VERSION_NAME).append(appInfo.versionName).append(LF);
            }
        }
        return sb;
    }

    /**
     * Null or empty maps add nothing. Otherwise each entry adds a line such as "- Screen:
     * Settings". Line order follows the map's own iteration order, and null values print as
     * "null".
     */
    private StringBuilder additionalDataAsText(Map<CharSequence, Object> additionalData) {
        StringBuilder sb = new StringBuilder();
        if (additionalData != null && !additionalData.isEmpty()) {
            sb.append(SEPARATOR_EXTRA_FIELDS);

            for(Map.Entry<CharSequence, Object> entry: additionalData.entrySet()) {
                sb.append(ADDITIONAL_DATA_PREFIX).append(entry.getKey());
                sb.append(ADDITIONAL_DATA_DIVIDER).append(entry.getValue());
                sb.append(LF);
            }
        }
        return sb;
    }
}
