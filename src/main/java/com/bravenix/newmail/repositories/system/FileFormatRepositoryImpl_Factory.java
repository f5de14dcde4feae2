/*
 * Dagger factory for FileFormatRepositoryImpl, where one shared factory hands out a new repository
 * on every get.
 */
package com.bravenix.newmail.repositories.system;

import dagger.internal.Factory;

public final class FileFormatRepositoryImpl_Factory implements Factory<FileFormatRepositoryImpl> {
  /**
   * The factory holds no state, so create always returns this same instance.
   */
  private static final FileFormatRepositoryImpl_Factory INSTANCE = new FileFormatRepositoryImpl_Factory();

  public static FileFormatRepositoryImpl_Factory create() {
    return INSTANCE;
  }

  public static FileFormatRepositoryImpl newFileFormatRepositoryImpl() {
    return new FileFormatRepositoryImpl();
  }

  @Override
  public FileFormatRepositoryImpl get() {
    return provideInstance();
  }

  public static FileFormatRepositoryImpl provideInstance() {
    return new FileFormatRepositoryImpl();
  }

}
