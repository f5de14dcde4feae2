/*
 * Reads a public static field of a package's BuildConfig class by reflection; any failure is
 * printed and yields null.
 */
package com.bravenix.cloudoffice.feedback.util;

import java.lang.reflect.Field;

public final class ContextUtils {

  public static Object getBuildConfigValue(String fieldName, String packageName) {
    try {
      Class<?> clazz =
          Class.forName(String.format("%s.BuildConfig", packageName));
      Field field = clazz.getField(fieldName);

      return field.get(null);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  private ContextUtils() {}
}
