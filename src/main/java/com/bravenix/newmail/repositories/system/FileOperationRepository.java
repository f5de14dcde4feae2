package com.bravenix.newmail.repositories.system;

import f.b.b;

import java.io.File;

public interface FileOperationRepository {

  b deleteFileIfExist(File file);

  b mkDirs(File filePath);

  /**
   * Missing parent directories of newFile are created first.
   */
  b renameFile(File oldFile, File newFile);
}
