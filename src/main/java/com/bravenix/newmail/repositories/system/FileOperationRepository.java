/*
 * Contract for file system operations, each reported as an RxJava Completable that completes or
 * errors.
 */
package com.bravenix.newmail.repositories.system;

import io.reactivex.Completable;

import java.io.File;

public interface FileOperationRepository {

  Completable deleteFileIfExist(File file);

  Completable mkDirs(File filePath);

  Completable renameFile(File oldFile, File newFile);
}
