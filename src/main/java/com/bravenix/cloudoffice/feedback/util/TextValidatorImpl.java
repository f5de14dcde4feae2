/*
 * Delegates to TextUtils.isEmpty, so null and zero-length strings count as empty.
 */
package com.bravenix.cloudoffice.feedback.util;

import android.text.TextUtils;

public class TextValidatorImpl implements TextValidator {
  @Override
  public boolean isEmpty(String text) {
    return TextUtils.isEmpty(text);
  }
}
