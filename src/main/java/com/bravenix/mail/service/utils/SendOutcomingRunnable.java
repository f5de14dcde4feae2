/*
 * Runnable that calls MessagesService.sendOutcoming on whatever thread runs it. When built with a
 * Handler it reposts itself there every OUTCOMING_DELAY, 60 × 1000 ms = one minute, until it is
 * removed from that Handler. Without a Handler it runs once.
 */
package com.bravenix.mail.service.utils;

import android.os.Handler;

import com.bravenix.mail.service.MessagesService;

public class SendOutcomingRunnable implements Runnable {

    private static final long OUTCOMING_DELAY = 60 * 1000L;

    private MessagesService messagesService;
    private Handler handler;

    public SendOutcomingRunnable(MessagesService messagesService) {
        this.messagesService = messagesService;
    }

    public SendOutcomingRunnable(MessagesService messagesService, Handler handler) {
        this.messagesService = messagesService;
        this.handler = handler;
    }

    @Override
    public void run() {
        messagesService.sendOutcoming();

        if (handler != null) {
            handler.postDelayed(this, OUTCOMING_DELAY);
        }
    }
}
