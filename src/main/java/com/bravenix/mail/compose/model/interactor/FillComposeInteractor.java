/*
 * Builds compose content for replies and forwards: a reply subject with a numbered Re prefix, and
 * HTML bodies that quote the original message inside a blockquote. It also parses mailto links.
 * The forward and reply builders share one rule for which original bodies to quote. Both run
 * sender, subject, address and plain text through escapeHtml, but insert the original HTML body as
 * is. Labels come from the Context string resources.
 */
package com.bravenix.mail.compose.model.interactor;

import android.content.Context;
import android.net.MailTo;
import android.text.TextUtils;

import com.bravenix.mail.R;
import com.bravenix.mail.compose.IComposeContractor;
import com.bravenix.mail.model.contact.Contact;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.model.message.MessageContent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FillComposeInteractor
        implements IComposeContractor.IFillComposeInteractor {

    /**
     * Matches a subject that starts with "re" in any case, then an optional bracketed count, then
     * a colon. Group 2 is the bracket and group 3 its digits.
     */
    private static final String REPLY_SUBJECT_PATTERN = "(?i)^(re)(\\[(\\d+)\\])?:(.*)";
    /**
     * Day, month, two-digit year, used for the date line in forwards.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yy");
    private static final String NEW_LINE = "<br/>";

    private final Context context;

    public FillComposeInteractor(Context context) {
        this.context = context;
    }

    @Override
    public String createReplySubject(FullMessage message) {
        Pattern pattern = Pattern.compile(REPLY_SUBJECT_PATTERN);
        String subject = message.getSubject();
        Matcher matcher = pattern.matcher(subject);
        String result;
        if(matcher.matches()){
            if (matcher.group(2) == null) {
                StringBuilder builder = new StringBuilder(subject);
                builder.replace(matcher.end(1), matcher.end(1), "[2]");
                result = builder.toString();
            }
            else {
                StringBuilder builder = new StringBuilder(subject);
                int counter = Integer.parseInt(matcher.group(3)) + 1;
                builder.replace(matcher.start(3), matcher.end(3), counter + "");
                result = builder.toString();
            }
        }
        else {
            result =  "Re: " + subject;
        }
        return result;
    }

    @Override
    public String fillOnForwardHtml(FullMessage fwMessage, MessageContent fwContent) {
        StringBuilder builder = new StringBuilder();
        builder.append("*******************").append(NEW_LINE);
        builder.append(context.getString(R.string.start_fw_mail)).append(NEW_LINE);
        builder.append(context.getString(R.string.sender)).append(" ")
                .append(escapeHtml(fwMessage.getFrom().get(0).getEmail())).append(NEW_LINE);
        builder.append(context.getString(R.string.letter_theme)).append(" ")
                .append(escapeHtml(fwMessage.getSubject())).append(NEW_LINE);
        builder.append(context.getString(R.string.date)).append(" ")
                .append(DATE_FORMAT.format(fwMessage.getReceivedDate())).append(NEW_LINE);
        builder.append(context.getString(R.string.recipient)).append(" ");
        for (int i = 0; i < fwMessage.getTo().size(); i++) {
            builder.append(escapeHtml(fwMessage.getTo().get(i).getEmail()));
            if (i != fwMessage.getTo().size() - 1) {
                builder.append(", ");
            }
        }
        builder.append(NEW_LINE);
        List<Contact> copyRecipients = fwMessage.getCc();
        if (!copyRecipients.isEmpty()) {
            builder.append(context.getString(R.string.copy)).append(" ");
            for (int i = 0; i < copyRecipients.size(); i++) {
                builder.append(escapeHtml(copyRecipients.get(i).getEmail()));
                if (i != copyRecipients.size() - 1) {
                    builder.append(", ");
                }
            }
            builder.append(NEW_LINE);
        }
        builder.append("*******************").append(NEW_LINE);
        builder.append("<blockquote class=\"gmail_quote\" style=\"margin: 0pt 0pt 0pt 0.8ex; ")
               .append("border-left: 3px solid rgb(204, 204, 204); padding-left: 1ex;\">");
        builder.append("\r\n");
        // The content type is lower-cased after a null check, as in the reply path.
        String contentType = fwContent.getContentType();
        boolean mixedMessage = !TextUtils.isEmpty(contentType) &&
                contentType.toLowerCase().contains("mixed");
        boolean hasPlainText = !TextUtils.isEmpty(fwContent.getPlainText());
        boolean hasTextHtml = !TextUtils.isEmpty(fwContent.getTextHtml());

        // Plain text is quoted when there is no HTML, or alongside the HTML when the content type
        // names a mixed message. It is escaped, and its CRLF breaks become <br/> so they survive
        // HTML rendering. With neither body, the blockquote stays empty.
        if (hasPlainText && (!hasTextHtml || mixedMessage)) {
            String plainText = escapeHtml(fwContent.getPlainText()).replace("\r\n", "<br/>");
            builder.append(plainText);
        }

        if (hasTextHtml) {
            builder.append(fwContent.getTextHtml());
        }
        builder.append("</blockquote>");
        return builder.toString();
    }

    @Override
    public String fillOnReplyHtml(FullMessage replyMessage, MessageContent replyContent) {
        String contentType = replyContent.getContentType();
        boolean mixedMessage = !TextUtils.isEmpty(contentType) &&
                contentType.toLowerCase().contains("mixed");
        boolean hasPlainText = !TextUtils.isEmpty(replyContent.getPlainText());
        boolean hasTextHtml = !TextUtils.isEmpty(replyContent.getTextHtml());

        StringBuilder builder = new StringBuilder();
        StringBuilder endTags = new StringBuilder();
        builder.append(DateFormat.getDateInstance().format(replyMessage.getReceivedDate()));
        builder.append("&lt;");
        builder.append(escapeHtml(replyMessage.getFrom().get(0).getEmail()));
        builder.append("&gt;");
        builder.append("\n");
        builder.append("<blockquote class=\"gmail_quote\" style=\"margin: 0pt 0pt 0pt 0.8ex; ")
                .append("border-left: 3px solid rgb(204, 204, 204); padding-left: 1ex;\">");

        // Uses the same choice of bodies as forwarding, but plain text goes into a <pre> so its
        // line breaks show without conversion.
        if (hasPlainText && (!hasTextHtml || mixedMessage)) {
            builder.append("<pre style=\"font-family:sans-serif;\">");
            endTags.append("</pre>");
            String replyText = escapeHtml(replyContent.getPlainText());
            builder.append(replyText);
        }

        if (hasTextHtml) {
            builder.append(replyContent.getTextHtml());
        }
        // endTags holds the closing </pre> when one was opened, so it is written after any
        // appended HTML and before </blockquote>, keeping the tags nested.
        builder.append(endTags.append("</blockquote>").toString());

        return builder.toString();
    }


    /**
     * Null stays null; other text has its HTML special characters turned into entities.
     */
    private static String escapeHtml(String text) {
        return text != null ? TextUtils.htmlEncode(text) : null;
    }

    @Override
    public MailTo parseMailTo(String mailToUrl) {
        if (!TextUtils.isEmpty(mailToUrl)){
            return MailTo.parse(mailToUrl);
        } else {
            return null;
        }
    }
}
