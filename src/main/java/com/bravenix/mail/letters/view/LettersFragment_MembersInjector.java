/*
 * Fills the dependency fields of a LettersFragment from five providers. The constructor and create
 * only store the providers, and nothing is fetched until injectMembers runs. Each injectMembers
 * call then calls get on every provider once and hands the result to the matching static setter.
 * The static setters write straight into the fragment's fields, so those fields must stay visible
 * within this package. A setter can also be called on its own to set a single dependency.
 */
package com.bravenix.mail.letters.view;

import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.gateways.network.INetworkStateGateway;
import com.bravenix.mail.presentation.letters.presenter.LettersPresenter;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.newmail.initializers.MainActivityInitializer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LettersFragment_MembersInjector implements MembersInjector<LettersFragment> {
  /**
   * One provider per injected field, kept for the injector's lifetime and asked again on every
   * injectMembers call. Whether a call gets a new object or a shared one is up to the provider.
   */
  private final Provider<LettersPresenter> lettersPresenterProvider;

  private final Provider<AnalyticsGateway> analyticsGatewayProvider;

  private final Provider<MainActivityInitializer> mainActivityInitializerProvider;

  private final Provider<INetworkStateGateway> networkStateGatewayProvider;

  private final Provider<IResourceInteractor> resourceInteractorProvider;

  public LettersFragment_MembersInjector(Provider<LettersPresenter> lettersPresenterProvider,
      Provider<AnalyticsGateway> analyticsGatewayProvider,
      Provider<MainActivityInitializer> mainActivityInitializerProvider,
      Provider<INetworkStateGateway> networkStateGatewayProvider,
      Provider<IResourceInteractor> resourceInteractorProvider) {
    this.lettersPresenterProvider = lettersPresenterProvider;
    this.analyticsGatewayProvider = analyticsGatewayProvider;
    this.mainActivityInitializerProvider = mainActivityInitializerProvider;
    this.networkStateGatewayProvider = networkStateGatewayProvider;
    this.resourceInteractorProvider = resourceInteractorProvider;
  }

  /**
   * Static factory equivalent to the constructor, returning the instance typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<LettersFragment> create(
      Provider<LettersPresenter> lettersPresenterProvider,
      Provider<AnalyticsGateway> analyticsGatewayProvider,
      Provider<MainActivityInitializer> mainActivityInitializerProvider,
      Provider<INetworkStateGateway> networkStateGatewayProvider,
      Provider<IResourceInteractor> resourceInteractorProvider) {
    return new LettersFragment_MembersInjector(lettersPresenterProvider, analyticsGatewayProvider, mainActivityInitializerProvider, networkStateGatewayProvider, resourceInteractorProvider);
  }

  @Override
  public void injectMembers(LettersFragment instance) {
    injectLettersPresenter(instance, lettersPresenterProvider.get());
    injectAnalyticsGateway(instance, analyticsGatewayProvider.get());
    injectMainActivityInitializer(instance, mainActivityInitializerProvider.get());
    injectNetworkStateGateway(instance, networkStateGatewayProvider.get());
    injectResourceInteractor(instance, resourceInteractorProvider.get());
  }

  public static void injectLettersPresenter(LettersFragment instance,
      LettersPresenter lettersPresenter) {
    instance.lettersPresenter = lettersPresenter;
  }

  public static void injectAnalyticsGateway(LettersFragment instance,
      AnalyticsGateway analyticsGateway) {
    instance.analyticsGateway = analyticsGateway;
  }

  public static void injectMainActivityInitializer(LettersFragment instance,
      MainActivityInitializer mainActivityInitializer) {
    instance.mainActivityInitializer = mainActivityInitializer;
  }

  public static void injectNetworkStateGateway(LettersFragment instance,
      INetworkStateGateway networkStateGateway) {
    instance.networkStateGateway = networkStateGateway;
  }

  public static void injectResourceInteractor(LettersFragment instance,
      IResourceInteractor resourceInteractor) {
    instance.resourceInteractor = resourceInteractor;
  }
}
