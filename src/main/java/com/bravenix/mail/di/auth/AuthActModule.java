package com.bravenix.mail.di.auth;

import com.bravenix.mail.di.scope.PerActivity;
import com.bravenix.mail.repositories.receiver.DefaultAuthParamsReceiverRepository;
import com.bravenix.mail.repositories.receiver.IDefaultAuthParamsReceiverRepository;

import dagger.Module;
import dagger.Provides;

/**
 * Bindings of the sign-in screen: the default sign-in parameters come from DefaultAuthParamsReceiverRepository.
 */
@Module
public class AuthActModule {

    @Provides
    @PerActivity
    IDefaultAuthParamsReceiverRepository provideParamsReceiverRepository(DefaultAuthParamsReceiverRepository repository) {
        return repository;
    }
}
