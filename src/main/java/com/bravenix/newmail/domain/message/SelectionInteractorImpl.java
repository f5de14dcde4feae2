/*
 * Applies bulk actions to the messages a user has selected, combining a selection store, the local
 * message database, an IMAP gateway and a folder lookup. Each action reads the selected ids, loads
 * the full messages and clears the selection before acting. Delete and move first mark the
 * messages as being deleted and wait DELAY_TO_CANCEL seconds; disposing in that window undoes the
 * mark. Marking has no delay: it toggles flags, saves them and then pushes them over IMAP.
 */
package com.bravenix.newmail.domain.message;

import android.annotation.SuppressLint;

import com.bravenix.mail.domain.folders.IFoldersInteractor;
import com.bravenix.mail.domain.letters.ILettersInteractor;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.model.message.Letter;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.newmail.repositories.messages.SelectionRepository;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.mail.Flags;

public class SelectionInteractorImpl implements SelectionInteractor {
  private static final int DELAY_TO_CANCEL = 3;
  private final ILettersInteractor lettersInteractor;
  private final IDBMessageRepository dbMessageRepository;
  private final SelectionRepository selectionRepository;
  private final IImapGateway imapGateway;
  private final IFoldersInteractor foldersInteractor;

  @Inject
  SelectionInteractorImpl(
      IDBMessageRepository dbMessageRepository,
      SelectionRepository selectionRepository,
      ILettersInteractor lettersInteractor,
      IImapGateway imapGateway,
      IFoldersInteractor foldersInteractor) {
    this.dbMessageRepository = dbMessageRepository;
    this.selectionRepository = selectionRepository;
    this.lettersInteractor = lettersInteractor;
    this.imapGateway = imapGateway;
    this.foldersInteractor = foldersInteractor;
  }

  // Toggles only the messages that are not marked yet; if all are marked, toggles all of them
  private Maybe<List<FullMessage>> getMarkedMessages(
      List<FullMessage> checkedMessages, Flags.Flag markType) {
    // Example for FLAGGED: of three selected messages, two are unflagged, so only those two are
    // toggled to flagged. If all three are already flagged, the filtered list is empty,
    // defaultIfEmpty falls back to all three, and each one is unflagged. The last filter turns an
    // empty selection into an empty Maybe.
    return Observable.fromIterable(checkedMessages)
        .filter(message -> isMessageNotMarked(message, markType))
        .toList()
        .filter(notMarkedMessages -> !notMarkedMessages.isEmpty())
        .flatMapObservable((Function<List<FullMessage>, Observable<List<FullMessage>>>) Observable::just)
        .defaultIfEmpty(checkedMessages)
        .flatMap(Observable::fromIterable)
        .map(message -> toggleMessageFlag(message, markType))
        .toList()
        .filter(toggledMessages -> !toggledMessages.isEmpty());
  }

  // Messages are flagged as deleted while the action can still be cancelled
  private Single<List<FullMessage>> getMessagesForActionWithDelay() {
    // Reads only the first selection snapshot. The selection is cleared right after the messages
    // load. The deletion flag is then set and saved, and a 3-second timer runs. If the subscriber
    // disposes before the timer fires, doOnDispose writes the flag back to false, but the cleared
    // selection is not restored.
    return selectionRepository
        .getSelectionsFlowable()
        .firstOrError()
        .flatMap(dbMessageRepository::getMessagesById)
        .doOnSuccess(list -> selectionRepository.clearSelections())
        .flatMap((Function<List<FullMessage>, SingleSource<List<FullMessage>>>)
               list -> Single.just(list)
                           .doOnSuccess(listWithFalseDeletion -> setDeletionFlag(list, true)))
        .flatMap((Function<List<FullMessage>, SingleSource<List<FullMessage>>>)
               listWithTrueDeletion -> Single.timer(DELAY_TO_CANCEL, TimeUnit.SECONDS)
                                           .map(ignored -> listWithTrueDeletion)
                                           .doOnDispose(() -> setDeletionFlag(listWithTrueDeletion, false)));
  }

  /**
   * For FLAGGED, a message counts as unmarked when it is not flagged; any flag other than FLAGGED
   * or SEEN counts every message as unmarked.
   */
  private boolean isMessageNotMarked(FullMessage message, Flags.Flag markType) {
    if (Flags.Flag.FLAGGED.equals(markType)) {
      return !message.isFlagged();
    }

    if (Flags.Flag.SEEN.equals(markType)) {
      return message.isSeen();
    }

    return true;
  }

  private Completable moveMessagesToFolder(String folderName, List<FullMessage> messages) {
    // Once the folder lookup emits a folder, each message gets that folder id, modseq -1 and a
    // cleared deletion flag, and is written to the database one at a time.
    return foldersInteractor.getFolderByName(folderName)
        .map(
            folder -> {
              for (FullMessage message : messages) {
                message.setFolderId(folder.getId());
                message.setModseq(-1L);
                message.setDeletionFlag(false);
                dbMessageRepository.update(new FullMessage[] {message});
              }
              return folder;
            })
        .ignoreElement();
  }

  /**
   * Sets the same flag value on every message, then saves the whole list in a single updateFull
   * call.
   */
  private void setDeletionFlag(List<FullMessage> messages, boolean showStatus) {
    for (FullMessage message : messages) {
      message.setDeletionFlag(showStatus);
    }

    dbMessageRepository.updateFull(messages);
  }

  /**
   * Flags other than FLAGGED and SEEN leave the message unchanged, but it is still returned.
   */
  private FullMessage toggleMessageFlag(FullMessage message, Flags.Flag markType) {
    if (Flags.Flag.FLAGGED.equals(markType)) {
      message.setFlagged(!message.isFlagged());
    } else if (Flags.Flag.SEEN.equals(markType)) {
      message.setSeen(!message.isSeen());
    }

    return message;
  }

  @Override
  public void clearSelection() {
    selectionRepository.clearSelections();
  }

  @Override
  public Completable deleteSelectedMessages() {
    // The local delete runs first, and the IMAP delete starts only after it completes, so a
    // database failure stops the server call.
    return getMessagesForActionWithDelay()
        .flatMapCompletable(messages -> dbMessageRepository
                           .delete(messages)
                           .andThen(imapGateway.deleteMessages(messages)));
  }

  @Override
  public Flowable<Integer> getSelectionCount() {
    return selectionRepository.getSelectionCount();
  }

  @Override
  public Completable markSelectedMessages(Flags.Flag markType) {
    // The toggled flags are saved locally before the IMAP call. An empty toggled list ends the
    // Maybe, so the Completable completes without contacting the server.
    return selectionRepository.getSelections()
        .flatMap(dbMessageRepository::getMessagesById)
        .doOnSuccess(list -> selectionRepository.clearSelections())
        .flatMapMaybe(checkedMessages -> getMarkedMessages(checkedMessages, markType))
        .doOnSuccess((io.reactivex.functions.Consumer<List>) dbMessageRepository::updateFull)
        .flatMapCompletable(fullMessages -> imapGateway.setFlags(fullMessages, new Flags(markType)));
  }

  @Override
  public Completable moveSelectedMessages(String folderName) {
    // The server move runs first. If it fails, the deletion flags are reset to false, the error
    // passes on, and the local folder update is skipped.
    return getMessagesForActionWithDelay()
        .flatMapCompletable(messages -> imapGateway.moveMessages(messages, folderName)
                           .doOnError(error -> setDeletionFlag(messages, false))
                           .andThen(moveMessagesToFolder(folderName, messages)));
  }

  @SuppressLint("CheckResult")
  @Override
  public Completable selectAll() {
    // Uses only the first emitted letters list and hands the ids of those letters' messages to the
    // selection store's selectAll.
    return lettersInteractor.getLettersFlowable()
        .firstOrError()
        .flatMap((Function<List<Letter>, SingleSource<List<Long>>>)
               letters -> Observable.fromIterable(letters)
                                        .map(letter -> letter.getMessage().getId())
                                        .toList())
        .doOnSuccess(selectionRepository::selectAll)
        .ignoreElement();
  }

  @Override
  public void startSelection() {
    selectionRepository.resendLastSelection();
  }

  @Override
  public void toggleSelections(long messageId) {
    selectionRepository.toggleSelection(messageId);
  }
}
