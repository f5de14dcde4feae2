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

import f.b.d0;
import f.b.k0.b;
import f.b.l0.g_2;
import f.b.l0.o;
import f.b.n;
import f.b.t0.c_2;
import f.b.t0.f_2;
import f.b.u;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

import kotlin.w;

import m.a.a;

public class ImapIdleService extends Service {

    /**
     * Holds the whole IDLE pipeline built in onCreate and is disposed in onDestroy.
     */
    private final b compositeDisposable = new b();
    /**
     * Each onStartCommand emits here, and each emission reloads the account list.
     */
    private f_2<w> idleSubject = c_2.c();
    /**
     * Maps an email to its running or starting IDLE subscription. It is a concurrent map because
     * disposeIdleForAccountsIfNeed removes entries while iterating it.
     */
    private Map<String, f.b.k0.c_2> idleStartedForAccounts = new ConcurrentHashMap<>();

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

        // On each start command, IDLE is first stopped for emails no longer stored, then started
        // only for accounts without an entry. Repeated start commands therefore skip accounts that
        // already have one.
        compositeDisposable.b(idleSubject.flatMap(unit -> dbAccountRepository.getAllAccountsListFlowable().k())
                .doOnNext(accounts -> {
                    disposeIdleForAccountsIfNeed(accounts);
                }).flatMap(u::fromIterable)
                .filter(account -> !idleStartedForAccounts.containsKey(account.getEmail()))
                .flatMapCompletable(account -> startIdleForResult(account)
                        .c(disposable -> {
                            // The entry is stored on subscribe, before any work, so later reloads
                            // filter this account out.
                            idleStartedForAccounts.put(account.getEmail(), disposable);
                        })
                        .a((g_2<Throwable>) throwable -> {
                            // Dropping the entry on error or on completion lets the next start
                            // command try this account again.
                            idleStartedForAccounts.remove(account.getEmail());
                        })
                        .a(f.b.b.d(() -> {
                            idleStartedForAccounts.remove(account.getEmail());
                        })).b(f.b.s0.b.b()))

                .a(() -> {
                }, a::b));
    }

    private boolean hasPlayServices() {
        return servicesInteractor.available(GoogleServices.class.toString()).success();
    }

    @Override
    public void onDestroy() {
        // Clearing the map and disposing ends every IDLE, so a later onCreate starts from an empty
        // map.
        a.a("IDLE stop service.");
        idleStartedForAccounts.clear();
        compositeDisposable.a();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // We don't provide binding, so return null
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        idleSubject.onNext(w.a);
        return super.onStartCommand(intent, flags, startId);
    }

    private boolean canConnectToPBM(Account account){
        return account.hasPbmUrl() && !account.isHasPbmProblem();
    }

    private f.b.b startIdleForResult(Account account) {
        // With Play Services present and a usable PBM URL, IDLE is skipped and the result
        // completes at once. The completion then removes the entry, so each start command checks
        // again.
        if (hasPlayServices() && canConnectToPBM(account)) {
            return f.b.b.l()
                    .b(() -> a.a("IDLE will not start for %s because it has correct PBM URL",
                            account.getEmail()));
        } else {
            // If the server lacks the IDLE capability, the account yields nothing and the result
            // completes without starting IDLE.
            return d0.b(account)
                    .c(acc -> checkAccountImapIdleCapability(acc)
                            .c(capable -> capable ? n.d(acc) : n.l()))

                    .c((g_2<Account>) acc -> a.a("IDLE start for %s", acc.getEmail()))
                    .b((o<Account, f.b.f_2>) acc -> syncInteractor.startIdleForAccount(acc).ignoreElements().g())

                    .b(() -> a.a("IDLE complete for %s", account.getEmail()))
                    .a((g_2<Throwable>) e -> {
                        a.b(e, "IDLE failed for %s", account.getEmail());
                        idleStartedForAccounts.remove(account.getEmail());
                    })
                    .f();
        }
    }

    private d0<Boolean> checkAccountImapIdleCapability(Account account) {
        // True only when imapGateway reports Capability.IDLE for this account.
        return d0.c(() -> {
            a.a("IDLE Check account for IDLE capability: %s. %s", account.getEmail(), account.toString());
            boolean capability = imapGateway.hasCapability(account, Capability.IDLE);
            a.a("IDLE Account IDLE capability result: %s, %s.", capability, account.getEmail());
            return capability;
        });
    }

    /**
     * Stops IDLE for each email that no longer matches a stored account. Emails are compared with
     * exact equals, so a case difference counts as a different account.
     */
    private void disposeIdleForAccountsIfNeed(List<Account> accounts) {
        for (Map.Entry<String, f.b.k0.c_2> entry : idleStartedForAccounts.entrySet()) {
            boolean isAuthed = false;
            Iterator<Account> iterator = accounts.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getEmail().equals(entry.getKey())) {
                    isAuthed = true;
                    break;
                }
            }
            if (!isAuthed) {
                entry.getValue().dispose();
                idleStartedForAccounts.remove(entry.getKey());
                a.a("IDLE stop for %s", entry.getKey());
            }
        }
    }
}
