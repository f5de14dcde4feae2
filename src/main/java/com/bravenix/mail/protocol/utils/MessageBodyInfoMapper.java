/*
 * Builds a MessageBodyInfo from a server message. Without a text body it returns an empty
 * multipart/mixed body with no attachments. Otherwise it reads the content fields, saves the
 * attachments through MailUtility under messageId, lets text attachments supply a missing HTML or
 * plain body, and replaces an empty content type with multipart/mixed.
 */
package com.bravenix.mail.protocol.utils;

import android.text.TextUtils;

import com.bravenix.mail.App;
import com.bravenix.mail.core.part.CoreAttachment;
import com.bravenix.mail.model.MessageBodyInfo;
import com.bravenix.mail.model.message.MessageContent;
import com.bravenix.mail.protocol.repo.entities.message.CoreMessage;
import com.bravenix.mail.utils.MailUtility;
import com.bravenix.newmail.models.attachment.Attachment;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import javax.mail.MessagingException;

public class MessageBodyInfoMapper {
    public static MessageBodyInfo getMessageBodyInfo(CoreMessage cMessage, long messageId)
            throws IOException, MessagingException {
        MessageContent textBody = cMessage.getTextBody();
        MessageBodyInfo messageBodyInfo;

        if (textBody == null) {
            messageBodyInfo = new MessageBodyInfo("multipart/mixed",
                    "", "", "", Collections.emptyList());
        } else {
            String contentType = textBody.getContentType();
            String textPlain = textBody.getPlainText();
            String textHtml = textBody.getTextHtml();
            String shortText = textBody.getShortContent();


            List<CoreAttachment> cAttachments = cMessage.getAttachments();

            // Attachments are saved before the body is built, so each call that has a text body
            // writes them to storage for messageId.
            List<Attachment> attachments =
                    MailUtility.saveAttachments(App.getContext(), cAttachments, messageId, false);

            //ToDo Make full MessageBody Structure
            for (Attachment item : attachments) {
                // A null MIME type becomes "", which matches neither text type, so that attachment
                // is only kept in the list.
                String type = item.getMime() != null ? item.getMime().toLowerCase() : "";

                // Text parts stored as attachments fill in a missing html or plain body
                if ("text/html".equalsIgnoreCase(type) &&
                        TextUtils.isEmpty(textHtml)) {
                    // The first text/html attachment with non-empty stored data wins, because
                    // textHtml is no longer empty after it; plain text follows the same rule.
                    textHtml = item.getStoredData();
                } else if ("text/plain".equalsIgnoreCase(type) &&
                        TextUtils.isEmpty(textPlain)) {
                    textPlain = item.getStoredData();
                }
            }

            messageBodyInfo = new MessageBodyInfo((contentType.isEmpty()) ?
                    "multipart/mixed" : contentType, textPlain, textHtml, shortText, attachments);
        }
        return messageBodyInfo;
    }
}
