/*
 * Applies viewer actions for one message to every IMAP repository given at construction and, for
 * removals, to the local database repository. Deletion gathers a remove operation from each remote
 * repository, runs them merged, then deletes the local copy. Moving to spam awaits each remote
 * move in list order before the local delete, and marking calls update on each remote repository.
 * A null message makes both Completable methods fail with NoSuchElementException and makes marking
 * do nothing.
 */
package com.bravenix.mail.viewer.domain.interactor;

import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.viewer.IMailViewerContract;

import io.reactivex.Completable;
import io.reactivex.CompletableOnSubscribe;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

import javax.inject.Inject;
import javax.mail.MessagingException;

public class MessageInteractor implements IMailViewerContract.IMessageInteractor {
    private final IDBMessageRepository dbMessageRepository;
    private final List<IMailViewerContract.IImapMessageRepository> messageRepositories = new ArrayList<>();

    @Inject
    public MessageInteractor(
            IDBMessageRepository dbMessageRepository,
            IMailViewerContract.IImapMessageRepository... imapMessageRepositories
    ) {
        this.dbMessageRepository = dbMessageRepository;
        // The varargs array is copied into the list once. With zero IMAP repositories the loops do
        // nothing, so deletion and spam only touch the local database.
        Collections.addAll(this.messageRepositories, imapMessageRepositories);
    }


    @Override
    public Completable deleteMessage(FullMessage message) {
        if (message == null) {
            return Completable.error(new NoSuchElementException());
        }

        // Completable.merge subscribes to all collected operations together, so remote removals
        // run concurrently; the first error ends the chain before the local delete is subscribed.
        List<Completable> operations = new ArrayList<>();

        for (IMailViewerContract.IImapMessageRepository repo : messageRepositories) {
            try {
                // A checked exception while building an operation returns an error at once, and
                // since nothing has been subscribed yet, nothing is removed anywhere.
                operations.add(repo.remove(message));
            } catch (MessagingException | SQLException e) {
                return Completable.error(e);
            }
        }

        // The local copy is deleted only after the remote removals
        return Completable.merge(operations).andThen(dbMessageRepository.delete(message));
    }

    @Override
    public void markMessage(FullMessage message, boolean isSeen) {
        if (message == null) {
            return;
        }

        for (IMailViewerContract.IImapMessageRepository repo : messageRepositories) {
            repo.update(message);
        }
    }

    @Override
    public Completable moveMessageToSpam(FullMessage message) {
        FullMessage fullMessage = message;
        if (fullMessage == null) {
            return Completable.error(new NoSuchElementException());
        }

        // Work starts only on subscription. blockingAwait runs each move to completion on the
        // subscribing thread before the next begins. An error inside a move surfaces as a runtime
        // exception, which Completable.create routes to onError, so the local delete is skipped
        // just as for the checked exceptions.
        return Completable.create((CompletableOnSubscribe) emitter -> {
            for (IMailViewerContract.IImapMessageRepository repo : messageRepositories) {
                try {
                    repo.moveToSpam(fullMessage).blockingAwait();
                } catch (MessagingException | SQLException e) {
                    emitter.onError(e);
                    return;
                }
            }

            // Reached only after every remote move succeeded; the local delete's completion or
            // error is forwarded to the emitter.
            dbMessageRepository.delete(fullMessage)
                        .subscribe(emitter::onComplete, emitter::onError);
        });
    }

}
