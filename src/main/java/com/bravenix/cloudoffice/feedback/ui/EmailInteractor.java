/*
 * Contract for checking whether mail can be sent and for sending FeedbackData to given addresses.
 */
package com.bravenix.cloudoffice.feedback.ui;

import com.bravenix.cloudoffice.feedback.data.FeedbackData;

public interface EmailInteractor {

    boolean canSendMail();

    void sendFeedbackMail(FeedbackData feedback, String... mails);
}
