package com.bravenix.mail.analytics;

/**
 * список событий, нуждающихся в отправке. у каждого из них список аттрибутов
 */

public class EventKeys {
  //добавление аккаунта
  public static final String ADD_ACC = "add_acc";

  //добавление аккаунта
  public static final String ADD_ACC_SUCCESS = "add_account";

  //Почтовый клиент
  //создание
  public static final String MESS_CREATE = "mess_create"; //by from

  //отправка
  public static final String MESS_SEND = "mess_send";
  /**
   * Kept apart from MESS_SEND so send attempts and completed sends are counted separately.
   */
  public static final String MESS_SEND_SUCCESS = "mess_send_success";

  //открытие
  public static final String MESS_OPEN = "mess_open";
  //ответ
  public static final String MESS_REPLY = "mess_reply";
  //ответ всем
  public static final String MESS_REPLY_ALL = "mess_reply_all";
  //пересылка
  public static final String MESS_FORWARD = "mess_forward";
  //вложение
  public static final String MESS_ATTACH = "mess_attach";

  // пометить как спам
  public static final String MESS_TRANSFER_TO_SPAM = "mess_transfer_to_spam";


  //запуск приложения
  public static final String LAUNCH_MANUAL = "launch_manual";
  /**
   * The launch keys share the "launch_" prefix and differ only by how the app was started.
   */
  public static final String LAUNCH_WAKE = "launch_wake";
  public static final String LAUNCH_OPENWITH = "launch_openwith";


  //Корпоративная почта
  public static final String CORP_LOGIN = "corp_login";
  /**
   * The values are the event names the services store. Changing one splits its history into two
   * events.
   */
  public static final String CORP_DELETE = "corp_delete";
  public static final String CORP_BACK = "corp_back";
  public static final String CORP_DELETE_CANCEL = "corp_delete_cancel";
  public static final String CORP_DELETE_CONFIRM = "corp_delete_confirm";


}
