/*
 * Contract for turning broadcasts of one action into a Flowable of Intents.
 */
package com.bravenix.mail.repositories.receiver;

import android.content.Intent;

import io.reactivex.Flowable;

public interface IIntentReceiverRepository {
    Flowable<Intent> registerBroadcastFlowable(String action);
}
