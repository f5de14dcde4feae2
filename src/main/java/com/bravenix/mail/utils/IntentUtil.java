package com.bravenix.mail.utils;

import android.content.Context;
import android.content.Intent;

import com.bravenix.mail.service.MessagesService;

/**
 * Intents that ask the app's services for work.
 */
public final class IntentUtil {

    private IntentUtil() {
    }

    /**
     * Asks MessagesService to send the messages waiting in the outbox. A null context does nothing.
     */
    public static void cmdSendOutcoming(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MessagesService.class);
        intent.putExtra(MessagesService.CMD_SEND_OUTCOMING, true);
        context.startService(intent);
    }
}
