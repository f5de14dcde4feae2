/*
 * Dagger factory for IOStreamRepositoryImpl, where one stateless factory instance builds a new
 * repository on every get.
 */
package com.bravenix.newmail.repositories.system;

import dagger.internal.Factory;

public final class IOStreamRepositoryImpl_Factory implements Factory<IOStreamRepositoryImpl> {
  /**
   * The factory has no fields, so create returns this shared instance.
   */
  private static final IOStreamRepositoryImpl_Factory INSTANCE = new IOStreamRepositoryImpl_Factory();

  public static IOStreamRepositoryImpl_Factory create() {
    return INSTANCE;
  }

  public static IOStreamRepositoryImpl newIOStreamRepositoryImpl() {
    return new IOStreamRepositoryImpl();
  }

  @Override
  public IOStreamRepositoryImpl get() {
    return provideInstance();
  }

  public static IOStreamRepositoryImpl provideInstance() {
    return new IOStreamRepositoryImpl();
  }

}
