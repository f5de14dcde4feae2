/*
 * Provides the last map step of SmartDBFolderRepository's unread-count stream. It is written
 * against raw Function types, so unchecked casts recover the folder list and the count map.
 */
package com.bravenix.mail.repositories.smart;

import com.bravenix.mail.model.folder.Folder;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

// Sets each folder's unread count from a folder type -> count map; missing types get 0.
public final class UnreadCountApplier implements Function {
  private final List folders;

  public UnreadCountApplier(List folders) {
    this.folders = folders;
  }

  @Override
  public final Object apply(Object unreadCounts) throws Exception {
    Map countsByType = (Map) unreadCounts;
    for (Folder folder : (List<Folder>) folders) {
      // The int folder type is autoboxed to an Integer key, which matches how the map was keyed
      // upstream.
      Integer unreadCount = (Integer) countsByType.get(folder.getFolderType());
      folder.setUnreadMessageCount(unreadCount == null ? 0 : unreadCount.intValue());
    }
    // Returns the same list passed to the constructor, mutated in place.
    return folders;
  }
}
