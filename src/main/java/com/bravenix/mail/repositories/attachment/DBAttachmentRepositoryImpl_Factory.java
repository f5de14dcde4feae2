/*
 * Supplies DBAttachmentRepositoryImpl instances for dependency injection from a provider of the
 * attachments DAO.
 */
package com.bravenix.mail.repositories.attachment;

import com.bravenix.mail.data.db.attachments.dao.AttachmentsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DBAttachmentRepositoryImpl_Factory implements Factory<DBAttachmentRepositoryImpl> {
  private final Provider<AttachmentsDao> attachmentsDaoProvider;

  public DBAttachmentRepositoryImpl_Factory(Provider<AttachmentsDao> attachmentsDaoProvider) {
    this.attachmentsDaoProvider = attachmentsDaoProvider;
  }

  @Override
  public DBAttachmentRepositoryImpl get() {
    return provideInstance(attachmentsDaoProvider);
  }

  public static DBAttachmentRepositoryImpl_Factory create(
      Provider<AttachmentsDao> attachmentsDaoProvider) {
    return new DBAttachmentRepositoryImpl_Factory(attachmentsDaoProvider);
  }

  /**
   * Builds a repository directly from a DAO, skipping the provider.
   */
  public static DBAttachmentRepositoryImpl newDBAttachmentRepositoryImpl(
      AttachmentsDao attachmentsDao) {
    return new DBAttachmentRepositoryImpl(attachmentsDao);
  }

  public static DBAttachmentRepositoryImpl provideInstance(
      Provider<AttachmentsDao> attachmentsDaoProvider) {
    return new DBAttachmentRepositoryImpl(attachmentsDaoProvider.get());
  }
}
