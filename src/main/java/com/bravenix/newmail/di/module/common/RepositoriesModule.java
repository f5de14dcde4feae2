/*
 * Dagger module that maps system, calendar and notification repository interfaces to
 * implementations, each scoped as a singleton. Most methods return their injected Impl unchanged.
 * Two methods choose an implementation from Build.VERSION.SDK_INT when they first run. The
 * permission repository uses the runtime-permission variant from API 23. The notification group
 * manager uses the V24 variant from API 24 and the V21 variant below that. Both notification
 * variants share the NotificationManagerCompat built from the Context and the same channel-like
 * key.
 */
package com.bravenix.newmail.di.module.common;

import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.bravenix.newmail.repositories.calendar.CalendarManager;
import com.bravenix.newmail.repositories.calendar.CalendarManagerImpl;
import com.bravenix.newmail.repositories.notification.NotificationNewMessageManager;
import com.bravenix.newmail.repositories.notification.NotificationNewMessageManagerImpl;
import com.bravenix.newmail.repositories.notification.group.NotificationGroupManager;
import com.bravenix.newmail.repositories.notification.group.NotificationGroupManagerV21Impl;
import com.bravenix.newmail.repositories.notification.group.NotificationGroupManagerV24Impl;
import com.bravenix.newmail.repositories.system.FileFormatRepository;
import com.bravenix.newmail.repositories.system.FileFormatRepositoryImpl;
import com.bravenix.newmail.repositories.system.FileOperationRepository;
import com.bravenix.newmail.repositories.system.FileOperationRepositoryImpl;
import com.bravenix.newmail.repositories.system.IOStreamRepository;
import com.bravenix.newmail.repositories.system.IOStreamRepositoryImpl;
import com.bravenix.newmail.repositories.system.PermissionRepository;
import com.bravenix.newmail.repositories.system.PermissionRepositoryImpl;
import com.bravenix.newmail.repositories.system.PermissionRepositoryV23Impl;
import com.bravenix.newmail.repositories.system.ResourceRepository;
import com.bravenix.newmail.repositories.system.ResourceRepositoryImpl;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class RepositoriesModule {

    @Provides
    @Singleton
    PermissionRepository providePermissionRepository(Context context) {
        // Chosen by API level: a device on API 23 or above gets PermissionRepositoryV23Impl built
        // with the Context, while API 22 gets PermissionRepositoryImpl, which takes no Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new PermissionRepositoryV23Impl(context);
        } else {
            return new PermissionRepositoryImpl();
        }
    }

    @Provides
    @Singleton
    CalendarManager provideCalendarManager(CalendarManagerImpl calendarManagerImpl) {
        return calendarManagerImpl;
    }

    @Provides
    @Singleton
    IOStreamRepository provideIoStreamRepository(IOStreamRepositoryImpl ioStreamRepositoryImpl) {
        return ioStreamRepositoryImpl;
    }

    @Provides
    @Singleton
    FileOperationRepository providerFileOperationRepository(FileOperationRepositoryImpl fileOperationRepository) {
        return fileOperationRepository;
    }

    @Provides
    @Singleton
    FileFormatRepository provideFileFormatRepository(FileFormatRepositoryImpl fileFormatRepositoryImpl) {
        return fileFormatRepositoryImpl;
    }

    @Provides
    @Singleton
    ResourceRepository provideResourceRepository(ResourceRepositoryImpl resourceRepository) {
        return resourceRepository;
    }

    @Provides
    @Singleton
    NotificationNewMessageManager provideNotificationNewMessageManager(NotificationNewMessageManagerImpl notificationManager) {
        return notificationManager;
    }

    @Provides
    @Singleton
    NotificationGroupManager provideNotificationGroupManager(Context context) {
        // The compat wrapper is built before branching so that both implementations receive the
        // same manager for the given Context.
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        // For example, API 24 yields NotificationGroupManagerV24Impl, while API 23 falls to the
        // else branch and gets NotificationGroupManagerV21Impl, both keyed by "NEW_MESSAGES".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return new NotificationGroupManagerV24Impl(notificationManagerCompat, "NEW_MESSAGES");
        } else {
            return new NotificationGroupManagerV21Impl(notificationManagerCompat, "NEW_MESSAGES");
        }
    }

}
