/*
 * String keys for the attributes attached to analytics events. AnalyticsSendUtils passes SERVICE,
 * FROM, FILE_NUMBER and RECEPIENT_NUMBER as AnalyticProp names, and each gateway writes them
 * unchanged as the property key.
 */
package com.bravenix.mail.analytics;

public class Attributes {

    public static final String ERROR_TYPE = "error_type";

    public static final String APPLICATION = "application";
    public static final String FROM = "from";

    /**
     * The string values, not the constant names, are what the gateways send, so editing a value
     * changes the key every backend receives.
     */
    public static final String MESSAGE_NUMBER   = "nmbr";
    public static final String FILE_NUMBER      = "file_nmbr";

    //for mess_reply_all
    public static final String RECEPIENT_NUMBER = "recepient_nmbr";

    public static final String SYNC_CARD_SHOWN = "cal_sync";

    public static final String SYNC_CARD_ON = "cal_sync_on";

    public static final String SYNC_CARD_CLOSE = "cal_sync_close";

    public static final String SYNC_SETTINGS = "settings_cal";

    public static final String SETTINGS_CALL_PERMISSIONS = "acc_settings_cal_permissions";

    public static final String SETTINGS_CALL_PERMISSIONS_DENY = "acc_settings_cal_permissions_deny";

    public static final String SETTINGS_CALL_PERMISSIONS_ALLOW = "acc_settings_cal_permissions_allow";


    public static final String SERVICE = "service";



}
