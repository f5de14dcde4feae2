/*
 * Dagger Factory for AttachmentService. Each get() obtains an AttachmentServiceIMAPImpl from its
 * provider and passes it to NetworkModule.provideAttachmentService through the static proxy. The
 * proxy throws if the module returns null. No instance is stored, so repeated get() calls invoke
 * the module each time.
 */
package com.bravenix.newmail.di.module.common;

import com.bravenix.newmail.data.network.AttachmentService;
import com.bravenix.newmail.data.network.imap.AttachmentServiceIMAPImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideAttachmentServiceFactory implements Factory<AttachmentService> {
  private final NetworkModule module;

  private final Provider<AttachmentServiceIMAPImpl> serviceIMAPProvider;

  public NetworkModule_ProvideAttachmentServiceFactory(
      NetworkModule module, Provider<AttachmentServiceIMAPImpl> serviceIMAPProvider) {
    this.module = module;
    this.serviceIMAPProvider = serviceIMAPProvider;
  }

  @Override
  public AttachmentService get() {
    // Shares the static creation path so that the factory and static callers behave the same.
    return provideInstance(module, serviceIMAPProvider);
  }

  public static AttachmentService provideInstance(
      NetworkModule module, Provider<AttachmentServiceIMAPImpl> serviceIMAPProvider) {
    // The IMAP implementation is fetched per call and handed to the module, which decides what
    // AttachmentService to return.
    return proxyProvideAttachmentService(module, serviceIMAPProvider.get());
  }

  public static NetworkModule_ProvideAttachmentServiceFactory create(
      NetworkModule module, Provider<AttachmentServiceIMAPImpl> serviceIMAPProvider) {
    return new NetworkModule_ProvideAttachmentServiceFactory(module, serviceIMAPProvider);
  }

  public static AttachmentService proxyProvideAttachmentService(
      NetworkModule instance, AttachmentServiceIMAPImpl serviceIMAP) {
    AttachmentService service = instance.provideAttachmentService(serviceIMAP);
    // Converts a null return from the module into a NullPointerException with this message.
    Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
