/*
 * Thin front for compose analytics. Most calls pass straight to AnalyticsSendUtils, while
 * sendMessageEvent sends a named event through AnalyticsGateway tagged with the account's mail
 * domain.
 */
package com.bravenix.mail.compose.model.interactor;

import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.analytics.model.AnalyticProp;
import com.bravenix.mail.analytics.utils.AnalyticsSendUtils;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.utils.MailUtility;

public class AnalyticsInteractor {

    private AnalyticsGateway analyticsGateway;
    private AnalyticsSendUtils analyticsSendUtils;

    public AnalyticsInteractor(AnalyticsGateway analyticsGateway,
                               AnalyticsSendUtils analyticsSendUtils) {
        this.analyticsGateway = analyticsGateway;
        this.analyticsSendUtils = analyticsSendUtils;
    }

    public void sendAnalyticsAttachmentData(Account account) {
        analyticsSendUtils.sendAnalyticsAttachmentData(account);
    }

    public void sendAnalyticsMessage(int accountId, Account account) {
        analyticsSendUtils.sendAnalyticsMessageCreate(account, accountId);
    }

    /**
     * Counts every recipient of the original message and sends that count with the reply-all flag;
     * for example, 2 To, 1 Cc and 0 Bcc give 3.
     */
    public void sendAnalyticsReplyData(FullMessage message, Account account, boolean isReplyAll) {
        int recipientCount = message.getBcc().size() +
                message.getCc().size() +
                message.getTo().size();
        analyticsSendUtils.sendAnalyticsReplyData(account, isReplyAll, message, recipientCount);
    }

    public void sendMessageEvent(Account account, String eventName) {
        // The domain comes from the account email; with no account it is null, and the event is
        // still sent with a null "service" value.
        String domain = account != null
                ? MailUtility.getDomain(account.getEmail(), false)
                : null;
        AnalyticProp prop = new AnalyticProp("service", domain);
        analyticsGateway.sendEvent(eventName, prop);
    }
}
