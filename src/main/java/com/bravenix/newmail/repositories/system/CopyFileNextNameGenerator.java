/*
 * Produces successive names for a copy of a file: first the original name, then the base name with
 * an index in parentheses before the extension. The constructor splits the name once, and each
 * getNext call advances the shared index, so results depend on call order. Names are kept within
 * 255 bytes by ellipsizing only the base name.
 */
package com.bravenix.newmail.repositories.system;

import com.bravenix.newmail.utils.StringEllipsizeByBytesLength;

import java.util.Locale;

public class CopyFileNextNameGenerator {

  private final static String INDEX_FILE_PATTERN_NO_NAME = "(%d)%s";
  private final static String INDEX_FILE_PATTERN = "%s (%d)%s";
  private final static int MAX_FILE_SIZE_IN_BYTES = 255;
  private final static int INITIAL_INDEX = -1;
  private final String fileName;
  private final String fileExtension;
  private int currentIndex = INITIAL_INDEX;

  public CopyFileNextNameGenerator(String fileName) {
    // A trailing dot counts as no extension: "report.pdf" splits into "report" and ".pdf", while
    // "notes." stays whole with an empty extension.
    int dotPos = fileName.endsWith(".") ? -1 : fileName.lastIndexOf(".");
    this.fileName = dotPos >= 0 ? fileName.substring(0, dotPos) : fileName;
    this.fileExtension = dotPos >= 0 ? fileName.substring(dotPos) : "";
  }

  private String getFileNameWithIndex() {
    // The template is " (n).ext" with an empty name, and its byte length is reserved so the index
    // and extension are never cut.
    String templateWithIndex = String.format(Locale.UK, INDEX_FILE_PATTERN, "", currentIndex, fileExtension);
    int maxFileNameSize = MAX_FILE_SIZE_IN_BYTES - templateWithIndex.getBytes().length;
    return new StringEllipsizeByBytesLength(fileName, maxFileNameSize).getEllipsized() + templateWithIndex;
  }

  private String getFileNameWithoutIndex() {
    int maxFileNameSize = MAX_FILE_SIZE_IN_BYTES - fileExtension.getBytes().length;
    return new StringEllipsizeByBytesLength(fileName, maxFileNameSize).getEllipsized() + fileExtension;
  }

  public String getNext(){
    // Once the index wraps past Integer.MAX_VALUE it turns negative and null is returned.
    currentIndex++; // ++ increases index and return current
    if(currentIndex < 0)
      return null; // overflow found
    if(currentIndex == 0)
      return getFileNameWithoutIndex();
    // A name such as ".bashrc" has an empty base, so it gives "(1).bashrc" with no leading space.
    if (fileName.isEmpty())
      return String.format(Locale.UK, INDEX_FILE_PATTERN_NO_NAME, currentIndex, fileExtension);
    return getFileNameWithIndex();
  }
}
