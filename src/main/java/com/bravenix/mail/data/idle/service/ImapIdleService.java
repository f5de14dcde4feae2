/*
 * Keeps one IMAP IDLE session running for each account that exists in the database. Each
 * onStartCommand pushes a signal into idleSubject. The onCreate pipeline then loads the account
 * list, stops sessions for accounts that are gone, and starts a session for every account not yet
 * in idleStartedForAccounts. That map, keyed by email, is read and written both by the pipeline
 * and by the IO threads the sessions run on.
 */
package com.bravenix.mail.data.idle.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bravenix.mail.auth.domain.interactor.auth.PSNBackendManagerInteractor;
import com.bravenix.mail.di.AppComponentRepository;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.protocol.Capability;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.repositories.accounts.SystemAccountsRepository;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.domain.services.ServicesInteractor;
import com.bravenix.newmail.domain.services.google.GoogleServices;
import com.bravenix.newmail.domain.sync.SyncInteractor;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.Maybe;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import io.reactivex.Observable;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

import kotlin.Unit;

import timber.log.Timber;

public class ImapIdleService extends Service {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Subject<Unit> idleSubject = PublishSubject.create();
    /**
     * Maps the email of each account with a live session to the disposable that cancels it; while
     * an entry exists, no second session starts for that email.
     */
    private Map<String, io.reactivex.disposables.Disposable> idleStartedForAccounts = new ConcurrentHashMap<>();

    @Inject
    IImapGateway imapGateway;
    @Inject
    IDBAccountRepository dbAccountRepository;
    @Inject
    SyncInteractor syncInteractor;
    @Inject
    PSNBackendManagerInteractor psnBackendManagerInteractor;
    @Inject
    RxScheduler rx2Scheduler;
    @Inject
    SystemAccountsRepository systemAccountsRepository;
    @Inject
    ServicesInteractor servicesInteractor ;

    @Override
    public void onCreate() {
        super.onCreate();

        AppComponentRepository appComponentRepository =
                getApplication() instanceof AppComponentRepository ? ((AppComponentRepository) getApplication()) : null;
        if (appComponentRepository != null)
            appComponentRepository.getAppComponent().inject(this);

        // Every signal subscribes to the account flowable again, and each list it emits goes
        // through the diff and the start step below.
        compositeDisposable.add(idleSubject.flatMap(unit -> dbAccountRepository.getAllAccountsListFlowable().toObservable())
                .doOnNext(accounts -> {
                    disposeIdleForAccountsIfNeed(accounts);
                }).flatMap(Observable::fromIterable)
                .filter(account -> !idleStartedForAccounts.containsKey(account.getEmail()))
                .flatMapCompletable(account -> startIdleForResult(account).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .doOnSubscribe(disposable -> {
                            idleStartedForAccounts.put(account.getEmail(), disposable);
                        })
                        .doOnError(throwable -> {
                            // The entry is removed when a session errors or completes, so a later
                            // signal can start that account again.
                            idleStartedForAccounts.remove(account.getEmail());
                        })
                        .andThen(io.reactivex.Completable.fromAction(() -> {
                            idleStartedForAccounts.remove(account.getEmail());
                        })))

                .subscribe(() -> {
                }, Timber::e));
    }

    private boolean hasPlayServices() {
        return servicesInteractor.available(GoogleServices.class.toString()).success();
    }

    @Override
    public void onDestroy() {
        Timber.d("IDLE stop service.");
        // Clearing the composite disposes the pipeline, which also cancels every session still
        // running inside flatMapCompletable.
        idleStartedForAccounts.clear();
        compositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // We don't provide binding, so return null
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start request, including repeated ones from ImapIdleJob, makes the pipeline reread
        // the accounts while sessions that are already running are left alone.
        idleSubject.onNext(Unit.INSTANCE);
        return super.onStartCommand(intent, flags, startId);
    }

    private boolean canConnectToPBM(Account account){
        return account.hasPbmUrl() && !account.isHasPbmProblem();
    }

    private io.reactivex.Completable startIdleForResult(Account account) {
        // If the GoogleServices check passes and the PBM URL is usable, the account gets an
        // already-completed Completable, so its map entry is removed at once and no IDLE
        // connection opens.
        if (hasPlayServices() && canConnectToPBM(account)) {
            return io.reactivex.Completable.complete()
                    .doOnComplete(() -> Timber.d("IDLE will not start for %s because it has correct PBM URL",
                            account.getEmail()));
        } else {
            // Otherwise the IDLE capability is checked first, and an account that lacks it becomes
            // an empty Maybe that completes without starting a session.
            return Single.just(account)
                    .flatMapMaybe(acc -> checkAccountImapIdleCapability(acc)
                            .flatMapMaybe(capable -> capable ? Maybe.just(acc) : Maybe.empty()))

                    .doOnSuccess(acc -> Timber.d("IDLE start for %s", acc.getEmail()))
                    .flatMapCompletable((Function<Account, io.reactivex.CompletableSource>) acc -> syncInteractor.startIdleForAccount(acc).ignoreElements().onErrorComplete())

                    .doOnComplete(() -> Timber.d("IDLE complete for %s", account.getEmail()))
                    .doOnError(e -> {
                        // Because session errors are already swallowed, errors here come from the
                        // capability check; the entry is dropped, and onErrorComplete keeps the
                        // pipeline alive.
                        Timber.e(e, "IDLE failed for %s", account.getEmail());
                        idleStartedForAccounts.remove(account.getEmail());
                    })
                    .onErrorComplete();
        }
    }

    private Single<Boolean> checkAccountImapIdleCapability(Account account) {
        // fromCallable defers the capability query until subscription, so it runs on the IO thread
        // chosen in onCreate.
        return Single.fromCallable(() -> {
            Timber.d("IDLE Check account for IDLE capability: %s. %s", account.getEmail(), account.toString());
            boolean capability = imapGateway.hasCapability(account, Capability.IDLE);
            Timber.d("IDLE Account IDLE capability result: %s, %s.", capability, account.getEmail());
            return capability;
        });
    }

    private void disposeIdleForAccountsIfNeed(List<Account> accounts) {
        // Removing entries from a ConcurrentHashMap while iterating over its entry set is allowed,
        // because the iterator is weakly consistent.
        for (Map.Entry<String, io.reactivex.disposables.Disposable> entry : idleStartedForAccounts.entrySet()) {
            boolean isAuthed = false;
            Iterator<Account> iterator = accounts.iterator();
            while (iterator.hasNext()) {
                // Matching is by email, the map's key: with sessions for accounts A and B and a
                // list holding only A, B's session is disposed and its entry removed.
                if (iterator.next().getEmail().equals(entry.getKey())) {
                    isAuthed = true;
                    break;
                }
            }
            if (!isAuthed) {
                // Disposing cancels the session before its own cleanup can run, so the entry has
                // to be removed here.
                entry.getValue().dispose();
                idleStartedForAccounts.remove(entry.getKey());
                Timber.d("IDLE stop for %s", entry.getKey());
            }
        }
    }
}
