/*
 * Reports that a message was moved to spam, tagged with the domain of the account's address.
 */
package com.bravenix.mail.viewer.domain.interactor;

import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.analytics.EventKeys;
import com.bravenix.mail.analytics.model.AnalyticProp;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.utils.MailUtility;
import com.bravenix.mail.viewer.IMailViewerContract;

/**
 * Sends the viewer's analytics events, tagged with the mail domain of the account, through the
 * gateway.
 */
public class AnalyticsInteractor implements IMailViewerContract.IAnalyticsInteractor {

    private final AnalyticsGateway analyticsGateway;

    public AnalyticsInteractor(AnalyticsGateway analyticsGateway) {
        this.analyticsGateway = analyticsGateway;
    }

    @Override
    public void sendMessageMovedToSpamEvent(Account account) {
        // The property "service" holds what MailUtility.getDomain returns for the account's
        // address with its flag false; a null account fails here with a NullPointerException.
        analyticsGateway.sendEvent(EventKeys.MESS_TRANSFER_TO_SPAM,
                new AnalyticProp("service", MailUtility.getDomain(account.getEmail(), false)));
    }
}
