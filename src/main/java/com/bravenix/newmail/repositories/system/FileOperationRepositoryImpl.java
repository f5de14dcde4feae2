/*
 * Deletes files, creates directories and renames files, wrapping the outcome in a Completable.
 * Deletion and directory creation act on the file system at the moment of the call, not at
 * subscription.
 */
package com.bravenix.newmail.repositories.system;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

import java.io.File;

public class FileOperationRepositoryImpl implements FileOperationRepository {

  @Override
  public Completable deleteFileIfExist(File file) {
    // A missing file completes, but an existing directory or a file that fails to delete gives an
    // error.
    if(file.exists() && (!file.isFile() || !file.delete())){
      return Completable.error(new IllegalStateException("Could not delete " + file));
    }
    return Completable.complete();
  }

  @Override
  public Completable mkDirs(File file) {
    if (!file.exists() && !file.mkdirs()) {
      return Completable.error(new IllegalStateException("Could not to create directories for file " + file));
    }
    return Completable.complete();
  }

  @Override
  public Completable renameFile(File oldFile, File newFile) {
    Completable result = null;
    // A path with no parent needs no directory. Otherwise mkDirs runs now, while the rename runs
    // only on subscription and only after that Completable completes.
    if (newFile.getParentFile() == null) {
      result = Completable.complete();
    } else {
      result = mkDirs(newFile.getParentFile());
    }
    return result
        .andThen((CompletableSource) emitter -> {
          if (oldFile.renameTo(newFile)) {
            emitter.onComplete();
          } else {
            emitter.onError(new IllegalStateException("Could not rename " + oldFile + " to " + newFile));
          }
        });
  }
}
