/*
 * Operations on a set of messages selected by id: managing the selection, observing its size, and
 * deleting, moving or flagging the selected messages.
 */
package com.bravenix.newmail.domain.message;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import javax.mail.Flags;

public interface SelectionInteractor {
  void clearSelection();

  Completable deleteSelectedMessages();

  Flowable<Integer> getSelectionCount();

  Completable markSelectedMessages(Flags.Flag markType);

  Completable moveSelectedMessages(String folderName);

  Completable selectAll();

  void startSelection();

  void toggleSelections(long messageId);
}
