/*
 * Drives a mail letter-list screen. It attaches to an ILettersView, subscribes to the interactors'
 * letter, folder, selection, network and account streams, and pushes mapped letters, progress,
 * header and error states back to the view on the main-thread scheduler. User actions such as
 * refresh, load-more, delete and move first go through checkConnection: an Error result
 * short-circuits the work, otherwise the interactor call runs and its outcome becomes a
 * LettersLoadingResult, which handleResult turns into a view error. onAttach installs the real
 * view and starts the long-lived subscriptions; onDetach swaps back to the STUB view and clears
 * the shared disposable containers, while isSelectionMode, isMoreLoading and isInternetConnected
 * carry state between callbacks.
 */
package com.bravenix.mail.presentation.letters.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.bravenix.calendar.api.AccountsRepository;
import com.bravenix.calendar.api.SyncSettingsRepository;
import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.analytics.model.AnalyticProp;
import com.bravenix.mail.domain.folders.IFoldersInteractor;
import com.bravenix.mail.domain.letters.AccountsHelper;
import com.bravenix.mail.domain.letters.ILettersInteractor;
import com.bravenix.mail.domain.message.IMessageInteractor;
import com.bravenix.mail.gateways.network.INetworkStateGateway;
import com.bravenix.mail.model.AccountType;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.model.message.SyncResult;
import com.bravenix.mail.presentation.letters.presenter.exceptions.InternetException;
import com.bravenix.mail.presentation.letters.presenter.exceptions.NetworkStateException;
import com.bravenix.mail.presentation.letters.presenter.exceptions.ServerException;
import com.bravenix.mail.presentation.letters.view.ILettersView;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.Log;
import com.bravenix.mail.utils.MailDateFormat;
import com.bravenix.mail.utils.MailUtility;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.domain.message.SelectionInteractor;
import com.bravenix.newmail.domain.sync.SyncInteractor;
import com.bravenix.newmail.presentation.model.letters.LetterUI;
import com.bravenix.ping.InternetAvailabilityRepository;
import com.bravenix.ping.result.InternetResult;
import com.bravenix.ping.result.Unavailable;

import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Maybe;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.Observable;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.mail.MessagingException;

import timber.log.Timber;

public class LettersPresenter {
    /**
     * Labels handed to the view's cancel popup through showCancelActionPopup; TRASH_FOLDER is the
     * name shown for deletes, and the two ACTION values tell the popup which operation is pending.
     */
    private static final String ACTION_MOVE = "move";
    private static final String ACTION_DELETE = "delete";
    private static final String TRASH_FOLDER = "trash";
    /**
     * One shared instance that isAccountValid returns for every account that is not PRIVATE_CLOUD;
     * its email is what checkIfSyncWasShown then receives.
     */
    private static final Account EMPTY_ACCOUNT = new Account();

    private final ILettersInteractor lettersInteractor;

    private final SelectionInteractor selectionInteractor;
    private final IMessageInteractor messageInteractor;
    private final INetworkStateGateway networkStateGateway;
    private final InternetAvailabilityRepository<Flowable<InternetResult>>
            internetAvailabilityRepository;
    private final IFoldersInteractor folderInteractor;
    private final SyncInteractor syncInteractor;
    private final RxScheduler rx2Scheduler;
    private final IResourceInteractor resourceInteractor;
    private final SyncSettingsRepository syncSettingsRepository;
    private final AccountsRepository calendarAccountRepository;
    private final AnalyticsGateway analyticsGateway;
    private final AccountsHelper accountsHelper;
    private final LetterUIMapper letterUIMapper;

    /**
     * Starts as the STUB view so callbacks that arrive before onAttach or after onDetach still
     * have a non-null target; onDetach restores it.
     */
    private ILettersView lettersView = ILettersView.STUB;
    /**
     * Handles for the latest delete and move pipelines, kept so cancelDelete can dispose whichever
     * one is pending.
     */
    private Disposable deleteDisposable;
    private Disposable moveDisposable;
    /**
     * True while the list is in multi-select mode. Every mapping through LetterUIMapper reads it,
     * and it decides whether a letter click toggles selection or opens the letter.
     */
    private boolean isSelectionMode;

    /**
     * compositeDisposable gathers most screen subscriptions, lettersDisposable the live letter
     * list, oldMessagesDisposable nothing shown here; onDetach clears all three, and clear() keeps
     * them usable for the next onAttach.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final CompositeDisposable lettersDisposable = new CompositeDisposable();
    private final CompositeDisposable oldMessagesDisposable = new CompositeDisposable();
    /**
     * isMoreLoading blocks overlapping load-more requests: it is set when the load subscribes and
     * reset in stopRefreshing or handleLoadMoreException.
     */
    private Disposable moreMessagesDisposable;
    private boolean isMoreLoading = false;
    /**
     * Mirrors the last network-state value seen by onAttach's subscription; it starts false, so
     * scrolling to the bottom before the first emission shows the internet error.
     */
    private boolean isInternetConnected = false;

    @Inject
    LettersPresenter(
            ILettersInteractor lettersInteractor,
            RxScheduler rx2Scheduler,
            SelectionInteractor selectionInteractor,
            IMessageInteractor messageInteractor,
            SyncInteractor syncInteractor,
            INetworkStateGateway networkStateGateway,
            IResourceInteractor resourceInteractor,
            IFoldersInteractor folderInteractor,
            AccountsHelper accountsHelper,
            SyncSettingsRepository syncSettingsRepository,
            AccountsRepository calendarAccountRepository,
            AnalyticsGateway analyticsGateway,
            InternetAvailabilityRepository<Flowable<InternetResult>> internetAvailabilityRepository,
            LetterUIMapper letterUIMapper
    ) {
        // The constructor only stores dependencies; no stream is subscribed until onAttach.
        this.lettersInteractor = lettersInteractor;
        this.rx2Scheduler = rx2Scheduler;
        this.selectionInteractor = selectionInteractor;
        this.messageInteractor = messageInteractor;
        this.networkStateGateway = networkStateGateway;
        this.internetAvailabilityRepository = internetAvailabilityRepository;
        this.folderInteractor = folderInteractor;
        this.syncInteractor = syncInteractor;
        this.resourceInteractor = resourceInteractor;
        this.syncSettingsRepository = syncSettingsRepository;
        this.calendarAccountRepository = calendarAccountRepository;
        this.accountsHelper = accountsHelper;
        this.analyticsGateway = analyticsGateway;
        this.letterUIMapper = letterUIMapper;
    }

    /**
     * Zips the network-state flowable with the internet-availability flowable and takes only the
     * first pair. No network gives Error(NetworkStateException), an Unavailable internet result
     * gives Error(InternetException), and anything else gives Success. Callers keep only Error
     * values via filter and fall back through switchIfEmpty to the real work, so Success means
     * continue. If either source completes without emitting, firstOrError fails with
     * NoSuchElementException.
     */
    private Maybe<LettersLoadingResult> checkConnection() {
        return networkStateGateway.getNetworkStateFlowable()
                .zipWith(internetAvailabilityRepository.available(), ConnectionResult::new)
                .firstOrError()
                .flatMapMaybe(result -> Maybe.fromCallable(() -> {
                    if (!result.connected) {
                        return new LettersLoadingResult.Error(NetworkStateException.INSTANCE);
                    } else if (result.internetResult instanceof Unavailable) {
                        return new LettersLoadingResult.Error(InternetException.INSTANCE);
                    } else {
                        return LettersLoadingResult.Success.INSTANCE;
                    }
                }));
    }

    /**
     * Follows every current-account change for the life of the attachment: each account passes
     * through filterAccountsToShowBanner, and a true result hides the header while false shows it.
     */
    private Disposable checkIfHeaderNeeded() {
        return accountsHelper
                .getCurrentAccountFlowable()
                .flatMapSingle(this::filterAccountsToShowBanner)
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .observeOn(rx2Scheduler.getMainThreadScheduler())
                .subscribe(headerHidden -> {
                    if (!headerHidden) {
                        lettersView.showHeader();
                    } else {
                        lettersView.hideHeader();
                    }
                }, Log::e, () -> Log.d("COMPLETED"));
    }

    private Single<Boolean> checkIfSyncWasShown(String account) {
        // A non-empty account asks the repository whether the sync tip was already shown. When it
        // wasn't, a cal_sync event with the account's domain is sent before the false value
        // reaches the header logic. An empty account skips the repository and reports true, so the
        // header is hidden.
        if (!TextUtils.isEmpty(account)) {
            return syncSettingsRepository.syncTipIsShown(account)
                    .doOnSuccess(syncTipShown -> {
                        if (!syncTipShown) {
                            analyticsGateway.sendEvent(
                                    "cal_sync",
                                    new AnalyticProp("service", MailUtility.getDomain(account, false))
                            );
                        }
                    });
        } else {
            return Single.just(true);
        }
    }

    /**
     * Shared error hook for the refresh chains: it logs the error and ends the view's refresh
     * indicator so the indicator does not stay on after a failure. It does not swallow the error.
     */
    private Consumer<Throwable> doWhenRefreshError() {
        return e -> {
            Log.e(e);
            lettersView.stopRefreshing();
        };
    }

    /**
     * Only PRIVATE_CLOUD accounts reach the sync-tip check with their own email; every other
     * account is swapped for EMPTY_ACCOUNT first.
     */
    private Single<Boolean> filterAccountsToShowBanner(Account account) {
        return isAccountValid(account).flatMap(validAccount ->
                checkIfSyncWasShown(validAccount.getEmail())
        );
    }

    /**
     * Long-lived list subscription: each emitted letter list is mapped to LetterUI with the
     * isSelectionMode value at that moment, before the hop to the main-thread scheduler, and then
     * shown.
     */
    private Disposable getCurrentLettersDisposable() {
        return lettersInteractor.getLettersFlowable()
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .map(letters -> letterUIMapper.mapAll(letters, isSelectionMode))
                .observeOn(rx2Scheduler.getMainThreadScheduler())
                .subscribe(letters -> lettersView.showLetterList(letters), Log::e);
    }

    /**
     * Subscribing shows the footer and raises isMoreLoading. stopRefreshing clears both for
     * success and Error results alike, and handleLoadMoreException covers any error that still
     * escapes loadMoreLetters.
     */
    private Disposable getMoreLettersDownloadDisposable() {
        return loadMoreLetters()
                .doOnSubscribe(unused -> lettersView.showFooter())
                .doOnSubscribe(unused -> isMoreLoading = true)
                .subscribe(this::stopRefreshing, this::handleLoadMoreException);
    }

    private String getServiceFromAccount(Account account) {
        // Builds the analytics service label: SMART accounts report the literal "SMART", and all
        // others report the domain that MailUtility.getDomain extracts from the email.
        return account.getAccountType() == AccountType.SMART ? "SMART" : MailUtility
                .getDomain(account.getEmail(), false);
    }

    private LettersLoadingResult handleErrorResumeNext(Throwable e) {
        Timber.e(e);
        // Classifies a failure as an internet problem only when a MessagingException whose next
        // exception is a SocketTimeoutException is the error itself or its direct cause; anything
        // else becomes ServerException. For example, a RuntimeException wrapping such a
        // MessagingException yields InternetException, but wrapping it twice falls through to
        // ServerException.
        if (e instanceof MessagingException &&
                ((MessagingException) e).getNextException() instanceof SocketTimeoutException) {
            return new LettersLoadingResult.Error(InternetException.INSTANCE);
        } else if (e.getCause() instanceof MessagingException &&
                ((MessagingException) e.getCause()).getNextException() instanceof SocketTimeoutException) {
            return new LettersLoadingResult.Error(InternetException.INSTANCE);
        } else {
            return new LettersLoadingResult.Error(ServerException.INSTANCE);
        }
    }

    /**
     * Resets the footer, the view's loading state and isMoreLoading so that a later scroll to the
     * bottom can retry.
     */
    private void handleLoadMoreException(Throwable e) {
        Log.e(e);
        lettersView.hideFooter();
        lettersView.resetLoadingState();
        isMoreLoading = false;
    }

    /**
     * Runs when a folder's remote sync stream completes: the view starts fetching bodies for that
     * folder id and drops the centre spinner.
     */
    private void handleLoadingComplete(long folderId) {
        lettersView.startLoadingBodiesForFolder(folderId);
        lettersView.hideCenterProgressBar();
    }

    private void handleResult(LettersLoadingResult result) {
        // Success results pass through untouched. Any Error stops refreshing and shows the view
        // error matching its exception type; an Error carrying another exception type only stops
        // refreshing.
        if (result instanceof LettersLoadingResult.Error) {
            lettersView.stopRefreshing();
            if (((LettersLoadingResult.Error) result).getEx() instanceof NetworkStateException) {
                lettersView.showConnectionError();
            } else if (((LettersLoadingResult.Error) result).getEx() instanceof InternetException) {
                lettersView.showInternetError();
            } else if (((LettersLoadingResult.Error) result).getEx() instanceof ServerException) {
                lettersView.showServerError();
            }
        }
    }

    private Single<Account> isAccountValid(Account account) {
        // Always succeeds, with either the account itself (PRIVATE_CLOUD) or EMPTY_ACCOUNT.
        return Single.create(emitter -> {
            if (account.getAccountType() == AccountType.PRIVATE_CLOUD) {
                emitter.onSuccess(account);
            } else {
                emitter.onSuccess(EMPTY_ACCOUNT);
            }
        });
    }

    private Single<LoadMoreResult> loadMoreLetters() {
        // A connection Error becomes a LoadMoreResult with no messages. Otherwise every message
        // emitted by loadMoreMessagesForSelectedFolder is collected into one list and paired with
        // Success. onErrorReturn converts failures from either branch through
        // handleErrorResumeNext, so subscribers receive onSuccess for these failures as well.
        return checkConnection()
                .filter(result -> result instanceof LettersLoadingResult.Error)
                .map(result -> new LoadMoreResult(Collections.emptyList(), result))
                .switchIfEmpty(
                        syncInteractor.loadMoreMessagesForSelectedFolder()
                        .subscribeOn(rx2Scheduler.getIOScheduler())
                        .toList()
                        .zipWith(
                                Single.just(LettersLoadingResult.Success.INSTANCE),
                                (messages, lettersResult) -> new LoadMoreResult(
                                        messages,
                                        lettersResult
                                )
                        )
                )
                .onErrorReturn(e -> new LoadMoreResult(Collections.emptyList(), handleErrorResumeNext(e)))
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .observeOn(rx2Scheduler.getMainThreadScheduler());

    }

    /**
     * One-shot form of getCurrentLettersDisposable: it takes only the current letter list, so
     * notifyChanged can re-render from local data without adding another long-lived subscription.
     */
    private Disposable refreshFromLocal() {
        return lettersInteractor.getLettersFlowable()
                .firstOrError()
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .map(letters -> letterUIMapper.mapAll(letters, isSelectionMode))
                .observeOn(rx2Scheduler.getMainThreadScheduler())
                .subscribe(letters -> lettersView.showLetterList(letters), Log::e);
    }

    private io.reactivex.Completable resendSendAttemptsForAccount(Account account) {
        // Resets the account's send attempts, then asks the view to send outgoing mail and ends
        // refreshing. On failure it logs and ends refreshing through doWhenRefreshError, and the
        // error still propagates to the caller.
        return messageInteractor
                .resetSendAttemptsForAccount(account)
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .observeOn(rx2Scheduler.getMainThreadScheduler())
                .doOnError(doWhenRefreshError())
                .doOnComplete(() -> {
                    lettersView.cmdSendOutcoming();
                    lettersView.stopRefreshing();
                });
    }

    @SuppressLint("CheckResult")
    private void showCancelActionPopup(final String name, final String type) {
        // Reads the current folder once and does nothing for folder type 5. Otherwise it takes the
        // first selection count, leaves selection mode and shows the cancel popup with the folder,
        // label, action and that count. It is started just before the delete or move pipeline and
        // runs independently of it.
        folderInteractor.getCurrentFolderFlowable()
                .firstOrError()
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .subscribe(folder -> {
                    if (folder.getFolderType() != 5) {
                        selectionInteractor
                                .getSelectionCount()
                                .firstOrError()
                                .observeOn(rx2Scheduler.getMainThreadScheduler())
                                .subscribe(integer -> {
                                    // Selection mode ends here, not in the delete or move result
                                    // handlers, so the view leaves multi-select as soon as the
                                    // popup appears.
                                    isSelectionMode = false;
                                    lettersView.showSelectionMode(false);
                                    lettersView.showFloatingButton(true);
                                    lettersView.showCancelActionPopup(folder, name, type, integer);
                                }, Log::e);
                    }
                });
    }

    private void stopRefreshing(LoadMoreResult result) {
        // Last step of load-more and folder sync. If messages came back, body loading starts for
        // the folder id of the first message. The result is then reported, and every loading
        // indicator plus isMoreLoading is reset.
        if (!result.getMessages().isEmpty()) {
            lettersView.startLoadingBodiesForFolder(result.getMessages().get(0).getFolderId());
        }
        handleResult(result.getLettersLoadingResult());
        lettersView.stopRefreshing();
        lettersView.hideFooter();
        lettersView.resetLoadingState();
        isMoreLoading = false;
    }

    private io.reactivex.Completable syncByFolder(Account account, Folder folder) {
        // folders of type 5 resend pending messages instead of syncing
        if (folder.getFolderType() == 5) {
            return resendSendAttemptsForAccount(account);
        } else {
            return syncForSelectedFolder();
        }
    }

    private io.reactivex.Completable syncForSelectedFolder() {
        // Connection-gated sync of the selected folder. For each SyncResult it reads the current
        // account once and sends a pull_to_refresh event with service, folder name and added and
        // removed counts. It then merges all results' full messages into one LoadMoreResult, which
        // stopRefreshing consumes before ignoreElement reduces the chain to completion.
        return checkConnection()
                .filter(result -> result instanceof LettersLoadingResult.Error)
                .map(result -> new LoadMoreResult(Collections.emptyList(), result))
                .switchIfEmpty(
                        syncInteractor.startSyncForSelectedFolder()
                                .flatMap(result -> {
                                   return accountsHelper.getCurrentAccountFlowable()
                                            .firstOrError()
                                            .doOnSuccess(account -> {
                                                analyticsGateway.sendEvent(
                                                        "pull_to_refresh",
                                                        new AnalyticProp("service", getServiceFromAccount(account)),
                                                        new AnalyticProp("folder", result.getFolderName()),
                                                        new AnalyticProp("added_nmbr", result.getSyncMetadata().getNewDiff()),
                                                        new AnalyticProp("removed_nmbr", result.getSyncMetadata().getDeleteDiff())
                                                );
                                            })
                                            .flatMapObservable(account -> Observable.just(result));
                                })
                                .map(SyncResult::getFullMessages)
                                .reduce(new ArrayList<FullMessage>(), (merged, messages) -> {
                                    merged.addAll(messages);
                                    return merged;
                                })
                                .zipWith(
                                        Single.just(LettersLoadingResult.Success.INSTANCE),
                                        (messages, lettersLoadingResult) -> new LoadMoreResult(
                                                messages,
                                                lettersLoadingResult
                                        )
                                )
                )
                .onErrorReturn(e -> new LoadMoreResult(Collections.emptyList(), handleErrorResumeNext(e)))
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .observeOn(rx2Scheduler.getMainThreadScheduler())
                .doOnSuccess(this::stopRefreshing)
                .doOnError(doWhenRefreshError())
                .ignoreElement();
    }

    @SuppressLint("CheckResult")
    private void toggleSelection(long letterId) {
        // Flips the letter's selection state in the interactor.
        selectionInteractor.toggleSelections(letterId);
    }

    public void cancelDelete() {
        // Disposes whichever pending pipeline exists and hides the popup once for each. The
        // handles are not cleared, so a later call disposes the same objects again, which has no
        // further effect.
        if (deleteDisposable != null) {
            deleteDisposable.dispose();
            lettersView.hideCancelDeletionPopup();
        }
        if (moveDisposable != null) {
            moveDisposable.dispose();
            lettersView.hideCancelDeletionPopup();
        }
    }

    @SuppressLint("CheckResult")
    public void deleteSelectedMessages() {
        showCancelActionPopup(TRASH_FOLDER, ACTION_DELETE);
        deleteDisposable = checkConnection()
                .filter(result -> result instanceof LettersLoadingResult.Error)
                .switchIfEmpty(
                        selectionInteractor.deleteSelectedMessages()
                                .andThen(
                                        Single.just(LettersLoadingResult.Success.INSTANCE)
                                )
                )
                .onErrorReturn(e -> handleErrorResumeNext(e))
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .observeOn(rx2Scheduler.getMainThreadScheduler())
                .subscribeWith(new DisposableSingleObserver<LettersLoadingResult>() {
                    @Override
                    public void onError(Throwable e) {
                        lettersView.hideCancelDeletionPopup();
                    }

                    @Override
                    public void onSuccess(LettersLoadingResult lettersLoadingResult) {
                        handleResult(lettersLoadingResult);
                        lettersView.hideCancelDeletionPopup();
                    }
                });
    }

    /**
     * Gives the view a MailDateFormat built from the resource interactor; onAttach calls this
     * before any list is shown.
     */
    public void initDataFormatter() {
        lettersView.initWithDateFormatter(new MailDateFormat(resourceInteractor));
    }

    public void loadNewRemoteMessages(Folder folder) {
        // Skipped for folder type 5. For other folders it checks whether the current account is a
        // smart account and counts the folder's local messages; an empty folder on a non-smart
        // account shows the centre spinner before remote sync starts. Each sync result hides the
        // spinner, and completion calls handleLoadingComplete; for example, count 0 and not smart
        // shows the spinner, then hides it on the first result.
        if (folder.getFolderType() != 5) {
            compositeDisposable.add(
                    accountsHelper.isSmartAccountSelected()
                            .subscribeOn(rx2Scheduler.getIOScheduler())
                            .flatMapObservable(
                                    isSmartAccount ->
                                    messageInteractor
                                            .getMessageCount(folder.getId())
                                            .observeOn(rx2Scheduler.getMainThreadScheduler())
                                            .doOnSuccess(integer -> {
                                                if (integer == 0 && !isSmartAccount) {
                                                    lettersView.showCenterProgressBar();
                                                }
                                            })
                                            .observeOn(rx2Scheduler.getIOScheduler())
                                            .flatMapObservable(
                                                    integer ->
                                                            syncInteractor.startSyncForSelectedFolder()
                                            )
                            )
                            .observeOn(rx2Scheduler.getMainThreadScheduler())
                            .subscribe(result -> lettersView.hideCenterProgressBar(), Log::e,
                                    () -> handleLoadingComplete(folder.getId()))
            );
        }
    }

    @SuppressLint("CheckResult")
    public void markMessages(javax.mail.Flags.Flag flag) {
        selectionInteractor.markSelectedMessages(flag)
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .observeOn(rx2Scheduler.getMainThreadScheduler())
                .subscribe();
        isSelectionMode = false;
        lettersView.showSelectionMode(false);
        lettersView.showFloatingButton(true);
    }

    @SuppressLint("CheckResult")
    public void moveMessages(String popupName, String folderName) {
        // An empty target folder or popup name returns before any popup or pipeline starts.
        if (folderName.isEmpty() || popupName.isEmpty()) {
            return;
        }
        showCancelActionPopup(popupName, ACTION_MOVE);
        // Same flow as deleteSelectedMessages, except that the popup is hidden before the result
        // is handled.
        moveDisposable = checkConnection()
                .filter(result -> result instanceof LettersLoadingResult.Error)
                .switchIfEmpty(
                        selectionInteractor.moveSelectedMessages(folderName)
                                .andThen(Single.just(LettersLoadingResult.Success.INSTANCE))
                )
                .onErrorReturn(e -> handleErrorResumeNext(e))
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .observeOn(rx2Scheduler.getMainThreadScheduler())
                .subscribeWith(new DisposableSingleObserver<LettersLoadingResult>() {
                    @Override
                    public void onError(Throwable e) {
                        lettersView.hideCancelDeletionPopup();
                    }

                    @Override
                    public void onSuccess(LettersLoadingResult lettersLoadingResult) {
                        lettersView.hideCancelDeletionPopup();
                        handleResult(lettersLoadingResult);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void moveMessagesClicked() {
        // The move dialog receives a one-element list holding only the current folder.
        folderInteractor.getCurrentFolderFlowable()
                .firstOrError()
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .observeOn(rx2Scheduler.getMainThreadScheduler())
                .subscribe(folder -> lettersView.showMoveMessagesDialog(Collections.singletonList(folder)));
    }

    public void notifyChanged() {
        // Re-renders the list from local data, for instance after isSelectionMode changed and the
        // mapping must be redone.
        compositeDisposable.add(refreshFromLocal());
    }

    public void onAttach(ILettersView lettersView) {
        // Installs the view and starts the screen's long-lived subscriptions: the letter list, the
        // selection count (drives the delete icon and counter), the current folder (each change
        // resets scroll position and starts remote loading), network state and header visibility.
        // The selection and folder callbacks call the lettersView parameter rather than the field.
        this.lettersView = lettersView;
        initDataFormatter();
        lettersDisposable.add(getCurrentLettersDisposable());
        final Disposable selectionDisposable = selectionInteractor.getSelectionCount()
                .subscribeOn(rx2Scheduler.getNewThreadScheduler())
                .observeOn(rx2Scheduler.getMainThreadScheduler())
                .subscribe(integer -> {
                    lettersView.switchDeleteIcon(integer > 0);
                    lettersView.showSelectedMessageCount(integer);
                });
        final Disposable folderDisposable = folderInteractor.getCurrentFolderFlowable()
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .observeOn(rx2Scheduler.getMainThreadScheduler())
                .subscribe(folder -> {
                    lettersView.resetPosition();
                    loadNewRemoteMessages(folder);
                });
        // The subscribe callback is empty; doOnNext stores each value, which
        // onListScrolledToBottom then checks.
        final Disposable networkDisposable = networkStateGateway.getNetworkStateFlowable()
                .subscribeOn(rx2Scheduler.getNewThreadScheduler())
                .observeOn(rx2Scheduler.getMainThreadScheduler())
                .doOnNext(connected -> {
                    isInternetConnected = connected;
                })
                .subscribe(connected -> {
                });

        compositeDisposable.addAll(folderDisposable, networkDisposable, selectionDisposable,
                checkIfHeaderNeeded());
    }

    public void onAvatarClicked(LetterUI avatarLetter) {
        // The first avatar tap enters selection mode and hides the floating button, because it
        // passes the now-false !isSelectionMode; every tap then toggles that letter.
        if (!isSelectionMode) {
            isSelectionMode = true;
            lettersView.showSelectionMode(true);
            lettersView.showFloatingButton(!isSelectionMode);
        }
        toggleSelection(avatarLetter.getId());
    }

    public void onCloseSelectionClicked() {
        // Does nothing outside selection mode; otherwise it clears the whole selection and
        // restores the floating button without the animated mode switch.
        if (!isSelectionMode) {
            return;
        }
        isSelectionMode = false;
        selectionInteractor.clearSelection();
        lettersView.showSelectionModeSilent(false);
        lettersView.showFloatingButton(true);
    }

    public void onDetach() {
        // The view is swapped to STUB before the containers are cleared, so any callback delivered
        // in between reaches the stub.
        lettersView = ILettersView.STUB;
        lettersDisposable.clear();
        oldMessagesDisposable.clear();
        compositeDisposable.clear();
    }

    @SuppressLint("CheckResult")
    public void onLetterClickded(LetterUI letterUI) {
        // In selection mode a click toggles the letter; otherwise the letter is loaded and opened
        // with its account, message and folder type.
        if (isSelectionMode) {
            toggleSelection(letterUI.getId());
        } else {
            lettersInteractor.getLetter(letterUI.getId())
                    .subscribeOn(rx2Scheduler.getIOScheduler())
                    .observeOn(rx2Scheduler.getMainThreadScheduler())
                    .subscribe(letter ->
                    lettersView.openLetter(
                            letter.getAccount(),
                            letter.getMessage(),
                            letter.getFolder().getFolderType()
                    ));
        }
    }

    public void onLetterLongClicked(LetterUI letterUI) {
        // The toggle happens before the mode switch, so the pressed letter is the first selection
        // of a new selection session.
        toggleSelection(letterUI.getId());
        if (!isSelectionMode) {
            isSelectionMode = true;
            lettersView.showSelectionMode(true);
            lettersView.showFloatingButton(false);
        }
    }

    public void onListScrolledToBottom() {
        // Starts load-more only when none is running and the last network state was connected;
        // when offline it shows the internet error. While a load is already running and the device
        // is connected, nothing happens.
        if (!isMoreLoading && isInternetConnected) {
            moreMessagesDisposable = getMoreLettersDownloadDisposable();
        } else if (!isInternetConnected) {
            lettersView.showInternetError();
        }
    }

    public void onOpenMessageAtPositionClicked(
            int position,
            long emailId,
            int itemCount
    ) {
        // Opens the letter, then sums the message counts of the current folder's original folders.
        // At the last position, when the loaded item count differs from that sum, it triggers
        // load-more; at position 0 it asks the view to load new remote messages. For example,
        // position 49 with itemCount 50 and originals totalling 120 loads more, while a total of
        // 50 does nothing.
        Disposable letterDisposable = lettersInteractor.getLetter(emailId)
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .observeOn(rx2Scheduler.getMainThreadScheduler())
                .subscribe(letter -> {
                    lettersView.openLetter(
                            letter.getAccount(),
                            letter.getMessage(),
                            letter.getFolder().getFolderType()
                    );
                });
        Disposable folderDisposable = folderInteractor.getCurrentFolderFlowable()
                .firstOrError()
                .subscribe(folder -> {
                    folderInteractor.getOriginalFoldersFlowable(folder)
                            .firstOrError()
                            .subscribe(originals -> {
                                int originalCount = 0;
                                for (Folder original : originals) {
                                    originalCount += original.getMessageCount();
                                }
                                if (position == itemCount - 1 && originalCount != itemCount) {
                                    onListScrolledToBottom();
                                } else if (position == 0) {
                                    lettersView.loadNewRemoteMessages(folder);
                                }
                            });
                });
        compositeDisposable.addAll(letterDisposable, folderDisposable);
    }

    public void onStartSelectionClicked() {
        // Enters selection mode unconditionally, even when already in it, and updates the view
        // without the animated switch.
        isSelectionMode = true;
        selectionInteractor.startSelection();
        lettersView.showSelectionModeSilent(true);
        lettersView.showFloatingButton(false);
    }

    public void refresh() {
        // Connection-gated pull-to-refresh: it reads the current account and folder once, runs
        // syncByFolder and maps completion to Success. onErrorReturn sits after observeOn, so
        // failures are converted on the main thread and handleResult reports the Error. The sync
        // branches already end refreshing themselves.
        Disposable refreshDisposable = checkConnection()
                .filter(result -> result instanceof LettersLoadingResult.Error)
                .switchIfEmpty(accountsHelper.getCurrentAccountFlowable()
                        .firstOrError()
                        .flatMap((account) ->
                                folderInteractor.getCurrentFolderFlowable()
                                        .firstOrError()
                                        .flatMap((folder) ->
                                                syncByFolder(account, folder)
                                                        .andThen(Single.just(LettersLoadingResult.Success.INSTANCE))
                                        )
                        )
                )
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .observeOn(rx2Scheduler.getMainThreadScheduler())
                .onErrorReturn(e -> handleErrorResumeNext(e))
                .subscribe(result -> {
                    handleResult(result);
                });
        compositeDisposable.add(refreshDisposable);
    }

    public void resetOrClearList() {
        // Compares the first current folder with STUB_FOLDER by reference: the stub clears the
        // list, and any real folder only resets the scroll position. firstElement means a stream
        // that completes without emitting does nothing.
        final Disposable resetDisposable = folderInteractor.getCurrentFolderFlowable()
                .firstElement()
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .observeOn(rx2Scheduler.getMainThreadScheduler())
                .subscribe(folder -> {
                    if (folder == ICurrentMailboxInfoRepository.STUB_FOLDER) {
                        lettersView.showLetterList(Collections.emptyList());
                    } else {
                        lettersView.resetPosition();
                    }
                });
        compositeDisposable.add(resetDisposable);
    }

    @SuppressLint("CheckResult")
    public void selectAll() {
        // Failures are only logged; the returned stream is not tracked.
        selectionInteractor.selectAll()
                .doOnError(Log::e)
                .subscribe();
    }

    public void startSyncForCurrentAccount() {
        // Hides the header at once. Then, for the current account, it sends cal_sync_on, marks the
        // tip as shown and only after that starts calendar auto sync.
        lettersView.hideHeader();
        accountsHelper.getCurrentAccountFlowable()
                .firstOrError()
                .flatMapCompletable(account -> {
                   analyticsGateway.sendEvent(
                           "cal_sync_on",
                           new AnalyticProp("service", MailUtility.getDomain(account.getEmail(), false))
                   );
                   return syncSettingsRepository
                            .setSyncTipIsShown(account.getEmail())
                            .andThen(
                                    calendarAccountRepository
                                            .startAutoSync(account.getEmail())
                            );
                })
                .subscribe();
    }

    public void syncIsShown() {
        // Marks the sync tip as shown for the current account after sending cal_sync_close, and
        // hides the header only once the repository write completes.
        compositeDisposable.add(accountsHelper
                .getCurrentAccountFlowable()
                .firstOrError()
                .flatMapCompletable(account -> {
                    analyticsGateway.sendEvent(
                            "cal_sync_close",
                            new AnalyticProp("service", MailUtility.getDomain(account.getEmail(), false))
                    );
                    return syncSettingsRepository.setSyncTipIsShown(account.getEmail());
                })
                .subscribe(() -> lettersView.hideHeader())
        );
    }

    public void updateHeaderVisibility() {
        // One-shot counterpart of checkIfHeaderNeeded: it evaluates the first current account
        // only.
        compositeDisposable.add(accountsHelper
                .getCurrentAccountFlowable()
                .firstOrError()
                .flatMap(this::filterAccountsToShowBanner)
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .observeOn(rx2Scheduler.getMainThreadScheduler())
                .subscribe(headerHidden -> {
                    if (!headerHidden) {
                        lettersView.showHeader();
                    } else {
                        lettersView.hideHeader();
                    }
                }));
    }

    /**
     * Pairs fetched messages with the loading outcome; error paths always carry an empty list, so
     * stopRefreshing skips body loading for them.
     */
    private static class LoadMoreResult {
        private List<FullMessage> messages;
        private LettersLoadingResult lettersLoadingResult;

        public LoadMoreResult(
                List<FullMessage> messages,
                LettersLoadingResult lettersLoadingResult
        ) {
            this.messages = messages;
            this.lettersLoadingResult = lettersLoadingResult;
        }

        public LettersLoadingResult getLettersLoadingResult() {
            return lettersLoadingResult;
        }

        public List<FullMessage> getMessages() {
            return messages;
        }
    }

    /**
     * Combiner for checkConnection's zip: connected comes from the network-state gateway and
     * internetResult from the availability repository.
     */
    private static class ConnectionResult {
        private boolean connected;
        private InternetResult internetResult;

        public ConnectionResult(boolean connected, InternetResult internetResult) {
            this.connected = connected;
            this.internetResult = internetResult;
        }
    }
}
