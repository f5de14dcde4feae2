/*
 * Dagger module that maps four domain interfaces to implementations. The message intent
 * transformer is built from the Context on each request. The IMAP fetch interactor is built from
 * the disabled-fetch repository. The sync and notification-action interactors are their
 * Dagger-constructed Impl classes, bound as singletons.
 */
package com.bravenix.newmail.di.module.common;

import android.content.Context;

import com.bravenix.mail.compose.model.MessageIntentTransformer;
import com.bravenix.mail.compose.model.MessageIntentTransformerImpl;
import com.bravenix.mail.domain.message.interactor.DisabledFetchRepository;
import com.bravenix.mail.domain.message.interactor.FetchInteractor;
import com.bravenix.mail.domain.message.interactor.ImapFetchInteractor;
import com.bravenix.newmail.domain.newmessage.NotificationActionInteractor;
import com.bravenix.newmail.domain.newmessage.NotificationActionInteractorImpl;
import com.bravenix.newmail.domain.sync.SyncInteractor;
import com.bravenix.newmail.domain.sync.SyncInteractorImpl;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class InteractorsModule {

    @Provides
    MessageIntentTransformer provideMessageIntentTransformer(Context context) {
        return new MessageIntentTransformerImpl(context);
    }

    @Provides
    @Singleton
    FetchInteractor provideFetchInteractor(DisabledFetchRepository disabledFetchRepository) {
        // Constructed by hand because the implementation needs the DisabledFetchRepository passed
        // in explicitly.
        return new ImapFetchInteractor(disabledFetchRepository);
    }

    @Provides
    @Singleton
    SyncInteractor provideSyncInteractor(SyncInteractorImpl syncInteractor) {
        return syncInteractor;
    }

    @Provides
    @Singleton
    NotificationActionInteractor provideNotificationActionInteractor(NotificationActionInteractorImpl notificationActionInteractor) {
        return notificationActionInteractor;
    }

}
