/*
 * Fills a ComposeFragment's presenter and transformer fields from two Dagger Providers.
 * injectMembers asks each provider for a value at call time, setting the presenter first and then
 * the transformer. The static inject methods write the fields directly, so those fields must be
 * visible to this class in the same package.
 */
package com.bravenix.mail.compose.view;

import com.bravenix.mail.compose.IComposeContractor;
import com.bravenix.mail.compose.model.MessageIntentTransformer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComposeFragment_MembersInjector implements MembersInjector<ComposeFragment> {
  private final Provider<IComposeContractor.IComposePresenter> composePresenterProvider;

  private final Provider<MessageIntentTransformer> transformerProvider;

  public ComposeFragment_MembersInjector(Provider<IComposeContractor.IComposePresenter> composePresenterProvider,
      Provider<MessageIntentTransformer> transformerProvider) {
    this.composePresenterProvider = composePresenterProvider;
    this.transformerProvider = transformerProvider;
  }

  public static MembersInjector<ComposeFragment> create(
      Provider<IComposeContractor.IComposePresenter> composePresenterProvider,
      Provider<MessageIntentTransformer> transformerProvider) {
    return new ComposeFragment_MembersInjector(composePresenterProvider, transformerProvider);
  }

  @Override
  public void injectMembers(ComposeFragment instance) {
    // Providers are queried on every injection, so each fragment gets whatever instance the
    // provider returns for that call.
    injectComposePresenter(instance, composePresenterProvider.get());
    injectTransformer(instance, transformerProvider.get());
  }

  public static void injectComposePresenter(
      ComposeFragment instance, IComposeContractor.IComposePresenter composePresenter) {
    instance.composePresenter = composePresenter;
  }

  public static void injectTransformer(
      ComposeFragment instance, MessageIntentTransformer transformer) {
    instance.transformer = transformer;
  }
}
