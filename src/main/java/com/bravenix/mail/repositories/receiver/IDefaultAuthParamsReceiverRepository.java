package com.bravenix.mail.repositories.receiver;

import com.bravenix.myofficeauth.model.DefaultAuthParams;

import f.b.i_2;

public interface IDefaultAuthParamsReceiverRepository {
    i_2<DefaultAuthParams> getAuthParameters();
}
