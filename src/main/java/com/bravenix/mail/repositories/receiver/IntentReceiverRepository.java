/*
 * Bridges Android broadcasts into RxJava. Each subscription to registerBroadcastFlowable registers
 * a fresh BroadcastReceiver for the given action on the injected Context and pushes every matching
 * Intent downstream. Cancelling or disposing that subscription unregisters its receiver.
 */
package com.bravenix.mail.repositories.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import javax.inject.Inject;

public class IntentReceiverRepository implements IIntentReceiverRepository {

    private final Context context;

    @Inject
    public IntentReceiverRepository(Context context) {
        this.context = context;
    }

    @Override
    public Flowable<Intent> registerBroadcastFlowable(String action) {
        // BUFFER keeps every Intent when the subscriber falls behind, so a slow consumer makes the
        // queue grow instead of dropping broadcasts.
        return Flowable.create(emitter ->
                registerBroadcast(action, emitter), BackpressureStrategy.BUFFER);
    }

    private void registerBroadcast(String action, FlowableEmitter<Intent> intentEmitter) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                intentEmitter.onNext(intent);
            }
        };
        context.registerReceiver(receiver, new IntentFilter(action));

        // Without this cancellable, the receiver would stay registered on the Context after the
        // subscriber disposes.
        intentEmitter.setCancellable(() -> context.unregisterReceiver(receiver));
    }
}
