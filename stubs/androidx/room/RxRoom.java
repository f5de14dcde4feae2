// Stand-in for room-rxjava2's androidx.room.RxRoom (not served by Maven Central): the two members
// the generated DAOs call, written from those callers. Singles run the query when subscribed;
// flowables run it at once and again whenever Room's InvalidationTracker reports a change to one
// of the watched tables.
package androidx.room;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.Set;
import java.util.concurrent.Callable;

public final class RxRoom {

    private RxRoom() {
    }

    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.create(emitter -> {
            T value = callable.call();
            if (value == null) {
                emitter.tryOnError(new EmptyResultSetException("Query returned empty result set"));
            } else {
                emitter.onSuccess(value);
            }
        });
    }

    public static <T> Flowable<T> createFlowable(final RoomDatabase database, final boolean inTransaction,
                                                 final String[] tableNames, final Callable<T> callable) {
        Flowable<T> flowable = Flowable.create(emitter -> {
            final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    // Re-queries on whichever thread the InvalidationTracker calls back on,
                    // because subscribeOn moves only the first query onto the query executor;
                    // Room's own RxRoom runs every re-query on that executor.
                    if (!emitter.isCancelled()) {
                        try {
                            T value = query(database, inTransaction, callable);
                            if (value != null) {
                                emitter.onNext(value);
                            }
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                        }
                    }
                }
            };
            database.getInvalidationTracker().addObserver(observer);
            emitter.setDisposable(Disposables.fromAction(
                    () -> database.getInvalidationTracker().removeObserver(observer)));
            T value = query(database, inTransaction, callable);
            if (value != null) {
                emitter.onNext(value);
            }
        }, BackpressureStrategy.LATEST);
        return flowable.subscribeOn(Schedulers.from(database.getQueryExecutor()));
    }

    private static <T> T query(RoomDatabase database, boolean inTransaction, Callable<T> callable)
            throws Exception {
        if (!inTransaction) {
            return callable.call();
        }
        database.beginTransaction();
        try {
            T value = callable.call();
            database.setTransactionSuccessful();
            return value;
        } finally {
            database.endTransaction();
        }
    }
}
