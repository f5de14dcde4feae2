/*
 * Service that sends outgoing mail when it is started with a command extra. onCreate takes the
 * mail Runner from the application's dependency component. Each start intent whose extras hold
 * CMD_SEND_OUTCOMING hands that runner to runRunnerBlocking, along with the service's lifecycle
 * scope and the IO dispatcher. SendOutcomingRunnable also calls sendOutcoming directly.
 */
package com.bravenix.mail.service;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.LifecycleOwnerKt;

import com.bravenix.mail.di.AppComponentRepository;
import com.bravenix.mail.utils.Log;
import com.bravenix.remote.ExtensionsKt;
import com.bravenix.remote.runner.Runner;

import kotlinx.coroutines.Dispatchers;

public class MessagesService extends LifecycleService {
    public static final String CMD_SEND_OUTCOMING = "send_outcoming";

    private Runner runner;

    @Override
    public void onCreate() {
        super.onCreate();
        Application application = getApplication();
        // If the Application does not implement AppComponentRepository, runner stays null.
        AppComponentRepository app = application instanceof AppComponentRepository
                ? (AppComponentRepository) application : null;
        if (app != null) {
            runner = app.getAppComponent().getMailRunner();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Android passes a null intent when it restarts a service. That case, and an intent
        // without extras, fall through to the default result.
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        // Only the key's presence matters; its value is never read.
        if (extras.containsKey(CMD_SEND_OUTCOMING)) {
            sendOutcoming();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @SuppressLint("CheckResult")
    public void sendOutcoming() {
        // Logs the calling thread, which is the main thread when this is reached through
        // onStartCommand.
        Log.i("sendOutcoming %s", Thread.currentThread());
        ExtensionsKt.runRunnerBlocking(runner, LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO());
    }
}
