package com.bravenix.newmail.domain.message;

import android.annotation.SuppressLint;

import com.bravenix.mail.domain.folders.IFoldersInteractor;
import com.bravenix.mail.domain.letters.ILettersInteractor;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.newmail.repositories.messages.SelectionRepository;

import f.b.b;
import f.b.d0;
import f.b.h0;
import f.b.i_2;
import f.b.l0.o;
import f.b.l0.q;
import f.b.n;
import f.b.u;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.mail.g_2;

/**
 * Runs delete, move and mark on the selected messages. The selection is cleared as soon as the
 * messages are loaded, before any change is written.
 */
public class SelectionInteractorImpl implements SelectionInteractor {
  /**
   * Seconds between setting the deletion flag and carrying out a delete or move.
   */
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
  private n<List<FullMessage>> getMarkedMessages(
      List<FullMessage> checkedMessages, g_2.a markType) {
    // Example: with three checked messages of which one is unflagged, only that one gets flagged;
    // if all three are flagged, all three get unflagged. An empty selection fails the final
    // non-empty check, so nothing is written.
    return u.fromIterable(checkedMessages)
        .filter(message -> isMessageNotMarked(message, markType))
        .toList()
        .a((q<List<FullMessage>>) notMarkedMessages -> !notMarkedMessages.isEmpty())
        .c((o<List<FullMessage>, u<List<FullMessage>>>) u::just)
        .defaultIfEmpty(checkedMessages)
        .flatMap(u::fromIterable)
        .map(message -> toggleMessageFlag(message, markType))
        .toList()
        .a((q<List<FullMessage>>) toggledMessages -> !toggledMessages.isEmpty());
  }

  // Messages are flagged as deleted while the action can still be cancelled
  private d0<List<FullMessage>> getMessagesForActionWithDelay() {
    // Reads the selection once, loads the messages, clears the selection, and writes the deletion
    // flag before the delay starts.
    return selectionRepository
        .getSelectionsFlowable()
        .b()
        .a(dbMessageRepository::getMessagesById)
        .d(list -> selectionRepository.clearSelections())
        .a((o<List, h0>)
               list -> d0.b(list)
                           .d(listWithFalseDeletion -> setDeletionFlag(list, true)))
        .a((o<List, h0<? extends List<FullMessage>>>)
               listWithTrueDeletion -> d0.a(DELAY_TO_CANCEL, TimeUnit.SECONDS)
                                           .f(ignored -> listWithTrueDeletion)
                                           .a(() -> setDeletionFlag(listWithTrueDeletion, false)));
  }

  /**
   * For g, a seen message counts as not marked, so a mixed selection turns only its seen messages
   * unseen. Any other type treats every message as not marked.
   */
  private boolean isMessageNotMarked(FullMessage message, g_2.a markType) {
    if (g_2.a.e.equals(markType)) {
      return !message.isFlagged();
    }

    if (g_2.a.g.equals(markType)) {
      return message.isSeen();
    }

    return true;
  }

  private b moveMessagesToFolder(String folderName, List<FullMessage> messages) {
    // Each message gets the new folder id, modseq -1 and a cleared deletion flag, and is written
    // in its own update call.
    return foldersInteractor.getFolderByName(folderName)
        .e(
            folder -> {
              for (FullMessage message : messages) {
                message.setFolderId(folder.getId());
                message.setModseq(-1L);
                message.setDeletionFlag(false);
                dbMessageRepository.update(new FullMessage[] {message});
              }
              return folder;
            })
        .e();
  }

  /**
   * showStatus is written as the deletion flag itself, then all messages are saved in one
   * updateFull call.
   */
  private void setDeletionFlag(List<FullMessage> messages, boolean showStatus) {
    for (FullMessage message : messages) {
      message.setDeletionFlag(showStatus);
    }

    dbMessageRepository.updateFull(messages);
  }

  /**
   * Flips flagged for e and seen for g; any other type returns the message unchanged.
   */
  private FullMessage toggleMessageFlag(FullMessage message, g_2.a markType) {
    if (g_2.a.e.equals(markType)) {
      message.setFlagged(!message.isFlagged());
    } else if (g_2.a.g.equals(markType)) {
      message.setSeen(!message.isSeen());
    }

    return message;
  }

  @Override
  public void clearSelection() {
    selectionRepository.clearSelections();
  }

  @Override
  public b deleteSelectedMessages() {
    // Runs only after the delay. The local delete and the server delete use the same message list.
    return getMessagesForActionWithDelay()
        .b(messages -> dbMessageRepository
                           .delete(messages)
                           .a(imapGateway.deleteMessages(messages)));
  }

  @Override
  public i_2<Integer> getSelectionCount() {
    return selectionRepository.getSelectionCount();
  }

  @Override
  public b markSelectedMessages(g_2.a markType) {
    // Reads the selection once. Because it is cleared before the flags are updated, a later
    // failure leaves the selection empty.
    return selectionRepository.getSelections()
        .a(dbMessageRepository::getMessagesById)
        .d(list -> selectionRepository.clearSelections())
        .c(checkedMessages -> getMarkedMessages(checkedMessages, markType))
        .c((f.b.l0.g_2<List>) dbMessageRepository::updateFull)
        .b(fullMessages -> imapGateway.setFlags(fullMessages, new g_2(markType)));
  }

  @Override
  public b moveSelectedMessages(String folderName) {
    // Messages keep the deletion flag during the delay; moveMessagesToFolder clears it when it
    // writes the new folder.
    return getMessagesForActionWithDelay()
        .b(messages -> imapGateway.moveMessages(messages, folderName)
                           .a(moveMessagesToFolder(folderName, messages)));
  }

  @SuppressLint("CheckResult")
  @Override
  public b selectAll() {
    // Takes a single snapshot of the letters list and selects every message id in it, so letters
    // that arrive later are not added.
    return lettersInteractor.getLettersFlowable()
        .b()
        .a((o<List, h0>)
               letters -> u.fromIterable(letters)
                                        .map(letter -> letter.getMessage().getId())
                                        .toList())
        .d(selectionRepository::selectAll)
        .e();
  }

  @Override
  public void startSelection() {
    // Republishes the last selection instead of starting from an empty one.
    selectionRepository.resendLastSelection();
  }

  @Override
  public void toggleSelections(long messageId) {
    selectionRepository.toggleSelection(messageId);
  }
}
