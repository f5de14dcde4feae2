/*
 * Deque that holds at most maxSize items, dropping the oldest from the front when addLast
 * overflows.
 */
package com.bravenix.cloudoffice.feedback.util;

import java.util.ArrayDeque;

public class SizedQueue<T> extends ArrayDeque<T> {
  private int maxSize;

  public SizedQueue(int maxSize) {
    this.maxSize = maxSize;
  }

  @Override
  public void addLast(T value) {
    super.addLast(value);
    if (size() > maxSize) {
      pollFirst();
    }
  }
}
