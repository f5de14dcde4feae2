/*
 * Supplies a SearchResultPresenter built by LettersModule.provideSearchResultPresenter from nine
 * dependencies. get() forwards the stored module and providers to the static provideInstance,
 * which resolves every provider left to right. It passes the values to
 * proxyProvideSearchResultPresenter, where the module builds the presenter and a null result is
 * rejected. Two providers share the type SearchMessagesInteractor and are told apart only by
 * position, so remote must stay before local in every signature here.
 */
package com.bravenix.newmail.di.module.component;

import com.bravenix.mail.domain.message.SearchMessagesInteractor;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.search.fragment.domain.interactor.IAccountInteractor;
import com.bravenix.mail.search.fragment.domain.presenter.SearchResponseMapper;
import com.bravenix.mail.search.fragment.domain.presenter.SearchResultPresenter;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.rx.RxScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LettersModule_ProvideSearchResultPresenterFactory
    implements Factory<SearchResultPresenter> {
  private final LettersModule module;

  private final Provider<IAccountInteractor> accountInteractorProvider;

  private final Provider<ICurrentMailboxInfoRepository> accountInfoRepositoryProvider;

  private final Provider<IDBAccountRepository> accountRepositoryProvider;

  private final Provider<IDBFolderRepository> folderRepositoryProvider;

  private final Provider<RxScheduler> rxSchedulerProvider;

  /**
   * Resolves the SearchResponseMapper binding, which LettersModule supplies through
   * provideSearchResponseMapper from a LetterUIMapper.
   */
  private final Provider<SearchResponseMapper> mapperProvider;

  private final Provider<IResourceInteractor> resourceInteractorProvider;

  /**
   * Has the same type as localInteractorProvider, and nothing in the types stops the two from
   * being swapped. Their position in the constructor, create and provideInstance calls alone
   * decides which one the module receives as the remote interactor.
   */
  private final Provider<SearchMessagesInteractor> remoteInteractorProvider;

  private final Provider<SearchMessagesInteractor> localInteractorProvider;

  /**
   * Only assigns fields, so no dependency is built until get() runs.
   */
  public LettersModule_ProvideSearchResultPresenterFactory(
      LettersModule module,
      Provider<IAccountInteractor> accountInteractorProvider,
      Provider<ICurrentMailboxInfoRepository> accountInfoRepositoryProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<IDBFolderRepository> folderRepositoryProvider,
      Provider<RxScheduler> rxSchedulerProvider,
      Provider<SearchResponseMapper> mapperProvider,
      Provider<IResourceInteractor> resourceInteractorProvider,
      Provider<SearchMessagesInteractor> remoteInteractorProvider,
      Provider<SearchMessagesInteractor> localInteractorProvider) {
    this.module = module;
    this.accountInteractorProvider = accountInteractorProvider;
    this.accountInfoRepositoryProvider = accountInfoRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.rxSchedulerProvider = rxSchedulerProvider;
    this.mapperProvider = mapperProvider;
    this.resourceInteractorProvider = resourceInteractorProvider;
    this.remoteInteractorProvider = remoteInteractorProvider;
    this.localInteractorProvider = localInteractorProvider;
  }

  /**
   * Passes the fields in declaration order, which is the order provideInstance and the module
   * method expect.
   */
  @Override
  public SearchResultPresenter get() {
    return provideInstance(
        module,
        accountInteractorProvider,
        accountInfoRepositoryProvider,
        accountRepositoryProvider,
        folderRepositoryProvider,
        rxSchedulerProvider,
        mapperProvider,
        resourceInteractorProvider,
        remoteInteractorProvider,
        localInteractorProvider);
  }

  public static LettersModule_ProvideSearchResultPresenterFactory create(
      LettersModule module,
      Provider<IAccountInteractor> accountInteractorProvider,
      Provider<ICurrentMailboxInfoRepository> accountInfoRepositoryProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<IDBFolderRepository> folderRepositoryProvider,
      Provider<RxScheduler> rxSchedulerProvider,
      Provider<SearchResponseMapper> mapperProvider,
      Provider<IResourceInteractor> resourceInteractorProvider,
      Provider<SearchMessagesInteractor> remoteInteractorProvider,
      Provider<SearchMessagesInteractor> localInteractorProvider) {
    return new LettersModule_ProvideSearchResultPresenterFactory(
        module,
        accountInteractorProvider,
        accountInfoRepositoryProvider,
        accountRepositoryProvider,
        folderRepositoryProvider,
        rxSchedulerProvider,
        mapperProvider,
        resourceInteractorProvider,
        remoteInteractorProvider,
        localInteractorProvider);
  }

  public static SearchResultPresenter provideInstance(
      LettersModule module,
      Provider<IAccountInteractor> accountInteractorProvider,
      Provider<ICurrentMailboxInfoRepository> accountInfoRepositoryProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<IDBFolderRepository> folderRepositoryProvider,
      Provider<RxScheduler> rxSchedulerProvider,
      Provider<SearchResponseMapper> mapperProvider,
      Provider<IResourceInteractor> resourceInteractorProvider,
      Provider<SearchMessagesInteractor> remoteInteractorProvider,
      Provider<SearchMessagesInteractor> localInteractorProvider) {
    // Providers are called left to right, so the account interactor is resolved first and the
    // local search interactor last. An exception from any provider stops the rest, and no
    // presenter is created.
    return proxyProvideSearchResultPresenter(
        module,
        accountInteractorProvider.get(),
        accountInfoRepositoryProvider.get(),
        accountRepositoryProvider.get(),
        folderRepositoryProvider.get(),
        rxSchedulerProvider.get(),
        mapperProvider.get(),
        resourceInteractorProvider.get(),
        remoteInteractorProvider.get(),
        localInteractorProvider.get());
  }

  /**
   * The parameter names remoteSearchMessagesInteractor and localSearchMessagesInteractor are the
   * only labels on the two same-typed arguments. The module method receives them in that order.
   */
  public static SearchResultPresenter proxyProvideSearchResultPresenter(
      LettersModule instance,
      IAccountInteractor accountInteractor,
      ICurrentMailboxInfoRepository accountInfoRepository,
      IDBAccountRepository accountRepository,
      IDBFolderRepository folderRepository,
      RxScheduler rxRxScheduler,
      SearchResponseMapper mapper,
      IResourceInteractor resourceInteractor,
      SearchMessagesInteractor remoteSearchMessagesInteractor,
      SearchMessagesInteractor localSearchMessagesInteractor) {
    SearchResultPresenter presenter = instance.provideSearchResultPresenter(
            accountInteractor,
            accountInfoRepository,
            accountRepository,
            folderRepository,
            rxRxScheduler,
            mapper,
            resourceInteractor,
            remoteSearchMessagesInteractor,
            localSearchMessagesInteractor);
    // Rejects a null presenter with NullPointerException, so callers of this Provider never
    // receive null.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
