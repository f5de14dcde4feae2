/*
 * Declares one check: whether a string counts as empty.
 */
package com.bravenix.cloudoffice.feedback.util;

public interface TextValidator {
  boolean isEmpty(String text);
}
