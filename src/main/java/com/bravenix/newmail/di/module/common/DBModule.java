/*
 * Dagger module that builds the attachment repository on top of the Room-style database's
 * attachments DAO.
 */
package com.bravenix.newmail.di.module.common;

import com.bravenix.mail.data.db.MailDatabase;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepositoryImpl;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class DBModule {

    @Provides
    @Singleton
    DBAttachmentRepository provideDbAttachmentRepository(MailDatabase database) {
        // Singleton, so one repository wraps one DAO obtained from the injected database per
        // component.
        return new DBAttachmentRepositoryImpl(database.getAttachmentsDao());
    }
}
