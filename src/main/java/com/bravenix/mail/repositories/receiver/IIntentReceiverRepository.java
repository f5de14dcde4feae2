package com.bravenix.mail.repositories.receiver;

import android.content.Intent;

import f.b.i_2;

public interface IIntentReceiverRepository {
    i_2<Intent> registerBroadcastFlowable(String action);
}
