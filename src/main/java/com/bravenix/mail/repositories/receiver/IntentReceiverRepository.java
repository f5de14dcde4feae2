package com.bravenix.mail.repositories.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import f.b.a;
import f.b.i_2;
import f.b.j_2;

import javax.inject.Inject;

public class IntentReceiverRepository implements IIntentReceiverRepository {

    private final Context context;

    @Inject
    public IntentReceiverRepository(Context context) {
        this.context = context;
    }

    @Override
    public i_2<Intent> registerBroadcastFlowable(String action) {
        return i_2.a(emitter ->
                registerBroadcast(action, emitter), a.BUFFER);
    }

    private void registerBroadcast(String action, j_2<Intent> intentEmitter) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                intentEmitter.onNext(intent);
            }
        };
        context.registerReceiver(receiver, new IntentFilter(action));

        intentEmitter.a(() -> context.unregisterReceiver(receiver));
    }
}
