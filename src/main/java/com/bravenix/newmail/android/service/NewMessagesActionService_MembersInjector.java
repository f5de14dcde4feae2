/*
 * Sets the actionInteractor field of NewMessagesActionService from a provider. injectMembers
 * resolves the provider, and the static setter allows the same write with an instance already in
 * hand. It sits in the service's package because the field it writes is package-private.
 */
package com.bravenix.newmail.android.service;

import com.bravenix.newmail.domain.newmessage.NotificationActionInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewMessagesActionService_MembersInjector
    implements MembersInjector<NewMessagesActionService> {
  private final Provider<NotificationActionInteractor> actionInteractorProvider;

  public NewMessagesActionService_MembersInjector(
      Provider<NotificationActionInteractor> actionInteractorProvider) {
    this.actionInteractorProvider = actionInteractorProvider;
  }

  public static MembersInjector<NewMessagesActionService> create(
      Provider<NotificationActionInteractor> actionInteractorProvider) {
    return new NewMessagesActionService_MembersInjector(actionInteractorProvider);
  }

  @Override
  public void injectMembers(NewMessagesActionService instance) {
    // Asks the provider on every call, so whether instances are shared depends on the provider.
    injectActionInteractor(instance, actionInteractorProvider.get());
  }

  public static void injectActionInteractor(NewMessagesActionService instance,
      NotificationActionInteractor actionInteractor) {
    instance.actionInteractor = actionInteractor;
  }
}
