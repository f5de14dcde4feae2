package com.bravenix.newmail.domain.message;

import f.b.b;
import f.b.i_2;

import javax.mail.g_2;

/**
 * Actions on the current set of selected messages, which are identified by message id.
 */
public interface SelectionInteractor {
  void clearSelection();

  b deleteSelectedMessages();

  i_2<Integer> getSelectionCount();

  b markSelectedMessages(g_2.a markType);

  b moveSelectedMessages(String folderName);

  b selectAll();

  void startSelection();

  void toggleSelections(long messageId);
}
