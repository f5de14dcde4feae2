package com.bravenix.mail.analytics.utils;

import android.content.Context;

import com.bravenix.mail.R;
import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.analytics.Attributes;
import com.bravenix.mail.analytics.EventKeys;
import com.bravenix.mail.analytics.model.AnalyticProp;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.utils.MailUtility;

/**
 * Builds the app's specific analytics events and hands them to a single AnalyticsGateway. The
 * service attribute comes from a label string or the account email's domain, and the from
 * attribute records the screen where the action started. The two sendEvent overloads forward raw
 * events unchanged.
 */
public class AnalyticsSendUtils {
  private AnalyticsGateway analyticsGateway;

  public AnalyticsSendUtils(AnalyticsGateway gateway) {
    this.analyticsGateway = gateway;
  }

  public AnalyticsGateway analyticsModel() {
    return analyticsGateway;
  }

  public void sendAddAccountAnalyticsEvent(Context ctx, boolean sidebar) {
    String service = ctx.getString(R.string.other_mailbox);
    // Accounts added through this path are reported under the localized other-mailbox string
    // rather than a provider domain.
    sendAddAccountEventForServiceName(service, sidebar);
  }

  public void sendAddAccountEventForServiceName(
    String service,
    boolean fromSidebar
  ) {
    AnalyticProp typeProp = new AnalyticProp(Attributes.SERVICE, service);

    // The from value tells the sidebar apart from the connected-accounts list. These literal
    // strings are what the backends receive.
    AnalyticProp sourceProp =
      fromSidebar
        ? new AnalyticProp(Attributes.FROM, "sidebar")
        : new AnalyticProp(
        Attributes.FROM,
        "список подключенных аккаунтов"
      );
    analyticsGateway.sendEvent(EventKeys.ADD_ACC, typeProp, sourceProp);
  }

  public void sendAnalyticsAttachmentData(Account account) {
    final String service = MailUtility.getDomain(account.getEmail(), false);

    AnalyticProp typeProp = new AnalyticProp(Attributes.SERVICE, service);
    AnalyticProp attachProp =
      new AnalyticProp(Attributes.FILE_NUMBER, 1);

    analyticsGateway.sendEvent(EventKeys.MESS_ATTACH, typeProp, attachProp);
  }

  public void sendAnalyticsMessageCreate(Account account, int folderType) {
    final String service = MailUtility.getDomain(account.getEmail(), false);
    // from(1) - список сообщений в папке, from(2) - просмотр сообщения
    AnalyticProp typeProp = new AnalyticProp(Attributes.SERVICE, service);

    AnalyticProp sourceProp;
    // Only folderType 50 or 10 reports the folder-list source. Any other value, such as 20, falls
    // through to the message-view source.
    if(folderType ==50 || folderType==10)
      sourceProp = new AnalyticProp(Attributes.FROM, "список сообщений в папке");
    else  sourceProp = new AnalyticProp(Attributes.FROM, "форма просмотра сообщения");

    analyticsGateway.sendEvent(EventKeys.MESS_CREATE, typeProp, sourceProp);
  }

  public void sendAnalyticsReplyData(
    Account account,
    boolean isReplyAll,
    FullMessage fullMessage,
    int numberOfRecepients
  ) {
    final String service = MailUtility.getDomain(account.getEmail(), false);
    // from(1) - список сообщений в папке, from(2) - просмотр сообщения
    AnalyticProp typeProp = new AnalyticProp(Attributes.SERVICE, service);
    // Both reply kinds report the message view as their source.
    AnalyticProp sourceProp =
      new AnalyticProp(Attributes.FROM, "форма просмотра сообщения");


    // Only reply-all adds the recipient count, so a plain reply sends two props and reply-all
    // sends three.
    if (isReplyAll) {
      //for mess_reply_all
      AnalyticProp recipientProp =
        new AnalyticProp(Attributes.RECEPIENT_NUMBER, numberOfRecepients);
      analyticsGateway.sendEvent(
        EventKeys.MESS_REPLY_ALL,
        typeProp,
        sourceProp,
        recipientProp
      );
    } else {
      analyticsGateway.sendEvent(
        EventKeys.MESS_REPLY,
        typeProp,
        sourceProp
      );
    }
  }

  /**
   * Raw passthroughs for events without a dedicated helper. No attributes are added here.
   */
  public void sendEvent(String eventName) {
    analyticsGateway.sendEvent(eventName);
  }

  public void sendEvent(String eventName, AnalyticProp... values) {
    analyticsGateway.sendEvent(eventName, values);
  }
}
