package com.bravenix.newmail.repositories.system;

import f.b.b;
import f.b.f_2;

import java.io.File;

public class FileOperationRepositoryImpl implements FileOperationRepository {

  @Override
  public b deleteFileIfExist(File file) {
    // A missing file counts as success, but an existing directory counts as a failure.
    if(file.exists() && (!file.isFile() || !file.delete())){
      return b.a(new IllegalStateException("Could not delete " + file));
    }
    return b.l();
  }

  @Override
  public b mkDirs(File file) {
    // An existing path is accepted even if it is a plain file.
    if (!file.exists() && !file.mkdirs()) {
      return b.a(new IllegalStateException("Could not to create directories for file " + file));
    }
    return b.l();
  }

  @Override
  public b renameFile(File oldFile, File newFile) {
    b result = null;
    // A bare name has no parent, so no directories are made.
    if (newFile.getParentFile() == null) {
      result = b.l();
    } else {
      result = mkDirs(newFile.getParentFile());
    }
    return result
        .a((f_2) emitter -> {
          // renameTo reports failure by returning false, not by throwing.
          if (oldFile.renameTo(newFile)) {
            emitter.onComplete();
          } else {
            emitter.onError(new IllegalStateException("Could not rename " + oldFile + " to " + newFile));
          }
        });
  }
}
